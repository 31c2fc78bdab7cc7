package com.torvinix.gdx.helper;

/**
 * The ad and share service that the program starting the game hands to MainGdxGame.
 */
public interface IAdMobListener {
	public void showFirstFullScreen();

	public void showBanner(boolean show);

	public void shareFacebook(String text);
}
