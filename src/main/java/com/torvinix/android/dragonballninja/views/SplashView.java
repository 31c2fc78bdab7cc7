/*
 * Shows one full-size splash image fading in, then hands over to the cover screen. A
 * TweetAnimation drives the sprite's alpha each time render runs; this view is its listener, and
 * when the animation ends it sets the game's status to Cover. show resets the alpha and restarts
 * the animation, so every showing fades in from transparent.
 */
package com.torvinix.android.dragonballninja.views;

import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.Screen;
import com.badlogic.gdx.graphics.GL20;
import com.badlogic.gdx.graphics.g2d.Sprite;
import com.badlogic.gdx.graphics.g2d.SpriteBatch;
import com.badlogic.gdx.graphics.g2d.TextureRegion;
import com.torvinix.android.dragonballninja.MainGdxGame;
import com.torvinix.gdx.helper.TweetAnimation;
import com.torvinix.gdx.helper.TweetAnimationListener;

public class SplashView implements Screen, TweetAnimationListener {
	private MainGdxGame main;
	private SpriteBatch batch;
	private Sprite spSplash;
	private TweetAnimation animation;

	public SplashView(MainGdxGame m) {
		main = m;
		batch = new SpriteBatch();
		// Sprites are placed in the game camera's coordinates, as on the cover screen.
		batch.setProjectionMatrix(m.getCamera().combined);

		TextureRegion tr = new TextureRegion(m.getTexture(4), 0, 0, 702, 416);
		spSplash = new Sprite(tr);

		// Fades in over 1 s, then holds for 1.5 s before the cover.
		animation = new TweetAnimation(0, 1, 1f, TweetAnimation.TweetType.Alpha, 0, 1.5f);
		animation.setOnAnimationListener(this);
	}

	@Override
	public void render(float delta) {
		Gdx.gl.glClearColor(0, 0, 0, 1);
		Gdx.gl.glClear(GL20.GL_COLOR_BUFFER_BIT);

		// Updating before drawing means each frame shows the alpha for the time just elapsed;
		// onAnimationEnd can fire during this call, yet the splash is still drawn this frame.
		animation.update(spSplash, delta);

		batch.begin();
		spSplash.draw(batch);
		batch.end();
	}

	@Override
	public void resize(int width, int height) {

	}

	@Override
	public void show() {
		// Starts fully transparent so each showing fades in again rather than appearing opaque.
		spSplash.setAlpha(0);
		animation.start();
	}

	@Override
	public void hide() {

	}

	@Override
	public void pause() {

	}

	@Override
	public void resume() {

	}

	@Override
	public void dispose() {
		// The texture belongs to the game, so only the batch this screen created is disposed.
		batch.dispose();
	}

	@Override
	public void onAnimationStart() {

	}

	@Override
	public void onAnimationEnd() {
		// Fires after the fade and the hold, about 2.5 s after show, which is why the game test
		// sees the cover by 3 s.
		main.setScreenStatus(MainGdxGame.ScreenStatus.Cover);
	}
}
