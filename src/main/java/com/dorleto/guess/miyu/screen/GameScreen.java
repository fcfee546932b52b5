/*
 * Plays one riddle. The constructor finds the riddle by its season_number key in the riddle file,
 * builds the shuffled tile characters and makes a font for just those characters. show lays out
 * the question card, one answer slot per answer character and the tile grid below the slots.
 * Touching a tile moves its character into the first empty slot and clears the tile, and touching
 * a filled slot gives the character back to the tile it came from. When the last slot fills,
 * checkAnswer either marks a wrong answer red or stores the progress and opens the next riddle.
 */
package com.dorleto.guess.miyu.screen;

import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.Input;
import com.badlogic.gdx.InputMultiplexer;
import com.badlogic.gdx.InputProcessor;
import com.badlogic.gdx.Screen;
import com.badlogic.gdx.graphics.Color;
import com.badlogic.gdx.graphics.GL20;
import com.badlogic.gdx.graphics.g2d.BitmapFont;
import com.badlogic.gdx.scenes.scene2d.Actor;
import com.badlogic.gdx.scenes.scene2d.InputEvent;
import com.badlogic.gdx.scenes.scene2d.InputListener;
import com.badlogic.gdx.scenes.scene2d.Group;
import com.badlogic.gdx.scenes.scene2d.Stage;
import com.badlogic.gdx.scenes.scene2d.ui.Label;
import com.badlogic.gdx.utils.Align;
import com.badlogic.gdx.utils.Array;
import com.dorleto.guess.miyu.GuessMiyuGame;
import com.dorleto.guess.miyu.sprite.IdiomAnswer;
import com.dorleto.guess.miyu.sprite.IdiomImage;
import com.dorleto.guess.miyu.sprite.IdiomWord;
import com.dorleto.guess.miyu.util.BackgroundUtil;
import com.dorleto.guess.miyu.util.Constants;
import com.dorleto.guess.miyu.util.FontUtil;
import com.dorleto.guess.miyu.util.ResourceUtil;
import com.dorleto.guess.miyu.util.SoundUtils;

/**
 * Riddle screen: the question on its card, one answer slot per answer character and the letter
 * tiles. Filling the slots with the answer opens the next riddle.
 */
public class GameScreen implements Screen, InputProcessor {

	public static final String RIDDLE_FILE = "data/riddles.txt";

	Stage stage;
	GuessMiyuGame game;
	BitmapFont font;
	Label.LabelStyle labelStyle;
	int gameLevel;
	int gameNumber;
	String question;
	String answer;
	// 字块上的字：答案的字，再用后面字谜的答案补足，打乱顺序
	String words;
	/**
	 * Slots in answer order; checkAnswer reads their text in this child order.
	 */
	Group answerGroup;
	Group wordGroup;
	/**
	 * Y of the first slot, passed to every tile as its base height.
	 */
	float wordY;

