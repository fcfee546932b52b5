/*
 * Plays riddles through the game's own screens and checks the answer slots, the tiles, the move to
 * the next riddle or to the end screen, and when the stored progress moves.
 */
package com.dorleto.guess.miyu.screen;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;

import org.junit.Test;

import com.badlogic.gdx.graphics.Color;
import com.badlogic.gdx.scenes.scene2d.Actor;
import com.badlogic.gdx.scenes.scene2d.ui.Label;
import com.dorleto.guess.miyu.GuessMiyuGame;
import com.dorleto.guess.miyu.sprite.IdiomAnswer;
import com.dorleto.guess.miyu.sprite.IdiomWord;
import com.dorleto.guess.miyu.util.Constants;

public class GameScreenTest extends GameTestBase {

	/**
	 * Continue opens the riddle stored as level and number straight from the title screen.
	 */
	static GameScreen continueGame(int level, int number) {
		touch(launch(Constants.PLAYED_LEVEL_KEY, level, Constants.PLAYED_LEVEL_NUMBER_KEY, number).continueButton);
		return awaitScreen(GameScreen.class);
	}

	/**
	 * Cleared tiles have no text and are skipped, so a repeated character finds the next live
	 * tile.
	 */
	static IdiomWord tile(GameScreen screen, String word) {
		for (Actor actor : screen.wordGroup.getChildren()) {
			Label text = ((IdiomWord) actor).getWordText();
			if (text != null && text.getText().toString().equals(word)) {
				return (IdiomWord) actor;
			}
		}
		throw new AssertionError("no tile " + word);
	}

	static IdiomAnswer slot(GameScreen screen, int index) {
		return screen.answerGroup.findActor(Constants.IDIOM_ANSWER_NAME + index);
	}

	/**
	 * Touches the tiles of the answer in order, which fills the slots left to right.
	 */
	static void solve(GameScreen screen) {
		for (int i = 0; i < screen.answer.length(); i++) {
			touch(tile(screen, screen.answer.substring(i, i + 1)));
		}
	}

	static void assertStored(int level, int number) {
		assertEquals(level, GuessMiyuGame.getPreferences().getInteger(Constants.PLAYED_LEVEL_KEY));
		assertEquals(number, GuessMiyuGame.getPreferences().getInteger(Constants.PLAYED_LEVEL_NUMBER_KEY));
	}

	@Test
	public void aRiddleIsSolvedFromItsTilesAndAWrongAnswerTurnsRed() {
		touch(launch(Constants.PLAYED_LEVEL_KEY, 1, Constants.PLAYED_LEVEL_NUMBER_KEY, 20).startButton);
		touch(awaitScreen(GameLevelScreen.class).stage, "idiomLevel00");
		touch(GameLevelNumberScreenTest.number(awaitScreen(GameLevelNumberScreen.class), 20));
		GameScreen riddle = awaitScreen(GameScreen.class);
		assertEquals("西瓜", riddle.answer);
		assertNotNull(riddle.stage.getRoot().findActor(Constants.IDIOM_ANSWER_GROUP));
		assertEquals(2, riddle.answerGroup.getChildren().size);
		assertEquals(Constants.WORD_ROWS * Constants.WORD_COLUMNS, riddle.wordGroup.getChildren().size);

		// The second touch finds the tile cleared and changes nothing.
		IdiomWord gua = tile(riddle, "瓜");
		touch(gua);
		touch(gua);
		assertNull(gua.getWordText());
		// The slots now read 瓜西, which is wrong, so they turn red and the progress stays at 1_20.
		touch(tile(riddle, "西"));
		assertEquals(Color.RED, slot(riddle, 1).getAnswerText().getColor());
		assertStored(1, 20);

		// Emptying slot 0 turns the slots white and rebuilds the 瓜 tile under its old cell name.
		touch(slot(riddle, 0));
		assertEquals("", slot(riddle, 0).getAnswerText().getText().toString());
		assertEquals(Color.WHITE, slot(riddle, 1).getAnswerText().getColor());
		IdiomWord back = riddle.wordGroup.findActor(Constants.IDIOM_WORD_NAME + gua.getRowIndex() + gua.getColumnIndex());
		assertEquals("瓜", back.getWordText().getText().toString());
		// Empties slot 1 too, so solve starts from empty slots.
		touch(slot(riddle, 1));

		// 1_20 was the furthest riddle, so solving it stores 1_21.
		solve(riddle);
		awaitScreen(GameScreen.class);
		assertEquals(21, Constants.CURRENT_LEVEL_NUMBER);
		assertStored(1, 21);
	}

	@Test
	public void continueOpensTheStoredRiddle() {
		GameScreen riddle = continueGame(1, 30);
		assertEquals(1, Constants.CURRENT_LEVEL);
		assertEquals(30, Constants.CURRENT_LEVEL_NUMBER);
		pressBack();
		assertEquals(1, awaitScreen(GameLevelNumberScreen.class).gameLevel);
		assertEquals(0, riddle.stage.getActors().size);
	}

	@Test
	public void theLastRiddleOpensTheEndScreen() {
		// Solving the last riddle of the last season leads to the end screen instead of a next
		// riddle.
		solve(continueGame(Constants.MAX_LEVEL, Constants.MAX_LEVEL_NUM));
		GameOverScreen end = awaitScreen(GameOverScreen.class);
		touch(end.exitButton);
		touch(end.cancelButton);
		assertNull(end.stage.getRoot().findActor("promptWindow"));
		pressBack();
		awaitScreen(StartScreen.class);

		solve(continueGame(Constants.MAX_LEVEL, Constants.MAX_LEVEL_NUM));
		// Restart on the end screen resets the progress to 1_1, both in Constants and in the
		// preferences.
		touch(awaitScreen(GameOverScreen.class).restartBtn);
		awaitScreen(StartScreen.class);
		assertEquals(1, Constants.PLAYED_LEVEL);
		assertEquals(1, Constants.PLAYED_LEVEL_NUMBER);
		assertStored(1, 1);
	}

	@Test
	public void onlyTheFurthestRiddleMovesTheProgressOnToTheNextSeason() {
		touch(launch(Constants.PLAYED_LEVEL_KEY, 1, Constants.PLAYED_LEVEL_NUMBER_KEY, 30).startButton);
		touch(awaitScreen(GameLevelScreen.class).stage, "idiomLevel00");
		// Riddle 5 is behind the stored 1_30: solving it opens riddle 6 and leaves the store at
		// 1_30.
		touch(GameLevelNumberScreenTest.number(awaitScreen(GameLevelNumberScreen.class), 5));
		solve(awaitScreen(GameScreen.class));
		assertEquals(6, awaitScreen(GameScreen.class).gameNumber);
		assertStored(1, 30);

		// Solving riddle MAX_LEVEL_NUM of season 1 wraps to 2_1 and stores it.
		solve(continueGame(1, Constants.MAX_LEVEL_NUM));
		GameScreen next = awaitScreen(GameScreen.class);
		assertEquals(2, next.gameLevel);
		assertEquals(1, next.gameNumber);
		assertEquals(2, Constants.PLAYED_LEVEL);
		assertStored(2, 1);
	}

}
