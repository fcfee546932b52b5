/*
 * Drives the number menu through the real screens: seasons open from the title screen, locked
 * seasons and numbers ignore touches, and the unlocked numbers follow the stored progress.
 */
package com.dorleto.guess.miyu.screen;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertSame;

import org.junit.Test;

import com.badlogic.gdx.scenes.scene2d.Actor;
import com.dorleto.guess.miyu.sprite.IdiomLevelNumber;
import com.dorleto.guess.miyu.util.Constants;
import com.dorleto.guess.miyu.util.ResourceUtil;

public class GameLevelNumberScreenTest extends GameTestBase {

	/**
	 * Launches with the given stored values, presses start and opens a season by its actor name,
	 * idiomLevel00 being season 1.
	 */
	static GameLevelNumberScreen openSeason(String seasonActor, Object... stored) {
		touch(launch(stored).startButton);
		touch(awaitScreen(GameLevelScreen.class).stage, seasonActor);
		return awaitScreen(GameLevelNumberScreen.class);
	}

	static IdiomLevelNumber number(GameLevelNumberScreen screen, int number) {
		return screen.stage.getRoot().findActor("idiomLevelNumber" + number);
	}

	@Test
	public void anOpenSeasonOpensItsFiftyNumbersAndALockedOneNothing() {
		touch(launch().startButton);
		GameLevelScreen seasons = awaitScreen(GameLevelScreen.class);
		// idiomLevel01 is season 2, which is locked at the default progress 1_1, so the season
		// menu stays.
		touch(seasons.stage, "idiomLevel01");
		assertSame(seasons, screen());

		touch(seasons.stage, "idiomLevel00");
		GameLevelNumberScreen numbers = awaitScreen(GameLevelNumberScreen.class);
		int count = 0;
		for (Actor actor : numbers.stage.getActors()) {
			if (actor instanceof IdiomLevelNumber) {
				count++;
			}
		}
		// Ties MAX_LEVEL_NUM to the 50 actors that the 10 by 5 grid builds.
		assertEquals(Constants.MAX_LEVEL_NUM, count);
		assertEquals(1, Constants.CURRENT_LEVEL);
	}

	@Test
	public void openNumbersOpenTheirRiddleAndReturnAndBackGoToTheSeasons() {
		GameLevelNumberScreen numbers = openSeason("idiomLevel00");
		// With progress at 1_1, riddle 2 is locked, so the screen stays.
		touch(number(numbers, 2));
		assertSame(numbers, screen());
		touch(numbers.stage, "returnButton");
		awaitScreen(GameLevelScreen.class);
		// Return disposes the stage, which leaves it with no actors.
		assertEquals(0, numbers.stage.getActors().size);

		openSeason("idiomLevel00");
		pressBack();
		awaitScreen(GameLevelScreen.class);

		touch(number(openSeason("idiomLevel00"), 1));
		awaitScreen(GameScreen.class);
		assertEquals(1, Constants.CURRENT_LEVEL);
		assertEquals(1, Constants.CURRENT_LEVEL_NUMBER);
	}

	@Test
	public void earlierSeasonsAreOpenAndTheCurrentOneUpToTheStoredNumber() {
		// Progress at season 3, riddle 5: season 2 is open through number 50, and season 3 only
		// through number 5.
		Object[] stored = { Constants.PLAYED_LEVEL_KEY, 3, Constants.PLAYED_LEVEL_NUMBER_KEY, 5 };
		assertSame(ResourceUtil.getButtonsAtlasRegion("idiomUnlocked"),
				region(number(openSeason("idiomLevel01", stored), 50).getLevelBg()));
		GameLevelNumberScreen current = openSeason("idiomLevel02", stored);
		assertSame(ResourceUtil.getButtonsAtlasRegion("idiomUnlocked"), region(number(current, 5).getLevelBg()));
		assertSame(ResourceUtil.getButtonsAtlasRegion("idiomLocked"), region(number(current, 6).getLevelBg()));
		touch(number(current, 6));
		assertSame(current, screen());
	}

}
