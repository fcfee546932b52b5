/*
 * Stand-in for the interstitial ad service, which is not part of this game: it shows no ad and
 * only logs that one was asked for.
 */
package com.dorleto.guess.miyu.desktop;

import com.badlogic.gdx.Gdx;
import com.dorleto.guess.miyu.ActionResolver;

public class DesktopActionResolver implements ActionResolver {

	public void showOrLoadInterstital() {
		Gdx.app.log("ActionResolver", "interstitial ad asked for; no ad service on the desktop");
	}

}
