/*
 * Draws one numbered tile inside a level and starts the game for that level and number when
 * tapped. The constructor decides locking from both Constants.PLAYED_LEVEL and
 * PLAYED_LEVEL_NUMBER. It sizes and places the background in a grid cell and copies its bounds
 * onto the actor. It then centres the number label on it. Unlocked tiles open a GameScreen keyed
 * by level and number.
 */
package com.dorleto.guess.miyu.sprite;

import com.badlogic.gdx.graphics.g2d.Batch;
import com.badlogic.gdx.scenes.scene2d.Actor;
import com.badlogic.gdx.scenes.scene2d.InputEvent;
import com.badlogic.gdx.scenes.scene2d.InputListener;
import com.badlogic.gdx.scenes.scene2d.ui.Image;
import com.badlogic.gdx.scenes.scene2d.ui.Label;
import com.dorleto.guess.miyu.GuessMiyuGame;
import com.dorleto.guess.miyu.screen.GameScreen;
import com.dorleto.guess.miyu.util.Constants;
import com.dorleto.guess.miyu.util.ResourceUtil;
import com.dorleto.guess.miyu.util.SoundUtils;

public class IdiomLevelNumber extends Actor {
    GuessMiyuGame idiomGame;
    private Label levelText;
    private Image levelBg;
    int gameLevel;
    int gameNumber;
    boolean isLocked = true;


    public IdiomLevelNumber(final GuessMiyuGame idiomGame, float x, float y, int rowIndex, int columnIndex, int level, int number, Label.LabelStyle labelStyle) {
        this.idiomGame = idiomGame;
        this.gameLevel = level;
        this.gameNumber = number;
        //关卡背景
        if (level < Constants.PLAYED_LEVEL) {
            levelBg = new Image(ResourceUtil.getButtonsAtlasRegion("idiomUnlocked"));
            isLocked = false;
        } else {
            if (level == Constants.PLAYED_LEVEL && number <= Constants.PLAYED_LEVEL_NUMBER) {
                levelBg = new Image(ResourceUtil.getButtonsAtlasRegion("idiomUnlocked"));
                isLocked = false;
            } else {
                levelBg = new Image(ResourceUtil.getButtonsAtlasRegion("idiomLocked"));
                isLocked = true;
            }

        }

        levelBg.setOrigin(0, 0);
        // Width and height are scaled by different factors (0.6 and 0.55), so the tile's aspect
        // ratio changes.
        levelBg.setWidth(levelBg.getWidth() * 0.6f * Constants.SCALE_X);
        levelBg.setHeight(levelBg.getHeight() * 0.55f * Constants.SCALE_Y);
        levelBg.setX(x - 45* Constants.SCALE_X +columnIndex * levelBg.getWidth() + columnIndex * 20 * Constants.SCALE_X);
        // Each row steps down by one tile height plus 5*SCALE_Y, after an initial 8*SCALE_Y gap
        // below y.
        levelBg.setY(y - (rowIndex + 1) * levelBg.getHeight() - 8 * Constants.SCALE_Y - rowIndex * 5 * Constants.SCALE_Y);
        setWidth(levelBg.getWidth());
        setHeight(levelBg.getHeight());
        setX(levelBg.getX());
        setY(levelBg.getY());

        //文字
        levelText = new Label(String.valueOf(number), labelStyle);
        levelText.setOrigin(0, 0);
        levelText.setPosition(levelBg.getX() + levelBg.getWidth() / 2 - levelText.getWidth() / 2, levelBg.getY() + levelBg.getHeight() / 2 - levelText.getHeight() / 2);

        // Locked tiles get no listener, so taps on them do nothing.
        if (!isLocked) {
            this.addListener(new InputListener() {
                public boolean touchDown(InputEvent event, float x, float y, int pointer, int button) {
                    SoundUtils.playPressSound();
                    idiomGame.getScreen().dispose();
                    // The screen key joins level and number with an underscore, for example "2_5".
                    // gameLevel and gameNumber are read at tap time, so their setters change which
                    // entry opens.
                    idiomGame.setScreen(new GameScreen(idiomGame, gameLevel + "_" + gameNumber));
                    return false;
                }
            });
        }
    }

    public void draw(Batch batch, float parentAlpha) {
        if (levelBg != null) {
            levelBg.draw(batch, parentAlpha);
        }
        if (levelText != null) {
            levelText.draw(batch, parentAlpha);
        }

    }

    public Image getLevelBg() {
        return levelBg;
    }

    /**
     * Replaces what draw paints but does not move or resize the new image or the actor.
     */
    public void setLevelBg(Image levelBg) {
        this.levelBg = levelBg;
    }

    public Label getLevelText() {
        return levelText;
    }

    public void setLevelText(Label levelText) {
        this.levelText = levelText;
    }

    public int getGameLevel() {
        return gameLevel;
    }

    public void setGameLevel(int gameLevel) {
        this.gameLevel = gameLevel;
    }

    public int getGameNumber() {
        return gameNumber;
    }

    public void setGameNumber(int number) {
        this.gameNumber = number;
    }
}
