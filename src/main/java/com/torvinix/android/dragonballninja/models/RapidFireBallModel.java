/*
 * A small, fast fireball, 80 by 28, moving left at 600 units per second.
 */
package com.torvinix.android.dragonballninja.models;

public class RapidFireBallModel extends FireballModel
{
	public RapidFireBallModel()
	{
		super();
		offsetInitY = 50f;
		offsetDie = 128f;
		offsetY = 6;
		velocity.set(-600f, 0);
    	setSize(80f, 28f);	
	}
	
}
