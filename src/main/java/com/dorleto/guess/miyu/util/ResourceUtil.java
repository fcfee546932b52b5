/*
 * Loads assets through the game's shared asset manager and hands them out. The load methods only
 * queue three texture atlases and two audio files, and they copy the stored gold-coin count into
 * Constants. The getters ask the manager for the same paths, so queued loading must finish before
 * any getter runs.
 */
package com.dorleto.guess.miyu.util;

import com.badlogic.gdx.audio.Music;
import com.badlogic.gdx.audio.Sound;
import com.badlogic.gdx.graphics.g2d.TextureAtlas;
import com.dorleto.guess.miyu.GuessMiyuGame;

public class ResourceUtil {

	/**
	 * Only the preference read takes effect at once; the bitmap and music calls just queue work on
	 * the manager.
	 */
	public static void loadResource() {
		loadBitmapResource();
		loadFileResource();
		loadMusicResource();
	}
	public static void loadBitmapResource(){

		// These paths must match the ones in the atlas getters below, because the manager looks
		// assets up by file name.
		GuessMiyuGame.getManager().load("data/images/background", TextureAtlas.class);
		GuessMiyuGame.getManager().load("data/images/buttons", TextureAtlas.class);
		GuessMiyuGame.getManager().load("data/images/windows", TextureAtlas.class);

		
	}
	public static void loadFileResource(){
		// Preferences.getInteger returns 0 when the key has never been stored, so a first run
		// starts with 0 coins.
		Constants.MAX_GOLD_COIN_AMOUNT = GuessMiyuGame.getPreferences()
				.getInteger(Constants.MAX_GOLD_COIN_KEY);

	}
	public static void loadMusicResource(){

		GuessMiyuGame.getManager().load("data/audio/background.mp3", Music.class);
		GuessMiyuGame.getManager().load("data/audio/press.mp3", Sound.class);

	}

	/**
	 * findRegion returns null when the atlas has no region with that name.
	 */
	public static TextureAtlas.AtlasRegion getBackGroundAtlasRegion(String name) {
		return GuessMiyuGame.getManager()
				.get("data/images/background", TextureAtlas.class)
				.findRegion(name);
	}
	public static TextureAtlas.AtlasRegion getButtonsAtlasRegion(String name) {
		return GuessMiyuGame.getManager()
				.get("data/images/buttons", TextureAtlas.class)
				.findRegion(name);
	}
	public static TextureAtlas.AtlasRegion getWindowsAtlasRegion(String name) {
		return GuessMiyuGame.getManager()
				.get("data/images/windows", TextureAtlas.class)
				.findRegion(name);
	}

	/**
	 * Builds the path from the name, so "press" becomes data/audio/press.mp3, the file
	 * loadMusicResource queues as a Sound.
	 */
	public static Sound getSound(String name) {
		return GuessMiyuGame.getManager().get("data/audio/" + name + ".mp3", Sound.class);
	}

	private static Music bgMusic = null;

	/**
	 * Fetched once and kept while the asset manager holds it, so looping and the 0.3 volume are set
	 * only when it is fetched.
	 */
	public static Music getBackgroundMusic() {
		// A null file name means the manager no longer holds this music, so the cached reference
		// is replaced.
		if (bgMusic == null || GuessMiyuGame.getManager().getAssetFileName(bgMusic) == null) {
			bgMusic = GuessMiyuGame.getManager().get(
					"data/audio/background.mp3", Music.class);
			bgMusic.setLooping(true);
			bgMusic.setVolume(0.3f);
		}
		return bgMusic;
	}

}
