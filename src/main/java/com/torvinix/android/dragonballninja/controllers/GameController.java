/*
 * Runs one frame of the game world. The ninja and the boss dragon move first. Then shurikens,
 * collectible balls, fireballs and green dragons are updated and tested against each other in that
 * order, and the mountain scroll and dragon spawning follow. The controller owns every live model
 * list and hands them out through getters. A LevelManager supplies the spawn queue, the anger
 * count that summons the boss and the boss time limit. The controller runs its own boss countdown
 * and asks the manager to restart or level up when the fight ends.
 */
package com.torvinix.android.dragonballninja.controllers;

import com.badlogic.gdx.math.MathUtils;
import com.badlogic.gdx.math.Rectangle;
import com.badlogic.gdx.utils.Array;
import com.torvinix.android.dragonballninja.MainGdxGame;
import com.torvinix.android.dragonballninja.models.ButtonModel;
import com.torvinix.android.dragonballninja.models.DGBallModel;
import com.torvinix.android.dragonballninja.models.FireballModel;
import com.torvinix.android.dragonballninja.models.GDragonFactory;
import com.torvinix.android.dragonballninja.models.GDragonModel;
import com.torvinix.android.dragonballninja.models.MountainModel;
import com.torvinix.android.dragonballninja.models.NinjaModel;
import com.torvinix.android.dragonballninja.models.RDragonModel;
import com.torvinix.android.dragonballninja.models.ShurikenModel;
import com.torvinix.android.dragonballninja.views.GameView;

public class GameController 
{
	private GameView view;
	private NinjaModel actor;
	/**
	 * Seconds since the last dragon spawn, compared with the current wave's delay.
	 */
	private float timeSpawn;
	/**
	 * Seconds left to beat the boss; zero while no fight is running, which both the summon check
	 * and the boss-hit check rely on.
	 */
	private float timeBoss;
	private int score;
	private RDragonModel boss;
	private LevelManager mgtLevel;
	
	public GameView getView() { return view; }
	public NinjaModel getNinja() { return actor; }
	
	private ButtonModel btnUp;
	public ButtonModel getUpButton() { return btnUp; }
	private ButtonModel btnThrow;
	public ButtonModel getThrowButton() { return btnThrow; }
	
	private Array<ShurikenModel> shurikens;
	public Array<ShurikenModel> getShurikens() { return shurikens; }
	
	private Array<FireballModel> fireballs;
	public Array<FireballModel> getFireballs() { return fireballs; }
	
	private Array<MountainModel> mountains;
	public Array<MountainModel> getMountains() { return mountains; }
	
	private Array<GDragonModel> gdragons;
	public Array<GDragonModel> getGDragons() { return gdragons; }
	
	private Array<DGBallModel> balls;
	public Array<DGBallModel> getDGBalls() { return balls; }
	
	public RDragonModel getBoss() { return boss; }
	public int getAngry() { return mgtLevel.getAngry(); }
	public int getMaxAngry() { return mgtLevel.getMaxAngry(); }
	public float getTimeBoss() { return timeBoss; }
	public float getMaxTimeBoss() { return mgtLevel.getTimeBoss(); }
	public int getScore() { return score; }
	
	private GDragonFactory factGD;
	
	/**
	 * Next queued spawn; null while anger is at its limit or the queue is empty, which pauses
	 * spawning.
	 */
	private LevelManager.Wave currentWave;
 	
	public GameController(GameView gameView)
	{
		view = gameView;
		mgtLevel = new LevelManager();
		
		timeSpawn = 0f;
		score = 0;
		
		actor = new NinjaModel(this);
		boss = new RDragonModel(this);
		shurikens = new Array<ShurikenModel>();
		mountains = new Array<MountainModel>();
		gdragons = new Array<GDragonModel>();
		fireballs = new Array<FireballModel>();
		balls = new Array<DGBallModel>();
		factGD = new GDragonFactory(this);
		
		btnThrow = new ButtonModel();
		btnThrow.setSize(110f, 80f);
		btnThrow.setPosition(592f, 10f);
		btnThrow.setup();
		
		btnUp = new ButtonModel();
		btnUp.setSize(110f, 80f);
		btnUp.setPosition(0f, 10f);
		btnUp.setOffsetX(30f);
		btnUp.setup();
		
		// Three mountains side by side at x = 0, one width and two widths fill the strip; the
		// scroll step reads index 1, so at least two must always exist.
		MountainModel mountain = new MountainModel();
		mountain.setPosition(0, 0);
		mountains.add(mountain);
		
		MountainModel mountain2 = new MountainModel();
		mountain2.setPosition(mountain2.getWidth(), 0);
		mountains.add(mountain2);
		
		MountainModel mountain3 = new MountainModel();
		mountain3.setPosition(mountain3.getWidth() * 2, 0);
		mountains.add(mountain3);
		
		boss.setStatus(RDragonModel.RDragonStatus.HIDE);
		mgtLevel.setBoss(boss);
		currentWave = mgtLevel.getWave();
		
		// Sets level 1 and a fresh queue, replacing the boss setup and wave taken just above.
		init();
	}
	
