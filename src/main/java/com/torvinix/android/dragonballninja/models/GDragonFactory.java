/*
 * Spawns dragons at the right edge of the game area in one of five fixed Y lanes, choosing their
 * type from a numeric mark. getDragonByType stores the caller's array of occupied lanes, and each
 * create method redraws its random lane until it matches none of them. Mark 1 gives an Impact
 * dragon, mark 2 a Ghost and any other value a Fire dragon, and every type except the Ghost starts
 * in the Moving state.
 */
package com.torvinix.android.dragonballninja.models;

import com.badlogic.gdx.math.MathUtils;
import com.torvinix.android.dragonballninja.MainGdxGame;
import com.torvinix.android.dragonballninja.controllers.GameController;

public class GDragonFactory {
	private GameController ctrl;
	private float[] ySpawnLanes;
	/**
	 * Lanes to avoid, kept from the last getDragonByType call, which the create methods also read
	 * when called directly.
	 */
	private float oldY[];

	public GDragonFactory(GameController ctrl) {
		this.ctrl = ctrl;
		ySpawnLanes = new float[] { 80, 140, 200, 260, 320 };
	}

	public GDragonModel getDragonByType(int mark, float oldY[]) {
		GDragonModel res = null;
		this.oldY = oldY;

		switch (mark) {
		case 1:
			res = this.createDizzing();
			break;
		case 2:
			res = this.createGhost();
			break;
		default:
			res = this.createNormal();
			break;
		}

		return res;
	}

	public GDragonModel createNormal() {

		GDragonModel res = new GDragonModel(ctrl);

		float y = ySpawnLanes[MathUtils.random(4)];
		
		// Null skips the check. Example: with oldY {80,140}, a first draw of 140 hits the second
		// entry, so a new lane is drawn and the scan restarts from the first entry.
		if(oldY != null) {
			boolean flag = true;
			while(flag) {
				flag = false;
				for(float yl : oldY) {
					if(y == yl) {
						flag = true;
						y = ySpawnLanes[MathUtils.random(4)];
						break;
					}
				}
			}
		}
		
		// Every dragon enters at the right edge of the game area and moves left.
		res.setPosition(MainGdxGame.GAME_WIDTH, y);
		res.setType(GDragonModel.GDragonType.Fire);
		res.setStatus(GDragonModel.GDragonStatus.Moving);

		return res;
	}

	public GDragonModel createDizzing() {
		GDragonModel res = new GDragonModel(ctrl);
		
		float y = ySpawnLanes[MathUtils.random(4)];
		
		if(oldY != null) {
			boolean flag = true;
			while(flag) {
				flag = false;
				for(float yl : oldY) {
					if(y == yl) {
						flag = true;
						y = ySpawnLanes[MathUtils.random(4)];
						break;
					}
				}
			}
		}
		
		res.setPosition(MainGdxGame.GAME_WIDTH, y);
		res.setType(GDragonModel.GDragonType.Impact);
		res.setStatus(GDragonModel.GDragonStatus.Moving);

		return res;
	}

	public GDragonModel createGhost() {
		GDragonModel res = new GDragonModel(ctrl);
		
		float y = ySpawnLanes[MathUtils.random(4)];
		
		if(oldY != null) {
			boolean flag = true;
			while(flag) {
				flag = false;
				for(float yl : oldY) {
					if(y == yl) {
						flag = true;
						y = ySpawnLanes[MathUtils.random(4)];
						break;
					}
				}
			}
		}
		
		res.setPosition(MainGdxGame.GAME_WIDTH, y);
		res.setType(GDragonModel.GDragonType.Ghost);
		// Ghosts skip Moving and start straight in the Ghost state, which drifts them left in a
		// wave.
		res.setStatus(GDragonModel.GDragonStatus.Ghost);

		return res;
	}

}
