/*
 * Tests TweetAnimation directly on plain Sprites, mostly with one large time step at a time. The
 * arguments are a start value, an end value, a duration and a type, then, if given, a delay before
 * the start and a hold after the end, as the delay and listener checks show. The checks cover
 * alpha fades, moves with and without a delay, relative moves on several sprites, when the
 * listener hears the start and the end, and the values the progress getters return.
 */
package com.torvinix.gdx.helper;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.mockito.Mockito.inOrder;
import static org.mockito.Mockito.mock;
import static org.mockito.Mockito.never;
import static org.mockito.Mockito.verify;

import java.util.ArrayList;

import org.junit.Test;
import org.mockito.InOrder;

import com.badlogic.gdx.graphics.g2d.Sprite;
import com.torvinix.gdx.helper.TweetAnimation.TweetType;

public class TweetAnimationTest {
	private final Sprite sprite = new Sprite();
	private final TweetAnimationListener listener = mock(TweetAnimationListener.class);

	@Test
	public void alphaRunsFromStartToEndValueAndNoFurther() {
		// Time adds up over the calls: 0.25 s gives alpha 0.25, 0.75 s gives 0.75, and 1.25 s is
		// held at the end value 1.
		TweetAnimation fade = new TweetAnimation(0, 1, 1f, TweetType.Alpha);
		fade.start();
		fade.update(sprite, 0.25f);
		assertEquals(0.25f, sprite.getColor().a, 0.01f);
		fade.update(sprite, 0.5f);
		assertEquals(0.75f, sprite.getColor().a, 0.01f);
		fade.update(sprite, 0.5f);
		assertEquals(1f, sprite.getColor().a, 0.01f);
	}

	@Test
	public void motionWaitsForTheStartDelay() {
		// With a 0.5 s delay the sprite does not move at 0.4 s. After that x has moved toward 40
		// and y stays at 30; the size, origin and rotation do not shift the position.
		TweetAnimation slide = new TweetAnimation(100, 40, 2f, TweetType.TransX, 0.5f, 0);
		sprite.setSize(40, 20);
		sprite.setOrigin(20, 10);
		sprite.setRotation(90);
		sprite.setPosition(100, 30);
		slide.start();
		slide.update(sprite, 0.4f);
		assertEquals(100, sprite.getX(), 0f);
		slide.update(sprite, 0.5f);
		assertEquals(85, sprite.getX(), 1e-3f);
		assertEquals(30, sprite.getY(), 0f);
	}

	@Test
	public void relativeMotionMovesEachSpriteByTheDistanceOnce() {
		// Four steps of 0.25 s move each sprite by the full 60 once: 100 to 160 and 200 to 260,
		// with y unchanged.
		TweetAnimation slide = new TweetAnimation(0, 60, 1f, TweetType.TransX);
		Sprite other = new Sprite();
		sprite.setSize(40, 20);
		sprite.setOrigin(20, 10);
		sprite.setRotation(90);
		sprite.setPosition(100, 30);
		other.setPosition(200, 50);
		ArrayList<Sprite> sprites = new ArrayList<Sprite>();
		sprites.add(sprite);
		sprites.add(other);
		slide.start();
		for (int i = 0; i < 4; i++)
			slide.updateAllRelative(sprites, 0.25f);
		assertEquals(160, sprite.getX(), 1e-3f);
		assertEquals(30, sprite.getY(), 0f);
		assertEquals(260, other.getX(), 1e-3f);
		assertEquals(50, other.getY(), 0f);
	}

	@Test
	public void listenersHearTheStartAndTheEndOnlyAfterTheHold() {
		// start itself reports the start. 140 frames, about 2.33 s, fall inside the 1 s fade plus
		// 1.5 s hold, so no end yet; by 160 frames, about 2.67 s, the end is reported and the
		// animation is no longer started.
		TweetAnimation fade = new TweetAnimation(0, 1, 1f, TweetType.Alpha, 0, 1.5f);
		fade.setOnAnimationListener(listener);
		fade.start();
		InOrder order = inOrder(listener);
		order.verify(listener).onAnimationStart();
		for (int i = 0; i < 140; i++)
			fade.update(sprite, 1 / 60f);
		verify(listener, never()).onAnimationEnd();
		for (int i = 0; i < 20; i++)
			fade.update(sprite, 1 / 60f);
		order.verify(listener).onAnimationEnd();
		assertFalse(fade.getIsStart());
	}

	@Test
	public void progressGivesTheValueAndRelativeProgressTheOffsetFromTheStart() {
		// Before start, getProgress gives the start value and getProgressRelative gives 0. After
		// 0.5 of 2 s the value is 10 + (4 − 10) × 0.25 = 8.5, an offset of −1.5. At 2.5 s both
		// reach the end, 4 and −6, yet the end is reported only on the next call; after that the
		// value reads the start value again.
		TweetAnimation value = new TweetAnimation(10, 4, 2f, TweetType.Free);
		TweetAnimation offset = new TweetAnimation(10, 4, 2f, TweetType.Free);
		offset.setOnAnimationListener(listener);
		assertEquals(10, value.getProgress(0.5f), 0f);
		assertEquals(0, offset.getProgressRelative(0.5f), 0f);

		value.start();
		offset.start();
		assertEquals(8.5f, value.getProgress(0.5f), 1e-4f);
		assertEquals(-1.5f, offset.getProgressRelative(0.5f), 1e-4f);
		assertEquals(4, value.getProgress(2f), 0f);
		assertEquals(-6, offset.getProgressRelative(2f), 0f);
		verify(listener, never()).onAnimationEnd();
		assertEquals(4, value.getProgress(0.1f), 0f);
		assertEquals(-6, offset.getProgressRelative(0.1f), 0f);
		verify(listener).onAnimationEnd();
		assertEquals(10, value.getProgress(0.1f), 0f);

		// 0.25 s falls inside the 0.5 s delay, so the offset is 0; 2.75 s is past the motion,
		// giving −6; 2.85 s is inside the 1 s hold, so it stays −6.
		TweetAnimation delayed = new TweetAnimation(10, 4, 2f, TweetType.Free, 0.5f, 1f);
		delayed.start();
		assertEquals(0, delayed.getProgressRelative(0.25f), 0f);
		assertEquals(-6, delayed.getProgressRelative(2.5f), 0f);
		assertEquals(-6, delayed.getProgressRelative(0.1f), 0f);
	}
}
