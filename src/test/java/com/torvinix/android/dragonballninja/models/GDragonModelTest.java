/*
 * Exercises GDragonModel as GDragonFactory builds it, on a controller from ModelTesting, stepping
 * update in 1/60 s frames through run. getDragonByType takes a type (0, 1 or 2) and an array of y
 * values already taken, or null. The checks cover where each type stops or leaves, when it fires
 * and when it is marked for removal.
 */
package com.torvinix.android.dragonballninja.models;

import static com.torvinix.android.dragonballninja.models.ModelTesting.run;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertTrue;

import org.junit.Test;

import com.torvinix.android.dragonballninja.controllers.GameController;
import com.torvinix.android.dragonballninja.models.GDragonModel.GDragonStatus;

public class GDragonModelTest {
	private final GameController ctrl = ModelTesting.controller();
	private final GDragonFactory factory = new GDragonFactory(ctrl);

	@Test
	public void fireDragonStopsAt500AndFiresEveryOneAndAHalfSeconds() {
		// Type 0 enters at x 702 and stops at 500 within 0.7 s. Its first fireball comes 1.5 s
		// later, just left of it at x 500 minus the fireball's width, at the dragon's own y; the
		// Fire status ends within 0.4 s.
		GDragonModel dragon = factory.getDragonByType(0, null);
		assertEquals(702, dragon.getX(), 0f);
		run(dragon::update, 0.7f);
		assertEquals(500, dragon.getX(), 0f);
		assertEquals(GDragonStatus.Normal, dragon.getStatus());
		assertEquals(0, ctrl.getFireballs().size);

		run(dragon::update, 1.5f);
		assertEquals(GDragonStatus.Fire, dragon.getStatus());
		assertEquals(1, ctrl.getFireballs().size);
		FireballModel fireball = ctrl.getFireballs().first();
		assertEquals(500 - fireball.getWidth(), fireball.getX(), 0f);
		assertEquals(dragon.getY(), fireball.getY(), 0f);

		run(dragon::update, 0.4f);
		assertEquals(GDragonStatus.Normal, dragon.getStatus());
		assertEquals(500, dragon.getX(), 0f);
	}

	@Test
	public void impactAndGhostDragonsCrossTheScreenAndLeave() {
		// Type 1 is Dizzing by 0.7 s and still present at 1.7 s; by 1.9 s it is past x −90 and
		// marked for removal.
		GDragonModel impact = factory.getDragonByType(1, null);
		run(impact::update, 0.7f);
		assertEquals(GDragonStatus.Dizzing, impact.getStatus());
		run(impact::update, 1f);
		assertFalse(impact.isRemoving());
		run(impact::update, 0.2f);
		assertTrue(impact.getX() < -90);
		assertTrue(impact.isRemoving());

		// Type 2 starts in Ghost status, leaves its starting y within 0.5 s, is marked for removal
		// by 4 s and fires nothing.
		GDragonModel ghost = factory.getDragonByType(2, null);
		float lane = ghost.getY();
		assertEquals(GDragonStatus.Ghost, ghost.getStatus());
		run(ghost::update, 0.5f);
		assertNotEquals(lane, ghost.getY(), 1f);
		run(ghost::update, 3.5f);
		assertTrue(ghost.isRemoving());
		assertEquals(0, ctrl.getFireballs().size);
	}

	@Test
	public void aNewDragonTakesALaneThatIsFree() {
		for (int i = 0; i < 20; i++)
			assertEquals(260, factory.getDragonByType(i % 3, new float[] { 80, 140, 200, 320 }).getY(), 0f);
	}

	@Test
	public void aKilledDragonStaysPutAndGoesHalfASecondLater() {
		GDragonModel dragon = factory.getDragonByType(1, null);
		run(dragon::update, 0.2f);
		float x = dragon.getX();
		// After die the dragon's x stays fixed and it is not yet marked for removal at 0.45 s, but
		// it is by 0.55 s.
		dragon.die();
		run(dragon::update, 0.45f);
		assertEquals(GDragonStatus.Die, dragon.getStatus());
		assertEquals(x, dragon.getX(), 0f);
		assertFalse(dragon.isRemoving());
		run(dragon::update, 0.1f);
		assertTrue(dragon.isRemoving());
	}
}