	public GameScreen(GuessMiyuGame game, String levelKey) {
		this.game = game;
		// A key such as "1_20" gives season 1, riddle 20; a key without "_" or with non-digits
		// throws here.
		String[] keys = levelKey.split("_");
		gameLevel = Integer.parseInt(keys[0]);
		gameNumber = Integer.parseInt(keys[1]);
		Constants.CURRENT_LEVEL = gameLevel;
		Constants.CURRENT_LEVEL_NUMBER = gameNumber;

		// One riddle a line: "season_number|question|answer".
		String[] lines = Gdx.files.internal(RIDDLE_FILE).readString("UTF-8").trim().split("\r?\n");
		for (int i = 0; i < lines.length; i++) {
			String[] riddle = lines[i].split("\\|");
			// Lines are matched on their first field only and the first match wins; if none
			// matches, question and answer stay null.
			if (riddle[0].equals(levelKey)) {
				question = riddle[1];
				answer = riddle[2];
				StringBuilder fill = new StringBuilder(answer);
				// Pads with the answers of the following lines until there is one character per
				// tile; j % lines.length wraps past the last line, so a riddle on the last line
				// borrows from the first. Characters beyond the tile count are dropped by the copy
				// below.
				for (int j = i + 1; fill.length() < Constants.WORD_ROWS * Constants.WORD_COLUMNS; j++) {
					fill.append(lines[j % lines.length].split("\\|")[2]);
				}
				Array<String> shuffled = new Array<String>();
				// Splits the text into one-character strings so that shuffle moves characters;
				// toString("") then joins them with no separator.
				for (int j = 0; j < Constants.WORD_ROWS * Constants.WORD_COLUMNS; j++) {
					shuffled.add(String.valueOf(fill.charAt(j)));
				}
				shuffled.shuffle();
				words = shuffled.toString("");
				break;
			}
		}
		// The answer's characters are all among the tiles, so the question and the tiles cover
		// every glyph this screen draws; the second argument adds one more fixed character.
		font = FontUtil.getFreetypeBitmapFont("", 30, FontUtil.filterWords(question + words, "锦"));
		labelStyle = new Label.LabelStyle(font, Color.WHITE);
	}

	public void render(float delta) {
		Gdx.gl.glClearColor(255, 255, 255, 1);
		Gdx.gl.glClear(GL20.GL_COLOR_BUFFER_BIT);
		stage.act();
		stage.draw();
	}

	public void resize(int width, int height) {
	}

	public void show() {
		stage = new Stage();
		BackgroundUtil.createBackground(stage);

		IdiomImage idiomImage = new IdiomImage(ResourceUtil.getBackGroundAtlasRegion("idiomImage"));
		// Centres the card across the screen and puts its top 20 scaled units below the top edge.
		idiomImage.setPosition(Gdx.graphics.getWidth() / 2 - idiomImage.getWidth() / 2, Gdx.graphics.getHeight()
				- idiomImage.getHeight() - 20 * Constants.SCALE_Y);
		stage.addActor(idiomImage);
		Label questionLabel = new Label(question, labelStyle);
		questionLabel.setWrap(true);
		questionLabel.setAlignment(Align.center);
		// Wrapped text 40 scaled units narrower than the card; the height is set from the wrapped
		// preferred height so the centring on the card uses the real block of text.
		questionLabel.setWidth(idiomImage.getWidth() - 40 * Constants.SCALE_X_Y);
		questionLabel.setHeight(questionLabel.getPrefHeight());
		questionLabel.setPosition(idiomImage.getX() + idiomImage.getWidth() / 2 - questionLabel.getWidth() / 2,
				idiomImage.getY() + idiomImage.getHeight() / 2 - questionLabel.getHeight() / 2);
		stage.addActor(questionLabel);

		// 答案格子居中排成一行，答案超过6个字时间隔变小，与 IdiomAnswer 一致
		answerGroup = new Group();
		answerGroup.setName(Constants.IDIOM_ANSWER_GROUP);
		float answerWidth = ResourceUtil.getButtonsAtlasRegion("answer").getRegionWidth() * 0.7f * Constants.SCALE_X_Y;
		// For example, on a 480-wide screen with slots 70 wide at unit scale, a two-character
		// answer starts at (480 - 140 - 20) / 2 = 160, which leaves equal margins.
		float interval = (answer.length() > 6 ? 10 : 20) * Constants.SCALE_X;
		float answerX = (Gdx.graphics.getWidth() - answer.length() * answerWidth - (answer.length() - 1) * interval) / 2;
		for (int i = 0; i < answer.length(); i++) {
			final IdiomAnswer idiomAnswer = new IdiomAnswer(answerX, idiomImage.getY(), i, answer, labelStyle);
			idiomAnswer.setName(Constants.IDIOM_ANSWER_NAME + i);
			idiomAnswer.addListener(new InputListener() {
				public boolean touchDown(InputEvent event, float x, float y, int pointer, int button) {
					SoundUtils.playPressSound();
					Label answerText = idiomAnswer.getAnswerText();
					// Touching an empty slot does nothing except play the press sound.
					if (answerText.getText().length > 0) {
						// 把字还给原来的字块
						createIdiomWord(idiomAnswer.getWordRowIndex(), idiomAnswer.getWordColumnIndex(),
								answerText.getText().toString());
						answerText.setText("");
						// Taking any character out undoes the red of a wrong answer on every slot.
						for (Actor actor : answerGroup.getChildren()) {
							((IdiomAnswer) actor).getAnswerText().setColor(Color.WHITE);
						}
					}
					// Returning false keeps the slot from becoming the touch focus, so no touchUp
					// follows.
					return false;
				}
			});
			answerGroup.addActor(idiomAnswer);
		}
		stage.addActor(answerGroup);

		wordGroup = new Group();
		wordGroup.setName(Constants.IDIOM_WORD_GROUP);
		// show needs an answer of at least one character, since getChild(0) reads the first slot.
		wordY = answerGroup.getChild(0).getY();
		for (int i = 0; i < Constants.WORD_ROWS; i++) {
			for (int j = 0; j < Constants.WORD_COLUMNS; j++) {
				// Tiles take the characters of words row by row: row r, column c reads character r
				// * WORD_COLUMNS + c.
				createIdiomWord(i, j, String.valueOf(words.charAt(i * Constants.WORD_COLUMNS + j)));
			}
		}
		stage.addActor(wordGroup);
		// The return button calls this screen's keyDown, which goes back to the season's numbers.
		GameLevelNumberScreen.createReturnButton(stage, this);

		InputMultiplexer multiplexer = new InputMultiplexer();
		multiplexer.addProcessor(stage);
		multiplexer.addProcessor(this);
		Gdx.input.setInputProcessor(multiplexer);
	}

