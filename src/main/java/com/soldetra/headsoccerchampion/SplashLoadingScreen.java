package com.soldetra.headsoccerchampion;

import com.soldetra.framework.Game;
import com.soldetra.framework.Graphics;
import com.soldetra.framework.Graphics.ImageFormat;
import com.soldetra.framework.Screen;

/**
 * The first screen: shows the splash while the background loads, and stays one whole frame so
 * the render view can hide the ad and mute a silent phone, then opens the main menu.
 */
public class SplashLoadingScreen extends Screen {
	private boolean loaded = false;

	public SplashLoadingScreen(Game game) {
		super(game);
		// Loaded in the constructor so the very first paint already has the splash.
		Assets.splash = game.getGraphics().newImage("splash.png", ImageFormat.RGB565);
	}

	@Override
	public void update(float deltaTime) {
		// The update after the background loads opens the menu, so one frame is painted with the
		// splash first.
		if (loaded) {
			game.setScreen(new MainMenuScreen(game));
			return;
		}
		Graphics g = game.getGraphics();
		Assets.background = g.newImage("background.png", ImageFormat.RGB565);
		loaded = true;
	}

	@Override
	public void paint(float deltaTime) {
		game.getGraphics().drawImage(Assets.splash, 0, 0);
	}

	@Override
	public void pause() {
	}

	@Override
	public void resume() {
	}

	@Override
	public void dispose() {
	}

	@Override
	public void soundOn() {
		// Follows the phone's ringer; the flag keeps the theme off while the phone is silent.
		Assets.soundEnableByPhone = true;
		Assets.themeMusicPlay();
	}

	@Override
	public void soundOff() {
		Assets.soundEnableByPhone = false;
		Assets.themeMusicStop();
	}

	@Override
	public void backButton() {
	}

	@Override
	public void onBackPressed() {
	}
}
