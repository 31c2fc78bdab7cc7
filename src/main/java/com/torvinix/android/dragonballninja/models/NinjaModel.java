/*
 * Controls the player's ninja: a fixed-X actor that climbs or falls between Y 10 and 314 according
 * to the up flag, plus a timer-driven state machine for throwing and dying. throwShuriken starts a
 * throw only from Normal, and 0.2 seconds in, update plays the throw sound and, if any of the at
 * most three shurikens remain, adds one to the controller's list. die stops movement, and after
 * 0.5 seconds the state becomes Dead.
 */
package com.torvinix.android.dragonballninja.models;

import com.badlogic.gdx.math.Vector2;
import com.badlogic.gdx.scenes.scene2d.Actor;
import com.torvinix.android.dragonballninja.MainGdxGame;
import com.torvinix.android.dragonballninja.controllers.GameController;

public class NinjaModel extends Actor {
	// Status image
	public enum MotionStatus {
		Normal, Throw, Die, Dead
	}

	private static final float MIN_Y = 10;
	private static final float MAX_Y = 314;
	private static final float X = 120;

	private static final float SPEED_Y = 250;

	private float offsetX, offsetY;

	private GameController ctrl;
	private float timeMove;
	private Vector2 velocity;
	/**
	 * Kept separately from the actor's position, so update overwrites any outside setPosition with
	 * this vector.
	 */
	private Vector2 position;
	private MotionStatus state;
	private boolean mIsThrowed;
	private int shurikenCount;

	private boolean stsUp;

	public float getTimeMove() {
		return timeMove;
	}

	public float getOffsetX() {
		return offsetX;
	}

	public float getOffsetY() {
		return offsetY;
	}

	public MotionStatus getMotionStatus() {
		return state;
	}

	public void setStatusUp(boolean sts) {
		stsUp = sts;
	}

	public NinjaModel(GameController ctrl) {
		this.ctrl = ctrl;
		timeMove = 0;
		velocity = new Vector2(0, SPEED_Y);
		position = new Vector2(X, 200);
		offsetX = 24;
		offsetY = 12;
		state = MotionStatus.Normal;
		mIsThrowed = false;
		shurikenCount = 3;

		setSize(66, 90);
		setPosition(position.x, position.y);
	}

	/**
	 * Only resets the vector, and the drawn actor position catches up on the next update outside
	 * Die.
	 */
	public void reset() {
		timeMove = 0;
		position.set(X, 200);
		state = MotionStatus.Normal;
		mIsThrowed = false;
		shurikenCount = 3;
	}

	public void update(float dt) {
		// Every state except Die moves, including Dead.
		if (state != MotionStatus.Die) {
			if (!stsUp) {
				velocity.y = -SPEED_Y;
				position.add(velocity.cpy().scl(dt));
				if (position.y <= MIN_Y) {
					position.y = MIN_Y;
				}
				setPosition(position.x, position.y);
			} else {
				velocity.y = SPEED_Y;
				position.add(velocity.cpy().scl(dt));
				if (position.y >= MAX_Y) {
					position.y = MAX_Y;
				}
				setPosition(position.x, position.y);
			}

		}

		// increase timeMove
		timeMove += dt;

		if (state == MotionStatus.Normal && timeMove >= 0.6f) {
			// to reset cycle
			timeMove = 0;
		} else if (state == MotionStatus.Throw) {
			// mIsThrowed makes the shuriken release happen only once per throw, even across
			// several updates between 0.2 and 0.4 seconds.
			if (timeMove >= 0.4f) {
				// return to normal state
				timeMove = 0;
				state = MotionStatus.Normal;
				mIsThrowed = false;
			} else if (timeMove >= 0.2f && !mIsThrowed) {
				// throw shuriken
				mIsThrowed = true;
				// The sound plays even when no shurikens are left.
				ctrl.getView().getMain().playSFX(MainGdxGame.SoundSFX.Throw);
				if (shurikenCount > 0) {
					ShurikenModel newShuriken = new ShurikenModel();
					// Spawns at the ninja's right edge, which is x 120 + 66 = 186 at the fixed X.
					newShuriken
					.setPosition(position.x + getWidth(), position.y);

					ctrl.getShurikens().add(newShuriken);
					
					shurikenCount--;
				}
			}
		} else if (state == MotionStatus.Die) {
			if (timeMove >= 0.5f) {
				timeMove = 0;
				state = MotionStatus.Dead;
			}
		}
	}

	public void throwShuriken() {
		if (state == MotionStatus.Normal) {
			state = MotionStatus.Throw;
			timeMove = 0;
		}
	}

	public void die() {
		state = MotionStatus.Die;
		timeMove = 0;
		ctrl.getView().getMain().playSFX(MainGdxGame.SoundSFX.Die);
	}

	public void addShurikenCount(int c) {
		shurikenCount += c;
		// Capped at three, so holding 2 and adding 2 leaves 3.
		if (shurikenCount > 3)
			shurikenCount = 3;
	}

}
