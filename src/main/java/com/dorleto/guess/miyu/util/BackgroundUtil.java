/*
 * Stretches the "background" region over the whole current screen and adds it to the given stage,
 * which needs the background atlas already loaded.
 */
package com.dorleto.guess.miyu.util;

import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.scenes.scene2d.Stage;
import com.badlogic.gdx.scenes.scene2d.ui.Image;

public class BackgroundUtil {

    public static void createBackground(Stage stage){
        Image bg = new Image(ResourceUtil.getBackGroundAtlasRegion("background"));
        // Uses the real screen size rather than the 480x800 design size, so the image fills any
        // display.
        bg.setWidth(Gdx.graphics.getWidth());
        bg.setHeight(Gdx.graphics.getHeight());
        bg.setOrigin(0, 0);
        bg.setPosition(0, 0);
        stage.addActor(bg);
    }
}
