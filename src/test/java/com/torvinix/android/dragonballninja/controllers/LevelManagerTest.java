/*
 * Checks LevelManager alone: the waves it queues at each level, how anger fills and sets the
 * boss's time, and that no wave is handed out while angry. atLevel calls start(true) once for
 * every level past 1, then drains the queue so each check begins with an empty one.
 */
package com.torvinix.android.dragonballninja.controllers;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import org.junit.Test;

public class LevelManagerTest {

	private static LevelManager atLevel(int level) {
		LevelManager manager = new LevelManager();
		manager.init();
		for (int i = 1; i < level; i++)
			manager.start(true);
		while (manager.getWave() != null) ;
		return manager;
	}

	@Test
	public void wavesGrowInCountAndKindWithTheLevel() {
		LevelManager manager = new LevelManager();
		manager.init();
		LevelManager.Wave wave = manager.getWave();
		// Right after init exactly one wave is queued, type 0 after 0.6 s, so taking it leaves
		// isNoWave true.
		assertEquals(0, wave.getType());
		assertEquals(0.6f, wave.getTime(), 0f);
		assertTrue(manager.isNoWave());

		for (int level : new int[] { 3, 9 }) {
			manager = atLevel(level);
			int most = 0;
			// Over 50 random batches the largest one holds min(level, 5) waves: 3 at level 3 and 5
			// at level 9. Each batch's first wave comes after 0.6 s, and later ones after 0.5 to
			// 1.5 s.
			for (int batch = 0; batch < 50; batch++) {
				manager.randomWave();
				int count = 0;
				while ((wave = manager.getWave()) != null) {
					assertTrue(wave.getType() >= 0 && wave.getType() <= 2);
					if (count == 0)
						assertEquals(0.6f, wave.getTime(), 0f);
					else
						assertTrue(wave.getTime() >= 0.5f && wave.getTime() <= 1.5f);
					count++;
				}
				assertTrue(count >= 1);
				most = Math.max(most, count);
			}
			assertEquals(Math.min(level, 5), most);
		}
	}

	@Test
	public void angerFillsToTenALevelAndGivesTheBossEightSecondsALevel() {
		for (int level = 1; level <= 2; level++) {
			LevelManager manager = atLevel(level);
			assertEquals(10 * level, manager.getMaxAngry());
			// At level n anger fills at 10n: 10n − 1 additions leave it calm, one more makes it
			// angry, and the boss gets 8n seconds, e.g. 20 and 16 s at level 2.
			for (int i = 1; i < 10 * level; i++)
				manager.addAngry();
			assertFalse(manager.isAngry());
			manager.addAngry();
			assertTrue(manager.isAngry());
			assertEquals(8f * level, manager.getBossTime(), 0f);
		}
	}

	@Test
	public void noWaveIsHandedOutWhileAngryAndTheQueueIsKept() {
		LevelManager manager = new LevelManager();
		manager.init();
		for (int i = 0; i < 10; i++)
			manager.addAngry();
		// While angry getWave gives null, yet isNoWave is false because the queue is kept;
		// start(false) clears the anger and waves flow again.
		assertNull(manager.getWave());
		assertFalse(manager.isNoWave());

		manager.start(false);
		assertEquals(0, manager.getAngry());
		assertNotNull(manager.getWave());
	}
}
