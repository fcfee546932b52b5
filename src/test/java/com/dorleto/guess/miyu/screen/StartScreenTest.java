/*
 * Checks the title screen: the first-launch defaults and the stored language, the start and
 * settings buttons, the sounds rebuilt after the game is recreated, and the exit prompt.
 */
package com.dorleto.guess.miyu.screen;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.mockito.ArgumentMatchers.anyFloat;
import static org.mockito.Mockito.clearInvocations;
import static org.mockito.Mockito.mock;
import static org.mockito.Mockito.times;
import static org.mockito.Mockito.verify;
import static org.mockito.Mockito.when;

import org.junit.Test;

import com.badlogic.gdx.Preferences;
import com.badlogic.gdx.audio.Music;
import com.badlogic.gdx.audio.Sound;
import com.dorleto.guess.miyu.GuessMiyuGame;
import com.dorleto.guess.miyu.util.Constants;
import com.dorleto.guess.miyu.util.ResourceUtil;
import com.dorleto.guess.miyu.util.SoundUtils;

public class StartScreenTest extends GameTestBase {

	@Test
	public void firstLaunchStoresTheStartValuesAndALaterOneTheLanguage() {
		clearInvocations(actionResolver);
		// Empty preferences count as a first launch: the interstitial is asked for once, and the
		// start values 200, 1, 1 and 1 are written.
		launch();
		verify(actionResolver).showOrLoadInterstital();
		Preferences preferences = GuessMiyuGame.getPreferences();
		assertEquals(200, preferences.getInteger(Constants.MAX_GOLD_COIN_KEY));
		assertEquals(1, preferences.getInteger(Constants.FIRST_TIME_KEY));
		assertEquals(1, preferences.getInteger(Constants.PLAYED_LEVEL_KEY));
		assertEquals(1, preferences.getInteger(Constants.PLAYED_LEVEL_NUMBER_KEY));

		// A later launch reads the stored font type and swaps the title image to titleFanti.
		StartScreen start = launch(Constants.FIRST_TIME_KEY, 1, Constants.FONT_TYPE_KEY, 1);
		assertEquals(1, Constants.FONT_TYPE);
		assertSame(ResourceUtil.getBackGroundAtlasRegion("titleFanti"), region(start.titleImage));
	}

	@Test
	public void startOpensTheSeasonMenuAndReturnAndBackComeBack() {
		touch(launch().startButton);
		GameLevelScreen seasons = awaitScreen(GameLevelScreen.class);
		touch(seasons.stage, "returnButton");
		// Return and back both dispose the season stage, which leaves it with no actors.
		assertEquals(0, seasons.stage.getActors().size);
		touch(awaitScreen(StartScreen.class).startButton);
		seasons = awaitScreen(GameLevelScreen.class);
		pressBack();
		awaitScreen(StartScreen.class);
		assertEquals(0, seasons.stage.getActors().size);
	}

	@Test
	public void aGameMadeAnewPlaysItsOwnSoundAndMusic() {
		touch(launch().settingButton);
		// Recreating the game makes a new asset manager; the sound and music the title screen uses
		// must then come from the new manager, not the old one.
		onGameThread(() -> {
			game.dispose();
			game.create();
			return null;
		});
		StartScreen start = awaitScreen(StartScreen.class);
		touch(start.settingButton);
		assertSame(ResourceUtil.getSound("press"), SoundUtils.pressSound);
		assertSame(GuessMiyuGame.getManager().get("data/audio/background.mp3", Music.class), start.bgMusic);
	}

	@Test
	public void settingsSwitchLanguageAndMusic() {
		StartScreen start = launch();
		touch(start.settingButton);
		assertTrue(start.languageButton.isVisible() && start.soundButton.isVisible());

		touch(start.languageButton);
		// Each touch flips the stored font type between 1 and 0.
		assertEquals(1, GuessMiyuGame.getPreferences().getInteger(Constants.FONT_TYPE_KEY));
		assertSame(ResourceUtil.getButtonsAtlasRegion("startBtnFanti"), region(start.startButton));
		touch(start.languageButton);
		assertEquals(0, GuessMiyuGame.getPreferences().getInteger(Constants.FONT_TYPE_KEY));
		assertSame(ResourceUtil.getBackGroundAtlasRegion("titleJianti"), region(start.titleImage));

		// A mock track that reports playing makes the sound button pause it and show musicOff.
		Music music = mock(Music.class);
		when(music.isPlaying()).thenReturn(true);
		start.bgMusic = music;
		Sound press = mock(Sound.class);
		SoundUtils.pressSound = press;
		touch(start.soundButton);
		verify(music).pause();
		assertSame(ResourceUtil.getButtonsAtlasRegion("musicOff"), region(start.soundButton));
		touch(start.languageButton);
		// Of the four touches made while the mock sound is in place, two play the press sound by
		// the end.
		verify(press, times(1)).play(anyFloat());

		when(music.isPlaying()).thenReturn(false);
		touch(start.soundButton);
		verify(music).play();
		touch(start.settingButton);
		assertFalse(start.languageButton.isVisible() || start.soundButton.isVisible());
		verify(press, times(2)).play(anyFloat());
		// Takes the mock sound back out of the shared SoundUtils field.
		SoundUtils.pressSound = null;
	}

	@Test
	public void exitAsksAndNoClosesThePrompt() {
		StartScreen start = launch();
		touch(start.exitButton);
		assertSame(start.promptWindow, start.stage.getRoot().findActor("promptWindow"));
		touch(start.cancelButton);
		assertNull(start.stage.getRoot().findActor("promptWindow"));
		pressBack();
		// The back key opens the prompt again, as the exit button does.
		assertTrue(start.stage.getRoot().findActor("promptWindow") != null);
	}

}
