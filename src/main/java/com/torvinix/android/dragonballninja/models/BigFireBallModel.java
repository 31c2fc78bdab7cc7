/*
 * Fireball variant sized 80x28, with a Y spawn offset of 50 and a die offset of 128.
 */
package com.torvinix.android.dragonballninja.models;

public class BigFireBallModel extends FireballModel {

	public BigFireBallModel() {
		offsetInitY = 50;
		offsetDie = 128;
		
		setSize(80, 28);
	}
}
