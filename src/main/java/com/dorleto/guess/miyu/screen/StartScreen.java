/*
 * Builds and runs the game's title menu as a libGDX screen: a title, a character picture, and a
 * vertical column of start, continue and exit buttons, plus a corner settings panel for the
 * language and sound toggles. show() creates a new Stage on each call, lays every actor out
 * relative to the one placed before it, starts the background music when needed and routes input
 * through a multiplexer. Button listeners either switch to another screen after disposing this
 * one, flip shared static settings in Constants, or open a modal exit dialog built by setWindow().
 * While that dialog is open, only the stage receives input; cancelling restores the
 * stage-then-screen multiplexer.
 */
package com.dorleto.guess.miyu.screen;

import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.Input;
import com.badlogic.gdx.InputMultiplexer;
import com.badlogic.gdx.InputProcessor;
import com.badlogic.gdx.Screen;
import com.badlogic.gdx.audio.Music;
import com.badlogic.gdx.graphics.Color;
import com.badlogic.gdx.graphics.GL20;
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

/**
 * Acts as both the Screen and a fallback InputProcessor, so key events that no stage actor
 * consumes reach keyDown here.
 */
public class StartScreen implements Screen, InputProcessor {

    /**
     * Rebuilt in every show() call, so actors from an earlier show are not reused.
     */
    Stage stage;

    Image startButton;
    Image continueButton;
    Image exitButton;
    Image settingButton;
    Image languageButton;
    Image soundButton;
    Image settingBg;
    Image titleImage;
    Image personImage;

    /**
     * True while the settings panel (background, language and sound buttons) is shown; the
     * settings button flips it on each touch.
     */
    boolean isClickSettingBtn;

    //Window窗口
    Window promptWindow;
    Image cancelButton;//取消按钮
    Image confirmButton;//确定按钮
    BitmapFont font;//字体
    Music bgMusic;

    /**
     * Used to switch screens and, on confirmed exit, to dispose the whole game.
     */
    GuessMiyuGame game;

    /**
     * Only stores the game; all actors and the stage are created later in show(), so no other
     * method may run before show().
     */
    public StartScreen(GuessMiyuGame game) {
        this.game = game;
        isClickSettingBtn = false;
    }


    @Override
    public void show() {
        // Background actors are added first so the title, buttons and dialog added later draw on
        // top of them.
        stage = new Stage();
        BackgroundUtil.createBackground(stage);

        // FONT_TYPE 0 selects the "Jianti" atlas regions and any other value selects the "Fanti"
        // ones; the same split is used for every text-bearing button.
        if (Constants.FONT_TYPE == 0) {
            titleImage = new Image(ResourceUtil.getBackGroundAtlasRegion("titleJianti"));
        } else {
            titleImage = new Image(ResourceUtil.getBackGroundAtlasRegion("titleFanti"));
        }
        // Scales the region's natural size by the shared factor; for example a 400×120 region with
        // SCALE_X_Y 1.5 becomes 600×180.
        titleImage.setWidth(titleImage.getWidth() * Constants.SCALE_X_Y);
        titleImage.setHeight(titleImage.getHeight() * Constants.SCALE_X_Y);
        titleImage.setOrigin(0, 0);
        // Centres horizontally and hangs the title 10 scaled units below the top edge; with a
        // 720-wide screen and a 600-wide title, x = 360 - 300 = 60. The width/2 term is integer
        // division, so an odd width such as 721 still gives 360.
        titleImage.setPosition(Gdx.graphics.getWidth() / 2 - titleImage.getWidth() / 2,
                Gdx.graphics.getHeight() - titleImage.getHeight() - 10 * Constants.SCALE_Y);
        stage.addActor(titleImage);

        personImage = new Image(ResourceUtil.getBackGroundAtlasRegion("person"));
        // The picture is drawn at half its scaled size, then centred and placed 10 scaled units
        // below the title's bottom edge.
        personImage.setWidth(personImage.getWidth() * 0.5f * Constants.SCALE_X_Y);
        personImage.setHeight(personImage.getHeight() * 0.5f * Constants.SCALE_X_Y);
        personImage.setOrigin(0, 0);
        personImage.setPosition(Gdx.graphics.getWidth() / 2 - personImage.getWidth() / 2,
                titleImage.getY() - personImage.getHeight() - 10 * Constants.SCALE_Y);
        stage.addActor(personImage);

        // Order matters: each create method reads the position of an actor made by an earlier one
        // (start below the picture, continue below start, exit below continue, and the settings
        // background, language and sound buttons stacked above the settings button).
        createStartBtn();
        createContinueBtn();
        createExitBtn();
        createSettingBtn();
        createSettingBg();
        createLanguageBtn();
        createSoundBtn();


        // Music is fetched only when there is no field value yet or it is not playing, and is
        // started only if SOUND_ON is set, so a muted game still holds a Music reference for the
        // sound toggle to play later.
        if (bgMusic == null || !bgMusic.isPlaying()) {
            bgMusic = ResourceUtil.getBackgroundMusic();
            if (Constants.SOUND_ON) {
                bgMusic.play();
            }
        }

        // The stage is added first, so actors get touches before this screen; only events the
        // stage leaves unhandled (such as the back key) fall through to keyDown.
        InputMultiplexer multiplexer = new InputMultiplexer();
        multiplexer.addProcessor(stage);
        multiplexer.addProcessor(this);
        Gdx.input.setInputProcessor(multiplexer);
    }


