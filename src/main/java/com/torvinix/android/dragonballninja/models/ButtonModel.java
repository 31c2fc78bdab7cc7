/*
 * Holds an on-screen button's pressed flag, a horizontal offset and a hit rectangle, where setup
 * copies the actor's current position and size into that rectangle.
 */
package com.torvinix.android.dragonballninja.models;

import com.badlogic.gdx.math.Rectangle;
import com.badlogic.gdx.scenes.scene2d.Actor;

public class ButtonModel extends Actor {
	
	private boolean mIsDown = false;
	private float offsetX = 0f;
	
	private Rectangle rect;
	
	public ButtonModel() {
	}
	
	public boolean isDown() {
		return mIsDown;
	}
	
	public Rectangle getBounds() {
		return rect;
	}
	
	public float getOffsetX() {
		return offsetX;
	}
	
	public void setIsDown(boolean status) {
		mIsDown = status;
	}
	
	public void setOffsetX(float x) {
		offsetX = x;
	}
	
	/**
	 * Call this after position and size are set, since later moves don't update the rectangle and
	 * getBounds returns null before the first call.
	 */
	public void setup() {
		rect = new Rectangle(getX(), getY(), getWidth(), getHeight());
	}

}
