/*
 * Runs one game screen: it draws the world and HUD from the state held by a GameController and
 * turns touches into button and ninja actions. The constructor cuts every sprite and animation out
 * of three textures supplied by the main game object, and init must then reset the intro clock and
 * the controller before a round. render plays a short scripted intro while state is 0, then
 * switches to state 1, where it advances the controller each frame and draws everything from the
 * controller's models. show and hide attach and detach this object as the input processor, so
 * touches reach it only while the screen is shown.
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
import com.badlogic.gdx.math.Vector2;
import com.torvinix.android.dragonballninja.MainGdxGame;
import com.torvinix.android.dragonballninja.controllers.GameController;
import com.torvinix.android.dragonballninja.models.BigFireBallModel;
import com.torvinix.android.dragonballninja.models.ButtonModel;
import com.torvinix.android.dragonballninja.models.DGBallModel;
import com.torvinix.android.dragonballninja.models.ExtraFireBallModel;
import com.torvinix.android.dragonballninja.models.FireballModel;
import com.torvinix.android.dragonballninja.models.GDragonModel;
import com.torvinix.android.dragonballninja.models.MountainModel;
import com.torvinix.android.dragonballninja.models.NinjaModel;
import com.torvinix.android.dragonballninja.models.RDragonModel;
import com.torvinix.android.dragonballninja.models.RapidFireBallModel;
import com.torvinix.android.dragonballninja.models.ShurikenModel;

/**
 * Doubles as screen and input handler, so the same controller reference serves both drawing and
 * touch handling.
 */
public class GameView implements Screen, InputProcessor {

	private SpriteBatch batch;

	private Sprite spBg;
	private Sprite spMountain;
	private Sprite spUpButtonUp;
	private Sprite spUpButtonDown;
	private Sprite spThrowButtonUp;
	private Sprite spThrowButtonDown;
	private Sprite spShuriken;
	private Sprite spFireball;
	private Sprite spBigFireball;
	private Sprite spRapidFireball;
	private Sprite spDragonBall;

	private Sprite spUIDragon;
	private Sprite spBar;
	private Sprite spBar2;
	private Sprite spFire;
	private Sprite spFirer;
	private Sprite spUIBall;
	private Sprite[] spExtraFireballs;

	private Animation aspNinjaMove;
	private Animation aspNinjaThrow;
	private Animation aspExplosion;
	private Animation aspGDragon;
	private Animation aspGDragonDizzing;
	private Animation aspGDragonGhost;
	private Animation aspGDragonFire;
	private Animation aspRDragon;
	private Animation aspRDragonFlip;
	private Animation aspRDragonDizzing;
	private Animation aspRDragonStar;
	private Animation aspRDragonFire;

	private MainGdxGame main;
	/**
	 * 0 means the intro is playing and 1 means normal play; render moves it from 0 to 1 after 6.5
	 * s, and init sets it back to 0.
	 */
	private int state;
	private GameController ctrl;
	/**
	 * Seconds since the intro began; render compares it against fixed times to pick the intro
	 * phase.
	 */
	private float timeStartAnime;
	/**
	 * Looping clock for intro animation frames, wrapped back to 0 once it reaches 0.8 s.
	 */
	private float timeAnime;

	/**
	 * Speed and position of whichever actor the intro is moving: the boss first, then the ninja.
	 */
	private Vector2 velocity;
	private Vector2 position;

	/**
	 * Pointer index of the finger that last pressed the up button; it stays 0 until the up button
	 * is first touched.
	 */
	private int iUpPressed;
	/**
	 * One-shot flags, cleared by init, so the intro starts the music and the boss sound only once
	 * per round.
	 */
	private boolean playedFirstMusic;
	private boolean playedFirstSound;

	public MainGdxGame getMain() {
		return main;
	}

	public int getScore()
	{
		return ctrl.getScore();
	}
	
	/**
	 * Scales progress into a pixel offset across a bar of width bMax minus bMin; bMin itself is
	 * not added. Example: bMin 82, bMax 242, vMax 20, vProgress 5 gives 160 * 5 / 20 = 40.
	 */
	private float getBarPosition(float bMin, float bMax, float vMax,
			float vProgress) {
		float bFull = bMax - bMin;
		return vProgress * bFull / vMax;
	}

