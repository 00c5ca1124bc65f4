/*
 * Checks how the computer head plays in an arcade match: it reaches the bomb and scores, its
 * defensive mode keeps it in the right half until the bomb comes across, and setMaxItemPerGame
 * caps how many items it uses between goals.
 */
package com.soldetra.headsoccerchampion;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import org.junit.Test;

public class ComputerOpponentTest extends GameDriver {

	private PlayerComputer startMatch() {
		startGame();
		tap(400, 80); // ARCADE
		tap(400, 100); // PLAY
		tap(400, 240); // Tap to Start
		return SinglePlayerScreen.getPlayerComputer();
	}

	@Test
	public void computerReachesTheBombKicksItAndScores() {
		PlayerComputer computer = startMatch();
		PlayerOne human = SinglePlayerScreen.getPlayerLeft();
		computer.setMaxItemPerGame(0); // its plain kick: HIT POWER's has a test of its own
		// This runs up to 400 frames and stops at the first goal by either side. The human head is
		// never moved, so the goal has to be the computer's.
		for (int i = 0; i < 400 && computer.getScore() == 0 && human.getScore() == 0; i++)
			frame();
		assertEquals(1, computer.getScore());
		assertEquals(0, human.getScore());
	}

	@Test
	public void defensiveComputerStaysBackUntilTheBombComesIntoItsHalf() {
		PlayerComputer computer = startMatch();
		computer.state = SinglePlayerScreen.GameType.Defansif;
		for (int i = 0; i < 150; i++) {
			frame();
			// In every frame the computer stays right of the midline at x 400.
			assertTrue(computer.getCircleX() > 400);
		}
		Bomb bomb = SinglePlayerScreen.getBomb();
		// The bomb has not been kicked off, so the defensive wait is not ended by any play.
		assertFalse(bomb.isStart());

		bomb.setCircleX(500);
		double before = computer.getCircleX();
		frames(20);
		// With the bomb at x 500, in the computer's half, the computer moves more than 50 to the
		// left within 20 frames.
		assertTrue(computer.getCircleX() < before - 50);
	}

	@Test
	public void computerUsesNoMoreItemsBetweenGoalsThanAllowed() {
		PlayerComputer computer = startMatch();
		Bomb bomb = SinglePlayerScreen.getBomb();
		// the bomb rolls toward the computer's goal, right in front of it
		bomb.setStart(true);
		bomb.setCircleX(computer.getCircleX() - 65);
		bomb.setCircleY(computer.getCircleY());
		bomb.setSpeedX(2);
		bomb.setSpeedY(0);
		computer.setMaxItemPerGame(1);
		frame();
		// Items used are (25 minus the kick items left) plus (10 minus the block items left); a
		// cap of 1 allows exactly one.
		assertEquals(1, 25 - computer.getKickSpeedItem() + 10 - computer.getBlockItem());
		assertTrue(computer.isKickSpeedItemActive());
		assertEquals(20, computer.getKickSpeed());
		frames(5);
		// 34 is 25 + 10 - 1, so five more frames use no more items under the same cap.
		assertEquals(34, computer.getKickSpeedItem() + computer.getBlockItem());

		// A cap of 2 lets the block come in as the second item once the bomb is sent at it again.
		computer.setMaxItemPerGame(2);
		bomb.setCircleX(600);
		bomb.setSpeedX(3);
		frame();
		assertTrue(computer.isBlockItemActive());
		assertTrue(SinglePlayerScreen.getBlockRight().isVisible());
		assertEquals(9, computer.getBlockItem());
	}
}
