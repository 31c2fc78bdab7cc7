/*
 * Tests RDragonModel, the boss taken from a controller built by ModelTesting: where it stops, how
 * often it fires, how hits are counted and how it leaves the screen. arrive places it at x 702,
 * sets it Moving and runs 1.3 s of frames, which is long enough for it to stop.
 */
package com.torvinix.android.dragonballninja.models;

import static com.torvinix.android.dragonballninja.models.ModelTesting.run;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import org.junit.Test;

import com.torvinix.android.dragonballninja.controllers.GameController;
import com.torvinix.android.dragonballninja.models.RDragonModel.RDragonStatus;

public class RDragonModelTest {
	private final GameController ctrl = ModelTesting.controller();
	private final RDragonModel boss = ctrl.getBoss();

	private void arrive() {
		boss.setPosition(702, 100);
		boss.setStatus(RDragonStatus.Moving);
		run(boss::update, 1.3f);
	}

	@Test
	public void bossStopsAt450ThenFiresABigFireballEverySecond() {
		// At level 1 it stops at x 450 in Normal; within 1 s it is in Fire with one
		// BigFireBallModel, and it is back to Normal within 0.4 s.
		boss.setLevel(1);
		arrive();
		assertEquals(450, boss.getX(), 0f);
		assertEquals(RDragonStatus.Normal, boss.getStatus());

		run(boss::update, 1f);
		assertEquals(RDragonStatus.Fire, boss.getStatus());
		assertEquals(1, ctrl.getFireballs().size);
		assertTrue(ctrl.getFireballs().first() instanceof BigFireBallModel);
		run(boss::update, 0.4f);
		assertEquals(RDragonStatus.Normal, boss.getStatus());
	}

	@Test
	public void aHitHurtsAndIsIgnoredForTheNextEightTenthsOfASecond() {
		arrive();
		// With init(2) the first hit hurts it. Hits 0 s and 0.75 s later are ignored; by 0.85 s it
		// is Normal, and the next hit counts as the second and beats it.
		boss.init(2);
		boss.hit();
		assertEquals(RDragonStatus.Hurt, boss.getStatus());
		boss.hit();
		run(boss::update, 0.75f);
		boss.hit();
		assertEquals(RDragonStatus.Hurt, boss.getStatus());

		run(boss::update, 0.1f);
		assertEquals(RDragonStatus.Normal, boss.getStatus());
		boss.hit();
		assertEquals(RDragonStatus.Dizzing, boss.getStatus());
	}

	@Test
	public void aBeatenBossLeavesRightAndAChargingOneLeavesLeft() {
		arrive();
		// Dizzing lasts past 1.2 s and gives way to HIDE by 1.4 s. Impact lasts past 1.7 s and
		// gives way to HIDE by 1.8 s, by which point the boss is at x −246 or further left.
		boss.setStatus(RDragonStatus.Dizzing);
		run(boss::update, 1.2f);
		assertEquals(RDragonStatus.Dizzing, boss.getStatus());
		run(boss::update, 0.2f);
		assertEquals(RDragonStatus.HIDE, boss.getStatus());

		arrive();
		boss.setStatus(RDragonStatus.Impact);
		run(boss::update, 1.7f);
		assertEquals(RDragonStatus.Impact, boss.getStatus());
		run(boss::update, 0.1f);
		assertEquals(RDragonStatus.HIDE, boss.getStatus());
		assertTrue(boss.getX() <= -246);
	}
}
