package com.soldetra.headsoccerchampion;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import org.junit.Test;

public class SelectionAndMarketTest extends GameDriver {

	@Test
	public void arrowsPickUnlockedHeadsAndALockedOpponentCannotBePlayed() {
		// Level 2 unlocks heads 0 and 1: the player's arrow stops at 1, while the opponent's arrow
		// goes on to the locked head 2.
		Settings.currentLevel = 2;
		startGame();
		tap(400, 80); // ARCADE
		SelectionScreen selection = (SelectionScreen) screen();

		tap(220, 240); // player's right arrow, up to the highest unlocked head
		tap(220, 240);
		tap(720, 240); // opponent's right arrow
		tap(720, 240);
		tap(400, 100); // PLAY on a locked opponent: UNLOCK FIRST, and the screen stays
		assertEquals(1, Assets.selectOne);
		assertEquals(2, Assets.selectTwo);
		assertTrue(screen() == selection);

		// From the default 1, the label goes to 2 and then wraps to 0.
		tap(400, 300); // the controller label cycles
		assertEquals(2, Settings.controller);
		tap(400, 300);
		assertEquals(0, Settings.controller);

		tap(565, 240); // opponent's left arrow: level 2 is unlocked
		tap(400, 100);
		assertEquals(1, Assets.selectTwo);
		assertTrue(screen() instanceof SinglePlayerScreen);
		assertFalse(Assets.isTournament);
	}

	@Test
	public void twoPlayerSelectionOffersEveryHead() {
		startGame();
		tap(400, 230); // MULTIPLAYER
		// Twelve taps is more than there are heads, so the arrow stops at 9, the last head; the
		// level does not limit two players.
		for (int i = 0; i < 12; i++)
			tap(220, 240);
		tap(400, 100);
		assertEquals(9, Assets.selectOne);
		assertTrue(screen() instanceof MultiplayerScreen);
	}

	@Test
	public void marketSellsItemsForFiftyAndSavesOnLeaving() throws Exception {
		startGame();
		tap(400, 80);
		SelectionScreen selection = (SelectionScreen) screen();
		tap(125, 380); // BUY ITEM
		assertEquals(SelectionScreen.GameState.Paused, selection.state);

		tap(120, 95); // BLOCK
		tap(120, 170); // HIT POWER
		tap(120, 170);
		// From the defaults of 10, 25 and 500 points, one block and two hit power cost 3 × 50,
		// which leaves 350.
		assertEquals(11, Settings.blockItem);
		assertEquals(27, Settings.kickSpeedItem);
		assertEquals(350, Settings.totalNumberOfPoints);

		tap(700, 440); // BACK saves
		assertEquals(SelectionScreen.GameState.Running, selection.state);
		// Cleared so that the load below can only get 11 from the file.
		Settings.blockItem = 0;
		Settings.load(game.getFileIO());
		assertEquals(11, Settings.blockItem);
		assertEquals(350, Settings.totalNumberOfPoints);

		tap(700, 440); // BACK to the menu
		assertTrue(screen() instanceof MainMenuScreen);
	}
}
