/*
 * Creates the shared AssetManager and the "guessMiyu" preferences in create, before LoadingScreen
 * opens, and hands both out through static getters so screens reach them without a game reference.
 * A second create replaces both. dispose hides the current screen, then frees the manager and the
 * sounds.
 */
package com.dorleto.guess.miyu;

import com.badlogic.gdx.Game;
import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.Preferences;
import com.badlogic.gdx.assets.AssetManager;
import com.dorleto.guess.miyu.screen.LoadingScreen;
import com.dorleto.guess.miyu.util.SoundUtils;

/**
 * The game: holds the asset manager and the preferences, and opens LoadingScreen.
 */
public class GuessMiyuGame extends Game {

	public ActionResolver actionResolver;
	static AssetManager manager;
	static Preferences preferences;

	public GuessMiyuGame(ActionResolver actionResolver) {
		this.actionResolver = actionResolver;
	}

	public void create() {
		manager = new AssetManager();
		preferences = Gdx.app.getPreferences("guessMiyu");
		setScreen(new LoadingScreen(this));
	}

	public static AssetManager getManager() {
		return manager;
	}

	public static Preferences getPreferences() {
		return preferences;
	}

	public void dispose() {
		super.dispose();
		manager.dispose();
		SoundUtils.dispose();
	}

}
