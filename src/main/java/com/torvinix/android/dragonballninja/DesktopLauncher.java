/*
 * Starts the game on the desktop in an 800x480 LWJGL window, giving MainGdxGame an AdMobStandIn,
 * whose ad and share calls only log.
 */
package com.torvinix.android.dragonballninja;

import com.badlogic.gdx.backends.lwjgl.LwjglApplication;
import com.badlogic.gdx.backends.lwjgl.LwjglApplicationConfiguration;
import com.torvinix.gdx.helper.AdMobStandIn;

public class DesktopLauncher {
	public static void main(String[] args) {
		LwjglApplicationConfiguration config = new LwjglApplicationConfiguration();
		config.width = 800;
		config.height = 480;
		new LwjglApplication(new MainGdxGame(new AdMobStandIn()), config);
	}
}
