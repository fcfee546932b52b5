/*
 * Holds the game's shared static settings. These are the design resolution and the scale factors
 * derived from it, the board size, game-state codes, actor group names, level counters, preference
 * keys and toggles. The non-final fields are mutable global state that other classes read and
 * overwrite at run time.
 */
package com.dorleto.guess.miyu.util;

import com.badlogic.gdx.Gdx;

public class Constants {

	public static final String IMAGE_FILE_PATH = "data/images/";
	public static int SCREEN_WIDTH = 480;
	public static int SCREEN_HEIGHT = 800;
	/**
	 * Computed once when the class is first loaded, so Gdx.graphics must exist by then; for
	 * example, a 960-pixel-wide screen gives 960 / 480 = 2.0.
	 */
	public static float SCALE_X = (float) Gdx.graphics.getWidth()
			/ SCREEN_WIDTH;
	public static float SCALE_Y = (float) Gdx.graphics.getHeight()
			/ SCREEN_HEIGHT;
	/**
	 * Divides the screen height by the design height, exactly as SCALE_Y does, so both always hold
	 * the same value.
	 */
	public static float SCALE_X_Y = (float) Gdx.graphics.getHeight()
			/ SCREEN_HEIGHT;
	public static int WORD_ROWS = 3;
	public static int WORD_COLUMNS = 7;
	/**
	 * The three game-state codes are distinct ints, 0 to 2, so a state is compared by value.
	 */
	public static final int GAME_STATE_RUNNING = 0;
	public static final int GAME_STATE_PAUSE = 1;
	public static final int GAME_STATE_OVER = 2;

	public static final String IDIOM_ANSWER_GROUP = "idiomAnswerGroup";
	public static final String IDIOM_WORD_GROUP = "idiomWordGroup";
	public static final String IDIOM_ANSWER_NAME = "idiomAnswer";
	public static final String IDIOM_WORD_NAME = "idiomWord";

	/**
	 * Overwritten by ResourceUtil.loadFileResource with the value stored under MAX_GOLD_COIN_KEY.
	 */
	public static int MAX_GOLD_COIN_AMOUNT = 0;

	public static int MAX_LEVEL = 13;// 关卡数目。
	public static int MAX_LEVEL_NUM = 50;// 关卡字谜数目。
	public static int PLAYED_LEVEL = 1;// 默认值就是游戏关卡
	public static int CURRENT_LEVEL = 1;// 当前关卡

	public static int PLAYED_LEVEL_NUMBER = 1;// 游戏内部关卡。
	public static int CURRENT_LEVEL_NUMBER = 1;// 当前关卡数。

	public static String MAX_GOLD_COIN_KEY = "maxGoldcoinAmount";
	public static String MAX_SCORE_KEY = "maxScoreAmount";
	public static String FIRST_TIME_KEY = "firstTimeGame";

	public static String PLAYED_LEVEL_KEY = "playedLevel";
	public static String PLAYED_LEVEL_NUMBER_KEY = "playedLevelNumber";// 游戏内部关卡数
	public static boolean SOUND_ON = true;
	public static boolean FIRST_TIME = true;
	//使用的字体类型
	public static int FONT_TYPE = 0;
	public static String FONT_TYPE_KEY = "gameFontTypeKey";
	//广告显示次数
	public static int INTERSTITAL_AD_COUNTER = 0;

}