    @Override
    public void hide() {

    }

    @Override
    public void render(float delta) {
        // Clears the frame each time before the stage acts and draws; without the clear, earlier
        // frames would stay visible behind transparent parts of the actors.
        Gdx.gl.glClearColor(255, 255, 255, 1);
        Gdx.gl.glClear(GL20.GL_COLOR_BUFFER_BIT);

        stage.act();
        stage.draw();
    }

    @Override
    public void resize(int width, int height) {

    }

    @Override
    public void pause() {
        // Pause and resume work on the music returned by ResourceUtil rather than the bgMusic
        // field; resume restarts it only if sound is switched on.
        if (ResourceUtil.getBackgroundMusic() != null && ResourceUtil.getBackgroundMusic().isPlaying()) {
            ResourceUtil.getBackgroundMusic().pause();
        }
    }

    @Override
    public void resume() {
        if (ResourceUtil.getBackgroundMusic() != null && !ResourceUtil.getBackgroundMusic().isPlaying() && Constants.SOUND_ON) {
            ResourceUtil.getBackgroundMusic().play();
        }
    }

    @Override
    public void dispose() {
        // Frees the stage and the dialog font and drops references to the sound button and dialog
        // parts; called by the button handlers just before they leave this screen or exit.
        stage.dispose();
        if (font != null)
            font.dispose();
        if (soundButton != null) {
            soundButton = null;
        }
        if (promptWindow != null) {
            promptWindow.clear();
            promptWindow = null;
        }
        if (cancelButton != null) cancelButton = null;
        if (confirmButton != null) confirmButton = null;
    }

    @Override
    public boolean keyDown(int keyCode) {
        // The Android back key opens the same exit dialog as the exit button.
        if (keyCode == Input.Keys.BACK) {
            setWindow();
        }

        // Returning false leaves every event unconsumed, so no later processor is blocked by this
        // screen.
        return false;
    }

    @Override
    public boolean keyUp(int keycode) {
        return false;
    }

    @Override
    public boolean keyTyped(char character) {
        return false;
    }

    @Override
    public boolean touchDown(int screenX, int screenY, int pointer, int button) {
        return false;
    }

    @Override
    public boolean touchUp(int screenX, int screenY, int pointer, int button) {
        return false;
    }

    @Override
    public boolean touchDragged(int screenX, int screenY, int pointer) {
        return false;
    }

    @Override
    public boolean mouseMoved(int screenX, int screenY) {
        return false;
    }

    @Override
    public boolean scrolled(float amountX, float amountY) {
        return false;
    }

