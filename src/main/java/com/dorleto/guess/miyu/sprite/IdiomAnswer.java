/*
 * Builds one answer slot for a row of answers. The constructor sizes a background image from the
 * "answer" atlas region and places it by slot index. It copies that image's bounds onto the actor
 * and centres an initially empty label on it. draw paints the background and then the label while
 * it is visible. clear drops both children, after which draw paints nothing.
 */
package com.dorleto.guess.miyu.sprite;

import com.badlogic.gdx.graphics.g2d.Batch;
import com.badlogic.gdx.scenes.scene2d.Actor;
import com.badlogic.gdx.scenes.scene2d.ui.Image;
import com.badlogic.gdx.scenes.scene2d.ui.Label;
import com.dorleto.guess.miyu.util.Constants;
import com.dorleto.guess.miyu.util.ResourceUtil;

public class IdiomAnswer extends Actor {
    private Label answerText;
    private Image answerBg;
    /**
     * answerIndex is the slot's place in the row. The row and column indices are only stored
     * through their setters and never affect layout.
     */
    int answerIndex, wordRowIndex, wordColumnIndex;


    public IdiomAnswer(float x, float y,int index, String answer, Label.LabelStyle labelStyle) {
    	this.answerIndex = index;
        //答案背景
        answerBg = new Image(ResourceUtil.getButtonsAtlasRegion("answer"));
        answerBg.setOrigin(0, 0);
        answerBg.setWidth(answerBg.getWidth()*0.7f* Constants.SCALE_X_Y);
        answerBg.setHeight(answerBg.getHeight()*0.7f* Constants.SCALE_X_Y);
        // The gap between slots shrinks for answers longer than six characters. For example, with
        // index 2, width 50 and SCALE_X 1, a long answer gives x+2*50+2*10 = x+120, and a short
        // one gives x+140.
        if(answer.length()>6){
            answerBg.setX(x+ index * answerBg.getWidth()+  index *10* Constants.SCALE_X);
        }else {
            answerBg.setX(x+ index * answerBg.getWidth()+  index *20* Constants.SCALE_X);
        }

        // The slot's top edge sits 30*SCALE_Y below y, because Y is the bottom edge.
        answerBg.setY((y - answerBg.getHeight() - 30*Constants.SCALE_Y) );

        // The actor takes the background's bounds so that its own position and size match what is
        // drawn.
        setWidth(answerBg.getWidth());
        setHeight(answerBg.getHeight());
        setX(answerBg.getX());
        setY(answerBg.getY());

        //文字
        answerText = new Label("锦", labelStyle);
        answerText.setOrigin(0, 0);
        // The label is centred using the size measured from the one-character text it was built
        // with. It is then emptied, so later text is placed from that single-glyph size.
        answerText.setPosition(answerBg.getX() + answerBg.getWidth() / 2 - answerText.getWidth() / 2, answerBg.getY() + answerBg.getHeight() / 2 - answerText.getHeight() / 2);
        answerText.setText("");

    }

    public void draw(Batch batch, float parentAlpha) {
        if (answerBg != null) {
            answerBg.draw(batch, parentAlpha);
        }
        if (answerText != null&&answerText.isVisible()) {
            answerText.draw(batch, parentAlpha);
        }

    }

    public int getWordRowIndex() {
        return wordRowIndex;
    }

    public void setWordRowIndex(int wordRowIndex) {
        this.wordRowIndex = wordRowIndex;
    }

    public int getWordColumnIndex() {
        return wordColumnIndex;
    }

    public void setWordColumnIndex(int wordColumnIndex) {
        this.wordColumnIndex = wordColumnIndex;
    }

    public int getAnswerIndex() {
        return answerIndex;
    }

    public void setAnswerIndex(int answerIndex) {
        this.answerIndex = answerIndex;
    }

    public Label getAnswerText() {
        return answerText;
    }

    public Image getAnswerBg() {
        return answerBg;
    }


    public void setAnswerBg(Image answerBg) {
        this.answerBg = answerBg;
    }


    /**
     * Calls super.clear() and then clear() on each child before nulling it. The null checks make a
     * second call do nothing.
     */
    public void clear() {
        super.clear();
        if (answerBg != null) {
            answerBg.clear();
            answerBg = null;
        }
        if (answerText != null) {
            answerText.clear();
            answerText = null;
        }
    }
}