	/**
	 * Only the batch is created here; every sprite and animation borrows a texture from the main
	 * game object, which is why dispose frees only the batch.
	 */
	public GameView(MainGdxGame mainGame) {
		this.main = mainGame;

		batch = new SpriteBatch();
		// The controller is given this view, so it can reach the screen that owns it.
		ctrl = new GameController(this);
		state = 0;
		velocity = new Vector2();
		position = new Vector2();
		TextureRegion trBg = new TextureRegion(mainGame.getTexture(1), 0, 0,
				702, 416);
		spBg = new Sprite(trBg);
		TextureRegion trMountain = new TextureRegion(mainGame.getTexture(1), 0,
				420, 480, 156);
		spMountain = new Sprite(trMountain);
		TextureRegion trUpButtonUp = new TextureRegion(mainGame.getTexture(1),
				704, 82, 80, 80);
		spUpButtonUp = new Sprite(trUpButtonUp);
		TextureRegion trUpButtonDown = new TextureRegion(
				mainGame.getTexture(1), 786, 82, 80, 80);
		spUpButtonDown = new Sprite(trUpButtonDown);
		TextureRegion trThrowButtonUp = new TextureRegion(
				mainGame.getTexture(1), 704, 0, 80, 80);
		spThrowButtonUp = new Sprite(trThrowButtonUp);
		TextureRegion trThrowButtonDown = new TextureRegion(
				mainGame.getTexture(1), 786, 0, 80, 80);
		spThrowButtonDown = new Sprite(trThrowButtonDown);
		TextureRegion trShuriken = new TextureRegion(mainGame.getTexture(0),
				360, 0, 60, 60);
		spShuriken = new Sprite(trShuriken);
		TextureRegion trFireball = new TextureRegion(mainGame.getTexture(0),
				450, 0, 90, 45);
		spFireball = new Sprite(trFireball);
		TextureRegion trBigFireball = new TextureRegion(mainGame.getTexture(2),
				0, 800, 128, 42);
		spBigFireball = new Sprite(trBigFireball);
		TextureRegion trRapidFireball = new TextureRegion(mainGame.getTexture(
				2), 128, 800, 128, 42);
		spRapidFireball = new Sprite(trRapidFireball);
		TextureRegion trDragonBall = new TextureRegion(mainGame.getTexture(0),
				540, 0, 34, 34);
		spDragonBall = new Sprite(trDragonBall);
		// UI
		TextureRegion trUIDragon = new TextureRegion(mainGame.getTexture(0),
				540, 38, 47, 38);
		spUIDragon = new Sprite(trUIDragon);
		// HUD sprites get fixed positions once; render later rewrites only the x of the fire and
		// firer markers.
		spUIDragon.setPosition(30, 355);
		TextureRegion trBar = new TextureRegion(mainGame.getTexture(0), 630, 0,
				197, 33);
		spBar = new Sprite(trBar);
		spBar.setPosition(80, 355);
		TextureRegion trBar2 = new TextureRegion(mainGame.getTexture(0), 630,
				34, 197, 33);
		spBar2 = new Sprite(trBar2);
		spBar2.setPosition(80, 355);
		TextureRegion trFire = new TextureRegion(mainGame.getTexture(0), 900,
				0, 26, 47);
		spFire = new Sprite(trFire);
		spFire.setPosition(82, 358);
		TextureRegion trFirer = new TextureRegion(mainGame.getTexture(0), 926,
				0, 33, 53);
		spFirer = new Sprite(trFirer);
		spFirer.setPosition(242, 358);
		TextureRegion trUIBall = new TextureRegion(mainGame.getTexture(0), 574,
				0, 36, 36);
		spUIBall = new Sprite(trUIBall);
		// Three sizes of extra fireball, chosen in render by ExtraFireBallModel.getSize(), which
		// must therefore be 0, 1 or 2.
		spExtraFireballs = new Sprite[3];
		TextureRegion trExtraFireball;
		trExtraFireball = new TextureRegion(mainGame.getTexture(2), 256, 800,
				128, 100);
		spExtraFireballs[0] = new Sprite(trExtraFireball);
		trExtraFireball = new TextureRegion(mainGame.getTexture(2), 512, 800,
				190, 150);
		spExtraFireballs[1] = new Sprite(trExtraFireball);
		trExtraFireball = new TextureRegion(mainGame.getTexture(2), 768, 800,
				256, 197);
		spExtraFireballs[2] = new Sprite(trExtraFireball);

		// The batch takes the camera's matrix as it is now, and nothing later in this class sets
		// it again.
		batch.setProjectionMatrix(mainGame.getCamera().combined);
		TextureRegion[] frames = new TextureRegion[4];
		for (int i = 0; i < 4; i++) {
			// Frames are laid side by side 90 px apart, so frame 2 starts at x = 180.
			frames[i] = new TextureRegion(mainGame.getTexture(0), 90 * i, 0, 90,
					102);
		}
		aspNinjaMove = new Animation(0.15f, frames);
		
		frames = new TextureRegion[4];
		for (int i = 0; i < 4; i++) {
			frames[i] = new TextureRegion(mainGame.getTexture(0), 90 * i, 103,
					90, 102);
		}
		aspNinjaThrow = new Animation(0.1f, frames);
		
		frames = new TextureRegion[5];
		for (int i = 0; i < 5; i++) {
			// Explosion frames begin at x = 360 in the row at y = 90, so frame 4 starts at 720.
			frames[i] = new TextureRegion(mainGame.getTexture(0), 90 * i + 360,
					90, 90, 76);
		}
		aspExplosion = new Animation(0.1f, frames);
		
		frames = new TextureRegion[8];
		for (int i = 0; i < 8; i++) {
			frames[i] = new TextureRegion(mainGame.getTexture(0), 90 * i, 204,
					90, 70);
		}
		aspGDragon = new Animation(0.1f, frames);
		
		frames = new TextureRegion[8];
		for (int i = 0; i < 8; i++) {
			frames[i] = new TextureRegion(mainGame.getTexture(0), 90 * i, 274,
					90, 70);
		}
		aspGDragonDizzing = new Animation(0.1f, frames);
		
		frames = new TextureRegion[8];
		for (int i = 0; i < 8; i++) {
			frames[i] = new TextureRegion(mainGame.getTexture(0), 90 * i, 344,
					90, 70);
		}
		aspGDragonGhost = new Animation(0.1f, frames);
		
		frames = new TextureRegion[4];
		for (int i = 0; i < 4; i++) {
			// Fire frames are 109 px wide instead of 90, so frame 3 starts at 327; render shifts
			// them left to compensate.
			frames[i] = new TextureRegion(mainGame.getTexture(0), 109 * i, 415,
					109, 70);
		}
		aspGDragonFire = new Animation(0.1f, frames);
		
		frames = new TextureRegion[8];
		for (int i = 0; i < 8; i++) {
			frames[i] = new TextureRegion(mainGame.getTexture(2), 256 * i, 0,
					256, 257);
		}
		aspRDragon = new Animation(0.1f, frames);
		
		frames = new TextureRegion[8];
		for (int i = 0; i < 8; i++) {
			// Same regions as the plain boss animation, but each is a new region flipped
			// horizontally, leaving the unflipped animation untouched; only the intro uses this
			// one.
			frames[i] = new TextureRegion(mainGame.getTexture(2), 256 * i, 0,
					256, 257);
			frames[i].flip(true, false);
		}
		aspRDragonFlip = new Animation(0.1f, frames);
		
		frames = new TextureRegion[8];
		for (int i = 0; i < 8; i++) {
			frames[i] = new TextureRegion(mainGame.getTexture(2), 256 * i, 257,
					256, 257);
		}
		aspRDragonDizzing = new Animation(0.1f, frames);
		
		frames = new TextureRegion[8];
		for (int i = 0; i < 8; i++) {
			// Star frames are 136 x 74 but are taken at a 256 px stride.
			frames[i] = new TextureRegion(mainGame.getTexture(2), 256 * i, 514,
					136, 74);
		}
		aspRDragonStar = new Animation(0.1f, frames);
		
		frames = new TextureRegion[4];
		for (int i = 0; i < 4; i++) {
			frames[i] = new TextureRegion(mainGame.getTexture(2), 332 * i, 588,
					332, 215);
		}
		aspRDragonFire = new Animation(0.1f, frames);
	}

