/*
 * Shows the game-over screen. Constructing it saves the maximum level count as the number of
 * levels played. show() builds the stage with a game-over image and, below it, restart and exit
 * buttons whose images follow Constants.FONT_TYPE. Restart resets both saved level counters to 1
 * and returns to StartScreen. Exit opens a modal prompt from setWindow(), whose confirm button
 * ends the process and whose cancel button removes the prompt and restores the multiplexer; while
 * the prompt is open, input goes to the stage only.
 */
package com.dorleto.guess.miyu.screen;

import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.Input;
import com.badlogic.gdx.InputMultiplexer;
import com.badlogic.gdx.InputProcessor;
import com.badlogic.gdx.Screen;
import com.badlogic.gdx.graphics.Color;
import com.badlogic.gdx.graphics.GL20;
import com.badlogic.gdx.graphics.Texture;
import com.badlogic.gdx.graphics.g2d.BitmapFont;
import com.badlogic.gdx.scenes.scene2d.InputEvent;
import com.badlogic.gdx.scenes.scene2d.InputListener;
import com.badlogic.gdx.scenes.scene2d.Stage;
import com.badlogic.gdx.scenes.scene2d.ui.Image;
import com.badlogic.gdx.scenes.scene2d.ui.Label;
import com.badlogic.gdx.scenes.scene2d.ui.Window;
import com.badlogic.gdx.scenes.scene2d.utils.TextureRegionDrawable;
import com.dorleto.guess.miyu.GuessMiyuGame;
import com.dorleto.guess.miyu.util.BackgroundUtil;
import com.dorleto.guess.miyu.util.Constants;
import com.dorleto.guess.miyu.util.FontUtil;
import com.dorleto.guess.miyu.util.ResourceUtil;
import com.dorleto.guess.miyu.util.SoundUtils;

public class GameOverScreen implements Screen, InputProcessor {

	Stage stage;
	GuessMiyuGame game;
	BitmapFont font;
	Texture gameOverTexture;
	Image gameOver;
	Image restartBtn;
	Image exitButton;
	Image confirmButton;
	Image cancelButton;
	Window promptWindow;

	public GameOverScreen(GuessMiyuGame game) {
		this.game = game;
		// 将已玩关卡数记录为最大关卡数
		GuessMiyuGame.getPreferences().putInteger(Constants.PLAYED_LEVEL_NUMBER_KEY, Constants.MAX_LEVEL_NUM);
		// Flushed at once, so the value is stored even if the app ends from this screen.
		GuessMiyuGame.getPreferences().flush();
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

		// Loaded on every show() and released in dispose(). The image is scaled to 80% times
		// SCALE_X_Y, centred horizontally and placed 100*SCALE_Y below the top edge.
		gameOverTexture = new Texture(Gdx.files.internal("data/images/gameOver.png"));
		gameOver = new Image(gameOverTexture);
		gameOver.setWidth(gameOver.getWidth() * 0.8f * Constants.SCALE_X_Y);
		gameOver.setHeight(gameOver.getHeight() * 0.8f * Constants.SCALE_X_Y);
		gameOver.setPosition(
				Gdx.graphics.getWidth() / 2 - gameOver.getWidth() / 2,
				Gdx.graphics.getHeight() - gameOver.getHeight() - 100 * Constants.SCALE_Y);
		stage.addActor(gameOver);

		// FONT_TYPE 0 selects the Jianti image and any other value the Fanti one, the same rule
		// LoadingScreen uses for its loading image.
		if (Constants.FONT_TYPE == 0) {
			restartBtn = new Image(ResourceUtil.getButtonsAtlasRegion("restartBtnJianti"));
		} else {
			restartBtn = new Image(ResourceUtil.getButtonsAtlasRegion("restartBtnFanti"));
		}
		restartBtn.setWidth(restartBtn.getWidth() * Constants.SCALE_X_Y);
		restartBtn.setHeight(restartBtn.getHeight() * Constants.SCALE_X_Y);
		restartBtn.setOrigin(0, 0);
		// Placed 35*SCALE_Y below the game-over image, so gameOver must be sized and positioned
		// before this line.
		restartBtn.setPosition(
				Gdx.graphics.getWidth() / 2 - restartBtn.getWidth() / 2,
				gameOver.getY() - restartBtn.getHeight() - 35 * Constants.SCALE_Y);
		stage.addActor(restartBtn);

		restartBtn.addListener(new InputListener() {

			// All the work happens on press and false is returned, so no touchUp is delivered. The
			// screen is disposed before switching because its stage and texture are not used
			// again.
			public boolean touchDown(InputEvent event, float x, float y, int pointer, int button) {
				SoundUtils.playPressSound();
				// 重新开始：关卡和已玩关卡数都重置为1
				Constants.PLAYED_LEVEL = 1;
				GuessMiyuGame.getPreferences().putInteger(Constants.PLAYED_LEVEL_KEY, 1);
				GuessMiyuGame.getPreferences().flush();
				Constants.PLAYED_LEVEL_NUMBER = 1;
				GuessMiyuGame.getPreferences().putInteger(Constants.PLAYED_LEVEL_NUMBER_KEY, 1);
				GuessMiyuGame.getPreferences().flush();
				dispose();
				game.setScreen(new StartScreen(game));
				return false;
			}

		});
		createExitBtn();
		InputMultiplexer multiplexer = new InputMultiplexer();
		multiplexer.addProcessor(stage);
		multiplexer.addProcessor(this);
		Gdx.input.setInputProcessor(multiplexer);
	}

