package com.galvinor.game;

import android.os.Bundle;

import com.droidgame.framework.implementation.AndroidGame;

/**
 * The launcher activity: loads the sounds and starts on LoadingScreen.
 */
public class ArcheryGame extends AndroidGame {

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		Assets.load(this);
		setScreen(new LoadingScreen(this));
	}
}
