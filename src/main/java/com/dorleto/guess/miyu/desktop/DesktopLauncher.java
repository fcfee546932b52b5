/*
 * Desktop entry point: opens a 480 by 800 window titled GuessMiyu on the LWJGL3 backend and runs
 * the game with the desktop ActionResolver.
 */
package com.dorleto.guess.miyu.desktop;

import com.badlogic.gdx.backends.lwjgl3.Lwjgl3Application;
import com.badlogic.gdx.backends.lwjgl3.Lwjgl3ApplicationConfiguration;
import com.dorleto.guess.miyu.GuessMiyuGame;

public class DesktopLauncher {

	public static void main(String[] args) {
		Lwjgl3ApplicationConfiguration config = new Lwjgl3ApplicationConfiguration();
		config.setTitle("GuessMiyu");
		config.setWindowedMode(480, 800);
		new Lwjgl3Application(new GuessMiyuGame(new DesktopActionResolver()), config);
	}

}
