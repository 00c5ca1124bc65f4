/*
 * Sets up a fullscreen landscape window and creates one 800 x 480 RGB_565 bitmap. The render view
 * shows that bitmap and AndroidGraphics draws into it. The activity then builds the input, file
 * and audio modules and asks the subclass for the first screen. Lifecycle calls go on to the
 * current screen and the render view, and setScreen swaps screens.
 */
package com.soldetra.framework.implementation;

import android.content.pm.ActivityInfo;
import android.graphics.Bitmap;
import android.graphics.Bitmap.Config;
import android.os.Bundle;
import android.view.Window;
import android.view.WindowManager;

import com.soldetra.framework.Audio;
import com.soldetra.framework.FileIO;
import com.soldetra.framework.Game;
import com.soldetra.framework.Graphics;
import com.soldetra.framework.Input;
import com.soldetra.framework.Screen;

/**
 * The game's activity: an 800 x 480 framebuffer drawn by the render view, the modules every
 * screen reaches through Game, and the current screen.
 */
public abstract class AndroidGame extends TestingAdmobActivity implements Game {
	AndroidFastRenderView renderView;
	Graphics graphics;
	Audio audio;
	Input input;
	FileIO fileIO;
	Screen screen;

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);

		requestWindowFeature(Window.FEATURE_NO_TITLE);
		getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN,
				WindowManager.LayoutParams.FLAG_FULLSCREEN);
		setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE);

		// Screens draw in these fixed coordinates whatever the device size, and AndroidInput gets
		// the same numbers so it can scale touches into them.
		int frameBufferWidth = 800;
		int frameBufferHeight = 480;
		Bitmap frameBuffer = Bitmap.createBitmap(frameBufferWidth, frameBufferHeight,
				Config.RGB_565);

		renderView = new AndroidFastRenderView(this, frameBuffer);
		graphics = new AndroidGraphics(getAssets(), frameBuffer);
		fileIO = new AndroidFileIO(this);
		audio = new AndroidAudio(this);
		input = new AndroidInput(renderView, frameBufferWidth, frameBufferHeight);
		// The screen must be set here because onResume, which the system calls after onCreate,
		// resumes it.
		screen = getInitScreen();
		setContentView(renderView);
		SetupAds(screen);
	}

	@Override
	public void onResume() {
		super.onResume();
		screen.resume();
		renderView.resume();
	}

	@Override
	public void onPause() {
		super.onPause();
		renderView.pause();

		// Only a finishing activity disposes the screen, so a plain pause keeps it for the next
		// onResume.
		if (isFinishing())
			screen.dispose();
	}

	@Override
	public void onBackPressed() {
		getCurrentScreen().onBackPressed();
	}

	@Override
	public Input getInput() {
		return input;
	}

	@Override
	public FileIO getFileIO() {
		return fileIO;
	}

	@Override
	public Graphics getGraphics() {
		return graphics;
	}

	@Override
	public Audio getAudio() {
		return audio;
	}

	@Override
	public void setScreen(Screen screen) {
		if (screen == null)
			throw new IllegalArgumentException("Screen must not be null");

		// The old screen is paused and disposed before the new one resumes. The field changes only
		// afterwards, so during those calls this.screen and getCurrentScreen still give the old
		// screen.
		this.screen.pause();
		this.screen.dispose();
		screen.resume();
		this.screen = screen;
	}

	@Override
	public Screen getCurrentScreen() {
		return screen;
	}
}
