package com.dorleto.guess.miyu;

/**
 * What the platform does for the game: the interstitial ad shown while loading.
 */
public interface ActionResolver {

	void showOrLoadInterstital();

}
