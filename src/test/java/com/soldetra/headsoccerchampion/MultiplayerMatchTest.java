package com.soldetra.headsoccerchampion;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.view.MotionEvent;

import org.junit.Test;

public class MultiplayerMatchTest extends GameDriver {

	@Test
	public void twoHeadsAreSteeredFromTheirHalvesAndPlayToTheEnd() throws Exception {
		startGame();
		tap(400, 230); // MULTIPLAYER
		tap(400, 100); // PLAY
		MultiplayerScreen match = (MultiplayerScreen) screen();
		PlayerOne one = MultiplayerScreen.getPlayerOne();
		PlayerTwo two = MultiplayerScreen.getPlayerTwo();
		tap(400, 240); // Tap to Start
		assertEquals(MultiplayerScreen.GameState.Running, match.state);

		// one finger on each half's arrows: the left head walks right, the right head left
		int secondFinger = 1 << MotionEvent.ACTION_POINTER_INDEX_SHIFT;
		touch(MotionEvent.ACTION_DOWN, 300, 450);
		// Pointer index 1 in the action names the finger on the right half.
		touch(MotionEvent.ACTION_POINTER_DOWN | secondFinger, 300, 450, 500, 450);
		for (int i = 0; i < 10; i++) {
			touch(MotionEvent.ACTION_MOVE, 300, 450, 500, 450);
			frame();
		}
		// Four per frame over 10 frames takes one from 50 to 90 and two from 660 to 620.
		assertEquals(90, one.getCenterX(), 0);
		assertEquals(620, two.getCenterX(), 0);
		// The second finger is lifted first, then the first.
		touch(MotionEvent.ACTION_POINTER_UP | secondFinger, 300, 450, 500, 450);
		touch(MotionEvent.ACTION_UP, 300, 450);
		frame();

		// Each player's HIT POWER and BLOCK buttons are on that player's own edge.
		tap(35, 75); // left HIT POWER
		tap(765, 135); // right BLOCK
		assertEquals(20, one.getKickSpeed());
		assertEquals(24, one.getKickSpeedItem());
		assertTrue(MultiplayerScreen.getBlockRight().isVisible());
		assertEquals(9, two.getBlockItem());

		// the clock reads the same in a zone half an hour off UTC
		assertArrayEquals(painted("UTC", 0, 0, 200, 60), painted("Asia/Kolkata", 0, 0, 200, 60));

		// A goal in the left goal counts for two, and 4 + 1 ends the match.
		two.setScore(4);
		Ball ball = MultiplayerScreen.getBall();
		ball.setCircleX(10); // into the left goal
		ball.setCircleY(300);
		// A new Ball object is served after a goal; the wait is capped at 100 frames.
		for (int i = 0; i < 100 && MultiplayerScreen.getBall() == ball; i++)
			frame();
		assertEquals(5, two.getScore());
		assertEquals(MultiplayerScreen.GameState.GameOver, match.state);
		frames(31);
		tap(400, 240);
		assertTrue(screen() instanceof SelectionScreen);
	}
}
