/*
 * Checks the game's rules for tournaments and saved files by driving its screens with taps and
 * clicks, then reading the static state held in Settings and Assets. The tests cover the options
 * file (read back whole, cut short, broken or missing), league and cup files saved on leaving and
 * loaded again from the menu, fixtures for leagues and cups of four and eight, cup finals filled
 * with the semi-final winners, the order of the league table, and the market's price and cap.
 * Helpers flatten contenders and matches into text rows, so a whole tournament can be compared in
 * one assertion.
 */
package com.soldetra.headsoccerchampion;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertTrue;


import com.soldetra.framework.FileIO;

import org.junit.Test;

import java.io.File;
import java.io.IOException;
import java.io.OutputStream;
import java.lang.reflect.Field;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashSet;
import java.util.List;
import java.util.Set;

public class TournamentRulesTest extends GameDriver {
	/**
	 * Names of the options, league and cup save files, which some tests delete or overwrite
	 * directly.
	 */
	private static final String OPTIONS = "headSoccerChampion.savedata";
	private static final String LEAGUE = "headSoccerChampionLeague.savedata";
	private static final String CUP = "headSoccerChampionCup.savedata";

	/** A new tournament of these options, its heads as they come, opened. */
	private void startTournament(int type, int players, int contenders) {
		// A type of 1 makes a cup and 0 makes a league.
		newTournament(type == 1, players, contenders);
		// The first click at NEXT moves on to the opponents and the second is START.
		click(675, 440);
		click(675, 440);
		assertTrue(screen() instanceof LeagueCupScreen);
		assertEquals(players, Settings.numberOfPlayer);
		assertEquals(contenders, Settings.numberOfContender);
	}

	/**
	 * Lists the eleven option values in a fixed order, so a load can be checked against a single
	 * expected list.
	 */
	private static List<Object> options() {
		return Arrays.<Object>asList(Settings.soundEnabled, Settings.musicEnabled, Settings.currentLevel,
				Settings.finishScoreId, Settings.gameSecondsId, Settings.totalNumberOfPoints, Assets.selectOne,
				Assets.selectTwo, Settings.kickSpeedItem, Settings.blockItem, Settings.controller);
	}

	/**
	 * Writes the text as UTF-8 through the game's FileIO, letting a test plant a handmade save
	 * file; try-with-resources closes the stream.
	 */
	private void write(String name, String text) throws IOException {
		try (OutputStream out = game.getFileIO().writeFile(name)) {
			out.write(text.getBytes(StandardCharsets.UTF_8));
		}
	}

	/**
	 * Builds one space-separated row per contender (ten fields) and then one per match (seven
	 * fields), in list order, so two tournaments compare equal only when every field and the order
	 * agree.
	 */
	private static List<String> tournament() {
		List<String> rows = new ArrayList<>();
		for (Contender c : Assets.contenders)
			rows.add(c.getId() + " " + c.getCharId() + " " + c.getGamePlayed() + " " + c.getPointTaken() + " "
					+ c.getGoalScored() + " " + c.getGoalConceded() + " " + c.isPerson() + " "
					+ c.getNumberOfHitPowerUpItem() + " " + c.getNumberOfBlockActivationItem() + " " + c.getEarnedMoney());
		for (Match m : Assets.Matches)
			rows.add(m.getWeek() + " " + m.getId() + " " + m.getKindOfMatch() + " " + m.getTeamFirst() + " "
					+ m.getTeamSecond() + " " + m.getScoreFirst() + " " + m.getScoreSecond());
		return rows;
	}

	/**
	 * Counts the sides whose team index is below numberOfPlayer, because humans hold the first
	 * indices. For example, with 2 players a match of team 1 against team 3 gives 1.
	 */
	private static int humans(Match m) {
		return (m.getTeamFirst() < Settings.numberOfPlayer ? 1 : 0) + (m.getTeamSecond() < Settings.numberOfPlayer ? 1 : 0);
	}

	/**
	 * Fails on an unplayed match (score -1) or a draw, then returns the side with more goals; a
	 * 2:5 result returns teamSecond.
	 */
	private static int winner(Match m) {
		assertNotEquals(-1, m.getScoreFirst());
		assertNotEquals(m.getScoreFirst(), m.getScoreSecond());
		return m.getScoreFirst() > m.getScoreSecond() ? m.getTeamFirst() : m.getTeamSecond();
	}