	public void init() {
		state = 0;
		timeStartAnime = 0;
		timeAnime = 0;
		playedFirstSound = false;
		playedFirstMusic = false;
		
		ctrl.init();
		velocity.set(350,0);
		// The boss starts just off the left edge, at x equal to minus its width, and the intro
		// moves it right at 350 px/s.
		position.set(-ctrl.getBoss().getWidth(), 50);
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
		// Converts touch pixels to game coordinates; y is flipped because touch y grows downward.
		// Example: if the game height is 400 and the window is 800 tall, screenY 200 maps to 400 -
		// 100 = 300.
		float x = screenX * main.getScreenWidth() / Gdx.graphics.getWidth();
		float y = main.getScreenHeight() - screenY * main.getScreenHeight() / Gdx.graphics.getHeight();
		// A break out of this labelled block skips the return false, so a touch on either button
		// reports true and any other touch reports false.
		onButton:{
			if (ctrl.getThrowButton().getBounds().contains(x, y)) {
				ctrl.getThrowButton().setIsDown(true);
				// A shuriken is thrown once per press; holding the button down does not repeat it.
				ctrl.getNinja().throwShuriken();
				break onButton;
			}
			if (ctrl.getUpButton().getBounds().contains(x, y)) {
				// Records which pointer holds the up button, so touchUp can tell whether that
				// finger is still pressing.
				iUpPressed = pointer;
				ctrl.getUpButton().setIsDown(true);
				ctrl.getNinja().setStatusUp(true);
				break onButton;
			}
			return false;
		}
		return true;
	}