	/**
	 * Puts a tile at its row and column, in place of the cleared one that stood there.
	 */
	private void createIdiomWord(final int rowIndex, final int columnIndex, final String word) {
		// Row and column are joined as digits, e.g. row 1, column 2 gives the suffix "12"; a slot
		// rebuilds its tile through this same name.
		String name = Constants.IDIOM_WORD_NAME + rowIndex + columnIndex;
		// A returned character replaces the cleared tile in the same cell, so the group keeps one
		// tile per cell.
		if (wordGroup.findActor(name) != null) {
			wordGroup.removeActor(wordGroup.findActor(name));
		}
		final IdiomWord idiomWord = new IdiomWord(wordY, rowIndex, columnIndex, word, labelStyle);
		idiomWord.setName(name);
		idiomWord.addListener(new InputListener() {
			public boolean touchDown(InputEvent event, float x, float y, int pointer, int button) {
				SoundUtils.playPressSound();
				// A cleared tile has no text and ignores touches.
				if (idiomWord.getWordText() == null) {
					return false;
				}
				// 放进第一个空的答案格子
				for (Actor actor : answerGroup.getChildren()) {
					IdiomAnswer idiomAnswer = (IdiomAnswer) actor;
					if (idiomAnswer.getAnswerText().getText().length == 0) {
						idiomAnswer.getAnswerText().setText(word);
						// The slot remembers the tile's cell so that a later touch on the slot can
						// rebuild that tile.
						idiomAnswer.setWordRowIndex(rowIndex);
						idiomAnswer.setWordColumnIndex(columnIndex);
						// The tile is cleared rather than removed, so its cell stays taken until
						// the character comes back.
						idiomWord.clear();
						checkAnswer();
						break;
					}
				}
				// Also reached with the tile unchanged when no slot is empty.
				return false;
			}
		});
		wordGroup.addActor(idiomWord);
	}

