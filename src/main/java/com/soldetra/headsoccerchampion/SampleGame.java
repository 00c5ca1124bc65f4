/*
 * Activity that loads settings and assets once, starts on the splash loading screen, reloads
 * settings on resume, and on pause pauses the current screen and saves settings.
 */
package com.soldetra.headsoccerchampion;

import com.soldetra.framework.Screen;
import com.soldetra.framework.implementation.AndroidGame;

public class SampleGame extends AndroidGame {
	boolean firstTimeCreate = true;

	@Override
	public Screen getInitScreen() {

		if (firstTimeCreate) {

			Settings.load(getFileIO());
			Assets.load(this);
			firstTimeCreate = false;
		}
		return new SplashLoadingScreen(this);
	}

	@Override
	public void onResume() {
		super.onResume();
		Settings.load(getFileIO());
	}

	@Override
	public void onPause() {
		super.onPause();
		getCurrentScreen().pause();
		Settings.save(getFileIO());

	}

}
