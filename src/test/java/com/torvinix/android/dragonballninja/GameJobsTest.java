/*
 * Plays the whole game through GameHarness, a frame of 1/60 s at a time, and checks each job end
 * to end. The jobs are: the splash-to-cover timing and the ad and music calls that come with the
 * cover, play-button hit testing, the up and throw controls including two fingers, killing dragons
 * and scoring balls, the boss cycle, dying into the result screen, sharing and restarting, and
 * pausing the music. Each test builds a fresh harness, so Gdx's static services are replaced every
 * time. Private state such as the result screen's score is read by reflection.
 */
package com.torvinix.android.dragonballninja;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.mockito.Mockito.clearInvocations;
import static org.mockito.Mockito.never;
import static org.mockito.Mockito.verify;

import org.junit.Test;

import com.torvinix.android.dragonballninja.controllers.GameController;
import com.torvinix.android.dragonballninja.models.FireballModel;
import com.torvinix.android.dragonballninja.models.GDragonModel;
import com.torvinix.android.dragonballninja.models.NinjaModel;
import com.torvinix.android.dragonballninja.models.RDragonModel;
import com.torvinix.android.dragonballninja.views.CoverView;
import com.torvinix.android.dragonballninja.views.GameView;
import com.torvinix.android.dragonballninja.views.ResultView;
import com.torvinix.android.dragonballninja.views.SplashView;

/** One test a job, through MainGdxGame as the launcher starts it. */
public class GameJobsTest {

	@Test
	public void startShowsTheSplashThenTheCoverByItself() {
		GameHarness h = new GameHarness();
		assertTrue(h.game.getScreen() instanceof SplashView);
		// After 1 s the splash is still within its 1 s fade plus 1.5 s hold, and no full-screen ad
		// has shown; by 3 s the cover is up, along with the ad, the banner and the music.
		h.play(1f);
		assertTrue(h.game.getScreen() instanceof SplashView);
		verify(h.ads, never()).showFirstFullScreen();

		h.play(2f);
		assertTrue(h.game.getScreen() instanceof CoverView);
		verify(h.ads).showFirstFullScreen();
		verify(h.ads).showBanner(true);
		verify(h.music).play();
	}

	@Test
	public void coverStartsTheGameOnlyFromThePlayButton() {
		GameHarness h = new GameHarness();
		h.play(3f);
		// Each touch misses in one axis: the first shares y 47 with the hit below but has x 100,
		// the second shares x 351 but sits at y 200, above the button.
		h.touch(100, 47);
		h.touch(351, 200);
		assertTrue(h.game.getScreen() instanceof CoverView);
		verify(h.ads, never()).showBanner(false);

		h.touch(351, 47);
		assertTrue(h.game.getScreen() instanceof GameView);
		verify(h.ads).showBanner(false);
	}

	@Test
	public void upButtonLiftsWhileHeldAndThrowButtonSendsAShuriken() {
		GameHarness h = new GameHarness();
		h.startPlaying();
		NinjaModel ninja = h.controller().getNinja();

		// The point at 55, 50 is the up button; holding it for 0.5 s lifts the ninja above 200,
		// and letting go makes it sink again.
		h.press(55, 50);
		h.play(0.5f);
		float lifted = ninja.getY();
		assertTrue(lifted > 200);
		h.release(55, 50);
		h.play(0.5f);
		assertTrue(ninja.getY() < lifted);

		// The throw button at 647, 50 adds no shuriken at the touch itself; one appears within the
		// next 0.3 s of play.
		h.touch(647, 50);
		assertEquals(0, h.controller().getShurikens().size);
		h.play(0.3f);
		assertEquals(1, h.controller().getShurikens().size);

		// One finger holds throw on pointer 1, another presses up on pointer 0, then throw is let go.
		h.press(1, 647, 50);
		h.press(0, 55, 50);
		h.release(1, 647, 50);
		// Letting go on pointer 1 clears only the throw button while up stays down on pointer 0,
		// so buttons are tracked per pointer.
		assertTrue(h.controller().getUpButton().isDown());
		assertFalse(h.controller().getThrowButton().isDown());
	}

	@Test
	public void shurikenKillsADragonAndItsBallScoresWhenItReachesTheNinja() {
		GameHarness h = new GameHarness();
		h.startPlaying();
		GameController ctrl = h.controller();

		// The shuriken and the dragon meet in a single frame: the dragon dies, the shuriken is
		// used up and one ball drops. The score counts the ball only after it reaches the ninja,
		// which a second of safe play allows.
		GDragonModel dragon = h.hitDragon(true);
		assertEquals(GDragonModel.GDragonStatus.Die, dragon.getStatus());
		assertEquals(0, ctrl.getShurikens().size);
		assertEquals(1, ctrl.getDGBalls().size);
		assertEquals(0, ctrl.getScore());

		h.playSafely(1f);
		assertEquals(0, ctrl.getDGBalls().size);
		assertEquals(1, ctrl.getScore());
	}

