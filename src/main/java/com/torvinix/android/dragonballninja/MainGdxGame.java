/*
 * Acts as the libGDX game root: create loads every shared texture, font, sound and the music track
 * once, sets up the camera, builds the four screens and opens the splash. Views get these assets
 * through accessors keyed by small integer ids or by enum. Every screen change goes through
 * setScreenStatus, which also starts or stops the music, toggles ads through the injected listener
 * and passes the score from the game view to the result view. dispose releases every loaded asset
 * before handing off to the base class.
 */
package com.torvinix.android.dragonballninja;

import com.badlogic.gdx.Application;
import com.badlogic.gdx.Game;
import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.Screen;
import com.badlogic.gdx.audio.Music;
import com.badlogic.gdx.audio.Sound;
import com.badlogic.gdx.graphics.OrthographicCamera;
import com.badlogic.gdx.graphics.Texture;
import com.badlogic.gdx.graphics.Texture.TextureFilter;
import com.badlogic.gdx.graphics.g2d.BitmapFont;
import com.torvinix.android.dragonballninja.views.CoverView;
import com.torvinix.android.dragonballninja.views.GameView;
import com.torvinix.android.dragonballninja.views.ResultView;
import com.torvinix.android.dragonballninja.views.SplashView;
import com.torvinix.gdx.helper.IAdMobListener;

public class MainGdxGame extends Game
{
	/**
	 * Size of the logical play area in world units; the camera keeps the height fixed at 416 and
	 * lets the visible width follow the device aspect ratio.
	 */
	public static final float			GAME_WIDTH		= 702;
	public static final float			GAME_HEIGHT		= 416;

	public static final float			SOUND_VOLUME	= 1.0f;

	private float						screenWidth;
	private float						screenHeight;
	/**
	 * Horizontal shift that centres the visible width on GAME_WIDTH; it is negative when the
	 * device is wider than the game area.
	 */
	private float						offset;

	private OrthographicCamera			camera;

	private Texture						ttSprite;
	private Texture						ttBigSprite;
	private Texture						ttCoverSprite;
	private Texture						ttBg;
	private Texture						ttSplash;

	private BitmapFont					bfCover;
	private BitmapFont					bfUI;

	private ScreenStatus				state;

	private Screen						scrCover;
	private Screen						scrGame;
	private Screen						scrResult;
	private Screen						scrSplash;

	private Sound						sThrow;
	private Sound						sDamage;
	private Sound						sComming;
	private Sound						sGet;
	private Sound						sCrank;
	private Sound						sBossDie;
	private Sound						sDie;
	private Sound						sGameOver;

	private Music						muGame;

	public static enum ScreenStatus
	{
		Cover, Game, Splash, Result,
	}

	public static enum SoundSFX
	{
		Throw, Die, Damage, BossComing, GameOver, Get, Crank, BossDie,
	}

	private IAdMobListener admob;

	public MainGdxGame(IAdMobListener adMob) {
		admob = adMob;
	}

	public IAdMobListener getAds() {
		return admob;
	}

	@Override
	public void create()
	{
		if(BuildConfig.DEBUG) {
			Gdx.app.setLogLevel(Application.LOG_DEBUG);
		} else {
			Gdx.app.setLogLevel(Application.LOG_NONE);
		}

		float w = Gdx.graphics.getWidth();
		float h = Gdx.graphics.getHeight();

		// Example: a 1920x1080 display gives 1920/1080*416 ≈ 739.6, so offset = (702-739.6)/2 ≈
		// -18.8. A 1024x768 display gives ≈ 554.7 and offset ≈ 73.7, which crops both sides.
		screenWidth = w / h * GAME_HEIGHT;
		screenHeight = GAME_HEIGHT;

		offset = (GAME_WIDTH - screenWidth) / 2;

		camera = new OrthographicCamera(screenWidth, screenHeight);
		// screenWidth/2 + offset always simplifies to GAME_WIDTH/2 = 351, so the view stays
		// centred on the play area whatever the aspect ratio.
		camera.position.set(screenWidth / 2 + offset, screenHeight / 2, 0);
		camera.update();

		ttSprite = new Texture(Gdx.files.internal("data/sprite.png"));
		// Linear filtering is used when the texture is shrunk and Nearest when it is enlarged.
		ttSprite.setFilter(TextureFilter.Linear, TextureFilter.Nearest);

		ttBigSprite = new Texture(Gdx.files.internal("data/bigsprite.png"));
		ttBigSprite.setFilter(TextureFilter.Linear, TextureFilter.Nearest);

		ttCoverSprite = new Texture(Gdx.files.internal("data/coversprite.png"));
		ttCoverSprite.setFilter(TextureFilter.Linear, TextureFilter.Nearest);

		ttBg = new Texture(Gdx.files.internal("data/bg.png"));
		ttBg.setFilter(TextureFilter.Linear, TextureFilter.Nearest);

		ttSplash = new Texture(Gdx.files.internal("data/splash.png"));
		ttSplash.setFilter(TextureFilter.Linear, TextureFilter.Nearest);

		sThrow = Gdx.audio.newSound(Gdx.files.internal("sound/throw.wav"));
		sDamage = Gdx.audio.newSound(Gdx.files.internal("sound/damage1.wav"));
		sComming = Gdx.audio.newSound(Gdx.files.internal("sound/comming.wav"));
		sGet = Gdx.audio.newSound(Gdx.files.internal("sound/get.wav"));
		sCrank = Gdx.audio.newSound(Gdx.files.internal("sound/shield1.wav"));
		sDie = Gdx.audio.newSound(Gdx.files.internal("sound/die.wav"));
		sGameOver = Gdx.audio.newSound(Gdx.files.internal("sound/gameover.ogg"));
		sBossDie = Gdx.audio.newSound(Gdx.files.internal("sound/bossdie.wav"));

		muGame = Gdx.audio.newMusic(Gdx.files.internal("sound/music.wav"));
		muGame.setLooping(true);
		muGame.setVolume(0.3f);

		bfUI = new BitmapFont(Gdx.files.internal("font/ui.fnt"),
				Gdx.files.internal("font/ui.png"), false);
		bfCover = new BitmapFont(Gdx.files.internal("font/cover.fnt"),
				Gdx.files.internal("font/cover.png"), false);

		// The screens are built last, after every asset field and the camera have been set, and
		// each one receives this game instance.
		scrGame = new GameView(this);
		scrCover = new CoverView(this);
		scrResult = new ResultView(this);
		scrSplash = new SplashView(this);

		// The Splash case only switches screens, so no music or ad call happens at start-up.
		setScreenStatus(ScreenStatus.Splash);
	}