	@Test
	public void optionsFileRoundTripShortBrokenAndMissing() throws IOException {
		startGame();
		FileIO io = game.getFileIO();
		// With no options file, load leaves currentLevel at the 7 set just before, and the points
		// read 500.
		game.deleteFile(OPTIONS);
		Settings.currentLevel = 7;
		Settings.load(io);
		assertEquals(7, Settings.currentLevel);
		assertEquals(500, Settings.totalNumberOfPoints);

		Settings.soundEnabled = false;
		Settings.musicEnabled = false;
		Settings.currentLevel = 6;
		Settings.finishScoreId = 2;
		Settings.gameSecondsId = 0;
		Settings.totalNumberOfPoints = 1234;
		Assets.selectOne = 3;
		Assets.selectTwo = 8;
		Settings.kickSpeedItem = 42;
		Settings.blockItem = 17;
		Settings.controller = 2;
		// Saves, clears the state, then loads, so every asserted value must come back from the
		// file.
		Settings.save(io);
		resetGameState();
		Settings.load(io);
		assertEquals(Arrays.asList(false, false, 6, 2, 0, 1234, 3, 8, 42, 17, 2), options());

		resetGameState();
		// Only the first six lines are present; the last five values come out as 0, 0, 25, 10 and
		// 1.
		write(OPTIONS, "false\nfalse\n4\n1\n0\n777\n");
		Settings.load(io);
		assertEquals(Arrays.asList(false, false, 4, 1, 0, 777, 0, 0, 25, 10, 1), options());

		resetGameState();
		// The fourth line "2x" is not a number. Only the three values before it are taken from the
		// file, and points, items and controller come out as 500, 25, 10 and 1 instead of the
		// file's values.
		write(OPTIONS, "false\nfalse\n5\n2x\n1\n900\n4\n4\n30\n30\n0\n");
		Settings.load(io);
		assertEquals(Arrays.asList(false, false, 5, 0, 2, 500, 0, 0, 25, 10, 1), options());
	}

	@Test
	public void leagueAndCupFilesRoundTripThroughTheMenu() throws IOException {
		startGame();
		startTournament(0, 2, 8);
		// These values differ from a freshly drawn league, so a match after loading shows they
		// were saved rather than drawn again.
		Assets.contenders.get(1).setPointTaken(4);
		Assets.contenders.get(1).setGoalScored(9);
		Assets.contenders.get(6).setGoalConceded(3);
		Assets.contenders.get(6).setEarnedMoney(350);
		Assets.Matches.get(0).setScoreFirst(2);
		Assets.Matches.get(0).setScoreSecond(5);
		Settings.finishScoreIdOfLeague = 2;
		Settings.weekCount = 2;
		Settings.nextMatchId = 1;
		List<String> league = tournament();
		// Leaving the table for the main menu is what saves the league here.
		click(35, 35);
		assertTrue(screen() instanceof MainMenuScreen);
		// Clearing the lists and changing the counters means whatever appears after loading must
		// come from the file.
		Assets.contenders.clear();
		Assets.Matches.clear();
		Settings.numberOfPlayer = 1;
		Settings.numberOfContender = 4;
		Settings.finishScoreIdOfLeague = 0;
		Settings.weekCount = 1;
		Settings.nextMatchId = 0;
		// Opens the tournament panel and then its last saved league.
		tap(400, 155);
		tap(400, 185);
		assertTrue(screen() instanceof LeagueCupScreen);
		assertEquals(league, tournament());
		// Checks, in order: players, contenders, league finish score, league time limit, week and
		// next match.
		assertEquals(Arrays.asList(2, 8, 2, 1, 2, 1), Arrays.asList(Settings.numberOfPlayer, Settings.numberOfContender,
				Settings.finishScoreIdOfLeague, Settings.timeLimitIdOfLeague, Settings.weekCount, Settings.nextMatchId));

		click(35, 35);
		startTournament(1, 3, 4);
		Assets.contenders.get(3).setNumberOfHitPowerUpItem(0);
		Assets.contenders.get(0).setEarnedMoney(500);
		Assets.Matches.get(0).setScoreFirst(5);
		Assets.Matches.get(0).setScoreSecond(1);
		// In a fresh cup the final's teams are -1; giving it a team checks that a later round is
		// saved too.
		Assets.Matches.get(2).setTeamFirst(0);
		Settings.nextMatchId = 1;
		List<String> cup = tournament();
		click(35, 35);
		Assets.contenders.clear();
		Assets.Matches.clear();
		Settings.numberOfPlayer = 1;
		Settings.nextMatchId = 0;
		tap(400, 155);
		tap(400, 245);
		assertTrue(screen() instanceof LeagueCupScreen);
		assertEquals(cup, tournament());
		assertEquals(3, Settings.numberOfPlayer);
		assertEquals(1, Settings.nextMatchId);

		File leagueFile = new File(game.getFilesDir(), LEAGUE);
		game.deleteFile(LEAGUE);
		Settings.selectionOfTournament = 0;
		Settings.numberOfContender = 4;
		// This leaves five matches, while the fixture test expects six for a league of four; with
		// that count, saveLeague writes no file.
		Assets.Matches.remove(2);
		Assets.Matches.add(new Match(2, 3, 0, 2, 3));
		Assets.Matches.add(new Match(2, 4, 0, 1, 3));
		Assets.Matches.add(new Match(3, 5, 0, 0, 3));
		Settings.saveLeague(game.getFileIO());
		assertFalse(leagueFile.exists());

		// a cut league and a cup with a short match line load nothing, and the panel stays
		click(35, 35);
		assertTrue(screen() instanceof MainMenuScreen);
		// The league file has its six header lines but only two contender rows for four
		// contenders.
		write(LEAGUE, "1\n4\n1\n2\n1\n0\n0 0 0 0 0 0 true 5 5 0\n1 1 0 0 0 0 false 5 5 0\n");
		// The cup file has four contender rows, but its match line has four fields instead of
		// seven.
		write(CUP, "2\n4\n1\n1\n1\n0\n" + "0 0 0 0 0 0 true 5 5 0\n".repeat(4) + "1 1 0 0\n");
		click(400, 170);
		click(400, 185);
		assertEquals(MainMenuScreen.GameState.LeagueCup, ((MainMenuScreen) screen()).state);
		// timeLimitIdOfLeague of 2 matches the league file's fourth line, yet no contender or
		// match is kept and the menu stays on its panel.
		assertEquals(Arrays.asList(1, 2), Arrays.asList(Settings.numberOfPlayer, Settings.timeLimitIdOfLeague));
		assertTrue(tournament().isEmpty());
		click(400, 245);
		assertEquals(MainMenuScreen.GameState.LeagueCup, ((MainMenuScreen) screen()).state);
		assertTrue(tournament().isEmpty());
	}

