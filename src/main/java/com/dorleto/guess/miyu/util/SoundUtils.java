/*
 * Caches the press sound on first use and plays it at 0.6 volume while sound is on; dispose frees
 * it and clears the cache, so the next press fetches it again.
 */
package com.dorleto.guess.miyu.util;

import com.badlogic.gdx.audio.Sound;

public class SoundUtils {

	public static Sound pressSound = null;

	private static Sound getPressSound() {
		if (pressSound == null) {
			pressSound = ResourceUtil.getSound("press");
		}
		return pressSound;
	}

	public static void playPressSound() {
		if (Constants.SOUND_ON && getPressSound() != null) {
			getPressSound().play(0.6f);
		}
	}

	public static void dispose() {
		if (pressSound != null) {
			pressSound.dispose();
			pressSound = null;
		}
	}

}
