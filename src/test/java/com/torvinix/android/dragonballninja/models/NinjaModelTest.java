/*
 * Tests NinjaModel, taken from a controller built by ModelTesting: how high it climbs and how low
 * it falls, how many shurikens it can hold, and how it dies. throwOnce waits 0.45 s after each
 * throw so that one throw finishes before the next begins.
 */
package com.torvinix.android.dragonballninja.models;

import static com.torvinix.android.dragonballninja.models.ModelTesting.run;
import static org.junit.Assert.assertEquals;

import org.junit.Test;

import com.torvinix.android.dragonballninja.controllers.GameController;
import com.torvinix.android.dragonballninja.models.NinjaModel.MotionStatus;

public class NinjaModelTest {
	private final GameController ctrl = ModelTesting.controller();
	private final NinjaModel ninja = ctrl.getNinja();

	private void throwOnce() {
		ninja.throwShuriken();
		run(ninja::update, 0.45f);
	}

	@Test
	public void ninjaRisesTo314AndFallsTo10() {
		ninja.setStatusUp(true);
		run(ninja::update, 0.3f);
		// While up is held the ninja is near 275 after 0.3 s and stops at 314; once released it
		// falls to 10 within 2 s.
		assertEquals(275, ninja.getY(), 1f);
		run(ninja::update, 1f);
		assertEquals(314, ninja.getY(), 0f);
		ninja.setStatusUp(false);
		run(ninja::update, 2f);
		assertEquals(10, ninja.getY(), 0f);
	}

	@Test
	public void ninjaHoldsThreeShurikensAtMost() {
		for (int i = 0; i < 4; i++)
			throwOnce();
		// It starts with three, so the fourth throw adds nothing; the first shuriken starts at x
		// 120 plus the ninja's width. Adding five still leaves only three, so four more throws add
		// three, for six.
		assertEquals(3, ctrl.getShurikens().size);
		ShurikenModel shuriken = ctrl.getShurikens().first();
		assertEquals(120 + ninja.getWidth(), shuriken.getX(), 0f);

		ninja.addShurikenCount(5);
		for (int i = 0; i < 4; i++)
			throwOnce();
		assertEquals(6, ctrl.getShurikens().size);
	}

	@Test
	public void aDyingNinjaStopsNeitherThrowsAndIsDeadHalfASecondLater() {
		run(ninja::update, 0.2f);
		float y = ninja.getY();
		// After die, y stays put and the throw is ignored; the ninja is in Die at 0.45 s and Dead
		// by 0.55 s.
		ninja.die();
		ninja.throwShuriken();
		run(ninja::update, 0.45f);
		assertEquals(MotionStatus.Die, ninja.getMotionStatus());
		assertEquals(y, ninja.getY(), 0f);
		run(ninja::update, 0.1f);
		assertEquals(MotionStatus.Dead, ninja.getMotionStatus());
		assertEquals(0, ctrl.getShurikens().size);
	}
}
