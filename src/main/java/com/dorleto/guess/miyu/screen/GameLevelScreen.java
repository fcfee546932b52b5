/*
 * Shows the season-selection menu. show() builds a fresh Stage with the shared background, a
 * return button and one IdiomLevel actor for each non-blank name in gameLevels, then routes input
 * through a multiplexer that tries the stage first and this screen second. render() only clears
 * and steps the stage, so all interaction lives in actor listeners and in keyDown. Both the return
 * button and the BACK key dispose this screen and switch to StartScreen. dispose() uses the stage
 * that show() creates, so show() must have run first.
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
import com.dorleto.guess.miyu.sprite.IdiomLevel;
import com.dorleto.guess.miyu.util.BackgroundUtil;
import com.dorleto.guess.miyu.util.Constants;
import com.dorleto.guess.miyu.util.FontUtil;
import com.dorleto.guess.miyu.util.ResourceUtil;
import com.dorleto.guess.miyu.util.SoundUtils;

public class GameLevelScreen implements Screen, InputProcessor {

	/**
	 * Rows of three season names. A cell's position becomes its entry's level number,
	 * row*3+column+1, and empty strings mark unused cells that show() skips, so the last row
	 * yields only level 13.
	 */
	public static String[][] gameLevels = new String[][] { { "第一季", "第二季", "第三季" },
			{ "第四季", "第五季", "第六季" }, { "第七季", "第八季", "第九季" }, { "第十季", "十一季", "十二季" }, { "十三季", "", "" } };

	IdiomLevel idiomLevel;
	Stage stage;
	GuessMiyuGame game;
	boolean isDispose;
	BitmapFont font;
	Label.LabelStyle labelStyle;

	public GameLevelScreen(GuessMiyuGame game) {
		this.game = game;
		isDispose = false;
		// The character string holds every character that appears in gameLevels, so every season
		// label can be drawn with this one font. The labelStyle built from it is shared by all
		// IdiomLevel entries.
		font = FontUtil.getFreetypeBitmapFont("", 30, "第一二三四五六七八九十季");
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
		createReturnButton();
		// 为每个非空的季名添加一个关卡入口
		for (int i = 0; i < 5; i++) {
			for (int j = 0; j < 3; j++) {
				if (gameLevels[i][j] == null || "".equals(gameLevels[i][j].trim()))
					continue;
				// Example: i=2, j=1 gives level number 8 and, below, the actor name idiomLevel21.
				idiomLevel = new IdiomLevel(game, Constants.SCALE_X * 120, Gdx.graphics.getHeight()
						- Constants.SCALE_Y, (i * 3 + j + 1), i, j, gameLevels[i][j], labelStyle);
				idiomLevel.setName("idiomLevel" + i + j);
				stage.addActor(idiomLevel);
			}
		}
		// The stage is added first so actor listeners see each event before this screen; keyDown
		// here only gets what the stage leaves unhandled.
		InputMultiplexer multiplexer = new InputMultiplexer();
		multiplexer.addProcessor(stage);
		multiplexer.addProcessor(this);
		Gdx.input.setInputProcessor(multiplexer);

	}

	private void createReturnButton() {
		// 设置返回按钮
		TextureRegionDrawable returnButtonUp = new TextureRegionDrawable(
				ResourceUtil.getButtonsAtlasRegion("btnBack"));
		TextureRegionDrawable returnButtonDown = new TextureRegionDrawable(
				ResourceUtil.getButtonsAtlasRegion("btnBackPress"));
		final ImageButton returnButton = new ImageButton(returnButtonUp, returnButtonDown);
		// Width is halved and height cut to 40% of the region size, then both are scaled by
		// SCALE_X_Y. The button sits 5 scaled units from the right edge and 77 scaled units above
		// the bottom.
		returnButton.setWidth(returnButton.getWidth() / 2 * Constants.SCALE_X_Y);
		returnButton.setHeight(returnButton.getHeight() * 0.4f * Constants.SCALE_X_Y);
		returnButton.setName("returnButton");
		returnButton.setOrigin(0, 0);
		returnButton.setPosition(Gdx.graphics.getWidth() - returnButton.getWidth() - 5 * Constants.SCALE_X_Y, 77
				* Constants.SCALE_X_Y);
		returnButton.addListener(new InputListener() {

			// Returning true here is what makes scene2d deliver the matching touchUp below.
			public boolean touchDown(InputEvent event, float x, float y, int pointer, int button) {
				SoundUtils.playPressSound();
				return true;
			}

			// Frees this screen's font and stage before handing control to a new StartScreen.
			public void touchUp(InputEvent event, float x, float y, int pointer, int button) {
				dispose();
				game.setScreen(new StartScreen(game));
			}

		});
		stage.addActor(returnButton);
	}

	public void hide() {
	}

	public void pause() {
		// Music is paused only when it exists and is playing; resume() restarts it only when it is
		// stopped and the sound setting is on.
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
			game.setScreen(new StartScreen(game));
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
