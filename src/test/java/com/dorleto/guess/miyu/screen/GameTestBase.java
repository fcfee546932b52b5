/*
 * Every test class shares one game instance within the JVM: startGame builds it only once, and
 * launch resets the preferences and returns to the title screen between tests. Each interaction
 * goes through onGameThread, which blocks the test thread until the posted step has run on the
 * render thread and rethrows any failure. awaitScreen polls in the same way until the wanted
 * screen is current.
 */
package com.dorleto.guess.miyu.screen;

import static org.mockito.ArgumentMatchers.any;
import static org.mockito.ArgumentMatchers.anyInt;
import static org.mockito.ArgumentMatchers.eq;
import static org.mockito.Mockito.doAnswer;
import static org.mockito.Mockito.mock;
import static org.mockito.Mockito.spy;
import static org.mockito.Mockito.when;

import java.io.File;
import java.nio.IntBuffer;
import java.util.concurrent.Callable;
import java.util.concurrent.CountDownLatch;
import java.util.concurrent.TimeUnit;

import org.junit.BeforeClass;
import org.mockito.stubbing.Answer;

import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.Input;
import com.badlogic.gdx.InputProcessor;
import com.badlogic.gdx.Screen;
import com.badlogic.gdx.backends.headless.HeadlessApplication;
import com.badlogic.gdx.graphics.GL20;
import com.badlogic.gdx.graphics.g2d.TextureRegion;
import com.badlogic.gdx.scenes.scene2d.Actor;
import com.badlogic.gdx.scenes.scene2d.InputEvent;
import com.badlogic.gdx.scenes.scene2d.Stage;
import com.badlogic.gdx.scenes.scene2d.ui.Image;
import com.badlogic.gdx.scenes.scene2d.utils.TextureRegionDrawable;
import com.dorleto.guess.miyu.ActionResolver;
import com.dorleto.guess.miyu.GuessMiyuGame;
import com.dorleto.guess.miyu.desktop.DesktopActionResolver;
import com.dorleto.guess.miyu.util.Constants;

/**
 * Runs the game once on the headless backend, with a mock GL, and hands each step to the game's
 * own thread.
 */
public abstract class GameTestBase {

	/**
	 * Static so that all subclasses share the one game and application.
	 */
	static GuessMiyuGame game;
	static ActionResolver actionResolver;

	@BeforeClass
	public static void startGame() {
		// JUnit runs this once per test class; after the first, the running game is reused.
		if (game != null) {
			return;
		}
		// The preferences live under the user's home: keep the tests' apart from a player's.
		System.setProperty("user.home", new File("target/test-home").getAbsolutePath());
		// Shader and program creation return handle 1, and the compile and link status queries
		// write 1 into the buffer's first slot, so shader setup on the mock sees success.
		GL20 gl = mock(GL20.class);
		when(gl.glCreateShader(anyInt())).thenReturn(1);
		when(gl.glCreateProgram()).thenReturn(1);
		Answer<Void> ok = invocation -> {
			((IntBuffer) invocation.getArgument(2)).put(0, 1);
			return null;
		};
		doAnswer(ok).when(gl).glGetShaderiv(anyInt(), eq(GL20.GL_COMPILE_STATUS), any(IntBuffer.class));
		doAnswer(ok).when(gl).glGetProgramiv(anyInt(), eq(GL20.GL_LINK_STATUS), any(IntBuffer.class));
		Gdx.gl = gl;
		Gdx.gl20 = gl;
		// A spy keeps the desktop resolver's behaviour while letting tests verify its calls.
		actionResolver = spy(new DesktopActionResolver());
		game = new GuessMiyuGame(actionResolver);
		new HeadlessApplication(game);
		// Loading runs on the render loop, so the test waits until the game reaches the title
		// screen.
		awaitScreen(StartScreen.class);
	}

	/**
	 * Starts the game again from LoadingScreen, with the given stored values (key, value pairs) in
	 * place of the preferences, and waits for the title screen.
	 */
	static StartScreen launch(Object... stored) {
		// stored must hold String keys and Integer values in pairs, e.g. launch(PLAYED_LEVEL_KEY,
		// 3, PLAYED_LEVEL_NUMBER_KEY, 5); an odd count fails on stored[i + 1].
		onGameThread(() -> {
			GuessMiyuGame.getPreferences().clear();
			for (int i = 0; i < stored.length; i += 2) {
				GuessMiyuGame.getPreferences().putInteger((String) stored[i], (Integer) stored[i + 1]);
			}
			GuessMiyuGame.getPreferences().flush();
			// Sound is switched back on so a test that turned it off does not carry over into the
			// next.
			Constants.SOUND_ON = true;
			game.setScreen(new LoadingScreen(game));
			return null;
		});
		return awaitScreen(StartScreen.class);
	}

	static <T> T onGameThread(Callable<T> step) {
		// Slot 0 carries the step's value and slot 1 anything it threw; the latch makes both
		// writes visible to the waiting thread.
		Object[] result = new Object[2];
		CountDownLatch done = new CountDownLatch(1);
		Gdx.app.postRunnable(() -> {
			try {
				result[0] = step.call();
			} catch (Throwable t) {
				result[1] = t;
			}
			done.countDown();
		});
		try {
			// Gives up after 60 seconds if the render thread never runs the step.
			if (!done.await(60, TimeUnit.SECONDS)) {
				throw new AssertionError("the game thread did not answer");
			}
		} catch (InterruptedException e) {
			throw new AssertionError(e);
		}
		if (result[1] != null) {
			// A failure inside the step, assertions included, resurfaces on the test thread.
			throw new AssertionError(result[1]);
		}
		@SuppressWarnings("unchecked")
		T value = (T) result[0];
		return value;
	}

	@SuppressWarnings("unchecked")
	static <T extends Screen> T awaitScreen(Class<T> type) {
		// Up to 600 polls 50 ms apart, about 30 seconds plus the round trips.
		for (int i = 0; i < 600; i++) {
			Screen screen = onGameThread(() -> game.getScreen());
			if (type.isInstance(screen)) {
				return (T) screen;
			}
			try {
				Thread.sleep(50);
			} catch (InterruptedException e) {
				throw new AssertionError(e);
			}
		}
		throw new AssertionError("no " + type.getSimpleName() + " but " + game.getScreen());
	}

	static Screen screen() {
		return onGameThread(() -> game.getScreen());
	}

	/**
	 * Touches the actor as the stage does: touchUp follows only when a listener took the touchDown,
	 * and the stage hands it to that listener.
	 */
	static void touch(Actor actor) {
		onGameThread(() -> {
			InputEvent event = new InputEvent();
			event.setType(InputEvent.Type.touchDown);
			actor.fire(event);
			if (event.isHandled()) {
				// Only the pointer and button come from the event; the coordinates passed are 0,
				// 0.
				actor.getStage().touchUp(0, 0, event.getPointer(), event.getButton());
			}
			return null;
		});
	}

	static void touch(Stage stage, String name) {
		Actor actor = stage.getRoot().findActor(name);
		if (actor == null) {
			throw new AssertionError("no actor " + name);
		}
		touch(actor);
	}

	static void pressBack() {
		// Calls the current screen's keyDown directly, so that screen must implement
		// InputProcessor.
		onGameThread(() -> ((InputProcessor) game.getScreen()).keyDown(Input.Keys.BACK));
	}

	static TextureRegion region(Image image) {
		// Assumes the image draws a TextureRegionDrawable.
		return ((TextureRegionDrawable) image.getDrawable()).getRegion();
	}

}
