/*
 * Walks every main menu entry and the options screen by taps, and checks that the options are
 * written to headSoccerChampion.savedata when the back key is pressed and read back at the next
 * launch. savedOptions joins the file's lines with spaces, so the saved values can be compared as
 * one string.
 */
package com.soldetra.headsoccerchampion;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.os.Process;
import android.view.MotionEvent;

import org.junit.Test;
import org.robolectric.shadows.ShadowProcess;

import java.io.BufferedReader;
import java.io.InputStreamReader;

public class MenuAndOptionsTest extends GameDriver {

	/**
	 * A trailing space follows each line, and trim removes the last one.
	 */
	private String savedOptions() throws Exception {
		StringBuilder text = new StringBuilder();
		try (BufferedReader in = new BufferedReader(new InputStreamReader(
				game.getFileIO().readFile("headSoccerChampion.savedata")))) {
			for (String line; (line = in.readLine()) != null;)
				text.append(line).append(' ');
		}
		return text.toString().trim();
	}

	/** A tap on nothing, then a tap at x, y, both read in one frame. */
	private void tapAfterAMiss(int x, int y) {
		touch(MotionEvent.ACTION_DOWN, 50, 450);
		touch(MotionEvent.ACTION_UP, 50, 450);
		tap(x, y);
	}

	@Test
	public void menuEntriesOpenTheirScreensAndPanels() throws Exception {
		startGame();
		MainMenuScreen menu = (MainMenuScreen) screen();

		tap(400, 80); // ARCADE
		assertTrue(screen() instanceof SelectionScreen);
		assertTrue(Assets.singlePlayMode);
		tap(700, 440); // BACK
		// The menu is fetched again after each return because its state is read below.
		menu = (MainMenuScreen) screen();

		tap(400, 230); // MULTIPLAYER
		assertTrue(screen() instanceof SelectionScreen);
		assertFalse(Assets.singlePlayMode);
		game.onBackPressed();
		menu = (MainMenuScreen) screen();

		tap(400, 290); // OPTIONS
		assertTrue(screen() instanceof SettingsScreen);
		tap(700, 440);
		menu = (MainMenuScreen) screen();

		tap(400, 170); // TOURNAMENT
		assertEquals(MainMenuScreen.GameState.LeagueCup, menu.state);
		tapAfterAMiss(400, 305); // BACK
		assertEquals(MainMenuScreen.GameState.Running, menu.state);
		tap(400, 170);
		tap(400, 125); // NEW
		assertTrue(screen() instanceof TournamentSelectionScreen);
		game.onBackPressed();
		menu = (MainMenuScreen) screen();

		tapAfterAMiss(400, 350); // CREDITS
		assertEquals(MainMenuScreen.GameState.Credit, menu.state);
		tap(750, 445); // BACK
		assertEquals(MainMenuScreen.GameState.Running, menu.state);
		tap(775, 50); // ?
		assertEquals(MainMenuScreen.GameState.Helping, menu.state);
		tap(750, 445);
		assertEquals(MainMenuScreen.GameState.Running, menu.state);

		// the back key on the menu saves the options and ends the process
		Settings.controller = 2;
		game.onBackPressed();
		// ShadowProcess records the kill instead of ending the test JVM.
		assertTrue(ShadowProcess.wasKilled(Process.myPid()));
		// The controller value is the last one saved.
		assertTrue(savedOptions().endsWith(" 2"));
	}

	@Test
	public void optionsChangeAtOnceAndTheNextStartReadsThemBack() throws Exception {
		startGame();
		tap(400, 290); // OPTIONS
		assertTrue(Assets.theme.isPlaying());

		tap(400, 25); // SOUND FX
		assertFalse(Settings.soundEnabled);
		tap(400, 75); // MUSIC: off, and the theme stops at once
		assertFalse(Settings.musicEnabled);
		assertFalse(Assets.theme.isPlaying());
		tap(400, 75);
		assertTrue(Assets.theme.isPlaying());
		tap(400, 75);

		tap(300, 185); // FINISH POINT 10
		assertEquals(1, Settings.finishScoreId);
		tap(400, 185); // 15
		assertEquals(2, Settings.finishScoreId);
		tap(230, 285); // TIME LIMIT 60
		assertEquals(1, Settings.gameSecondsId);
		tap(500, 285); // Limitless
		assertEquals(0, Settings.gameSecondsId);
		tap(130, 345); // JOYSTICK
		assertEquals(0, Settings.controller);
		tap(640, 345); // HOLD CHAR
		assertEquals(2, Settings.controller);

		game.onBackPressed(); // the back key saves them too
		assertTrue(screen() instanceof MainMenuScreen);
		// The saved values include the options set above, with both sounds off and the controller
		// 2 last.
		assertEquals("false false 1 2 0 500 0 0 25 10 2", savedOptions());

		// The activity is torn down and the statics are reset, so the values read at the next
		// start can only come from the file.
		controller.pause().stop().destroy();
		resetGameState();
		startGame();
		assertFalse(Settings.soundEnabled);
		assertFalse(Settings.musicEnabled);
		assertEquals(2, Settings.finishScoreId);
		assertEquals(0, Settings.gameSecondsId);
		assertEquals(2, Settings.controller);
		assertFalse(Assets.theme.isPlaying());
	}
}
