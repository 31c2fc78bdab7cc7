/*
 * Scenery actor of 480x156 that scrolls left at 400 units per second, stepping from its current
 * actor position on each update.
 */
package com.torvinix.android.dragonballninja.models;

import com.badlogic.gdx.math.Vector2;
import com.badlogic.gdx.scenes.scene2d.Actor;

public class MountainModel extends Actor {
	
	private Vector2 velocity;
	private Vector2 position;
	
	public MountainModel() {
		velocity = new Vector2(-400, 0);
		position = new Vector2();
		
		setSize(480, 156);
	}
	
	public void update(float dt) {
		position.set(getX(), getY());
		
		position.add(velocity.cpy().scl(dt));
		
		setPosition(position.x, position.y);
	}

}
