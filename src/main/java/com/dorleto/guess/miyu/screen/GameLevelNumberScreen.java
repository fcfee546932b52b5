/*
 * Shows the riddle numbers of one season and sends a back press to the season menu. The
 * constructor records the season in Constants.CURRENT_LEVEL and builds a font that holds only
 * digits. show then makes a fresh stage with the background, the return button and a 10 by 5 grid
 * of IdiomLevelNumber actors, and puts the stage ahead of the screen in the input chain. The
 * return button and the back key both end in keyDown, which disposes the font and stage before
 * switching screens.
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
import com.badlogic.gdx.scenes.scene2d.InputEvent;
import com.badlogic.gdx.scenes.scene2d.InputListener;
import com.badlogic.gdx.scenes.scene2d.Stage;
import com.badlogic.gdx.scenes.scene2d.ui.ImageButton;
import com.badlogic.gdx.scenes.scene2d.ui.Label;
import com.badlogic.gdx.scenes.scene2d.utils.TextureRegionDrawable;
import com.dorleto.guess.miyu.GuessMiyuGame;
import com.dorleto.guess.miyu.sprite.IdiomLevelNumber;
import com.dorleto.guess.miyu.util.BackgroundUtil;
import com.dorleto.guess.miyu.util.Constants;
import com.dorleto.guess.miyu.util.FontUtil;
import com.dorleto.guess.miyu.util.ResourceUtil;
import com.dorleto.guess.miyu.util.SoundUtils;

/**
 * Riddle menu of one season: 5 columns by 10 rows of riddle numbers, and the return button or the
 * back key go back to GameLevelScreen.
 */
public class GameLevelNumberScreen implements Screen, InputProcessor {

	/**
	 * Holds only the last number actor that show built, number 50.
	 */
	IdiomLevelNumber idiomLevelNumber;
	Stage stage;
	GuessMiyuGame game;
	int gameLevel;
	BitmapFont font;
	Label.LabelStyle labelStyle;

	public GameLevelNumberScreen(GuessMiyuGame game, int gameLevel) {
		this.game = game;
		this.gameLevel = gameLevel;
		Constants.CURRENT_LEVEL = gameLevel;
		// Only the ten digits are generated, which is enough for labels that show riddle numbers.
		font = FontUtil.getFreetypeBitmapFont("", 24, "0123456789");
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
		createReturnButton(stage, this);
		// 每季的字谜编号，编号为 row * 5 + column + 1
		for (int i = 0; i < 10; i++) {
			for (int j = 0; j < 5; j++) {
				// Each actor gets the same base point plus its own row and column; number 14, for
				// example, is row 2, column 3 (2 * 5 + 3 + 1).
				idiomLevelNumber = new IdiomLevelNumber(game, Constants.SCALE_X * 95, Gdx.graphics.getHeight() - 60
						* Constants.SCALE_Y, i, j, gameLevel, i * 5 + j + 1, labelStyle);
				// The name lets a number be found on the stage, as the tests do, e.g.
				// idiomLevelNumber14.
				idiomLevelNumber.setName("idiomLevelNumber" + (i * 5 + j + 1));
				stage.addActor(idiomLevelNumber);
			}
		}
		// The stage comes first so actor listeners see a touch before this screen does; keys the
		// stage does not take reach keyDown.
		InputMultiplexer multiplexer = new InputMultiplexer();
		multiplexer.addProcessor(stage);
		multiplexer.addProcessor(this);
		Gdx.input.setInputProcessor(multiplexer);
	}

	/**
	 * The return button of the menus below the title screen: releasing it does what the back key
	 * does on the given screen.
	 */
	static void createReturnButton(Stage stage, final InputProcessor screen) {
		TextureRegionDrawable returnButtonUp = new TextureRegionDrawable(
				ResourceUtil.getButtonsAtlasRegion("btnBack"));
		TextureRegionDrawable returnButtonDown = new TextureRegionDrawable(
				ResourceUtil.getButtonsAtlasRegion("btnBackPress"));
		ImageButton returnButton = new ImageButton(returnButtonUp, returnButtonDown);
		// The width is half the region and the height 40 percent of it, both scaled by SCALE_X_Y;
		// the button then sits 5 scaled units from the right edge and 77 up.
		returnButton.setWidth(returnButton.getWidth() / 2 * Constants.SCALE_X_Y);
		returnButton.setHeight(returnButton.getHeight() * 0.4f * Constants.SCALE_X_Y);
		returnButton.setName("returnButton");
		returnButton.setOrigin(0, 0);
		returnButton.setPosition(Gdx.graphics.getWidth() - returnButton.getWidth() - 5 * Constants.SCALE_X_Y, 77
				* Constants.SCALE_X_Y);
		returnButton.addListener(new InputListener() {

			// Returning true makes this listener the touch focus, so the stage delivers the
			// matching touchUp to it; with false, touchUp would never run.
			public boolean touchDown(InputEvent event, float x, float y, int pointer, int button) {
				SoundUtils.playPressSound();
				return true;
			}

			public void touchUp(InputEvent event, float x, float y, int pointer, int button) {
				// Release reuses the back-key path, so the button and the back key do the same
				// thing on every screen that passes itself in here.
				screen.keyDown(Input.Keys.BACK);
			}

		});
		stage.addActor(returnButton);
	}

	public void hide() {
	}

	public void pause() {
		// Pauses only a track that is loaded and playing; resume below restarts it only while
		// sound is switched on.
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
			// The screen frees its own font and stage before the next screen is set, because
			// Game.setScreen only hides the old screen.
			dispose();
			game.setScreen(new GameLevelScreen(game));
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
