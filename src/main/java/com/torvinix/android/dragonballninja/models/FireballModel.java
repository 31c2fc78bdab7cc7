/*
 * Straight-moving projectile actor: each update advances the actor's position by velocity times
 * dt, by default 350 units per second leftward, while subclasses change the size, speed and
 * offsets that callers read.
 */
package com.torvinix.android.dragonballninja.models;

import com.badlogic.gdx.math.Vector2;
import com.badlogic.gdx.scenes.scene2d.Actor;

public class FireballModel extends Actor {
	
	protected float offsetX = 0, offsetY = 0;
	protected float offsetDie = 90;
	protected float offsetInitY = 10;
	
	protected Vector2 velocity;
	protected Vector2 position;
	
	public float getOffsetX() {
		return offsetX;
	}
	
	public float getOffsetY() {
		return offsetY;
	}
	
	/**
	 * Returned negated, so the default 90 comes back as -90.
	 */
	public float getOffsetDie() {
		return -offsetDie;
	}
	
	public float getOffsetInitY() {
		return offsetInitY;
	}
	
	public FireballModel() {
		velocity = new Vector2(-350, 0);
		position = new Vector2();
		
		setSize(90, 45);
	}
	
	public void update(float dt) {
		// Starts from the actor's current position, so moves made elsewhere through setPosition
		// are kept.
		position.set(getX(), getY());
		position.add(velocity.cpy().scl(dt));
		
		setPosition(position.x, position.y);
	}

}