    /**
     * Public like the continue and exit builders; it must run after personImage exists, because
     * the button is placed 20 scaled units below it.
     */
    public void createStartBtn() {

        if (Constants.FONT_TYPE == 0) {
            startButton = new Image(ResourceUtil.getButtonsAtlasRegion("startBtnJianti"));
        } else {
            startButton = new Image(ResourceUtil.getButtonsAtlasRegion("startBtnFanti"));
        }
        startButton.setWidth(startButton.getWidth() * Constants.SCALE_X_Y);
        startButton.setHeight(startButton.getHeight() * Constants.SCALE_X_Y);
        startButton.setOrigin(0, 0);
        // Centred horizontally; for example a 300-wide button on a 720-wide screen starts at x =
        // 360 - 150 = 210.
        startButton.setPosition(Gdx.graphics.getWidth() / 2 - startButton.getWidth() / 2, personImage.getY() - startButton.getHeight() - 20 * Constants.SCALE_Y);
        stage.addActor(startButton);
        startButton.addListener(new InputListener() {
            @Override
            public boolean touchDown(InputEvent event, float x, float y, int pointer, int button) {
                SoundUtils.playPressSound();
                // Disposes this screen before the level screen replaces it, so this stage and font
                // are not used again after the switch.
                dispose();
                game.setScreen(new GameLevelScreen(game));
                // Returning false means this listener gets no touchUp for the touch; all the work
                // is done on touchDown.
                return false;
            }
        });
    }

    public void createContinueBtn() {

        if (Constants.FONT_TYPE == 0) {
            continueButton = new Image(ResourceUtil.getButtonsAtlasRegion("continueBtnJianti"));
        } else {
            continueButton = new Image(ResourceUtil.getButtonsAtlasRegion("continueBtnFanti"));
        }
        continueButton.setWidth(continueButton.getWidth() * Constants.SCALE_X_Y);
        continueButton.setHeight(continueButton.getHeight() * Constants.SCALE_X_Y);
        continueButton.setOrigin(0, 0);
        continueButton.setPosition(Gdx.graphics.getWidth() / 2 - continueButton.getWidth() / 2,
                startButton.getY() - continueButton.getHeight() - 15 * Constants.SCALE_Y);
        stage.addActor(continueButton);
        continueButton.addListener(new InputListener() {
            @Override
            public boolean touchDown(InputEvent event, float x, float y, int pointer, int button) {
                SoundUtils.playPressSound();
                dispose();
                // The target screen is named by joining the saved level and number with an
                // underscore; PLAYED_LEVEL 3 and PLAYED_LEVEL_NUMBER 7 give "3_7".
                game.setScreen(new GameScreen(game, Constants.PLAYED_LEVEL + "_" + Constants.PLAYED_LEVEL_NUMBER));
                return false;
            }
        });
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
        // Reuses the start button's x instead of re-centring, so the exit button lines up with its
        // left edge, 15 scaled units below the continue button.
        exitButton.setPosition(startButton.getX(),
                continueButton.getY() - exitButton.getHeight() - 15 * Constants.SCALE_Y);
        stage.addActor(exitButton);
        exitButton.addListener(new InputListener() {
            @Override
            public boolean touchDown(InputEvent event, float x, float y, int pointer, int button) {
                SoundUtils.playPressSound();
                StartScreen.this.setWindow();
                return false;
            }
        });
    }

    private void createSettingBtn() {
        settingButton = new Image(ResourceUtil.getButtonsAtlasRegion("settingBtn"));
        settingButton.setWidth(settingButton.getWidth() * Constants.SCALE_X_Y);
        settingButton.setHeight(settingButton.getHeight() * Constants.SCALE_X_Y);
        settingButton.setOrigin(0, 0);
        // Anchors the settings button to the right edge, 10 scaled units in, at a fixed 75 scaled
        // units above the bottom; the whole settings panel is laid out from this point.
        settingButton.setPosition(Gdx.graphics.getWidth() - settingButton.getWidth() - 10 * Constants.SCALE_X,
                75 * Constants.SCALE_Y);
        stage.addActor(settingButton);
        settingButton.addListener(new InputListener() {
            @Override
            public boolean touchDown(InputEvent event, float x, float y, int pointer, int button) {
                SoundUtils.playPressSound();
                // Shows the three panel actors when closed and hides them when open, so one button
                // both opens and closes the panel.
                if (!isClickSettingBtn) {
                    isClickSettingBtn = true;
                    languageButton.setVisible(true);
                    soundButton.setVisible(true);
                    settingBg.setVisible(true);
                } else {
                    isClickSettingBtn = false;
                    languageButton.setVisible(false);
                    soundButton.setVisible(false);
                    settingBg.setVisible(false);
                }
                return false;
            }
        });
    }