	@Test
	public void fixturesPairEveryoneAndCountHumans() {
		startGame();
		// Sixteen tournaments: league and cup, of four and eight contenders, with one to four
		// humans.
		for (int type = 0; type < 2; type++)
			for (int n = 4; n <= 8; n += 4)
				for (int players = 1; players <= 4; players++) {
					startTournament(type, players, n);
					String at = (type == 0 ? "league " : "cup ") + n + " with " + players + "P, match ";
					List<Match> ms = Assets.Matches;
					if (type == 0) {
						// A league plays every pair once: four contenders give 3 × 2 = 6 matches,
						// eight give 7 × 4 = 28.
						assertEquals((n - 1) * (n / 2), ms.size());
						Set<String> pairs = new HashSet<>();
						for (int i = 0; i < ms.size(); i++) {
							Match m = ms.get(i);
							// Each week holds n/2 matches. With n = 8, match 5 falls in week 5/4 +
							// 1 = 2.
							assertEquals(at + i, i / (n / 2) + 1, m.getWeek());
							// The smaller index goes first in the key, so 2-5 and 5-2 count as the
							// same pairing and a repeat fails.
							assertTrue(at + i, pairs.add(Math.min(m.getTeamFirst(), m.getTeamSecond()) + "-" + Math.max(m.getTeamFirst(), m.getTeamSecond())));
							assertNotEquals(at + i, m.getTeamFirst(), m.getTeamSecond());
							assertEquals(at + i, humans(m), m.getKindOfMatch());
						}
						for (int w = 0; w < n - 1; w++) {
							Set<Integer> week = new HashSet<>();
							// Because n is even, w*n/2 equals w*(n/2); every team plays exactly
							// once per week.
							for (int i = w * n / 2; i < (w + 1) * n / 2; i++) {
								week.add(ms.get(i).getTeamFirst());
								week.add(ms.get(i).getTeamSecond());
							}
							assertEquals(at + "week " + (w + 1), n, week.size());
						}
					} else {
						// Expected first-round pairings: 0-2 and 1-3 for four; 0-4, 2-6, 1-5 and
						// 3-7 for eight.
						int[] first = n == 4 ? new int[] { 0, 2, 1, 3 } : new int[] { 0, 4, 2, 6, 1, 5, 3, 7 };
						assertEquals(n - 1, ms.size());
						for (int i = 0; i < ms.size(); i++) {
							Match m = ms.get(i);
							if (i < n / 2) {
								assertEquals(at + i, 1, m.getWeek());
								assertEquals(at + i, first[2 * i], m.getTeamFirst());
								assertEquals(at + i, first[2 * i + 1], m.getTeamSecond());
								assertEquals(at + i, humans(m), m.getKindOfMatch());
							} else {
								// Later rounds are left open with -1. For eight, matches 4 and 5
								// are week 2 and match 6 is week 3; for four, the final (match 2)
								// is week 2.
								assertEquals(at + i, i < n / 2 + n / 4 ? 2 : 3, m.getWeek());
								assertEquals(at + i, Arrays.asList(-1, -1, -1),
										Arrays.asList(m.getKindOfMatch(), m.getTeamFirst(), m.getTeamSecond()));
							}
						}
					}
					click(35, 35);
					assertTrue(screen() instanceof MainMenuScreen);
				}
	}

