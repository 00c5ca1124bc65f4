package com.soldetra.headsoccerchampion;

import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.graphics.Bitmap;
import android.os.Looper;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.MotionEvent.PointerCoords;
import android.view.MotionEvent.PointerProperties;
import android.view.ViewGroup;

import com.soldetra.framework.Screen;
import com.soldetra.framework.implementation.AndroidFastRenderView;
import com.soldetra.framework.implementation.AndroidGraphics;
import com.soldetra.host.HostMedia;

import org.junit.Before;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;

import java.lang.reflect.Field;
import java.util.TimeZone;

/**
 * Starts SampleGame as its users do and plays it: touches go to the render view as MotionEvents
 * at framebuffer places, and frames run as the render loop runs them (update, then paint of the
 * screen current after it). The render loop itself is stopped once the game is up, unless a test
 * wants it.
 */
@RunWith(RobolectricTestRunner.class)
public abstract class GameDriver {
	protected ActivityController<SampleGame> controller;
	protected SampleGame game;
	protected AndroidFastRenderView view;

	@Before
	public void resetGameState() {
		// the game keeps its state in static fields, which outlive a test
		Settings.controller = 1;
		Settings.soundEnabled = true;
		Settings.musicEnabled = true;
		Settings.currentLevel = 1;
		Settings.finishScoreId = 0;
		Settings.gameSecondsId = 2;
		Settings.totalNumberOfPoints = 500;
		Settings.kickSpeedItem = 25;
		Settings.blockItem = 10;
		Settings.selectionOfTournament = 0;
		Settings.numberOfPlayer = 1;
		Settings.numberOfContender = 4;
		Settings.finishScoreIdOfLeague = 0;
		Settings.timeLimitIdOfLeague = 1;
		Settings.weekCount = 1;
		Settings.nextMatchId = 0;
		Assets.selectOne = 0;
		Assets.selectTwo = 0;
		Assets.singlePlayMode = true;
		Assets.isTournament = false;
		Assets.soundEnableByPhone = true;
		Assets.contenders.clear();
		Assets.Matches.clear();
		HostMedia.install();
	}

	/** Launches the game with its render loop running, as the phone does. */
	protected void launch() {
		controller = Robolectric.buildActivity(SampleGame.class).setup();
		game = controller.get();
		// The render view must be the only child of the content view, or the cast fails.
		view = (AndroidFastRenderView) ((ViewGroup) game.findViewById(android.R.id.content)).getChildAt(0);
	}

	/** Launches the game, stops its render loop and brings it to the main menu. */
	protected void startGame() {
		launch();
		// With the render loop stopped, only frame() moves the game on, so results do not depend
		// on a second thread's timing.
		view.pause();
		// Up to 10 frames to get past whatever screens come before the main menu.
		for (int i = 0; i < 10 && !(screen() instanceof MainMenuScreen); i++)
			frame();
	}

	protected Screen screen() {
		return game.getCurrentScreen();
	}

	protected void frame() {
		// A fixed delta of 2.15 per call makes each frame step the game by the same amount.
		// screen() is read again before paint, so a screen set by update is the one painted.
		screen().update(2.15f);
		screen().paint(2.15f);
	}

	protected void frames(int n) {
		for (int i = 0; i < n; i++)
			frame();
	}

	/** One MotionEvent with a finger at each x, y pair of framebuffer places, ids 0, 1, ... */
	protected void touch(int action, int... places) {
		// Places come in x, y pairs. An odd last value is dropped.
		int count = places.length / 2;
		PointerProperties[] properties = new PointerProperties[count];
		PointerCoords[] coords = new PointerCoords[count];
		for (int i = 0; i < count; i++) {
			properties[i] = new PointerProperties();
			properties[i].id = i;
			coords[i] = new PointerCoords();
			// Framebuffer places are scaled to view pixels. For example, on a view 1600 wide, x
			// 400 becomes 800.
			coords[i].x = places[2 * i] * view.getWidth() / 800f;
			coords[i].y = places[2 * i + 1] * view.getHeight() / 480f;
		}
		long now = SystemClock.uptimeMillis();
		MotionEvent event = MotionEvent.obtain(now, now, action, count, properties, coords,
				0, 0, 1, 1, 0, 0, 0, 0);
		view.dispatchTouchEvent(event);
		// The event goes back to the pool after dispatch and must not be used again.
		event.recycle();
	}

	/** A finger put down and lifted at one place, then a frame. */
	protected void tap(int x, int y) {
		touch(MotionEvent.ACTION_DOWN, x, y);
		touch(MotionEvent.ACTION_UP, x, y);
		frame();
	}

	/** A press and a release in frames of their own, as a finger on the phone gives them. */
	protected void click(int x, int y) {
		touch(MotionEvent.ACTION_DOWN, x, y);
		frame();
		touch(MotionEvent.ACTION_UP, x, y);
		frame();
	}

	/** A finger held down at a place for a number of frames; it stays down. */
	protected void hold(int x, int y, int frames) {
		touch(MotionEvent.ACTION_DOWN, x, y);
		for (int i = 0; i < frames; i++) {
			// A MOVE before each frame keeps the finger dragged, so the screen sees it held every
			// frame.
			touch(MotionEvent.ACTION_MOVE, x, y);
			frame();
		}
	}

	protected void release(int x, int y) {
		touch(MotionEvent.ACTION_UP, x, y);
		frame();
	}

	/** From the main menu: NEW, the options set by their arrows, then each human's head. */
	protected void newTournament(boolean cup, int players, int contenders) {
		click(400, 170); // TOURNAMENT
		click(400, 125); // NEW
		assertTrue(screen() instanceof TournamentSelectionScreen);
		click(cup ? 575 : 225, 125);
		// Each arrow click changes numberOfPlayer by one, so these loops stop at the count asked
		// for.
		while (Settings.numberOfPlayer > players)
			click(225, 185);
		while (Settings.numberOfPlayer < players)
			click(575, 185);
		// Any count other than 8 uses the left arrow.
		click(contenders == 8 ? 575 : 225, 245);
		click(675, 440); // NEXT: the humans' heads
	}

	/** The pixels of a part of the framebuffer as the current screen paints it in a time zone. */
	protected int[] painted(String zone, int x, int y, int width, int height) throws Exception {
		TimeZone shown = TimeZone.getDefault();
		TimeZone.setDefault(TimeZone.getTimeZone(zone));
		try {
			screen().paint(2.15f);
		} finally {
			// The default zone is put back even if paint throws, so it never leaks into later
			// tests.
			TimeZone.setDefault(shown);
		}
		// frameBuffer is private, so reflection reads it. The pixels still hold what paint drew in
		// the zone.
		Field frameBuffer = AndroidGraphics.class.getDeclaredField("frameBuffer");
		frameBuffer.setAccessible(true);
		int[] pixels = new int[width * height];
		((Bitmap) frameBuffer.get(game.getGraphics())).getPixels(pixels, 0, width, x, y, width, height);
		return pixels;
	}

	protected void idleMainLooper() {
		shadowOf(Looper.getMainLooper()).idle();
	}
}