	/**
	 * Restarts a game but keeps the mountains: counters and live lists are cleared, and
	 * LevelManager.init sets level 1. The boss is then hidden and set up for that level, and the
	 * first spawn is taken from the new queue.
	 */
	public void init()
	{
		timeSpawn = 0f;
		timeBoss = 0f;
		score = 0;
		actor.reset();
		boss.reset();
		mgtLevel.init();
		
		shurikens.clear();
		fireballs.clear();
		gdragons.clear();
		balls.clear();
		
		boss.setStatus(RDragonModel.RDragonStatus.HIDE);
		mgtLevel.setBoss(boss);
		currentWave = mgtLevel.getWave();
	}
	
	public void update(float delta)
	{
		actor.update(delta);
		
		if (boss.getStatus() != RDragonModel.RDragonStatus.HIDE)
			boss.update(delta);
		
		// Built after both updates, so every check below sees this frame's positions of ninja and
		// boss.
		Rectangle rectActor = 
				new Rectangle(actor.getX(), actor.getY(), actor.getWidth(), actor.getHeight());
		Rectangle rectBoss = 
				new Rectangle(boss.getX(), boss.getY(), boss.getWidth(), boss.getHeight());
		
		/* ************* *
		 * BUCLE SHURIKEN 
		 * ************* */
		float offset;
		Array<ShurikenModel> remShurikens = new Array<ShurikenModel>();
		for(ShurikenModel shuriken : shurikens)
		{
			// Actualizo estado
			shuriken.update(delta);
			
			// Creo rectangulo de colision
			offset = 15f;
			// Shrunk by 15 on each side, so a shuriken 60 wide gets a hitbox 30 wide.
			Rectangle rect1 = new Rectangle(shuriken.getX()+offset, shuriken.getY()+offset, 
					shuriken.getWidth() - 2 * offset, shuriken.getHeight() - 2 * offset);
			
			// Compruebo colision de shuriken - gdragon
			for (GDragonModel gdragon : gdragons)
			{
				// Dying and ghost dragons take no hits. A shuriken is not stopped by its first
				// hit, so it can strike several dragons in one frame.
				if (gdragon.getStatus() != GDragonModel.GDragonStatus.Die
					&& gdragon.getStatus() != GDragonModel.GDragonStatus.Ghost)
				{
					Rectangle rect2 = new Rectangle(gdragon.getX(), gdragon.getY(), 
							gdragon.getWidth(), gdragon.getHeight());
					
					if (rect1.overlaps(rect2))
					{
						remShurikens.add(shuriken);
						gdragon.die();
						view.getMain().playSFX(MainGdxGame.SoundSFX.Damage);
						
						if (gdragon.haveBall())
						{
							DGBallModel ball = new DGBallModel(actor);
							ball.setPosition(gdragon.getX(), gdragon.getY());
							balls.add(ball);
						}
						
						// Each kill adds anger. The boss is summoned only when the limit is
						// reached and no timer is already running, so further kills during a fight
						// do not restart it.
						mgtLevel.addAngry();
						if (mgtLevel.isAngry() && timeBoss <= 0f)
						{
							timeBoss = mgtLevel.getBossTime();
							// Placed at the right edge (x = GAME_WIDTH), height 100.
							boss.setPosition(MainGdxGame.GAME_WIDTH, 100f);
							boss.setStatus(RDragonModel.RDragonStatus.Moving);
							view.getMain().playSFX(MainGdxGame.SoundSFX.BossComing);
						}
					}
						
				}
			}
			
			// Compruebo colision de shuriken - boss
			if (boss.getStatus() != RDragonModel.RDragonStatus.HIDE && rect1.overlaps(rectBoss))
			{
				remShurikens.add(shuriken);
				boss.hit();
				// Dizzing while the timer still runs means the boss was beaten in time. The level
				// goes up, anger resets, a new queue is made, the boss is set up for the new
				// level, and 10 to 15 balls are scattered over its body.
				if (boss.getStatus() == RDragonModel.RDragonStatus.Dizzing && timeBoss != 0f)
				{
					view.getMain().playSFX(MainGdxGame.SoundSFX.BossDie);
					timeBoss = 0f;
					mgtLevel.start(true);
					currentWave = mgtLevel.getWave();
					mgtLevel.setBoss(boss);
					
					int bonus = MathUtils.random(10, 15);
					for (int i=0; i<bonus; i++)
					{
						DGBallModel ball = new DGBallModel(actor);
						
						// Subtracting 50 keeps a ball's x inside the boss: a boss at x = 700 with
						// width 300 gives x in 700..950.
						float x = MathUtils.random(boss.getX(), boss.getX()+boss.getWidth()-50f);
						float y = MathUtils.random(boss.getY(), boss.getY()+boss.getHeight());
						
						ball.setPosition(x, y);
						balls.add(ball);
					}
				}
				else if (boss.getStatus() == RDragonModel.RDragonStatus.Hurt)
				{
					// A hurt boss drops one ball per hit.
					view.getMain().playSFX(MainGdxGame.SoundSFX.Damage);
					
					DGBallModel ball = new DGBallModel(actor);
								
					float x = MathUtils.random(boss.getX(), boss.getX()+boss.getWidth()-50f);
					float y = MathUtils.random(boss.getY(), boss.getY()+boss.getHeight());
							
					ball.setPosition(x, y);
					balls.add(ball);
				}
				else
					view.getMain().playSFX(MainGdxGame.SoundSFX.Crank);
			}
			
			// Compruebo si el shurinken esta fuera del juego
			if (shuriken.getX() > MainGdxGame.GAME_WIDTH)
			{
				remShurikens.add(shuriken);
			}
		}
		// Los shuriken removidos se suman a la cuenta del ninja, una vez cada uno
		int count = shurikens.size;
		// Identity removal: a shuriken listed twice is removed once, so the size difference counts
		// it once.
		shurikens.removeAll(remShurikens, true);
		actor.addShurikenCount(count - shurikens.size);
		
		/* *********** *
		 * BUCLE BALLS 
		 * *********** */
		Array<DGBallModel> remBalls = new Array<DGBallModel>();
		for (DGBallModel ball : balls)
		{
			ball.update(delta);
			
			// Compruebo si el ninja la recoge
			Rectangle rect1 = 
					new Rectangle(ball.getX(), ball.getY(), ball.getWidth(), ball.getHeight());
			// The ninja's pickup box is 25 smaller on every side, so a ball must reach well inside
			// the sprite.
			Rectangle rect2 = 
					new Rectangle(rectActor.x + 25f, rectActor.y + 25f, rectActor.width - 50f, rectActor.height - 50f);
			
			if (rect1.overlaps(rect2))
			{
				remBalls.add(ball);
				score++;
				view.getMain().playSFX(MainGdxGame.SoundSFX.Get);
			}
		}
		balls.removeAll(remBalls, true);
		
		/* *************** *
		 * BUCLE FIREBALLS 
		 * *************** */
		Array<FireballModel> remFireballs = new Array<FireballModel>();
		for (FireballModel fireball : fireballs)
		{
			fireball.update(delta);
			
			// A dying ninja cannot be hit again; the fireball then flies on until it passes its
			// own limit.
			if (actor.getMotionStatus() != NinjaModel.MotionStatus.Die)
			{
				// Trims 15 from the left and 40 from the right: a fireball 100 wide at x = 200
				// hits only over 215..260.
				Rectangle rect1 = new Rectangle(fireball.getX() + 15f, fireball.getY(), 
						fireball.getWidth() - 55f, fireball.getHeight());
				
				if (rect1.overlaps(rectActor))
				{
					remFireballs.add(fireball);
					actor.die();
				}
			}
			
			// Dropped once past its own left limit.
			if (fireball.getX() < fireball.getOffsetDie())
			{
				remFireballs.add(fireball);
			}
		}
		fireballs.removeAll(remFireballs, true);
		
		/* *************** *
		 * BUCLE GDRAGONS 
		 * *************** */
		Array<GDragonModel> remGDragon = new Array<GDragonModel>();
		for (GDragonModel gdragon : gdragons)
		{
			gdragon.update(delta);
			
			if (actor.getMotionStatus() != NinjaModel.MotionStatus.Die)
			{
				// Same trimmed hitbox as fireballs; contact kills the ninja but leaves the dragon
				// in play.
				Rectangle rect1 = new Rectangle(gdragon.getX() + 15f, gdragon.getY(), 
						gdragon.getWidth()- 55f, gdragon.getHeight());
				
				if (rect1.overlaps(rectActor))
				{
					actor.die();
				}	
			}
			// A dragon leaves the list only when it reports that it is done, not when it is hit.
			if (gdragon.isRemoving())
			{
				remGDragon.add(gdragon);
			}
		}
		gdragons.removeAll(remGDragon, true);
		
		/* ************ *
		 * COLISION BOSS
		 * ************ */
		if (boss.getStatus() == RDragonModel.RDragonStatus.Impact && 
				actor.getMotionStatus() != NinjaModel.MotionStatus.Die &&
				actor.getMotionStatus() != NinjaModel.MotionStatus.Dead)
		{
			// Only the Impact state, which the timer sets when it runs out, makes the boss harmful
			// on contact.
			if (rectActor.overlaps(rectBoss))
				actor.die();
		}
		
		/* ******************** *
		 * MOVER LA MONTAÑA 
		 * ******************** */
		for (MountainModel mountain : mountains)
		{
			mountain.update(delta);
		}
		// Once the second mountain reaches x <= 0, the first one is dropped and a new one goes on
		// the end. With width 480 and the second mountain at x = -3, offset is 3 and the new one
		// starts at 957, so no gap opens.
		if (mountains.get(1).getX() <= 0f)
		{
			offset = -mountains.get(1).getX();
			mountains.removeIndex(0);
			MountainModel newMountain = new MountainModel();
			newMountain.setPosition(newMountain.getWidth() * 2 - offset, 0f);
			mountains.add(newMountain);
		}
		
		/* ******************** *
		 * SPAWN MANAGEMENT 
		 * ******************** */
		if (gdragons.size == 0 && mgtLevel.isNoWave())
		{
			mgtLevel.randomWave();
			currentWave = mgtLevel.getWave();
		}
		
		if (timeBoss > 0)
		{
			// At zero the boss attacks, and start(false) resets anger and queues waves at the same
			// level, so a failed fight gives no level-up.
			timeBoss -= delta;
			if (timeBoss <= 0)
			{
				timeBoss = 0f;
				boss.setStatus(RDragonModel.RDragonStatus.Impact);
				mgtLevel.start(false);
				currentWave = mgtLevel.getWave();
			}
		}
		
		// While the boss is summoned, getWave returns null, so no dragons spawn during the fight.
		if (currentWave != null)
		{
			timeSpawn += delta;
			// Each wave's time is the delay after the previous spawn; the first wave of a batch
			// waits 0.6 s.
			if (timeSpawn >= currentWave.getTime())
			{
				timeSpawn = 0f;
				
				// The y of each dragon already on screen goes to the factory, or null when there
				// are none.
				float[] oldY = null;
				if (gdragons.size > 0)
				{
					oldY = new float[gdragons.size];
					int i = 0;
					for (GDragonModel gdragon : gdragons)
					{
						oldY[i] = gdragon.getY();
						i++;
					}
				}
				gdragons.add(factGD.getDragonByType(currentWave.getType(), oldY));
				
				// May be null once the queue is empty; spawning then waits for the refill step
				// above on a later frame.
				currentWave = mgtLevel.getWave();
			}
		}
	}
	
	/**
	 * Scrolls and recycles only the mountains, with the same step as in update, while nothing else
	 * moves.
	 */
	public void updateMountain(float delta)
	{
		for (MountainModel mountain : mountains)
		{
			mountain.update(delta);
		}
		if (mountains.get(1).getX() <= 0f)
		{
			float offset = -mountains.get(1).getX();
			mountains.removeIndex(0);
			MountainModel newMountain = new MountainModel();
			newMountain.setPosition(newMountain.getWidth() * 2 - offset, 0f);
			mountains.add(newMountain);
		}
	}
}
