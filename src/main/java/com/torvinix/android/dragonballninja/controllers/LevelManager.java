/*
 * Tracks the level, the anger count that summons the boss, the boss time limit and a queue of
 * pending dragon spawns. init starts level 1. start resets anger, sets its limit to ten times the
 * level and appends a random batch of waves. getWave pops the next wave unless the queue is empty
 * or anger is at its limit.
 */
package com.torvinix.android.dragonballninja.controllers;

import com.badlogic.gdx.math.MathUtils;
import com.badlogic.gdx.utils.Array;
import com.torvinix.android.dragonballninja.models.RDragonModel;

public class LevelManager 
{
	/**
	 * One pending spawn: a dragon type and the delay in seconds before it appears.
	 */
	public class Wave
	{
		private int type;
		private float time;
		
		public float getTime() { return time; }
		public int getType() { return type; }
		
		public Wave(float time, int type)
		{
			this.type = type;
			this.time = time;
		}
	}
	
	private int angry;
	private int maxAngry;
	private float timeBoss;
	
	private int level;
	
	private Array<Wave> waves;
	private int spawn;
	
	public float getBossTime() { return timeBoss; }
	public int getAngry() { return angry; }
	public int getMaxAngry() { return maxAngry; }
	public float getTimeBoss() { return timeBoss; }
	public boolean isNoWave() { return waves.size == 0; }
	public boolean isAngry() { return angry >= maxAngry; }
	
	/**
	 * Level 1 allows only type 0, level 2 types 0 and 1, and level 3 or higher all three. Between
	 * 1 and level waves are appended, capped at 5; for example, level 4 gives 1 to 4. Waves
	 * already queued stay.
	 */
	public void randomWave()
	{
		int[][] spawntypes = {
				{},
				{0},
				{0,1},
				{0,1,2}
		};
		int tier = level > 3 ? 3 : level;
		int[] spawntypelevel = spawntypes[tier];
		
		int count = MathUtils.random(1, level);
		if (count > 5) count = 5;
		
		spawn = 0;
		
		for (int i=0; i<count; i++)
		{
			int type = spawntypelevel[MathUtils.random(spawntypelevel.length-1)];
			float time = i != 0 ? MathUtils.random(0.5f, 1.5f) : 0.6f;
			waves.add(new Wave(time, type));
		}
	}
	
	public void addAngry()
	{
		angry++;
		if (isAngry())
		{
			// The time limit grows with level: level 3 gives 24 seconds.
			timeBoss = 8f * level;
		}
	}
	
	public void setBoss(RDragonModel boss)
	{
		boss.init(level * 10);
		boss.setLevel(level);
	}
	
	public void start(boolean isLevelUp)
	{
		if (isLevelUp) level++;
		angry = 0;
		// At level 2, 20 kills summon the boss.
		maxAngry = level * 10;
		
		
		randomWave();
	}
	
	public void init()
	{
		level = 1;
		start(false);
	}
	
	public LevelManager()
	{
		waves = new Array<LevelManager.Wave>();
		
	}
	
	public Wave getWave() 
	{
		Wave wave = null;
		
		if (!isAngry() && waves.size > 0)
		{
			wave = waves.removeIndex(0);
		}
		
		return wave;
	}
}
