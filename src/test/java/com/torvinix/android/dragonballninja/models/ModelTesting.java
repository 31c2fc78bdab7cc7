package com.torvinix.android.dragonballninja.models;

import static org.mockito.Mockito.mock;
import static org.mockito.Mockito.when;

import java.util.function.Consumer;

import com.badlogic.gdx.Application;
import com.badlogic.gdx.Gdx;
import com.torvinix.android.dragonballninja.MainGdxGame;
import com.torvinix.android.dragonballninja.controllers.GameController;
import com.torvinix.android.dragonballninja.views.GameView;

/** A GameController for the models alone: its view and the game are mocks, and nothing is drawn. */
class ModelTesting {
	static GameController controller() {
		Gdx.app = mock(Application.class);
		GameView view = mock(GameView.class);
		when(view.getMain()).thenReturn(mock(MainGdxGame.class));
		return new GameController(view);
	}

	/** Calls update in frames of 1/60 s for the given time. */
	static void run(Consumer<Float> update, float seconds) {
		for (float t = 0; t < seconds; t += 1 / 60f)
			update.accept(1 / 60f);
	}
}