    private void createSettingBg() {
        settingBg = new Image(ResourceUtil.getBackGroundAtlasRegion("settingBg"));
        settingBg.setWidth(settingBg.getWidth() * Constants.SCALE_X_Y);
        // Only the height is halved; the panel background starts at the settings button's x and
        // overlaps its top by 5 scaled units.
        settingBg.setHeight(settingBg.getHeight() * 0.5f * Constants.SCALE_X_Y);
        settingBg.setPosition(settingButton.getX(), settingButton.getY() + settingButton.getHeight() - 5 * Constants.SCALE_Y);
        settingBg.setVisible(false);
        stage.addActor(settingBg);
    }

    private void createLanguageBtn() {
        if (Constants.FONT_TYPE == 0) {
            languageButton = new Image(ResourceUtil.getButtonsAtlasRegion("languagecn"));
        } else {
            languageButton = new Image(ResourceUtil.getButtonsAtlasRegion("languagetw"));
        }
        // Width uses 0.52 and height 0.5 of the scaled region, and the button is right-aligned
        // like the settings button, 5 scaled units above it.
        languageButton.setWidth(languageButton.getWidth() * 0.52f * Constants.SCALE_X_Y);
        languageButton.setHeight(languageButton.getHeight() * 0.5f * Constants.SCALE_X_Y);
        languageButton.setOrigin(0, 0);
        // The sound button is stacked in turn 5 scaled units above this one, so moving it also
        // moves the sound button.
        languageButton.setPosition(Gdx.graphics.getWidth() - languageButton.getWidth() - 10 * Constants.SCALE_X,
                settingButton.getY() + settingButton.getHeight() + 5 * Constants.SCALE_Y);
        languageButton.setVisible(false);
        stage.addActor(languageButton);
        languageButton.addListener(new InputListener() {
            @Override
            public boolean touchDown(InputEvent event, float x, float y, int pointer, int button) {
                SoundUtils.playPressSound();
                // Toggles FONT_TYPE between 0 and 1 and swaps every text-bearing image in place,
                // so the menu changes language without rebuilding the stage.
                if (Constants.FONT_TYPE == 0) {
                    Constants.FONT_TYPE = 1;
                    // The choice is written under FONT_TYPE_KEY and flushed at once, so it is kept
                    // on disk as well as in the static field other screens read.
                    GuessMiyuGame.getPreferences().putInteger(Constants.FONT_TYPE_KEY, 1);
                    GuessMiyuGame.getPreferences().flush();
                    languageButton.setDrawable(new TextureRegionDrawable(ResourceUtil.getButtonsAtlasRegion("languagetw")));
                    startButton.setDrawable(new TextureRegionDrawable(ResourceUtil.getButtonsAtlasRegion("startBtnFanti")));
                    exitButton.setDrawable(new TextureRegionDrawable(ResourceUtil.getButtonsAtlasRegion("exitBtnFanti")));
                    continueButton.setDrawable(new TextureRegionDrawable(ResourceUtil.getButtonsAtlasRegion("continueBtnFanti")));
                    titleImage.setDrawable(new TextureRegionDrawable(ResourceUtil.getBackGroundAtlasRegion("titleFanti")));
                } else {
                    Constants.FONT_TYPE = 0;
                    GuessMiyuGame.getPreferences().putInteger(Constants.FONT_TYPE_KEY, 0);
                    GuessMiyuGame.getPreferences().flush();
                    languageButton.setDrawable(new TextureRegionDrawable(ResourceUtil.getButtonsAtlasRegion("languagecn")));
                    startButton.setDrawable(new TextureRegionDrawable(ResourceUtil.getButtonsAtlasRegion("startBtnJianti")));
                    exitButton.setDrawable(new TextureRegionDrawable(ResourceUtil.getButtonsAtlasRegion("exitBtnJianti")));
                    continueButton.setDrawable(new TextureRegionDrawable(ResourceUtil.getButtonsAtlasRegion("continueBtnJianti")));
                    titleImage.setDrawable(new TextureRegionDrawable(ResourceUtil.getBackGroundAtlasRegion("titleJianti")));
                }
                return false;
            }
        });
    }

