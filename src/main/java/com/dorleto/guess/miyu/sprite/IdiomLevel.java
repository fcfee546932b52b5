/*
 * Draws one tile on the level-selection grid and opens that level's number screen when tapped. The
 * constructor picks an unlocked or locked background by comparing level with
 * Constants.PLAYED_LEVEL. It lays the tile out by row and column and copies its bounds onto the
 * actor. It then centres the label on the tile. Only unlocked tiles get a touch listener.
 */
package com.dorleto.guess.miyu.sprite;

import com.badlogic.gdx.graphics.g2d.Batch;
import com.badlogic.gdx.scenes.scene2d.Actor;
import com.badlogic.gdx.scenes.scene2d.InputEvent;
import com.badlogic.gdx.scenes.scene2d.InputListener;
import com.badlogic.gdx.scenes.scene2d.ui.Image;
import com.badlogic.gdx.scenes.scene2d.ui.Label;
import com.dorleto.guess.miyu.GuessMiyuGame;
import com.dorleto.guess.miyu.screen.GameLevelNumberScreen;
import com.dorleto.guess.miyu.util.Constants;
import com.dorleto.guess.miyu.util.ResourceUtil;
import com.dorleto.guess.miyu.util.SoundUtils;

public class IdiomLevel extends Actor {
    private Label levelText;
    private Image levelBg;
    GuessMiyuGame idiomGame;
    boolean isLocked = true;
    int gameLevel;


    public IdiomLevel(final GuessMiyuGame idiomGame, float x, float y, int level, int rowIndex, int columnIndex, String word, Label.LabelStyle labelStyle) {
        this.idiomGame = idiomGame;
        this.gameLevel = level;
        //关卡背景
        if (level <= Constants.PLAYED_LEVEL) {
            levelBg = new Image(ResourceUtil.getButtonsAtlasRegion("idiomUnlocked"));
            isLocked = false;
        } else {
            levelBg = new Image(ResourceUtil.getButtonsAtlasRegion("idiomLocked"));
            isLocked = true;
        }
        levelBg.setOrigin(0, 0);
        levelBg.setWidth(levelBg.getWidth() * 1.15f * Constants.SCALE_X);
        levelBg.setHeight(levelBg.getHeight() * 1.15f * Constants.SCALE_Y);
        // Columns start 75*SCALE_X left of x and step by one tile width plus 20*SCALE_X.
        levelBg.setX(x -75* Constants.SCALE_X +columnIndex * levelBg.getWidth() + columnIndex * 20 * Constants.SCALE_X);
        // Rows grow downward. For example, with row 1, height 100 and scales of 1, the bottom is
        // y-200-15-10 = y-225.
        levelBg.setY(y - (rowIndex + 1) * levelBg.getHeight() - 15 * Constants.SCALE_Y - rowIndex * 10 * Constants.SCALE_Y);
        setWidth(levelBg.getWidth());
        setHeight(levelBg.getHeight());
        setX(levelBg.getX());
        setY(levelBg.getY());

        //文字
        levelText = new Label(word, labelStyle);
        levelText.setOrigin(0, 0);
        levelText.setPosition(levelBg.getX() + levelBg.getWidth() / 2 - levelText.getWidth() / 2, levelBg.getY() + levelBg.getHeight() / 2 - levelText.getHeight() / 2);

        if (!isLocked) {
            // The listener reads gameLevel when the tap happens.
            this.addListener(new InputListener() {
                public boolean touchDown(InputEvent event, float x, float y, int pointer, int button) {
                    SoundUtils.playPressSound();
                    // Disposes the current screen before switching to a new GameLevelNumberScreen
                    // for this level, after the press sound has played.
                    idiomGame.getScreen().dispose();
                    idiomGame.setScreen(new GameLevelNumberScreen(IdiomLevel.this.idiomGame, gameLevel));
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

    public Label getlevelText() {
        return levelText;
    }


    public Image getlevelBg() {
        return levelBg;
    }


}
