/*
 * Fireball variant whose size index of 0, 1 or 2 picks a larger, slower shape with a bigger die
 * offset.
 */
package com.torvinix.android.dragonballninja.models;

public class ExtraFireBallModel extends FireballModel {

	private int size;

	public int getSize() {
		return size;
	}

	public ExtraFireBallModel(int size) {
		offsetInitY = 0;
		this.size = size;
		
		// Any other size keeps the parent's 90x45 size, -350 speed and die offset of 90.
		switch(size) {
			case 0: {
				offsetDie = 128;
				velocity.set(-200, 0);
				
				setSize(80, 100);
				
				break;
			}
			case 1: {
				offsetDie = 190;
				velocity.set(-150, 0);
				
				setSize(120, 150);
				
				break;
			}
			case 2: {
				offsetDie = 256;
				velocity.set(-100, 0);
				
				setSize(160, 197);
				
				break;
			}
			
		}
	}
}