    /**
     * The starting image follows SOUND_ON, so the icon matches the current setting on each show.
     */
    private void createSoundBtn() {
        if (Constants.SOUND_ON) {
            soundButton = new Image(ResourceUtil.getButtonsAtlasRegion("musicOn"));
        } else {
            soundButton = new Image(ResourceUtil.getButtonsAtlasRegion("musicOff"));
        }
        soundButton.setWidth(soundButton.getWidth() * Constants.SCALE_X_Y);
        soundButton.setHeight(soundButton.getHeight() * Constants.SCALE_X_Y);
        soundButton.setOrigin(0, 0);
        soundButton.setPosition(Gdx.graphics.getWidth() - soundButton.getWidth() - 10 * Constants.SCALE_X,
                languageButton.getY() + languageButton.getHeight() + 5 * Constants.SCALE_Y);
        soundButton.setVisible(false);
        stage.addActor(soundButton);
        soundButton.addListener(new InputListener() {
            @Override
            public boolean touchDown(InputEvent event, float x, float y, int pointer, int button) {
                SoundUtils.playPressSound();
                // Turning sound off pauses the music; turning it on plays the bgMusic captured in
                // show(). SOUND_ON is static and read by show() and resume().
                if (Constants.SOUND_ON) {
                    if (bgMusic.isPlaying()) {
                        bgMusic.pause();
                    }
                    // Unlike the language toggle, this handler writes nothing to preferences, so
                    // only the static field changes.
                    Constants.SOUND_ON = false;
                    soundButton.setDrawable(new TextureRegionDrawable(ResourceUtil.getButtonsAtlasRegion("musicOff")));
                } else {
                    if (!bgMusic.isPlaying()) {
                        bgMusic.play();
                    }
                    Constants.SOUND_ON = true;
                    soundButton.setDrawable(new TextureRegionDrawable(ResourceUtil.getButtonsAtlasRegion("musicOn")));
                }
                return false;
            }
        });
    }

