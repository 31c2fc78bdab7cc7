/*
 * Draws the end-of-round screen and handles its two buttons. Each frame it draws a background, a
 * mountain strip repeated twice, a title sprite, a looping four-frame animation, the score centred
 * beside a ball icon, and a share button and a restart button. The score comes from setScore and
 * is read again on every render. show() routes input to this screen and hide() releases it.
 * touchDown maps a touch to game coordinates, then either passes a message with the score to the
 * share call on getAds() or switches the game's screen status to Game.
 */
package com.torvinix.android.dragonballninja.views;

import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.InputProcessor;
import com.badlogic.gdx.Screen;
import com.badlogic.gdx.graphics.GL20;
import com.badlogic.gdx.graphics.g2d.Animation;
import com.badlogic.gdx.graphics.g2d.BitmapFont;
import com.badlogic.gdx.graphics.g2d.Sprite;
import com.badlogic.gdx.graphics.g2d.SpriteBatch;
import com.badlogic.gdx.graphics.g2d.TextureRegion;
import com.torvinix.android.dragonballninja.MainGdxGame;

public class ResultView implements InputProcessor,Screen {
	private MainGdxGame main;
	private SpriteBatch batch;
	private Sprite spBg,spMountain;
	private Sprite spGameOver,spBall,spRestartButton,spShareButton;
	private float midX,timeAnime;
	private int score;
	private Animation aspNinjaMove;
	
	public void setScore(int score) {
		this.score = score;
	}
	
	public ResultView(MainGdxGame m){
		main = m;
		batch = new SpriteBatch();
		// Using the camera's combined matrix puts every sprite position below in game units rather
		// than window pixels.
		batch.setProjectionMatrix(m.getCamera().combined);
		
		// Half of the game width. It is the horizontal centre used to place the
		// title, the score and the share button.
		midX = MainGdxGame.GAME_WIDTH / 2;
		timeAnime = 0;
		
		TextureRegion tr = new TextureRegion(m.getTexture(1),0,0,702,416);
		spBg = new Sprite(tr);
	
		tr = new TextureRegion(m.getTexture(1),0,420,480,156);
		spMountain = new Sprite(tr);
		
		tr = new TextureRegion(m.getTexture(3),0,320,530,256);
		spGameOver = new Sprite(tr);
		// Subtracting 265, half of the 530-wide region, centres the title on midX.
		spGameOver.setPosition(midX-265, 120);
		
		tr = new TextureRegion(m.getTexture(3),576,0,56,56);
		spBall = new Sprite(tr);
		spBall.setPosition(0,160);
		
		tr = new TextureRegion(m.getTexture(3),192,640,186,79);
		spShareButton = new Sprite(tr);
		spShareButton.setPosition(midX-230, 20);
		
		tr = new TextureRegion(m.getTexture(3),384,640,214,79);
		spRestartButton = new Sprite(tr);
		spRestartButton.setPosition(375, 20);
		

		// Four 90-wide frames sit side by side in texture 0, at x = 0, 90, 180 and 270.
		TextureRegion sourceFrames[] = new TextureRegion[4];
		for(int i = 0; i<4; ++i){
			sourceFrames[i] = new TextureRegion(m.getTexture(0),i*90,0,90,102);
		}
		// Four frames at 0.15 s each make a 0.6 s cycle, which matches the wrap in render.
		aspNinjaMove = new Animation(0.15f, sourceFrames);
		
	}
	
	@Override
	public void render(float delta) {
	       // Called when the Screen should render itself.
        Gdx.gl.glClearColor(0, 0, 0, 1);
        Gdx.gl.glClear(GL20.GL_COLOR_BUFFER_BIT);
        
        timeAnime += delta; 
        // Resetting at 0.6 restarts the cycle from the first frame, so the animation repeats for
        // as long as this screen is shown.
        if (timeAnime >= 0.6f) timeAnime = 0;
        
        batch.begin();
        	spBg.draw(batch);
        	
        	// The one mountain sprite is moved and drawn twice to tile it at x 0 and 480. Its
        	// position is set again each frame because the second draw leaves it at 480.
        	spMountain.setPosition(0, 0);
        	spMountain.draw(batch);
        	spMountain.setPosition(480, 0); 
        	spMountain.draw(batch);
        	
        	spGameOver.draw(batch);
        	
        	TextureRegion tr =  aspNinjaMove.getKeyFrame(timeAnime);
        	batch.draw(tr, 97, 226+40);
        	
        	String text = String.format("%,d", score);
        	BitmapFont.TextBounds tb = main.getFonts(1).getBounds(text);
			// The ball and the text are centred as one group, with the text starting 65 units
			// right of the ball. For example, text 100 wide makes the group 165 wide, so it starts
			// at midX - 82.5.
			float x = midX - ((tb.width+65)/2);
			spBall.setX(x);
			spBall.draw(batch);
			
			// The text's y is the ball's y plus the text height plus 8, which lifts the text above
			// the ball's baseline.
			main.getFonts(1).draw(batch, text, x+65, spBall.getY()+tb.height+8);
			
			spShareButton.draw(batch);
			spRestartButton.draw(batch);
        	
       batch.end();
	}

	@Override
	public void resize(int width, int height) {

	}

	@Override
	public void show() {
		// Touches reach this screen only while it is the input processor.
		Gdx.input.setInputProcessor(this);

	}

	@Override
	public void hide() {
		// Clearing the processor stops this screen from reacting once another screen is shown.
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
		// Only the batch is created here, so only the batch is released; the textures come from
		// main.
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
        // This maps window pixels to game units and flips y, because touch y grows downward while
        // sprite y grows upward. For example, with a window 800 high, a game height of 400 and
        // screenY 600, y = 400 - 300 = 100.
        float x = screenX * main.getScreenWidth() / Gdx.graphics.getWidth();
        float y = main.getScreenHeight() - screenY * main.getScreenHeight() / Gdx.graphics.getHeight();
        
        // Share is tested first, so one touch triggers at most one button.
        if (spShareButton.getBoundingRectangle().contains(x,y)) {
        	main.getAds().shareFacebook(String.format("I just collect %,d dragon balls!!",score));
        	main.playSFX(MainGdxGame.SoundSFX.Damage);
        }else if (spRestartButton.getBoundingRectangle().contains(x,y)){
        	main.setScreenStatus(MainGdxGame.ScreenStatus.Game);
			main.playSFX(MainGdxGame.SoundSFX.Damage);
		}
		
		// Returning false leaves the event unmarked as handled.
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
