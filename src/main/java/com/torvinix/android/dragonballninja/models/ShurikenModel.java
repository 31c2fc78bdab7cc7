/*
 * A projectile that moves right at 250 units per second and spins as it goes.
 */
package com.torvinix.android.dragonballninja.models;

import com.badlogic.gdx.math.Vector2;
import com.badlogic.gdx.scenes.scene2d.Actor;

public class ShurikenModel extends Actor
{
	private Vector2 velocity;
	private Vector2 position;
	
	public ShurikenModel()
	{
		velocity = new Vector2(250f, 0);
		position = new Vector2();
    	setSize(60f, 60f);
	}
	
	public void update(float delta)
	{	
		// Rotation is per call, not scaled by delta, so spin speed follows frame rate.
		this.rotateBy(6.0f);
		position.set(getX(), getY());
		position.add(velocity.cpy().scl(delta));
		setPosition(position.x, position.y);
    }
}
