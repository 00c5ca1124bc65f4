/*
 * Plays an arcade match against the computer through taps on the menus and the field, checking
 * walking, jumping, items, goals, the win reward, pausing and the clock. Each test reaches the
 * match through startMatch, which ends with the tap that moves it from Ready to Running. Goals are
 * forced by putting the bomb in a goal mouth, and scoreForTheLeft then runs frames until the
 * screen serves a new bomb. Item counts and points live in static Settings, so the assertions read
 * them both during and after the match.
 */
package com.soldetra.headsoccerchampion;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertTrue;

import android.graphics.Color;

import org.junit.Test;

import java.lang.reflect.Field;

public class ArcadeMatchTest extends GameDriver {

	/**
	 * The match stays in Ready until it is tapped, so play begins exactly at that tap.
	 */
	private SinglePlayerScreen startMatch() {
		startGame();
		tap(400, 80); // ARCADE
		tap(400, 100); // PLAY
		SinglePlayerScreen match = (SinglePlayerScreen) screen();
		assertEquals(SinglePlayerScreen.GameState.Ready, match.state);
		tap(400, 240); // Tap to Start
		assertEquals(SinglePlayerScreen.GameState.Running, match.state);
		return match;
	}

	/** Puts the bomb in the goal mouth on the right, and plays until it is served again. */
	private void scoreForTheLeft(SinglePlayerScreen match) {
		Bomb bomb = SinglePlayerScreen.getBomb();
		bomb.setCircleX(790);
		bomb.setCircleY(300);
		frame();
		assertTrue(bomb.isPoint());
		// The loop ends when getBomb returns a different object, which is the serve after the
		// goal; the cap of 100 frames stops it if no serve comes.
		for (int i = 0; i < 100 && SinglePlayerScreen.getBomb() == bomb; i++)
			frame();
	}

	@Test
	public void arcadeMatchIsPlayedToTheFinishPointAndAWinUnlocksTheNextLevel() {
		SinglePlayerScreen match = startMatch();
		PlayerOne left = SinglePlayerScreen.getPlayerLeft();
		PlayerComputer computer = SinglePlayerScreen.getPlayerComputer();
		assertEquals(25, left.getKickSpeedItem());
		double computerStart = computer.getCircleX();

		hold(300, 450, 10); // the right arrow walks the head
		// Ten frames of the right arrow bring the head to 90, and one more frame after release
		// leaves it there, so letting go stops the head at once.
		assertEquals(90, left.getCenterX(), 0);
		release(300, 450);
		frame();
		assertEquals(90, left.getCenterX(), 0);
		hold(100, 300, 1); // above the arrows it jumps too
		release(100, 300);
		assertTrue(left.isJumped());
		frames(60);
		assertFalse(left.isJumped());
		// Sixty frames are enough for the jump to end with the head back on the ground at 305.
		assertEquals(305, left.getCenterY(), 0);
		assertNotEquals(computerStart, computer.getCircleX());

		tap(515, 430); // HIT POWER
		// HIT POWER raises the kick speed from 10 to 20 and spends one of the 25 items. The goal
		// at 117 ends the item effects, putting the speed back to 10 and hiding the block.
		assertEquals(20, left.getKickSpeed());
		assertEquals(24, left.getKickSpeedItem());
		tap(685, 430); // BLOCK
		assertTrue(SinglePlayerScreen.getBlockLeft().isVisible());
		assertEquals(9, left.getBlockItem());

		scoreForTheLeft(match);
		assertEquals(1, left.getScore());
		assertEquals(600, SinglePlayerScreen.getBomb().getCenterX(), 0);
		assertEquals(10, left.getKickSpeed());
		assertFalse(SinglePlayerScreen.getBlockLeft().isVisible());
		assertEquals(SinglePlayerScreen.GameState.Ready, match.state);

		// With the default finish setting, a score of 4 makes the next goal the one that ends the
		// match.
		left.setScore(4);
		tap(400, 240);
		scoreForTheLeft(match);
		assertEquals(SinglePlayerScreen.GameState.GameOver, match.state);
		// The continue tap only takes effect after these frames.
		frames(31); // YOU WIN grows, then TAP SCREEN TO CONTINUE
		tap(400, 240);
		assertTrue(screen() instanceof SelectionScreen);
		// The win raises the level from 1 to 2 and the points from 500 to 750, and the item counts
		// spent in the match, 24 and 9, stay in Settings.
		assertEquals(2, Settings.currentLevel);
		assertEquals(750, Settings.totalNumberOfPoints);
		assertEquals(24, Settings.kickSpeedItem);
		assertEquals(9, Settings.blockItem);
	}

	@Test
	public void backKeyPausesTheMatchWithSoundResumeAndMenu() throws Exception {
		SinglePlayerScreen match = startMatch();
		tap(515, 430); // HIT POWER, kept when leaving
		game.onBackPressed();
		assertEquals(SinglePlayerScreen.GameState.Paused, match.state);

		tap(50, 50); // sound
		assertFalse(Settings.soundEnabled);
		// Resume runs a countdown in wall-clock time, so the frame just after the tap is still
		// Paused and the test sleeps 3.2 seconds before play resumes.
		tap(400, 150); // Resume: 3, 2, 1, then play
		frame();
		assertEquals(SinglePlayerScreen.GameState.Paused, match.state);
		Thread.sleep(3200);
		frame();
		assertEquals(SinglePlayerScreen.GameState.Running, match.state);

		game.onBackPressed();
		tap(400, 250); // Menu
		assertTrue(screen() instanceof MainMenuScreen);
		// The HIT POWER item used before going back to the menu stays spent: 25 becomes 24.
		assertEquals(24, Settings.kickSpeedItem);
	}

	@Test
	public void clockTurnsRedInTheLastSecondsAndEndsTheMatch() throws Exception {
		// Id 1 is the 60-second limit on the options screen, which is why the end time is above
		// 59000.
		Settings.gameSecondsId = 1;
		SinglePlayerScreen match = startMatch();
		SinglePlayerScreen.getBomb().setStart(true);
		frame();
		assertEquals(Color.WHITE, match.time.getColor());
		assertTrue(SinglePlayerScreen.getEndTime() > 59000);

		// elapsedTime is private, so reflection sets it. 55000 leaves five seconds, in the red
		// part of the clock, and 60000 reaches the limit.
		Field elapsed = SinglePlayerScreen.class.getDeclaredField("elapsedTime");
		elapsed.setAccessible(true);
		elapsed.setLong(match, 55000);
		frame();
		assertEquals(Color.RED, match.time.getColor());

		// the minutes and seconds left read the same in a zone half an hour off UTC
		assertArrayEquals(painted("UTC", 0, 0, 200, 60), painted("Asia/Kolkata", 0, 0, 200, 60));

		elapsed.setLong(match, 60000);
		frame();
		assertEquals(SinglePlayerScreen.GameState.GameOver, match.state);
		frames(31);
		tap(400, 240);
		assertTrue(screen() instanceof SelectionScreen);
		// The match ends on time without a win, so the level stays at 1.
		assertEquals(1, Settings.currentLevel);
	}
}
