package com.torvinix.android.dragonballninja;

import static org.mockito.ArgumentMatchers.any;
import static org.mockito.ArgumentMatchers.anyInt;
import static org.mockito.Mockito.doAnswer;
import static org.mockito.Mockito.mock;
import static org.mockito.Mockito.when;
import static org.mockito.Mockito.withSettings;

import java.lang.reflect.Field;
import java.nio.IntBuffer;

import org.junit.Assume;
import org.mockito.stubbing.Answer;

import com.badlogic.gdx.Application;
import com.badlogic.gdx.Audio;
import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.Graphics;
import com.badlogic.gdx.Input;
import com.badlogic.gdx.InputProcessor;
import com.badlogic.gdx.audio.Music;
import com.badlogic.gdx.audio.Sound;
import com.badlogic.gdx.backends.headless.HeadlessFiles;
import com.badlogic.gdx.graphics.GL20;
import com.badlogic.gdx.utils.GdxNativesLoader;
import com.torvinix.android.dragonballninja.controllers.GameController;
import com.torvinix.android.dragonballninja.models.GDragonModel;
import com.torvinix.android.dragonballninja.models.RDragonModel;
import com.torvinix.android.dragonballninja.models.ShurikenModel;
import com.torvinix.gdx.helper.IAdMobListener;

/**
 * Runs the game on the test's thread: libGDX's headless files load the real assets, and Mockito
 * stands in for GL, audio, graphics (800x480), input and the application.
 */
public class GameHarness {
	public static final float FRAME = 1 / 60f;

	public final IAdMobListener ads = mock(IAdMobListener.class);
	public final Music music = mock(Music.class);
	public final MainGdxGame game;
	private InputProcessor processor;

	public GameHarness() {
		String arch = System.getProperty("os.arch");
		Assume.assumeTrue("libGDX 1.5.5 has desktop natives for x86 and x86_64 only, not " + arch,
				arch.matches("x86|i[3-6]86|amd64|x86_64"));
		GdxNativesLoader.load();

		Gdx.files = new HeadlessFiles();
		Gdx.audio = mock(Audio.class);
		when(Gdx.audio.newSound(any())).thenAnswer(i -> mock(Sound.class));
		when(Gdx.audio.newMusic(any())).thenReturn(music);

		GL20 gl = mock(GL20.class, withSettings().stubOnly());
		when(gl.glCreateShader(anyInt())).thenReturn(1);
		when(gl.glCreateProgram()).thenReturn(1);
		Answer<Void> compiledAndLinked = i -> {
			int pname = i.getArgument(1);
			if (pname == GL20.GL_COMPILE_STATUS || pname == GL20.GL_LINK_STATUS)
				i.<IntBuffer>getArgument(2).put(0, 1);
			return null;
		};
		doAnswer(compiledAndLinked).when(gl).glGetShaderiv(anyInt(), anyInt(), any());
		doAnswer(compiledAndLinked).when(gl).glGetProgramiv(anyInt(), anyInt(), any());
		Gdx.gl = Gdx.gl20 = gl;

		Gdx.graphics = mock(Graphics.class, withSettings().stubOnly());
		when(Gdx.graphics.getWidth()).thenReturn(800);
		when(Gdx.graphics.getHeight()).thenReturn(480);
		when(Gdx.graphics.getDeltaTime()).thenReturn(FRAME);
		Gdx.input = mock(Input.class);
		doAnswer(i -> processor = i.getArgument(0)).when(Gdx.input).setInputProcessor(any());
		Gdx.app = mock(Application.class);

		game = new MainGdxGame(ads);
		game.create();
	}

	public void play(float seconds) {
		for (float t = 0; t < seconds; t += FRAME)
			game.render();
	}

	/** Plays with no dragon or fireball left to hurt the ninja. */
	public void playSafely(float seconds) {
		for (float t = 0; t < seconds; t += FRAME) {
			controller().getGDragons().clear();
			controller().getFireballs().clear();
			game.render();
		}
	}

	/** Touches down at a point in game coordinates, given to the input processor in window pixels. */
	public void press(float x, float y) {
		press(0, x, y);
	}

	public void release(float x, float y) {
		release(0, x, y);
	}

	/** A finger on the given pointer, which the input also reports as down there until released. */
	public void press(int pointer, float x, float y) {
		when(Gdx.input.isTouched(pointer)).thenReturn(true);
		when(Gdx.input.getX(pointer)).thenReturn(pixelX(x));
		when(Gdx.input.getY(pointer)).thenReturn(pixelY(y));
		processor.touchDown(pixelX(x), pixelY(y), pointer, 0);
	}

	public void release(int pointer, float x, float y) {
		when(Gdx.input.isTouched(pointer)).thenReturn(false);
		processor.touchUp(pixelX(x), pixelY(y), pointer, 0);
	}

	public void touch(float x, float y) {
		press(x, y);
		release(x, y);
	}

	private int pixelX(float x) {
		return Math.round(x * 800 / game.getScreenWidth());
	}

	private int pixelY(float y) {
		return Math.round((game.getScreenHeight() - y) * 480 / game.getScreenHeight());
	}

	/** From the splash to the end of the game's intro, where play begins. */
	public void startPlaying() {
		play(3f);
		touch(351, 47);
		play(6.6f);
	}

	public GameController controller() {
		return (GameController) field(game.getScreen(), "ctrl");
	}

	/** Throws a shuriken straight into a new dragon, carrying a ball or not, and plays that frame. */
	public GDragonModel hitDragon(boolean withBall) {
		GameController ctrl = controller();
		GDragonModel dragon;
		do {
			dragon = new GDragonModel(ctrl);
		} while (dragon.haveBall() != withBall);
		dragon.setPosition(300, 200);
		dragon.setStatus(GDragonModel.GDragonStatus.Moving);
		ctrl.getGDragons().add(dragon);
		ShurikenModel shuriken = new ShurikenModel();
		shuriken.setPosition(300, 200);
		ctrl.getShurikens().add(shuriken);
		game.render();
		return dragon;
	}

	/** Throws a shuriken straight into the boss and plays that frame. */
	public void hitBoss() {
		RDragonModel boss = controller().getBoss();
		ShurikenModel shuriken = new ShurikenModel();
		shuriken.setPosition(boss.getX() + 90, boss.getY() + 60);
		controller().getShurikens().add(shuriken);
		game.render();
	}

	public static Object field(Object owner, String name) {
		try {
			Field f = owner.getClass().getDeclaredField(name);
			f.setAccessible(true);
			return f.get(owner);
		} catch (ReflectiveOperationException e) {
			throw new AssertionError(e);
		}
	}
}
