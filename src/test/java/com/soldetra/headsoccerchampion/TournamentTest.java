/*
 * Plays tournaments through the game's screens: setting up and opening a new cup, playing a league
 * of four to its end, crediting a human drawn second, a drawn cup match that records no result,
 * and saving a league on pause and on back, then loading it from the menu. playAndWin ends the
 * shown match 5:0 for its left side: it sets that side's score to 4, places the ball at x 790, y
 * 300 and runs frames before tapping back to the tournament screen.
 */
package com.soldetra.headsoccerchampion;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertTrue;

import android.view.MotionEvent;

import org.junit.Test;

import java.io.File;
import java.util.Arrays;
import java.util.HashSet;
import java.util.Set;

public class TournamentTest extends GameDriver {

	/** Plays the shown next match as a win 5:0 of its left side. */
	private void playAndWin() {
		click(675, 440); // PLAY
		// A tap at the centre starts play; the tap after the frames returns to the tournament
		// screen.
		tap(400, 240);
		// A match with one human opens SinglePlayerScreen, while two humans open
		// MultiplayerScreen.
		if (screen() instanceof SinglePlayerScreen) {
			SinglePlayerScreen.getPlayerLeft().setScore(4);
			SinglePlayerScreen.getBomb().setCircleX(790);
			SinglePlayerScreen.getBomb().setCircleY(300);
		} else {
			MultiplayerScreen.getPlayerOne().setScore(4);
			MultiplayerScreen.getBall().setCircleX(790);
			MultiplayerScreen.getBall().setCircleY(300);
		}
		frames(100);
		tap(400, 240);
		assertTrue(screen() instanceof LeagueCupScreen);
	}

	@Test
	public void newTournamentIsSetUpAndOpened() {
		startGame();
		newTournament(true, 2, 8);
		click(382, 175); // the second human's right arrow
		assertEquals(2, Assets.contenders.get(1).getCharId());
		click(675, 440); // NEXT: the opponents
		// Every contender must get a different head.
		Set<Integer> heads = new HashSet<Integer>();
		for (Contender contender : Assets.contenders)
			assertTrue(heads.add(contender.getCharId()));
		click(675, 440); // START

		assertTrue(screen() instanceof LeagueCupScreen);
		assertEquals(LeagueCupScreen.ScreenState.cupDraws, ((LeagueCupScreen) screen()).state);
		assertTrue(Assets.isTournament);
		assertEquals(8, Assets.contenders.size());
		// A cup of eight has 8 - 1 = 7 matches.
		assertEquals(7, Assets.Matches.size());
		assertTrue(Assets.contenders.get(1).isPerson());
		assertFalse(Assets.contenders.get(2).isPerson());
	}

	@Test
	public void leagueIsPlayedMatchByMatchToItsEnd() {
		startGame();
		newTournament(false, 2, 4);
		click(675, 440);
		click(675, 440); // START
		LeagueCupScreen league = (LeagueCupScreen) screen();
		click(675, 440); // FIXTURE
		assertEquals(LeagueCupScreen.ScreenState.leagueFixture, league.state);

		click(675, 440); // NEXT: 1P against 2P
		assertEquals(LeagueCupScreen.ScreenState.nextMatch, league.state);
		click(70, 265); // 1P buys a BLOCK: no money yet
		assertEquals(5, Assets.contenders.get(0).getNumberOfBlockActivationItem());
		click(675, 440);
		assertTrue(screen() instanceof MultiplayerScreen);
		tap(400, 240);
		MultiplayerScreen.getPlayerOne().setScore(4);
		MultiplayerScreen.getBall().setCircleX(790);
		MultiplayerScreen.getBall().setCircleY(300);
		frames(100);
		tap(400, 240);
		assertEquals(1, Settings.nextMatchId);
		// A win gives 3 points and 500 money.
		assertEquals(3, Assets.contenders.get(0).getPointTaken());
		assertEquals(500, Assets.contenders.get(0).getEarnedMoney());

		league = (LeagueCupScreen) screen();
		click(675, 440); // FIXTURE
		click(675, 440); // the computers' match is played at once
		assertEquals(2, Settings.nextMatchId);
		assertNotEquals(-1, Assets.Matches.get(1).getScoreFirst());
		assertEquals(1, Assets.contenders.get(2).getGamePlayed());
		click(675, 440); // the next week
		assertEquals(2, Settings.weekCount);

		click(675, 440); // 1P against a computer
		click(70, 265); // buys a BLOCK for 50
		// With 500 money the block costs 50: 5 becomes 6 and the money 450.
		assertEquals(6, Assets.contenders.get(0).getNumberOfBlockActivationItem());
		assertEquals(450, Assets.contenders.get(0).getEarnedMoney());
		playAndWin();
		assertEquals(6, Assets.contenders.get(0).getPointTaken());

		// Plays out the rest of the league: a click first moves past a shown table, and a match
		// shown next is then played.
		while (Settings.nextMatchId < Assets.Matches.size()) {
			league = (LeagueCupScreen) screen();
			if (league.state == LeagueCupScreen.ScreenState.leagueTable)
				click(675, 440);
			click(675, 440);
			if (league.state == LeagueCupScreen.ScreenState.nextMatch)
				playAndWin();
		}
		league = (LeagueCupScreen) screen();
		click(675, 440); // FIXTURE: the league is over, the table stays
		assertEquals(LeagueCupScreen.ScreenState.leagueTable, league.state);
		for (Contender contender : Assets.contenders)
			assertEquals(3, contender.getGamePlayed());
	}

