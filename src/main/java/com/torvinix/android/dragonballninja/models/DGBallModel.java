/*
 * Homes an actor onto the ninja: each update re-aims at the ninja's current position and steps
 * toward it at 500 units per second.
 */
package com.torvinix.android.dragonballninja.models;

import com.badlogic.gdx.math.MathUtils;
import com.badlogic.gdx.math.Vector2;
import com.badlogic.gdx.scenes.scene2d.Actor;

public class DGBallModel extends Actor {

	private NinjaModel ninja;
	private Vector2 velocity;
	private Vector2 position;

	public DGBallModel(NinjaModel ninja) {
		this.ninja = ninja;
		velocity = new Vector2();
		position = new Vector2();

		setSize(34, 34);
	}

	public void update(float dt) {
		Vector2 target = new Vector2();

		target.set(ninja.getX(), ninja.getY());
		position.set(getX(), getY());

		// Example: a ball at (420,600) and the ninja at (120,200) give a direction of (-0.6,-0.8),
		// so the velocity is (-300,-400) and a 0.1 second step moves it (-30,-40).
		float radians = MathUtils.atan2(target.y - position.y, target.x
				- position.x);

		velocity.set(500 * MathUtils.cos(radians), 500 * MathUtils.sin(radians));

		position.add(velocity.cpy().scl(dt));

		setPosition(position.x, position.y);
	}

}