	public float getScreenWidth()
	{
		return screenWidth;
	}

	public float getScreenHeight()
	{
		return screenHeight;
	}

	public OrthographicCamera getCamera()
	{
		return camera;
	}

	/**
	 * Ids 1 to 4 select the background, big sprite, cover sprite and splash textures; any other
	 * id, including 0, returns the main sprite sheet.
	 */
	public Texture getTexture(int id)
	{
		Texture res;
		switch (id)
		{
		case 1:
			res = ttBg;
			break;
		case 2:
			res = ttBigSprite;
			break;
		case 3:
			res = ttCoverSprite;
			break;
		case 4:
			res = ttSplash;
			break;
		default:
			res = ttSprite;
			break;
		}

		return res;
	}

	/**
	 * Id 1 returns the cover font; every other id returns the UI font.
	 */
	public BitmapFont getFonts(int id)
	{
		BitmapFont res;
		switch (id)
		{
		case 1:
			res = bfCover;
			break;
		default:
			res = bfUI;
			break;
		}

		return res;
	}

	public void setScreenStatus(ScreenStatus newState)
	{
		this.state = newState;

		switch (newState)
		{
		case Cover:
			muGame.play();
			admob.showFirstFullScreen();
			admob.showBanner(true);
			setScreen(scrCover);
			break;
		case Game:
			admob.showBanner(false);
			muGame.stop();
			((GameView) scrGame).init();
			setScreen(scrGame);
			break;
		case Splash:
			setScreen(scrSplash);
			break;
		case Result:
			admob.showBanner(true);
			((ResultView) scrResult).setScore(((GameView) this.scrGame)
					.getScore());
			setScreen(scrResult);
			break;
		default:
			break;
		}
	}

	/**
	 * Damage and Get play at 0.2, GameOver at 0.4 and the other effects at full volume, each
	 * scaled by SOUND_VOLUME.
	 */
	public void playSFX(SoundSFX sound)
	{
		switch (sound)
		{
		case Crank:
			sCrank.play(1.0f * MainGdxGame.SOUND_VOLUME);
			break;
		case BossComing:
			sComming.play(1.0f * MainGdxGame.SOUND_VOLUME);
			break;
		case BossDie:
			sBossDie.play(1.0f * MainGdxGame.SOUND_VOLUME);
			break;
		case Damage:
			sDamage.play(0.2f * MainGdxGame.SOUND_VOLUME);
			break;
		case Die:
			sDie.play(1.0f * MainGdxGame.SOUND_VOLUME);
			break;
		case GameOver:
			sGameOver.play(0.4f * MainGdxGame.SOUND_VOLUME);
			break;
		case Get:
			sGet.play(0.2f * MainGdxGame.SOUND_VOLUME);
			break;
		case Throw:
			sThrow.play(1.0f * MainGdxGame.SOUND_VOLUME);
			break;
		default:
			break;
		}
	}

	public Music getGameMusic()
	{
		return muGame;
	}

	@Override
	public void dispose()
	{
		ttBigSprite.dispose();
		ttSprite.dispose();
		ttBg.dispose();
		ttCoverSprite.dispose();
		ttSplash.dispose();

		bfCover.dispose();
		bfUI.dispose();

		sThrow.dispose();
		sDamage.dispose();
		sComming.dispose();
		sGet.dispose();
		sCrank.dispose();
		sDie.dispose();
		sGameOver.dispose();
		sBossDie.dispose();

		muGame.dispose();

		// The base Game.dispose runs last and hides the current screen.
		super.dispose();
	}
}