	@Test
	public void cupOfFourComputersPutsSemiFinalWinnersIntoTheFinal() {
		startGame();
		// Each of the ten runs starts again from the same fixed cup state.
		for (int run = 0; run < 10; run++) {
			Settings.selectionOfTournament = 1;
			Settings.numberOfContender = 4;
			// No humans, so every match is between computers and the final's kind is 0.
			Settings.numberOfPlayer = 0;
			Settings.weekCount = 1;
			Settings.nextMatchId = 0;
			Assets.contenders.clear();
			Assets.Matches.clear();
			for (int i = 0; i < 4; i++)
				Assets.contenders.add(new Contender(i, i, 0, 0, 0, 0, false, 5, 5, 0));
			// The semi-finals 0 v 2 and 1 v 3, plus an empty final, are what the fixture test
			// expects from a fresh cup of four.
			Assets.Matches.add(new Match(1, 1, 0, 0, 2));
			Assets.Matches.add(new Match(1, 2, 0, 1, 3));
			Assets.Matches.add(new Match(2, 3, -1, -1, -1));
			game.setScreen(new LeagueCupScreen(game));
			frame();
			// Two clicks play both computer semi-finals, so nextMatchId reaches 2 and the final
			// gets both winners.
			click(675, 440);
			click(675, 440);
			Match fin = Assets.Matches.get(2);
			assertEquals(2, Settings.nextMatchId);
			assertEquals(winner(Assets.Matches.get(0)), fin.getTeamFirst());
			assertEquals(winner(Assets.Matches.get(1)), fin.getTeamSecond());
			assertEquals(0, fin.getKindOfMatch());
			// The next click moves on to week 2 and the one after plays the final, which must have
			// a winner.
			click(675, 440);
			assertEquals(2, Settings.weekCount);
			click(675, 440);
			assertEquals(3, Settings.nextMatchId);
			winner(fin);
		}
	}

	@SuppressWarnings("unchecked")
	private List<Integer> table() throws Exception {
		Field sort = LeagueCupScreen.class.getDeclaredField("sort");
		sort.setAccessible(true);
		return new ArrayList<>((List<Integer>) sort.get(screen()));
	}

	@Test
	public void leagueTableByPointsThenGoalDifferenceThenIndex() throws Exception {
		startGame();
		Settings.selectionOfTournament = 0;
		Settings.numberOfContender = 8;
		// Each row is points, goals scored, goals conceded. Contenders 4 and 1 both have 6 points,
		// but 4 leads on goal difference 5 against 2. Contenders 0 and 5 tie on 3 points and
		// difference 0, so the lower index, 0, comes first.
		int[][] stats = { { 3, 5, 5 }, { 6, 4, 2 }, { 3, 6, 3 }, { 0, 1, 4 }, { 6, 7, 2 }, { 3, 2, 2 }, { 1, 3, 3 }, { 3, 1, 3 } };
		for (int i = 0; i < 8; i++)
			Assets.contenders.add(new Contender(i, i, 3, stats[i][0], stats[i][1], stats[i][2], i == 0, 5, 5, 0));
		game.setScreen(new LeagueCupScreen(game));
		frame();
		assertEquals(Arrays.asList(4, 1, 2, 0, 5, 7, 6, 3), table());

		click(35, 35);
		startTournament(0, 1, 4);
		assertEquals("all level at the start: index order", Arrays.asList(0, 1, 2, 3), table());
	}

	@Test
	public void marketStopsBelowFiftyAndAtNinetyNine() {
		startGame();
		tap(400, 85);
		tap(125, 380);
		assertTrue(screen() instanceof SelectionScreen);
		assertEquals(SelectionScreen.GameState.Paused, ((SelectionScreen) screen()).state);

		// At 49 points, below the price of 50, neither button buys anything and the items stay at
		// 10 and 25.
		Settings.totalNumberOfPoints = 49;
		tap(120, 95);
		tap(120, 170);
		assertEquals(Arrays.asList(49, 10, 25), Arrays.asList(Settings.totalNumberOfPoints, Settings.blockItem, Settings.kickSpeedItem));

		Settings.totalNumberOfPoints = 200;
		Settings.blockItem = 98;
		Settings.kickSpeedItem = 99;
		// Block goes from 98 to 99 for 50 points; the second BLOCK and the HIT POWER, both at 99,
		// buy nothing, which leaves 150.
		tap(120, 95);
		tap(120, 95);
		tap(120, 170);
		assertEquals(Arrays.asList(150, 99, 99), Arrays.asList(Settings.totalNumberOfPoints, Settings.blockItem, Settings.kickSpeedItem));
	}
}
