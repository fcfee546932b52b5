/*
 * Draws one character tile of the word grid. The constructor sizes the "word" background, centres
 * the grid horizontally on the screen and places the tile by row and column. It copies the tile's
 * bounds onto the actor and centres the character label on it. draw paints the background and then
 * the label, and clear drops both so nothing is drawn afterwards.
 */
package com.dorleto.guess.miyu.sprite;

import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.graphics.g2d.Batch;
import com.badlogic.gdx.scenes.scene2d.Actor;
import com.badlogic.gdx.scenes.scene2d.ui.Image;
import com.badlogic.gdx.scenes.scene2d.ui.Label;
import com.dorleto.guess.miyu.util.Constants;
import com.dorleto.guess.miyu.util.ResourceUtil;

public class IdiomWord extends Actor {
    private Label wordText;
    private Image wordBg;
    int rowIndex, columnIndex;
    /** 属性：间隔  */
    private static final float interval = 5f;

    float x;

    public IdiomWord( float y, int rowIndex, int columnIndex, String word, Label.LabelStyle labelStyle) {
        this.rowIndex = rowIndex;
        this.columnIndex = columnIndex;
        //文字背景
        wordBg = new Image(ResourceUtil.getButtonsAtlasRegion("word"));
        wordBg.setOrigin(0, 0);
        wordBg.setWidth(wordBg.getWidth()*0.7f* Constants.SCALE_X_Y);
        wordBg.setHeight(wordBg.getHeight()*0.7f* Constants.SCALE_X_Y);
        // The grid's left edge is computed from the screen width minus a 30*SCALE_X margin and
        // WORD_COLUMNS tile widths. For example, with width 720, scale 1, 8 columns and 80-wide
        // tiles, it is (720-30-640)/2 = 25. The column gaps are not part of this sum.
        x = (Gdx.graphics.getWidth() - 30 * Constants.SCALE_X  - (Constants.WORD_COLUMNS * wordBg.getWidth())) / 2;
        // Continuing that example, column 3 lands at 25+240+15 = 280.
        wordBg.setX(x + columnIndex * wordBg.getWidth() + columnIndex * interval * Constants.SCALE_X);
        // Rows step down by one tile height plus 10*SCALE_Y, starting 50*SCALE_Y below y.
        wordBg.setY(y - (rowIndex + 1) * wordBg.getHeight() - 50 * Constants.SCALE_Y - rowIndex * 10 * Constants.SCALE_Y);
        setWidth(wordBg.getWidth());
        setHeight(wordBg.getHeight());
        setX(wordBg.getX());
        setY(wordBg.getY());

        //文字
        wordText = new Label(word, labelStyle);
        wordText.setOrigin(0, 0);
        wordText.setPosition(wordBg.getX() + wordBg.getWidth() / 2 - wordText.getWidth() / 2, wordBg.getY() + wordBg.getHeight() / 2 - wordText.getHeight() / 2);
    }

    public void draw(Batch batch, float parentAlpha) {
        if (wordBg != null) {
            wordBg.draw(batch, parentAlpha);
        }
        if (wordText != null) {
            wordText.draw(batch, parentAlpha);
        }

    }

    public int getRowIndex() {
        return rowIndex;
    }

    /**
     * Only changes the stored index. The tile stays where the constructor placed it.
     */
    public void setRowIndex(int rowIndex) {
        this.rowIndex = rowIndex;
    }

    public int getColumnIndex() {
        return columnIndex;
    }

    public void setColumnIndex(int columnIndex) {
        this.columnIndex = columnIndex;
    }

    public Label getWordText() {
        return wordText;
    }

    public Image getWordBg() {
        return wordBg;
    }


    /**
     * Nulls both children so that draw skips them.
     */
    public void clear() {
        if (wordBg != null) {
            wordBg = null;
        }
        if (wordText != null) {
            wordText = null;
        }
    }
}
