/*
 * Drives one dragon actor through a small state machine that update steps each frame. A Fire or
 * Impact dragon in Moving glides left to x = 500, then either stands and shoots fireballs into the
 * controller's list every 1.5 seconds or charges off-screen at speed, while a Ghost weaves left in
 * a wave. timeMove times the animation frames and the short states, and isRemoving tells the owner
 * when the dragon has left the screen or finished dying.
 */
package com.torvinix.android.dragonballninja.models;

import com.badlogic.gdx.math.MathUtils;
import com.badlogic.gdx.math.Vector2;
import com.badlogic.gdx.scenes.scene2d.Actor;
import com.torvinix.android.dragonballninja.controllers.GameController;

public class GDragonModel extends Actor {
	// Status image
	public enum GDragonStatus {
		Moving,
		Normal, Fire, Dizzing, Ghost, Die
	}

	public enum GDragonType {
		Fire, Impact, Ghost,
	}

	private static final float VELOCITY_MOVING = -300;
	private static final float VELOCITY_DIZZING = -550;
	private static final float VELOCITY_GHOST = -250;

	private static final float TIME_ATTACK = 1.5f;

	private float offsetX, offsetY;

	private GameController ctrl;
	private float timeMove;
	private Vector2 velocity;
	private Vector2 position;
	private GDragonStatus state;
	private boolean mIsRemoving;
	private GDragonType type;

	private float ghostDegree;

	private boolean mHaveBall;

	private float timeattack;

	public float getTimeMove() {
		return timeMove;
	}

	public float getOffsetX() {
		return offsetX;
	}

	public float getOffsetY() {
		return offsetY;
	}

	public GDragonStatus getStatus() {
		return state;
	}

	public boolean isRemoving() {
		return mIsRemoving;
	}

	public boolean haveBall() {
		return mHaveBall;
	}

	public void setStatus(GDragonStatus s) {
		state = s;
	}

	public void setType(GDragonType t) {
		type = t;
	}

	public GDragonModel(GameController ctrl) {
		this.ctrl = ctrl;
		timeMove = 0;
		velocity = new Vector2();
		position = new Vector2();
		state = GDragonStatus.Normal;
		mIsRemoving = false;
		type = GDragonType.Fire;
		ghostDegree = 0;
		// Half of all dragons are created carrying a ball.
		mHaveBall = MathUtils.randomBoolean(0.5f);
		timeattack = 0;

		setSize(90, 70);
	}

	public void update(float dt) {
		switch (state) {
		case Moving: {
			velocity.set(VELOCITY_MOVING, 0);

			position.set(getX(), getY());

			position.add(velocity.cpy().scl(dt));
			// Fire-type dragons stop here to shoot, while Impact-type ones switch to Dizzing and
			// keep going at 550 units per second.
			if (position.x <= 500) {
				position.x = 500;
				if (type == GDragonType.Fire)
					state = GDragonStatus.Normal;
				else if (type == GDragonType.Impact)
					state = GDragonStatus.Dizzing;
			}
			setPosition(position.x, position.y);
			break;
		}
		case Normal: {
			// timeattack only grows while Normal, so time spent in Fire doesn't count toward the
			// 1.5 second wait.
			timeattack += dt;
			if (timeattack >= TIME_ATTACK) {
				timeattack = 0;
				timeMove = 0;
				state = GDragonStatus.Fire;

				// create fire ball
				FireballModel fb = new FireballModel();

				// Places the fireball flush against the dragon's left edge: at x 500 with the
				// default width of 90, it starts at 410.
				fb.setPosition(getX() - fb.getWidth(), getY());

				ctrl.getFireballs().add(fb);
			}
			break;
		}
		case Dizzing: {
			velocity.set(VELOCITY_DIZZING, 0);

			position.set(getX(), getY());

			position.add(velocity.cpy().scl(dt));

			setPosition(position.x, position.y);

			if (position.x < -getWidth())
				mIsRemoving = true;
			break;
		}
		case Ghost: {
			// The angle advances five degrees per update, so one full wave takes 72 frames
			// whatever dt is, and the vertical speed swings between +200 and -200.
			ghostDegree += 5;

			velocity.set(VELOCITY_GHOST,
					MathUtils.cosDeg(ghostDegree) * 200);

			position.set(getX(), getY());

			position.add(velocity.cpy().scl(dt));

			setPosition(position.x, position.y);

			if (position.x < -getWidth())
				mIsRemoving = true;
			break;
		}
		default:
			break;
		}

		// increase timeMove
		timeMove += dt;
		// After a shot, Fire lasts 0.4 seconds and then returns to Normal with timeMove at 0.1.
		if (state == GDragonStatus.Normal && timeMove >= 0.8f) {
			// to reset cycle
			timeMove = 0;
		} else if (state == GDragonStatus.Fire) {
			if (timeMove >= 0.4f) {
				// reset to normal
				timeMove = 0.1f;
				state = GDragonStatus.Normal;
			}
		} else if (state == GDragonStatus.Die) {
			// Die has no case in the switch above, so the dragon stays still until it is flagged
			// for removal 0.5 seconds later.
			if (timeMove >= 0.5f) {
				mIsRemoving = true;
			}
		}
	}

	public void die() {
		state = GDragonStatus.Die;
		timeMove = 0;
	}

}
