package com.soldetra.framework.implementation;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Rect;
import android.media.AudioManager;
import android.util.Log;
import android.view.SurfaceHolder;
import android.view.SurfaceView;

/**
 * Runs the game loop on its own thread: updates and paints the current screen, stretches the
 * framebuffer onto the surface, and also drives the ad cycle and ringer-mode muting.
 */
public class AndroidFastRenderView extends SurfaceView implements Runnable {
	// the game activity and the framebuffer drawn on this view
	AndroidGame game;
	Bitmap framebuffer;

	// Android data holder
	SurfaceHolder holder;

	// My render Thread to run after setting up all my data
	Thread renderThread = null;

	// keeps the thread looping; once it's set to false only resume
	// will set it to true
	volatile boolean running = false;
	// state of the ad cycle
	int count = 0;

	// time stamp of the last ad state change
	long adTimer;
	// audioManager to access the current ringer mode
	AudioManager am;
	// last known ringer mode
	int soundOff;

	// RenderView takes in the game and the framebuffer to display it
	public AndroidFastRenderView(AndroidGame game, Bitmap framebuffer) {
		// The game activity serves as the view's Context.
		super(game);
		this.game = game;
		this.framebuffer = framebuffer;
		this.holder = getHolder();
		// The ringer mode is read once here, so the loop reacts only to later changes.
		am = (AudioManager) this.game
				.getSystemService(android.content.Context.AUDIO_SERVICE);
		// stores the current ringer mode
		soundOff = am.getRingerMode();
	}

	public void resume() {
		// turn the running on
		running = true;
		// set renderThread to new Thread to Run and start the thread
		renderThread = new Thread(this);
		// Pair each call with pause; pause joins only the thread started most recently.
		renderThread.start();
	}

	// run is what starts the inside parts of the Thread to run
	public void run() {
		// the hold rectangle to redraw the canvas
		Rect dstRect = new Rect();
		// check for the new time of the system
		long startTime = System.nanoTime();
		// loop that should always be checking if running is enabled
		while (running) {
			// if the surface is not valid
			// keep skipping through the loop and never paint on it
			if (!holder.getSurface().isValid())
				continue;

			// getting current time stamp
			float deltaTime = (System.nanoTime() - startTime) / 10000000F;
			// Time is in units of 10 ms, so 2.15 means 21.5 ms. A frame runs only after more than
			// 21.5 ms, about 46 frames per second at most, and update always receives exactly
			// 2.15: after 50 ms the raw value is 5.0, but 2.15 is passed.
			if (deltaTime > 2.15) {
				deltaTime = 2.15F;
				// re-check for the new time of the system
				startTime = System.nanoTime();
				// updates the current Screen
				game.getCurrentScreen().update(deltaTime);
				// and paints the current screen
				game.getCurrentScreen().paint(deltaTime);

				// gets canvas and sets boundaries
				Canvas canvas = holder.lockCanvas();
				// Fills dstRect with the surface size, so the framebuffer is scaled to cover the
				// whole view.
				canvas.getClipBounds(dstRect);
				// draws the bitmap to the entire fixed size of the canvas
				canvas.drawBitmap(framebuffer, null, dstRect, null);
				// release the canvas and let it post on the screen
				holder.unlockCanvasAndPost(canvas);
				// end canvas
				// starts the ad timer once a match screen is shown
				if (count == 0) {

					// Matched by class-name substring, so renaming these screens stops the ad
					// timer from starting.
					if (game.getCurrentScreen().getClass().getName()
							.contains("SinglePlayerScreen")
							|| game.getCurrentScreen().getClass().getName()
									.contains("MultiplayerScreen")) {

						adTimer = System.currentTimeMillis();
						// Ad states: 0 waits for a match screen, 1 keeps the ad shown, and 2 keeps
						// it hidden. These states advance only while frames are rendering.
						count = 1;
					}

				}
				// ads will show for a certain period of time
				else if (count == 1) {

					// 15000 ms, so the ad stays visible for 15 seconds.
					if (System.currentTimeMillis() - adTimer > 15000) {
						game.HideAdv();
						count = 2;
						adTimer = System.currentTimeMillis();
					}
				}
				// ad is hidden, counts the remainder time then displays the
				// next ad
				else if (count == 2) {

					// After 90 seconds hidden, the ad is shown again and the cycle waits for the
					// next match screen.
					if (System.currentTimeMillis() - adTimer > 90000) {
						game.ShowAdv();
						count = 0;
						adTimer = System.currentTimeMillis();
					}
				}

				// checks if the current screen contains any of these instance
				// in order to avoid any coding inside every class implementing
				// the screen logic
				if (game.getCurrentScreen().getClass().getName()
						.contains("LoadingScreen")) {
					// Runs on every frame while the loading screen is current, so no ad shows
					// during loading.
					game.HideAdv();
					// mutes the screen unless the ringer is in normal mode
					if (soundOff != AudioManager.RINGER_MODE_NORMAL)
						game.getCurrentScreen().soundOff();
				}
				// turns the screen's sound off and on when the ringer mode
				// changes
				if (soundOff != am.getRingerMode()) {
					// This keeps soundOff equal to the current mode, so each change is handled once.
					switch (am.getRingerMode()) {
					case AudioManager.RINGER_MODE_SILENT:
						Log.i("MyApp", "Silent mode");
						soundOff = AudioManager.RINGER_MODE_SILENT;
						game.getCurrentScreen().soundOff();
						break;
					case AudioManager.RINGER_MODE_VIBRATE:
						Log.i("MyApp", "Vibrate mode");
						soundOff = AudioManager.RINGER_MODE_VIBRATE;
						game.getCurrentScreen().soundOff();
						break;
					case AudioManager.RINGER_MODE_NORMAL:
						Log.i("MyApp", "Normal mode");
						soundOff = AudioManager.RINGER_MODE_NORMAL;
						game.getCurrentScreen().soundOn();
						break;
					}

				}
			}
		}
		// stopped Thread here
	}

	// stops the render thread
	public void pause() {
		// shuts off running and waits until the render Thread is completely
		// stopped
		running = false;
		// Requires resume to have run first, because renderThread starts as null. The join is
		// retried on interrupt, so pause returns only after run has exited.
		while (true) {
			try {
				renderThread.join();
				break;
			} catch (InterruptedException e) {
				// retry
			}
		}
	}

	// sets the state of the ad cycle
	public void setCount(int count) {

		// Accepts the states 0, 1 and 2 used by the ad cycle in run; 0 restarts the wait for a
		// match screen.
		this.count = count;

	}

}
