/*
 * Shows a region as a 256×256 image scaled by SCALE_X_Y, with its origin at the bottom-left.
 */
package com.dorleto.guess.miyu.sprite;

import com.badlogic.gdx.graphics.g2d.TextureRegion;
import com.badlogic.gdx.scenes.scene2d.ui.Image;
import com.dorleto.guess.miyu.util.Constants;

public class IdiomImage extends Image {
    public IdiomImage(TextureRegion region) {
        super(region);
        this.setWidth(256* Constants.SCALE_X_Y);
        this.setHeight(256* Constants.SCALE_X_Y);
        this.setOrigin(0, 0);
    }

}
