package com.torvinix.gdx.helper;

import com.badlogic.gdx.Gdx;

/**
 * Stand-in for the ad and share service of the phone app: no ads are shown and nothing is
 * shared, each call is only logged.
 */
public class AdMobStandIn implements IAdMobListener {
	@Override
	public void showFirstFullScreen() {
		Gdx.app.log("AdMobStandIn", "showFirstFullScreen");
	}

	@Override
	public void showBanner(boolean show) {
		Gdx.app.log("AdMobStandIn", "showBanner(" + show + ")");
	}

	@Override
	public void shareFacebook(String text) {
		Gdx.app.log("AdMobStandIn", "shareFacebook(" + text + ")");
	}
}