	@Test
	public void fullAngerBringsTheBossWhichIsHurtBeatenOrChargesWhenItsTimeRunsOut() {
		GameHarness h = new GameHarness();
		h.startPlaying();
		GameController ctrl = h.controller();
		RDragonModel boss = ctrl.getBoss();

		// At level 1 anger is full at 10 kills, as LevelManagerTest shows, so the boss comes on
		// Moving with 8 s on its clock.
		for (int i = 0; i < 10; i++)
			h.hitDragon(false);
		assertEquals(RDragonModel.RDragonStatus.Moving, boss.getStatus());
		assertEquals(8f, ctrl.getTimeBoss(), 0.1f);

		// The 1.5 s gives the boss time to arrive, as it does within 1.3 s in RDragonModelTest; a
		// hit then hurts it and drops one ball.
		h.playSafely(1.5f);
		int balls = ctrl.getDGBalls().size;
		h.hitBoss();
		assertEquals(RDragonModel.RDragonStatus.Hurt, boss.getStatus());
		assertEquals(balls + 1, ctrl.getDGBalls().size);

		// 1.5 s plus 6.5 s spends the boss's 8 s, so it charges. Anger resets to 0 while the
		// maximum stays 10, so the level does not advance.
		h.playSafely(6.5f);
		assertEquals(RDragonModel.RDragonStatus.Impact, boss.getStatus());
		assertEquals(0, ctrl.getTimeBoss(), 0f);
		assertEquals(0, ctrl.getAngry());
		assertEquals(10, ctrl.getMaxAngry());

		h.playSafely(2f);
		for (int i = 0; i < 10; i++)
			h.hitDragon(false);
		h.playSafely(1.5f);
		// init(1) lets the next hit beat the boss, as init(2) takes two hits in RDragonModelTest.
		// Beating it raises the maximum anger to 20, pays 10 to 15 bonus balls and zeroes the boss
		// clock.
		boss.init(1);
		balls = ctrl.getDGBalls().size;
		h.hitBoss();
		assertEquals(RDragonModel.RDragonStatus.Dizzing, boss.getStatus());
		assertEquals(20, ctrl.getMaxAngry());
		int bonus = ctrl.getDGBalls().size - balls;
		assertTrue("bonus " + bonus, bonus >= 10 && bonus <= 15);
		assertEquals(0, ctrl.getTimeBoss(), 0f);
	}

	@Test
	public void fireballThatReachesTheNinjaEndsTheGameWithItsScore() {
		GameHarness h = new GameHarness();
		h.startPlaying();
		h.hitDragon(true);
		h.playSafely(1f);
		NinjaModel ninja = h.controller().getNinja();

		// A fireball placed on the ninja kills it in one frame; 0.6 s later, past the half second
		// the ninja takes to be dead, the result screen shows, holding the one scored ball.
		FireballModel fireball = new FireballModel();
		fireball.setPosition(ninja.getX(), ninja.getY());
		h.controller().getFireballs().add(fireball);
		h.game.render();
		assertEquals(NinjaModel.MotionStatus.Die, ninja.getMotionStatus());

		h.play(0.6f);
		assertTrue(h.game.getScreen() instanceof ResultView);
		assertEquals(1, GameHarness.field(h.game.getScreen(), "score"));
	}

	@Test
	public void resultSharesTheScoreAndRestartsAtZero() {
		GameHarness h = new GameHarness();
		h.startPlaying();
		h.hitDragon(true);
		h.playSafely(1f);
		h.controller().getNinja().die();
		h.play(0.6f);
		assertTrue(h.game.getScreen() instanceof ResultView);

		// 214, 60 is the share button, and the text is built with %,d from the score; 482, 60
		// restarts.
		h.touch(214, 60);
		verify(h.ads).shareFacebook(String.format("I just collect %,d dragon balls!!", 1));

		// Clearing first means the showBanner(false) call from the first start cannot satisfy the
		// check after the restart.
		clearInvocations(h.ads);
		h.touch(482, 60);
		assertTrue(h.game.getScreen() instanceof GameView);
		assertEquals(0, h.controller().getScore());
		verify(h.ads).showBanner(false);
	}

	@Test
	public void pauseAndResumePauseAndResumeTheGameMusic() {
		GameHarness h = new GameHarness();
		h.startPlaying();
		// The music already played when the cover showed, so without the clear, play() would
		// verify even if resume did nothing.
		clearInvocations(h.music);
		h.game.pause();
		verify(h.music).pause();
		h.game.resume();
		verify(h.music).play();
	}
}