    /**
     * Builds a modal exit confirmation window and hands all input to the stage until it is
     * dismissed; called from the exit button and the back key.
     */
    public void setWindow() {
        TextureRegionDrawable windowDrawable = new TextureRegionDrawable
                (ResourceUtil.getWindowsAtlasRegion("promptWindow"));
        // The text passed in holds both label strings used below ("提示" and "确定要退出游戏吗？"), and the
        // same result is given to the font builder.
        String exitGame = FontUtil.filterWords("提示确定要退出游戏吗？", "");
        if (font != null)
            font.dispose();
        font = FontUtil.getFreetypeBitmapFont("", 28, exitGame);
        Window.WindowStyle style = new Window.WindowStyle(font, Color.WHITE, windowDrawable);
        promptWindow = new Window("", style);
        promptWindow.setName("promptWindow");
        promptWindow.setOrigin(0, 0);
        promptWindow.setWidth(Gdx.graphics.getWidth() * 0.75f);
        promptWindow.setHeight(Gdx.graphics.getHeight() * 0.3f);
        promptWindow.setPosition(Gdx.graphics.getWidth() / 2.0f - promptWindow.getWidth() / 2.0f,
                Gdx.graphics.getHeight() / 2 - promptWindow.getHeight() / 2.0f);
        promptWindow.setMovable(false);
        // A modal window keeps touches from reaching the menu buttons behind it while it is shown.
        promptWindow.setModal(true);
        Label.LabelStyle labelStyle = new Label.LabelStyle(font, Color.WHITE);
        Label promptTitleLabel = new Label("提示", labelStyle);
        promptTitleLabel.setFontScale(1.2f);
        promptTitleLabel.setPosition(promptWindow.getWidth() / 2.0f - promptTitleLabel.getWidth() / 2.0f * 1.2f,
                promptWindow.getY() - promptWindow.getHeight() / 4.0f - 15 * Constants.SCALE_Y);

        promptWindow.addActor(promptTitleLabel);
        cancelButton = new Image(ResourceUtil.getButtonsAtlasRegion("noBtn"));
        cancelButton.setWidth(cancelButton.getWidth() * 0.6f * Constants.SCALE_X_Y);
        cancelButton.setHeight(cancelButton.getHeight() * 0.6f * Constants.SCALE_X_Y);
        cancelButton.setOrigin(0, 0);
        // Cancel sits 20 scaled units left of the window's centre line and confirm 20 scaled units
        // right of it, both 35 scaled units above the window's bottom.
        cancelButton.setPosition(promptWindow.getWidth() / 2.0f - cancelButton.getWidth() - Constants.SCALE_Y * 20, 35 * Constants.SCALE_Y);
        confirmButton = new Image(ResourceUtil.getButtonsAtlasRegion("yesBtn"));
        confirmButton.setWidth(confirmButton.getWidth() * 0.6f * Constants.SCALE_X_Y);
        confirmButton.setHeight(confirmButton.getHeight() * 0.6f * Constants.SCALE_X_Y);
        confirmButton.setOrigin(0, 0);
        // Positions here are inside the window, so x is measured from its left edge rather than
        // the screen's.
        confirmButton.setPosition(promptWindow.getWidth() / 2.0f + 20 * Constants.SCALE_X, cancelButton.getY());

        Label exitGameLabel = new Label("确定要退出游戏吗？", labelStyle);
        exitGameLabel.setOrigin(0, 0);
        // The question label is centred and placed 35 scaled units above the top of the buttons.
        exitGameLabel.setPosition(promptWindow.getWidth() / 2.0f - exitGameLabel.getWidth() / 2.0f,
                cancelButton.getY() + cancelButton.getHeight() + 35 * Constants.SCALE_Y);
        promptWindow.addActor(exitGameLabel);
        promptWindow.addActor(confirmButton);
        promptWindow.addActor(cancelButton);

        confirmButton.addListener(new InputListener() {
            @Override
            public boolean touchDown(InputEvent event, float x, float y, int pointer, int button) {
                SoundUtils.playPressSound();
                confirmButton.setDrawable(new TextureRegionDrawable(ResourceUtil.getButtonsAtlasRegion("yesBtnPress")));
                // Returning true is what makes scene2d send the matching touchUp to this listener,
                // where the exit actually happens; the pressed image shows in between.
                return true;

            }

            @Override
            public void touchUp(InputEvent event, float x, float y, int pointer, int button) {
                // Music is stopped and disposed only when it is still playing at that moment.
                if (bgMusic != null && bgMusic.isPlaying()) {
                    bgMusic.stop();
                    bgMusic.dispose();
                }
                promptWindow.clear();
                dispose();
                // After the screen and game are disposed, System.exit(0) ends the process.
                game.dispose();
                System.exit(0);
            }
        });
        cancelButton.addListener(new InputListener() {
            @Override
            public boolean touchDown(InputEvent event, float x, float y, int pointer, int button) {
                SoundUtils.playPressSound();
                cancelButton.setDrawable(new TextureRegionDrawable(ResourceUtil.getButtonsAtlasRegion("noBtnPress")));
                return true;
            }

            @Override
            public void touchUp(InputEvent event, float x, float y, int pointer, int button) {
                promptWindow.clear();
                // Removes the window by its name "promptWindow", set when it was built.
                stage.getRoot().removeActor(stage.getRoot().findActor("promptWindow"));
                // Restores the same stage-then-screen routing as show(), so the back key reaches
                // keyDown again.
                InputMultiplexer multiplexer = new InputMultiplexer();
                multiplexer.addProcessor(stage);
                multiplexer.addProcessor(StartScreen.this);
                Gdx.input.setInputProcessor(multiplexer);
            }
        });

        stage.addActor(promptWindow);
        // While the dialog is open only the stage receives input, so the back key no longer
        // reaches keyDown and cannot open a second dialog.
        Gdx.input.setInputProcessor(stage);
    }
}