	public void createExitBtn() {
		if (Constants.FONT_TYPE == 0) {
			exitButton = new Image(ResourceUtil.getButtonsAtlasRegion("exitBtnJianti"));
		} else {
			exitButton = new Image(ResourceUtil.getButtonsAtlasRegion("exitBtnFanti"));
		}

		exitButton.setWidth(exitButton.getWidth() * Constants.SCALE_X_Y);
		exitButton.setHeight(exitButton.getHeight() * Constants.SCALE_X_Y);
		exitButton.setOrigin(0, 0);
		// Reuses restart's x and sits 15*SCALE_Y below it, so restartBtn must be placed before
		// this method runs.
		exitButton.setPosition(restartBtn.getX(), restartBtn.getY() - exitButton.getHeight() - 15 * Constants.SCALE_Y);
		stage.addActor(exitButton);

		exitButton.addListener(new InputListener() {

			public boolean touchDown(InputEvent event, float x, float y, int pointer, int button) {
				SoundUtils.playPressSound();
				setWindow();
				return false;
			}

		});
	}

	/**
	 * Builds and shows the exit confirmation window. The font field is replaced with one generated
	 * at size 28 from the filtered prompt text, and the previous font is disposed first so only
	 * one font is held at a time; dispose() later frees this one.
	 */
	public void setWindow() {
		TextureRegionDrawable windowDrawable = new TextureRegionDrawable(
				ResourceUtil.getWindowsAtlasRegion("promptWindow"));
		String exitGame = FontUtil.filterWords("提示确定要退出游戏吗？", "");
		if (font != null) {
			font.dispose();
		}
		font = FontUtil.getFreetypeBitmapFont("", 28, exitGame);
		Window.WindowStyle style = new Window.WindowStyle(font, Color.WHITE, windowDrawable);

		promptWindow = new Window("", style);
		promptWindow.setName("promptWindow");
		promptWindow.setOrigin(0, 0);
		// The window takes 75% of the screen width and 30% of its height and is centred. It is
		// modal and not movable, so touches outside it do not reach the buttons behind.
		promptWindow.setWidth(Gdx.graphics.getWidth() * 0.75f);
		promptWindow.setHeight(Gdx.graphics.getHeight() * 0.3f);
		promptWindow.setPosition(
				Gdx.graphics.getWidth() / 2f - promptWindow.getWidth() / 2f,
				Gdx.graphics.getHeight() / 2 - promptWindow.getHeight() / 2f);
		promptWindow.setMovable(false);
		promptWindow.setModal(true);
		Label.LabelStyle labelStyle = new Label.LabelStyle(font, Color.WHITE);
		Label promptTitleLabel = new Label("提示", labelStyle);
		promptTitleLabel.setFontScale(1.2f);
		promptTitleLabel.setPosition(promptWindow.getWidth() / 2f - promptTitleLabel.getWidth() / 2f * 1.2f,
				promptWindow.getY() - promptWindow.getHeight() / 4 - 15 * Constants.SCALE_Y);
		promptWindow.addActor(promptTitleLabel);

		cancelButton = new Image(ResourceUtil.getButtonsAtlasRegion("noBtn"));
		cancelButton.setWidth(cancelButton.getWidth() * 0.6f * Constants.SCALE_X_Y);
		cancelButton.setHeight(cancelButton.getHeight() * 0.6f * Constants.SCALE_X_Y);
		cancelButton.setOrigin(0, 0);
		// Child positions are relative to the window. Cancel ends 20*SCALE_X left of the centre
		// line and confirm starts 20*SCALE_X right of it, both 35*SCALE_Y above the window's
		// bottom.
		cancelButton.setPosition(promptWindow.getWidth() / 2f - cancelButton.getWidth() - Constants.SCALE_X * 20,
				35 * Constants.SCALE_Y);

		confirmButton = new Image(ResourceUtil.getButtonsAtlasRegion("yesBtn"));
		confirmButton.setWidth(confirmButton.getWidth() * 0.6f * Constants.SCALE_X_Y);
		confirmButton.setHeight(confirmButton.getHeight() * 0.6f * Constants.SCALE_X_Y);
		confirmButton.setOrigin(0, 0);
		confirmButton.setPosition(promptWindow.getWidth() / 2f + Constants.SCALE_X * 20, cancelButton.getY());

		Label exitGameLabel = new Label("确定要退出游戏吗？", labelStyle);
		exitGameLabel.setOrigin(0, 0);
		// The message is centred and placed 35*SCALE_Y above the top of the buttons, so the
		// buttons must be sized first.
		exitGameLabel.setPosition(
				promptWindow.getWidth() / 2 - exitGameLabel.getWidth() / 2,
				cancelButton.getY() + cancelButton.getHeight() + 35 * Constants.SCALE_Y);

		promptWindow.addActor(exitGameLabel);
		promptWindow.addActor(confirmButton);
		promptWindow.addActor(cancelButton);

		confirmButton.addListener(new InputListener() {

			// Swaps in the pressed image and returns true so that touchUp is delivered.
			public boolean touchDown(InputEvent event, float x, float y, int pointer, int button) {
				SoundUtils.playPressSound();
				confirmButton.setDrawable(new TextureRegionDrawable(ResourceUtil
						.getButtonsAtlasRegion("yesBtnPress")));
				return true;
			}

			// Clears the window, frees this screen's resources and then the game's, and ends the
			// process with status 0.
			public void touchUp(InputEvent event, float x, float y, int pointer, int button) {
				promptWindow.clear();
				dispose();
				game.dispose();
				System.exit(0);
			}

		});

		cancelButton.addListener(new InputListener() {

			public boolean touchDown(InputEvent event, float x, float y, int pointer, int button) {
				SoundUtils.playPressSound();
				cancelButton.setDrawable(new TextureRegionDrawable(ResourceUtil
						.getButtonsAtlasRegion("noBtnPress")));
				return true;
			}

			// Removes the window, found by its name, and rebuilds the same multiplexer as show(),
			// so this screen receives the BACK key again.
			public void touchUp(InputEvent event, float x, float y, int pointer, int button) {

				promptWindow.clear();
				stage.getRoot().removeActor(stage.getRoot().findActor("promptWindow"));
				InputMultiplexer multiplexer = new InputMultiplexer();
				multiplexer.addProcessor(stage);
				multiplexer.addProcessor(GameOverScreen.this);
				Gdx.input.setInputProcessor(multiplexer);
			}

		});
		stage.addActor(promptWindow);
		// Only the stage gets input while the window is open, so keyDown here is not called and
		// BACK cannot leave the screen until cancel restores the multiplexer.
		Gdx.input.setInputProcessor(stage);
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

	/**
	 * Frees the font (the prompt font if the window was opened), the stage and the game-over
	 * texture. All three are created in show() or setWindow(), so show() must have run first.
	 */
	public void dispose() {
		if (font != null) {
			font.dispose();
		}
		stage.dispose();
		gameOverTexture.dispose();
	}

	public boolean keyDown(int keycode) {
		// BACK returns to StartScreen without changing the saved level counters.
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
