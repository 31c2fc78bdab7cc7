package com.torvinix.gdx.helper;

/**
 * Told by TweetAnimation when it starts and when it ends.
 */
public interface TweetAnimationListener {
	public void onAnimationStart();

	public void onAnimationEnd();
}
