/*
 * Builds a GameScreen for every season and riddle number on the game thread and checks that each
 * key has a question and an answer of one to eight characters.
 */
package com.dorleto.guess.miyu.screen;

import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import org.junit.Test;

import com.dorleto.guess.miyu.util.Constants;

public class RiddlesTest extends GameTestBase {

	@Test
	public void everySeasonAndNumberHasARiddleWithAShortAnswer() {
		for (int level = 1; level <= Constants.MAX_LEVEL; level++) {
			for (int number = 1; number <= Constants.MAX_LEVEL_NUM; number++) {
				String key = level + "_" + number;
				GameScreen riddle = onGameThread(() -> new GameScreen(game, key));
				// show never runs here, so the font is the only thing to free.
				riddle.font.dispose();
				assertNotNull(key, riddle.question);
				assertTrue(key, riddle.answer.length() >= 1 && riddle.answer.length() <= 8);
			}
		}
	}

}
