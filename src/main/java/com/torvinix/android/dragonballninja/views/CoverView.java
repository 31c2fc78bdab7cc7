/*
 * Draws the title screen and waits for a tap on its play button. One SpriteBatch draws the
 * background, the mountain strip (tiled twice), the title and the button each frame, using the
 * game's camera projection. While the screen is shown it is the input processor. A touch is
 * converted from window pixels to game coordinates and tested against the button's bounds; a hit
 * switches the game to the Game status and plays the Damage sound. The textures come from
 * MainGdxGame, so this screen disposes only its own batch.
 */
package com.torvinix.android.dragonballninja.views;

import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.InputProcessor;
import com.badlogic.gdx.Screen;
import com.badlogic.gdx.graphics.GL20;
import com.badlogic.gdx.graphics.g2d.Sprite;
import com.badlogic.gdx.graphics.g2d.SpriteBatch;
import com.badlogic.gdx.graphics.g2d.TextureRegion;
import com.torvinix.android.dragonballninja.MainGdxGame;

public class CoverView implements InputProcessor,Screen {
	private MainGdxGame main;
	private SpriteBatch batch;
	private Sprite spBg,spMountain;
	private Sprite spTitle,spPlayButton;

	public CoverView(MainGdxGame m){
		main = m;
		batch = new SpriteBatch();
		// Using the game camera's combined matrix means sprite positions below are in game
		// coordinates, not window pixels.
		batch.setProjectionMatrix(m.getCamera().combined);

		// Texture 1 holds both pieces: the 702x416 background at its top-left and a 480x156
		// mountain strip starting at y 420.
		TextureRegion tr = new TextureRegion(m.getTexture(1),0,0,702,416);
		spBg = new Sprite(tr);

		tr = new TextureRegion(m.getTexture(1),0,420,480,156);
		spMountain = new Sprite(tr);

		tr = new TextureRegion(m.getTexture(3),0,0,530,320);
		spTitle = new Sprite(tr);
		// 265 is half the 530-pixel region width, which centres the title.
		spTitle.setPosition(MainGdxGame.GAME_WIDTH / 2 - 265, 96);

		tr = new TextureRegion(m.getTexture(3),0,640,186,79);
		spPlayButton = new Sprite(tr);
		// 93 is half the 186-pixel button width, so the button is centred horizontally, 8 up from
		// the bottom; it spans y 8 to 87.
		spPlayButton.setPosition(MainGdxGame.GAME_WIDTH / 2 - 93, 8);
	}

	@Override
	public void render(float delta) {
		Gdx.gl.glClearColor(0, 0, 0, 1);
		Gdx.gl.glClear(GL20.GL_COLOR_BUFFER_BIT);

		batch.begin();
			spBg.draw(batch);

			// One sprite is drawn twice, moved between the draws; each draw uses the position at
			// that moment, so the two 480-wide copies sit side by side from x 0 to 960.
			spMountain.setPosition(0, 0);
			spMountain.draw(batch);
			spMountain.setPosition(480, 0);
			spMountain.draw(batch);

			spTitle.draw(batch);
			spPlayButton.draw(batch);
		batch.end();
	}

	@Override
	public void resize(int width, int height) {

	}

	@Override
	public void show() {
		// Input reaches this screen only while it is shown; hide clears the processor so later
		// touches don't act on a screen no longer visible.
		Gdx.input.setInputProcessor(this);
	}

	@Override
	public void hide() {
		Gdx.input.setInputProcessor(null);
	}

	@Override
	public void pause() {

	}

	@Override
	public void resume() {

	}

	@Override
	public void dispose() {
		batch.dispose();
	}

	@Override
	public boolean keyDown(int keycode) {
		return false;
	}

	@Override
	public boolean keyUp(int keycode) {
		return false;
	}

	@Override
	public boolean keyTyped(char character) {
		return false;
	}

	@Override
	public boolean touchDown(int screenX, int screenY, int pointer, int button) {
		// Window pixels are scaled to the game's screen size; y is also flipped, because touch y
		// counts down from the top of the window while sprite y counts up from the bottom, so
		// screenY 0 maps to getScreenHeight().
		float x = screenX * main.getScreenWidth() / Gdx.graphics.getWidth();
		float y = main.getScreenHeight() - screenY * main.getScreenHeight() / Gdx.graphics.getHeight();

		if (spPlayButton.getBoundingRectangle().contains(x,y)) {
			// The screen changes before the sound plays; the touch still returns false below, so
			// the event is never reported as handled.
			main.setScreenStatus(MainGdxGame.ScreenStatus.Game);
			main.playSFX(MainGdxGame.SoundSFX.Damage);
		}

		return false;
	}

	@Override
	public boolean touchUp(int screenX, int screenY, int pointer, int button) {
		return false;
	}

	@Override
	public boolean touchDragged(int screenX, int screenY, int pointer) {
		return false;
	}

	@Override
	public boolean mouseMoved(int screenX, int screenY) {
		return false;
	}

	@Override
	public boolean scrolled(int amount) {
		return false;
	}

}