	@Override
	public boolean touchUp(int screenX, int screenY, int pointer, int button) {
		// Whichever finger lifted, this checks the finger that pressed up. Example: finger 0 holds
		// up and finger 1 taps throw; lifting finger 1 finds finger 0 still inside the up bounds,
		// so only throw is released and the ninja keeps rising.
		if (Gdx.input.isTouched(iUpPressed)) {
			float x2 = Gdx.input.getX(iUpPressed);
			float y2 = Gdx.input.getY(iUpPressed);
			x2 = main.getScreenWidth() * x2 / Gdx.graphics.getWidth();
			y2 = main.getScreenHeight() - main.getScreenHeight() * y2 / Gdx.graphics.getHeight();
			if (ctrl.getUpButton().getBounds().contains(x2, y2)) {
				ctrl.getThrowButton().setIsDown(false);
			} else {
				ctrl.getThrowButton().setIsDown(false);
				ctrl.getUpButton().setIsDown(false);
				ctrl.getNinja().setStatusUp(false);
			}
		} else {
			ctrl.getThrowButton().setIsDown(false);
			ctrl.getUpButton().setIsDown(false);
			ctrl.getNinja().setStatusUp(false);
		}

		return true;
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

	@Override
	public void render(float delta) {
		Gdx.gl.glClearColor(0, 0, 0, 1);
		Gdx.gl.glClear(GL20.GL_COLOR_BUFFER_BIT);

		// Intro script: until 1 s only the scenery is drawn; from 1 s to 4 s the flipped boss
		// crosses the screen and its sound plays once; from 4 s to 4.5 s the ninja is put back off
		// the left edge at y 200 every frame and the music starts; from 4.5 s to 6.5 s the ninja
		// walks in; after that play begins.
		if (state == 0) {
			ctrl.updateMountain(delta);
			timeAnime += delta;
			// Getting key frames with looping on already cycles each animation, so this wrap only
			// keeps the clock small.
			if (timeAnime >= 0.8f) {
				timeAnime = 0f;
			}
			batch.begin();
			//bg
			spBg.draw(batch);
			//Mountain
			for (MountainModel itr : ctrl.getMountains()) {
				spMountain.setPosition(itr.getX(), itr.getY());
				spMountain.draw(batch);
			}
			//effect
			timeStartAnime += delta;
			if (timeStartAnime > 6.5f) {
				state = 1;
			} else if (timeStartAnime > 4.5f) {
				position.add(velocity.cpy().scl(delta));
				// At 150 px/s over 2 s the ninja would travel 300 px, so this clamp halts it at x
				// = 120.
				if(position.x >= 120)
					position.x = 120;
				TextureRegion trNinja =  aspNinjaMove.getKeyFrame(timeAnime,true);
				batch.draw(trNinja, position.x - ctrl.getNinja().getOffsetX(), position.y - ctrl.getNinja().getOffsetY());
			} else if (timeStartAnime > 4.0f) {
				velocity.set(150,0);
				position.set(-ctrl.getNinja().getWidth(), 200);
				if(!playedFirstMusic)
				{
					playedFirstMusic = true;
					main.getGameMusic().play();
				}
			} else if (timeStartAnime >= 1.0f) { 
				position.add(velocity.cpy().scl(delta));
				TextureRegion trRDragon =  aspRDragonFlip.getKeyFrame(timeAnime,true);
				batch.draw(trRDragon, position.x , position.y );	
				if (!playedFirstSound)
				{
					main.playSFX(MainGdxGame.SoundSFX.BossComing);
					playedFirstSound = true;
				}
			}
			
			batch.end();
			// Returning here keeps ctrl.update from running until the intro ends.
			return;
		}

		ctrl.update(delta);

		// Hands off to the result screen and plays the game-over sound; the rest of this frame is
		// still drawn.
		if (ctrl.getNinja().getMotionStatus() == NinjaModel.MotionStatus.Dead) {
			main.setScreenStatus(MainGdxGame.ScreenStatus.Result);
			main.getGameMusic().stop();
			main.playSFX(MainGdxGame.SoundSFX.GameOver);
		}

		batch.begin();
		// BG
		spBg.draw(batch);
		// Mountain
		for (MountainModel itr : ctrl.getMountains()) {
			spMountain.setPosition(itr.getX(), itr.getY());
			spMountain.draw(batch);
		}
		// Ninja
		TextureRegion trNinja;
		// Die uses the explosion frames, advanced by the ninja's own move timer.
		if (ctrl.getNinja().getMotionStatus() == NinjaModel.MotionStatus.Throw) {
				trNinja = aspNinjaThrow.getKeyFrame(ctrl.getNinja().getTimeMove(), true);
		} else if (ctrl.getNinja().getMotionStatus() == NinjaModel.MotionStatus.Die) {
			trNinja = aspExplosion.getKeyFrame(ctrl.getNinja().getTimeMove(), true);
		} else {
			trNinja =  aspNinjaMove.getKeyFrame(ctrl.getNinja().getTimeMove(), true);
		}
		batch.draw(trNinja,
				ctrl.getNinja().getX() - ctrl.getNinja().getOffsetX(), ctrl
						.getNinja().getY() - ctrl.getNinja().getOffsetY());
		//GD
		TextureRegion trGDragon;
		float offset = 0;
		for (GDragonModel itr : ctrl.getGDragons()) {			
			offset = 0;
			if (itr.getStatus() == GDragonModel.GDragonStatus.Fire) {
				trGDragon =  aspGDragonFire.getKeyFrame(itr.getTimeMove(), true);
				// Fire frames are 109 - 90 = 19 px wider than the others, so shifting left by 19
				// keeps the right edges aligned.
				offset = -19f;
			}else if (itr.getStatus() == GDragonModel.GDragonStatus.Die) {
				trGDragon =  aspExplosion.getKeyFrame(itr.getTimeMove(), true);
			} else if (itr.getStatus() == GDragonModel.GDragonStatus.Dizzing) {
				trGDragon =  aspGDragonDizzing.getKeyFrame(itr.getTimeMove(), true);
			} else if (itr.getStatus() == GDragonModel.GDragonStatus.Ghost) {
				trGDragon =  aspGDragonGhost.getKeyFrame(itr.getTimeMove(), true);
			} else {
				trGDragon =  aspGDragon.getKeyFrame(itr.getTimeMove(), true);
			}
			batch.draw(trGDragon, itr.getX() + offset,
					itr.getY());
		}
		//RD
		TextureRegion trBoss;
		TextureRegion trStar;
		offset = 0;
		float offsetY = 0;
		// A hidden boss is skipped entirely, star included.
		if (ctrl.getBoss().getStatus() != RDragonModel.RDragonStatus.HIDE) {
			trStar = null;
			if (ctrl.getBoss().getStatus() == RDragonModel.RDragonStatus.Hurt) {
				trBoss =  aspRDragonDizzing.getKeyFrame(ctrl.getBoss().getTimeMove(), true);
			} else if (ctrl.getBoss().getStatus() == RDragonModel.RDragonStatus.Dizzing) {
				trBoss =  aspRDragonDizzing.getKeyFrame(ctrl.getBoss().getTimeMove(), true);
				trStar =  aspRDragonStar.getKeyFrame(ctrl.getBoss().getTimeMove(), true);
			} else if (ctrl.getBoss().getStatus() == RDragonModel.RDragonStatus.Fire) {
				trBoss =  aspRDragonFire.getKeyFrame(ctrl.getBoss().getTimeMove(), true);
				// Fire frames are 332 x 215 against 256 x 257, so -76 = 256 - 332 aligns the right
				// edges and +42 = 257 - 215 aligns the tops.
				offset = -76f;
				offsetY = 42f;
			} else {
				trBoss =  aspRDragon.getKeyFrame(ctrl.getBoss().getTimeMove(), true);
			}

			batch.draw(trBoss, ctrl.getBoss().getX() + offset
					- ctrl.getBoss().getOffsetX(), ctrl.getBoss().getY()
					- ctrl.getBoss().getOffsetY() + offsetY);
			if (trStar != null) {
				// The dizzy star is drawn 20 px left of the boss and 200 px above its origin.
				batch.draw(trStar, ctrl.getBoss().getX() + offset
						- ctrl.getBoss().getOffsetX() - 20f, ctrl.getBoss()
						.getY() - ctrl.getBoss().getOffsetY() +200f);
			}
		}
		
		//Fire
		Sprite spTemp = spFireball;
		// The first matching type wins, so the order of these instanceof checks decides which
		// sprite a subclass gets.
		for (FireballModel itr : ctrl.getFireballs()) {
			if (itr instanceof ExtraFireBallModel) {
				spTemp = spExtraFireballs[((ExtraFireBallModel)itr).getSize()];
			} else if (itr instanceof BigFireBallModel) {
				spTemp = spBigFireball;
			} else if (itr instanceof RapidFireBallModel) {
				spTemp = spRapidFireball;
			} else {
				spTemp = spFireball;
			}
			spTemp.setPosition(itr.getX() - itr.getOffsetX(), itr.getY()- itr.getOffsetY());
			spTemp.draw(batch);
		}
		
		// Dragon balls
		for (DGBallModel itr : ctrl.getDGBalls()) {
			spDragonBall.setPosition(itr.getX(), itr.getY());
			spDragonBall.draw(batch);
		}
		// Shurikens
		for (ShurikenModel itr : ctrl.getShurikens()) {
			// A single shuriken sprite is reused, so rotation and position must be set again for
			// each model before drawing.
			spShuriken.setRotation(itr.getRotation());
			spShuriken.setPosition(itr.getX(), itr.getY());
			spShuriken.draw(batch);
		}
		// Buttons
		ButtonModel btn = ctrl.getUpButton();
		if (btn.isDown()) {
			spTemp = spUpButtonDown;
		} else {
			spTemp = spUpButtonUp;
		}
		// Both buttons add their model's x offset to the stored x when placed.
		spTemp.setPosition(btn.getX() + btn.getOffsetX(), btn.getY());
		spTemp.draw(batch);
		btn = ctrl.getThrowButton();
		if (btn.isDown()) {
			spTemp = spThrowButtonDown;
		} else {
			spTemp = spThrowButtonUp;
		}
		spTemp.setPosition(btn.getX() + btn.getOffsetX(), btn.getY());
		spTemp.draw(batch);
		// UI
		spUIDragon.draw(batch);
		// While the boss timer runs, the second bar and the firer marker show it; otherwise the
		// first bar shows the anger gauge. Example: max 20 and time 5 put the firer at 82 + 40 =
		// 122.
		if (ctrl.getTimeBoss() > 0) {
			spBar2.draw(batch);
			float pBar = getBarPosition(82f, 242f, ctrl.getMaxTimeBoss(),
					ctrl.getTimeBoss());
			spFirer.setX(82f + pBar);
			spFirer.draw(batch);
		} else {
			spBar.draw(batch);

			// This bar spans 168 px, so anger at its maximum puts the fire marker at x = 250.
			float pBar = getBarPosition(82f, 250f, ctrl.getMaxAngry(),
					ctrl.getAngry());
			spFire.setX(82f + pBar);
			spFire.draw(batch);
		}
		
		// Groups digits by the default locale, so in English 1234567 shows as 1,234,567.
		String text=String.format("%,d", ctrl.getScore());
		BitmapFont.TextBounds textBounds = main.getFonts(0).getBounds(text);
		// Right-aligns the score at x = 672 and puts the ball icon 50 px left of where the text
		// starts.
		float textX = 672f - textBounds.width;
		main.getFonts(0).draw(batch, text, textX, 360f + textBounds.height);
		spUIBall.setPosition(textX - 50f, 355f);
		spUIBall.draw(batch);
		
		
		batch.end();
	}

	@Override
	public void resize(int width, int height) {

	}

	@Override
	public void show() {
		// Touches reach this screen only between show and hide.
		Gdx.input.setInputProcessor(this);
	}

	@Override
	public void hide() {
		Gdx.input.setInputProcessor(null);
	}

	@Override
	public void pause() {
		// Music is paused and resumed together with the app.
		main.getGameMusic().pause();

	}

	@Override
	public void resume() {
		main.getGameMusic().play();

	}

	@Override
	public void dispose() {
		// Textures are owned by the main game object and are not freed here.
		batch.dispose();
	}

}