	@Test
	public void aHumanDrawnSecondInTheLeaguePlaysOnTheLeftAndIsCreditedAsSecond() {
		startGame();
		for (int i = 0; i < 4; i++)
			Assets.contenders.add(new Contender(i, i, 0, 0, 0, 0, i == 0, i == 0 ? 7 : 1, i == 0 ? 8 : 2, 0));
		// The computer (contender 2) is listed first and the human second, in a match of kind 1.
		Assets.Matches.add(new Match(1, 1, 1, 2, 0));
		Assets.Matches.add(new Match(1, 2, 0, 1, 3));
		Assets.isTournament = true;
		game.setScreen(new LeagueCupScreen(game));
		frame();
		click(675, 440); // FIXTURE
		click(675, 440); // NEXT: a computer against 1P
		playAndWin();
		Match match = Assets.Matches.get(0);
		Contender human = Assets.contenders.get(0);
		// The screen's left side wins 5:0, but because the human is second the result is stored as
		// 0:5. The human gets the 3 points, 5 goals and 500 money, while its items stay at 7 and
		// 8.
		assertEquals(Arrays.asList(0, 5), Arrays.asList(match.getScoreFirst(), match.getScoreSecond()));
		assertEquals(Arrays.asList(3, 5, 500, 7, 8), Arrays.asList(human.getPointTaken(), human.getGoalScored(),
				human.getEarnedMoney(), human.getNumberOfHitPowerUpItem(), human.getNumberOfBlockActivationItem()));
		assertEquals(0, Assets.contenders.get(2).getPointTaken());
	}

	@Test
	public void drawnCupMatchGoesToExtraTime() throws Exception {
		startGame();
		newTournament(true, 1, 4);
		click(675, 440);
		click(675, 440); // START
		click(675, 440); // NEXT: 1P against a computer
		click(675, 440); // PLAY
		SinglePlayerScreen match = (SinglePlayerScreen) screen();
		tap(400, 240);
		java.lang.reflect.Field elapsed = SinglePlayerScreen.class.getDeclaredField("elapsedTime");
		elapsed.setAccessible(true);
		// Jumps the 0:0 match to 60 seconds; it returns to Ready with the ball at the centre and
		// nextMatchId stays 0.
		elapsed.setLong(match, 60000);
		frame();
		frame();
		assertEquals(SinglePlayerScreen.GameState.Ready, match.state);
		assertEquals(400, SinglePlayerScreen.getBomb().getCenterX(), 0);
		assertEquals(0, Settings.nextMatchId);
	}

	@Test
	public void tournamentsAreSavedOnLeavingAndOnPauseAndBroughtBack() {
		startGame();
		newTournament(false, 1, 4);
		click(675, 440);
		click(675, 440); // START
		File league = new File(game.getFilesDir(), "headSoccerChampionLeague.savedata");
		// START alone writes no league file; pausing the activity does.
		assertFalse(league.exists());
		controller.pause();
		assertTrue(league.exists());
		controller.resume();
		view.pause();

		// This money is changed after the pause save, so seeing 1234 after loading shows the back
		// key saved again.
		Assets.contenders.get(0).setEarnedMoney(1234);
		game.onBackPressed(); // the back key on the table saves and leaves
		assertTrue(screen() instanceof MainMenuScreen);
		Assets.contenders.clear();

		click(400, 170); // TOURNAMENT
		click(400, 245); // LAST SAVED CUP: nothing saved, the panel stays
		assertEquals(MainMenuScreen.GameState.LeagueCup, ((MainMenuScreen) screen()).state);
		click(400, 185); // LAST SAVED LEAGUE
		assertTrue(screen() instanceof LeagueCupScreen);
		assertTrue(Assets.isTournament);
		assertEquals(1234, Assets.contenders.get(0).getEarnedMoney());
		// A league of four has six matches.
		assertEquals(6, Assets.Matches.size());
	}
}
