/*
 * Shows a splash and loading image while resources load, and on entry sets up shared state that
 * later screens read: the font type, the screen scale factors and the saved progress counters.
 * render() polls the game's manager each frame; once update() returns true, it disposes this
 * screen and opens StartScreen. Other screens size their actors with SCALE_X, SCALE_Y and
 * SCALE_X_Y, and those are computed in show(), so this screen must be shown before them.
 */
package com.dorleto.guess.miyu.screen;

import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.Screen;
import com.badlogic.gdx.graphics.GL20;
import com.badlogic.gdx.graphics.Texture;
import com.badlogic.gdx.scenes.scene2d.Stage;
import com.badlogic.gdx.scenes.scene2d.ui.Image;
import com.dorleto.guess.miyu.GuessMiyuGame;
import com.dorleto.guess.miyu.util.Constants;
import com.dorleto.guess.miyu.util.ResourceUtil;

public class LoadingScreen implements Screen {

	Stage stage;
	GuessMiyuGame game;
	Texture startbgTexture;
	Texture loadingTexture;

	public LoadingScreen(GuessMiyuGame game) {
		this.game = game;
		game.actionResolver.showOrLoadInterstital();
	}

	public void render(float delta) {
		Gdx.gl.glClearColor(0, 0, 0, 1);
		Gdx.gl.glClear(GL20.GL_COLOR_BUFFER_BIT);
		// When update() returns true, the screen is disposed and StartScreen is opened. The return
		// skips drawing the stage that was just disposed.
		if (GuessMiyuGame.getManager().update()) {
			dispose();
			game.setScreen(new StartScreen(game));
			return;
		}
		stage.act();
		stage.draw();
	}

	public void resize(int width, int height) {
	}

	public void show() {
		stage = new Stage();
		// Resources are requested here, before render() starts polling the manager.
		ResourceUtil.loadResource();
		startbgTexture = new Texture(Gdx.files.internal("data/images/startbg.png"));
		Image startbg = new Image(startbgTexture);
		startbg.setWidth(Gdx.graphics.getWidth());
		startbg.setHeight(Gdx.graphics.getHeight());
		stage.addActor(startbg);

		Image loading;

		// 这里先判断一下是否是第一次启动游戏，并且由该字段控制显示的字体
		int times = GuessMiyuGame.getPreferences().getInteger(Constants.FIRST_TIME_KEY);

		// A missing FIRST_TIME_KEY reads as 0, so a first start always uses font type 0, whatever
		// FONT_TYPE_KEY holds.
		if (times == 0) {
			Constants.FONT_TYPE = 0;
		} else {
			Constants.FONT_TYPE = GuessMiyuGame.getPreferences().getInteger(Constants.FONT_TYPE_KEY);
		}

		if (Constants.FONT_TYPE == 0) {
			loadingTexture = new Texture(Gdx.files.internal("data/images/loading_Jianti.png"));
		} else {
			loadingTexture = new Texture(Gdx.files.internal("data/images/loading_Fanti.png"));
		}
		loading = new Image(loadingTexture);

		// 下面这两句就是根据目标手机的分辨率设置对应于原分辨率的比例，如果小于一倍就是小于1,大于一倍就是大于1
		Constants.SCALE_X = ((float) Gdx.graphics.getWidth()) / Constants.SCREEN_WIDTH;
		Constants.SCALE_Y = ((float) Gdx.graphics.getHeight()) / Constants.SCREEN_HEIGHT;

		// 统一缩放比例取横和竖放大比例的最小值
		Constants.SCALE_X_Y = Constants.SCALE_X <= Constants.SCALE_Y ? Constants.SCALE_X : Constants.SCALE_Y;

		// Must follow the scale computation above, since the loading image is sized with
		// SCALE_X_Y.
		loading.setWidth(loading.getWidth() * 0.85f * Constants.SCALE_X_Y);
		loading.setHeight(loading.getHeight() * 0.85f * Constants.SCALE_X_Y);
		loading.setPosition(Gdx.graphics.getWidth() / 2 - loading.getWidth() / 2, Gdx.graphics.getHeight() / 2
				- loading.getHeight() / 2);
		stage.addActor(loading);

		if (times == 0) {
			// 游戏初始化时给金币设置200个
			GuessMiyuGame.getPreferences().putInteger(Constants.MAX_GOLD_COIN_KEY, 200);
			// 将是否初次进入游戏标志改为已经进入过
			GuessMiyuGame.getPreferences().putInteger(Constants.FIRST_TIME_KEY, 1);
			GuessMiyuGame.getPreferences().flush();
			Constants.MAX_GOLD_COIN_AMOUNT = 200;
		} else {
			Constants.FIRST_TIME = false;
		}
		Constants.PLAYED_LEVEL = GuessMiyuGame.getPreferences().getInteger(Constants.PLAYED_LEVEL_KEY);
		// 0 means no level was saved yet, so the counter starts at 1 and is written back;
		// PLAYED_LEVEL_NUMBER below follows the same rule.
		if (Constants.PLAYED_LEVEL == 0) {
			Constants.PLAYED_LEVEL = 1;
			GuessMiyuGame.getPreferences().putInteger(Constants.PLAYED_LEVEL_KEY, 1);
			GuessMiyuGame.getPreferences().flush();
		}

		Constants.PLAYED_LEVEL_NUMBER = GuessMiyuGame.getPreferences().getInteger(Constants.PLAYED_LEVEL_NUMBER_KEY);
		if (Constants.PLAYED_LEVEL_NUMBER == 0) {
			Constants.PLAYED_LEVEL_NUMBER = 1;
			GuessMiyuGame.getPreferences().putInteger(Constants.PLAYED_LEVEL_NUMBER_KEY, 1);
			GuessMiyuGame.getPreferences().flush();
		}

	}

	public void hide() {
	}

	public void pause() {
	}

	public void resume() {
	}

	/**
	 * Frees the stage and both textures created in show().
	 */
	public void dispose() {
		stage.dispose();
		startbgTexture.dispose();
		loadingTexture.dispose();
	}

}