	/**
	 * Once every slot is filled: the right answer stores the progress and opens the next riddle,
	 * a wrong one turns the slots red.
	 */
	private void checkAnswer() {
		// Slot texts joined in slot order; since each slot holds at most one character, any empty
		// slot makes the result shorter than the answer.
		StringBuilder filled = new StringBuilder();
		for (Actor actor : answerGroup.getChildren()) {
			filled.append(((IdiomAnswer) actor).getAnswerText().getText());
		}
		if (filled.length() < answer.length()) {
			return;
		}
		// A full but wrong answer turns every slot red; the slot listener turns them white again
		// once a character is taken out.
		if (!filled.toString().equals(answer)) {
			for (Actor actor : answerGroup.getChildren()) {
				((IdiomAnswer) actor).getAnswerText().setColor(Color.RED);
			}
			return;
		}
		int nextLevel = gameLevel;
		// Moves on one riddle; past MAX_LEVEL_NUM it wraps to riddle 1 of the next season, e.g.
		// the last riddle of season 1 leads to "2_1".
		int nextNumber = gameNumber + 1;
		if (nextNumber > Constants.MAX_LEVEL_NUM) {
			nextLevel++;
			nextNumber = 1;
		}
		// The stage and font are freed before either next screen is set.
		dispose();
		// Solving the last riddle of the last season opens the end screen and stores no progress.
		if (nextLevel > Constants.MAX_LEVEL) {
			game.setScreen(new GameOverScreen(game));
			return;
		}
		// 只有解开已玩到的最远一题才记录进度
		if (gameLevel == Constants.PLAYED_LEVEL && gameNumber == Constants.PLAYED_LEVEL_NUMBER) {
			// Replaying an earlier riddle leaves the stored progress as it was: with progress at
			// 1_30, solving 1_5 opens 1_6 and stores nothing.
			Constants.PLAYED_LEVEL = nextLevel;
			Constants.PLAYED_LEVEL_NUMBER = nextNumber;
			GuessMiyuGame.getPreferences().putInteger(Constants.PLAYED_LEVEL_KEY, nextLevel);
			GuessMiyuGame.getPreferences().putInteger(Constants.PLAYED_LEVEL_NUMBER_KEY, nextNumber);
			// flush writes both values to the preferences store.
			GuessMiyuGame.getPreferences().flush();
		}
		// Opens the next riddle by its key, whether or not the progress moved.
		game.setScreen(new GameScreen(game, nextLevel + "_" + nextNumber));
	}

	public void hide() {
	}

	public void pause() {
		if (ResourceUtil.getBackgroundMusic() != null && ResourceUtil.getBackgroundMusic().isPlaying()) {
			ResourceUtil.getBackgroundMusic().pause();
		}
	}

	public void resume() {
		if (ResourceUtil.getBackgroundMusic() != null && !ResourceUtil.getBackgroundMusic().isPlaying()
				&& Constants.SOUND_ON) {
			ResourceUtil.getBackgroundMusic().play();
		}
	}

	public void dispose() {
		if (font != null) {
			font.dispose();
		}
		stage.dispose();
	}

	public boolean keyDown(int keycode) {
		if (keycode == Input.Keys.BACK) {
			dispose();
			// Back returns to the number menu of this riddle's season.
			game.setScreen(new GameLevelNumberScreen(game, gameLevel));
		}
		return false;
	}

	public boolean keyUp(int keycode) {

		return false;
	}

	public boolean keyTyped(char character) {

		return false;
	}

	public boolean touchDown(int screenX, int screenY, int pointer, int button) {
		return false;
	}

	public boolean touchUp(int screenX, int screenY, int pointer, int button) {
		return false;
	}

	public boolean touchDragged(int screenX, int screenY, int pointer) {
		return false;
	}

	public boolean mouseMoved(int screenX, int screenY) {
		return false;
	}

	public boolean scrolled(float amountX, float amountY) {
		return false;
	}

}
