/*
 * Runs the tournament hub for a league (standings and weekly fixtures) or a knockout cup, picks
 * the next match, and either simulates it or hands it to a match screen. update and paint both
 * branch on the shared ScreenState, so touch handling and drawing follow the same page. All match
 * and contender data lives in the static lists Assets.Matches and Assets.contenders, located
 * through Settings.nextMatchId and Settings.weekCount, which this screen advances. playNextGame
 * settles matches with no human side on the spot, with random scores, points, prize money and item
 * purchases. For any other match it sets the selected characters and opens the next-match page,
 * whose PLAY button saves and starts the single-player or multiplayer screen.
 */
package com.soldetra.headsoccerchampion;

import android.graphics.Color;
import android.graphics.Paint;

import com.soldetra.framework.Game;
import com.soldetra.framework.Graphics;
import com.soldetra.framework.Image;
import com.soldetra.framework.Input.TouchEvent;
import com.soldetra.framework.Screen;

import java.util.ArrayList;
import java.util.List;
import java.util.Random;

/**
 * Pages link like this: table to fixture to next match, and cup draws to next match, with back
 * leading to the previous page or to the main menu. Leaving for another screen is always preceded
 * by a league or cup save.
 */
public class LeagueCupScreen extends Screen {
    /**
     * Current page, read by update, paint and onBackPressed. It is switched only inside the touch
     * handlers, playNextGame and onBackPressed.
     */
    ScreenState state;
    /**
     * Character art indexed by the character ids that playNextGame copies into Assets.selectOne
     * and Assets.selectTwo. The left set is used for the first team and the right set for the
     * second.
     */
    private Image[] charactersLeft = new Image[Assets.characterValuesOfLeft.length];
    private Image[] charactersRight = new Image[Assets.characterValuesOfRight.length];
    /**
     * Colours of the four "+" purchase buttons on the next-match page. Index 0 and 1 are the first
     * team's block and hit buttons, and 2 and 3 the second team's. Each turns yellow while pressed
     * and goes back to red on any release.
     */
    Paint[] plusPaint = new Paint[4];
    Paint headPaint;
    Paint vsPaint;
    Paint controllerPaint;
    Paint itemPaint;
    Paint nextPaint;
    /**
     * Set by a press on the back button or on the NEXT/PLAY button, and cleared when a release
     * over one of them acts. Because one flag serves both buttons, a release over either one
     * counts after a press on either one.
     */
    private boolean flag = false;
    private Image backExt;
    /**
     * Badge image for each contender index, drawn in tables, fixtures and the bracket. Indices
     * below Settings.numberOfPlayer are human badges, and the rest are computer badges.
     */
    private Image[] numberPlayer;
    private Image back;
    private Image backPressed;    
    private Image cupL;
    private Image cupI;
    private Image currentBack;
    /**
     * Contender indices in table order (points, then goal difference, then lower index), rebuilt
     * by calculateLeagueTable.
     */
    private List<Integer> sort = new ArrayList<Integer>();

    public LeagueCupScreen(Game game) {
        super(game);

        // A selectionOfTournament of 0 means a league, and any other value starts on the cup
        // bracket.
        if (Settings.selectionOfTournament == 0) {
            state = ScreenState.leagueTable;
        } else {
            state = ScreenState.cupDraws;
        }

        Graphics g = game.getGraphics();
        // Badge names restart their count for the computer side. For example, with 4 contenders
        // and numberOfPlayer 1, the files are 1P, 1com, 2com and 3com.
        numberPlayer = new Image[Settings.numberOfContender];
        for (int i = 0; i < numberPlayer.length; i++) {
            if (i < Settings.numberOfPlayer) {
                numberPlayer[i] = g.newImage(Integer.toString(i + 1) + "P.png", Graphics.ImageFormat.RGB565);
            } else {
                numberPlayer[i] = g.newImage(Integer.toString((i + 1) - Settings.numberOfPlayer) + "com.png", Graphics.ImageFormat.RGB565);
            }
        }
        // Must come after numberPlayer is built, because the sort runs over numberPlayer.length
        // contenders. It fills sort before the first paint, so the league table has rows to draw.
        calculateLeagueTable();
        backExt = g.newImage("backExt.png", Graphics.ImageFormat.RGB565);
        back = g.newImage("back1.png", Graphics.ImageFormat.RGB565);
        backPressed = g.newImage("back1Pressed.png", Graphics.ImageFormat.RGB565);
        currentBack = back;
        cupI = g.newImage("cupI.png", Graphics.ImageFormat.RGB565);
        cupL = g.newImage("cupL.png", Graphics.ImageFormat.RGB565);
        headPaint = new Paint();
        headPaint.setTextSize(72);
        headPaint.setTextAlign(Paint.Align.CENTER);
        headPaint.setAntiAlias(true);
        headPaint.setColor(Color.BLACK);

        vsPaint = new Paint();
        vsPaint.setTextSize(48);
        vsPaint.setTextAlign(Paint.Align.CENTER);
        vsPaint.setAntiAlias(true);
        vsPaint.setColor(Color.BLACK);

        controllerPaint = new Paint();
        controllerPaint.setTextSize(48);
        controllerPaint.setTextAlign(Paint.Align.CENTER);
        controllerPaint.setAntiAlias(true);
        controllerPaint.setColor(Color.RED);

        // All four start red, which is the colour the TOUCH_UP branch of updateNextMatch restores.
        for (int i = 0; i < plusPaint.length; i++) {
            plusPaint[i] = new Paint();
            plusPaint[i].setTextSize(64);
            plusPaint[i].setTextAlign(Paint.Align.LEFT);
            plusPaint[i].setAntiAlias(true);
            plusPaint[i].setColor(Color.RED);
        }
        itemPaint = new Paint();
        itemPaint.setTextSize(48);
        itemPaint.setTextAlign(Paint.Align.LEFT);
        itemPaint.setAntiAlias(true);
        itemPaint.setColor(Color.BLACK);
        nextPaint = new Paint();
        nextPaint.setTextSize(72);
        nextPaint.setTextAlign(Paint.Align.CENTER);
        nextPaint.setAntiAlias(true);
        nextPaint.setColor(Color.YELLOW);

        // Loads one image per character index i, named from i followed by "0L" or "0R".
        for (int i = 0; i < charactersLeft.length; i++) {
            charactersLeft[i] = g.newImage(Integer.toString(i) + "0L.png", Graphics.ImageFormat.RGB565);
            charactersRight[i] = g.newImage(Integer.toString(i) + "0R.png", Graphics.ImageFormat.RGB565);
        }
    }

    @Override
    public void update(float deltaTime) {
        // The state checks are separate ifs rather than else-ifs, so a handler that switches state
        // lets a later handler see the same events in this frame. Each handler clears flag before
        // switching, so the same release is not taken as a second button press.
        List<TouchEvent> touchEvents = game.getInput().getTouchEvents();

        // Input System---------------------------------------------------------
        if (state == ScreenState.leagueTable) {
            updateLeagueTable(touchEvents, deltaTime);
        }
        if (state == ScreenState.leagueFixture) {
            updateLeagueFixture(touchEvents);
        }
        if (state == ScreenState.cupDraws) {
            updateCupDraws(touchEvents);
        }
        if (state == ScreenState.nextMatch) {
            updateNextMatch(touchEvents);
        }
    }

    @Override
    public void paint(float deltaTime) {
        Graphics g = game.getGraphics();
        // The background is drawn first on every frame so the page drawn next covers the previous
        // frame. finishedTournament has no branch here, so that state shows only this background.
        g.drawImage(Assets.background, 0, 0);
        if (state == ScreenState.leagueTable) {
            drawLeagueTableUI();
        }
        if (state == ScreenState.leagueFixture) {
            drawLeagueFixtureUI();
        }
        if (state == ScreenState.cupDraws) {
            drawCupDrawsUI();
        }
        if (state == ScreenState.nextMatch) {
            drawNextMatchUI();
        }
    }

    /**
     * Cup page input. A release over back saves the cup and returns to the main menu. A release
     * over NEXT either plays the next match of the current round or, once the round's matches are
     * done, moves weekCount on to the next round.
     */
    private void updateCupDraws(List<TouchEvent> touchEvents) {
        int len = touchEvents.size();
        for (int i = 0; i < len; i++) {
            TouchEvent event = touchEvents.get(i);
            if (event.type == TouchEvent.TOUCH_DOWN) {
                if (inBounds(event, 10, 10, 50, 50)) {
                    Assets.clickSound();
                    currentBack = backPressed;
                    flag = true;
                    continue;
                }
                if (inBounds(event, 550, 400, 250, 80)) {
                    Assets.clickSound();
                    // Hiding the NEXT text while it is held is the only press feedback this button
                    // gets.
                    nextPaint.setColor(Color.TRANSPARENT);
                    flag = true;
                    continue;
                }
            }

            if (event.type == TouchEvent.TOUCH_UP) {
                // Any release restores both buttons' looks, even one far from them, so a press
                // dragged off a button does not leave it stuck.
                nextPaint.setColor(Color.YELLOW);
                currentBack = back;
                if (flag && inBounds(event, 10, 10, 50, 50)) {
                    flag = false;
                    Settings.saveCup(game.getFileIO());
                    game.setScreen(new MainMenuScreen(game));
                    return;
                }
                if (flag && inBounds(event, 550, 400, 250, 80)) {
                    flag = false;                                       
                    // Once nextMatchId reaches the match count, the bracket is finished and NEXT
                    // does nothing.
                    if (Settings.nextMatchId < Assets.Matches.size()) {
                        // The bound is the number of matches played by the end of round weekCount.
                        // With 8 contenders it is (2*8)/4=4 for round 1 (matches 0-3), 6 for round
                        // 2 (matches 4-5) and 8 for round 3 (match 6). With 4 contenders it is 2
                        // and then 3.
                        if (Settings.nextMatchId < ((Settings.weekCount + 1) * Settings.numberOfContender) / 4) {
                            playNextGame();
                        } else {
                            // Only advances the round. The player has to press NEXT again to play
                            // its first match.
                            Settings.weekCount++;
                        }
                    }
                }
            }
        }
    }

    private void drawCupDrawsUI() {
        Graphics g = game.getGraphics();
        // Draws the fixed bracket layout. The first-round matches are 0 and 1, plus 2 and 3 with 8
        // contenders. Later slots hold -1 until playNextGame writes a winner into them, and a
        // score of -1 means the match is unplayed.
        g.drawString("CUP DRAWS", 420, 55, headPaint, 0);
        g.drawImage(currentBack, 10, 10);
        g.drawImage(cupI, 370, 175);
        g.drawString("NEXT", 675, 475, nextPaint, 0);
        // The round label comes from weekCount and the field size. For example, weekCount 2 is a
        // semi final with 8 contenders but the final with 4.
        if (Settings.weekCount == 1) {
            if (Settings.numberOfContender == 8) {
                g.drawString("QUARTER FINAL", 420, 100, vsPaint, 0);
            } else {
                g.drawString("SEMI FINAL", 420, 100, vsPaint, 0);
            }
        } else if (Settings.weekCount == 2) {
            if (Settings.numberOfContender == 8) {
                g.drawString("SEMI FINAL", 420, 100, vsPaint, 0);
            } else {
                g.drawString("FINAL", 420, 100, vsPaint, 0);
            }
        } else {
            g.drawString("FINAL", 420, 100, vsPaint, 0);
        }

        g.drawImage(numberPlayer[Assets.Matches.get(0).getTeamFirst()], 120, 100);
        // Human badges (index below numberOfPlayer) are placed at x 120 and computer badges at x
        // 50. The same split, shifted, recurs throughout the bracket and the other pages.
        if (Assets.Matches.get(0).getTeamSecond() < Settings.numberOfPlayer) {
            g.drawImage(numberPlayer[Assets.Matches.get(0).getTeamSecond()], 120, 150);
        } else {
            g.drawImage(numberPlayer[Assets.Matches.get(0).getTeamSecond()], 50, 150);
        }
        // Both scores are shown only once the first score is no longer -1, that is, after the
        // match has been played.
        if (Assets.Matches.get(0).getScoreFirst() != -1) {
            g.drawString(Integer.toString(Assets.Matches.get(0).getScoreFirst()), 200, 135, vsPaint, 0);
            g.drawString(Integer.toString(Assets.Matches.get(0).getScoreSecond()), 200, 185, vsPaint, 0);
        }

        g.drawImage(numberPlayer[Assets.Matches.get(1).getTeamFirst()], 650, 100);
        g.drawImage(numberPlayer[Assets.Matches.get(1).getTeamSecond()], 650, 150);
        if (Assets.Matches.get(1).getScoreFirst() != -1) {
            g.drawString(Integer.toString(Assets.Matches.get(1).getScoreFirst()), 620, 135, vsPaint, 0);
            g.drawString(Integer.toString(Assets.Matches.get(1).getScoreSecond()), 620, 185, vsPaint, 0);
        }

        if (Settings.numberOfContender == 8) {
            if (Assets.Matches.get(2).getTeamFirst() < Settings.numberOfPlayer) {
                g.drawImage(numberPlayer[Assets.Matches.get(2).getTeamFirst()], 120, 300);
            } else {
                g.drawImage(numberPlayer[Assets.Matches.get(2).getTeamFirst()], 50, 300);
            }
            g.drawImage(numberPlayer[Assets.Matches.get(2).getTeamSecond()], 50, 350);
            if (Assets.Matches.get(2).getScoreFirst() != -1) {
                g.drawString(Integer.toString(Assets.Matches.get(2).getScoreFirst()), 200, 335, vsPaint, 0);
                g.drawString(Integer.toString(Assets.Matches.get(2).getScoreSecond()), 200, 385, vsPaint, 0);
            }

            g.drawImage(numberPlayer[Assets.Matches.get(3).getTeamFirst()], 650, 300);
            g.drawImage(numberPlayer[Assets.Matches.get(3).getTeamSecond()], 650, 350);
            if (Assets.Matches.get(3).getScoreFirst() != -1) {
                g.drawString(Integer.toString(Assets.Matches.get(3).getScoreFirst()), 620, 335, vsPaint, 0);
                g.drawString(Integer.toString(Assets.Matches.get(3).getScoreSecond()), 620, 385, vsPaint, 0);
            }

            // Match 4 is a semi final whose slots stay -1 until the matching first-round winner is
            // known, so each badge is drawn only once its slot is filled.
            if (Assets.Matches.get(4).getTeamFirst() != -1) {
                g.drawImage(numberPlayer[Assets.Matches.get(4).getTeamFirst()], 250, 125);
            }
            if (Assets.Matches.get(4).getTeamSecond() != -1) {
                g.drawImage(numberPlayer[Assets.Matches.get(4).getTeamSecond()], 475, 125);
                // "Vs." stands in for the score until the match is played.
                if (Assets.Matches.get(4).getScoreFirst() == -1) {
                    g.drawString("Vs.", 420, 160, vsPaint, 0);
                } else {
                    g.drawString(Integer.toString(Assets.Matches.get(4).getScoreFirst()) + ":" + Integer.toString(Assets.Matches.get(4).getScoreSecond()), 420, 160, vsPaint, 0);
                }
            }

            if (Assets.Matches.get(5).getTeamFirst() != -1) {
                if (Assets.Matches.get(5).getTeamFirst() < Settings.numberOfPlayer) {
                    g.drawImage(numberPlayer[Assets.Matches.get(5).getTeamFirst()], 320, 325);
                } else {
                    g.drawImage(numberPlayer[Assets.Matches.get(5).getTeamFirst()], 250, 325);
                }
            }
            if (Assets.Matches.get(5).getTeamSecond() != -1) {
                g.drawImage(numberPlayer[Assets.Matches.get(5).getTeamSecond()], 475, 325);
                if (Assets.Matches.get(5).getScoreFirst() == -1) {
                    g.drawString("Vs.", 420, 360, vsPaint, 0);
                } else {
                    g.drawString(Integer.toString(Assets.Matches.get(5).getScoreFirst()) + ":" + Integer.toString(Assets.Matches.get(5).getScoreSecond()), 420, 360, vsPaint, 0);
                }
            }

            // Match 6 is the 8-contender final. After it is played, its winner's badge is drawn
            // again under the cup at y 275.
            if (Assets.Matches.get(6).getTeamFirst() != -1) {
                if (Assets.Matches.get(6).getTeamFirst() < Settings.numberOfPlayer) {
                    g.drawImage(numberPlayer[Assets.Matches.get(6).getTeamFirst()], 270, 225);
                } else {
                    g.drawImage(numberPlayer[Assets.Matches.get(6).getTeamFirst()], 200, 225);
                }
            }
            if (Assets.Matches.get(6).getTeamSecond() != -1) {
                g.drawImage(numberPlayer[Assets.Matches.get(6).getTeamSecond()], 525, 225);
                if (Assets.Matches.get(6).getScoreFirst() != -1) {
                    g.drawString(Integer.toString(Assets.Matches.get(6).getScoreFirst()), 350, 260, vsPaint, 0);
                    g.drawString(Integer.toString(Assets.Matches.get(6).getScoreSecond()), 490, 260, vsPaint, 0);
                    // A winner is drawn only when the scores differ. Equal scores, including two
                    // -1 values, draw nobody under the cup.
                    if (Assets.Matches.get(6).getScoreFirst() > Assets.Matches.get(6).getScoreSecond()) {
                        if (Assets.Matches.get(6).getTeamFirst() < Settings.numberOfPlayer) {
                            g.drawImage(numberPlayer[Assets.Matches.get(6).getTeamFirst()], 390, 275);
                        } else {
                            g.drawImage(numberPlayer[Assets.Matches.get(6).getTeamFirst()], 360, 275);
                        }
                    } else if (Assets.Matches.get(6).getScoreFirst() < Assets.Matches.get(6).getScoreSecond()) {
                        if (Assets.Matches.get(6).getTeamSecond() < Settings.numberOfPlayer) {
                            g.drawImage(numberPlayer[Assets.Matches.get(6).getTeamSecond()], 390, 275);
                        } else {
                            g.drawImage(numberPlayer[Assets.Matches.get(6).getTeamSecond()], 360, 275);
                        }
                    }
                }
                
            }
        } else if (Settings.numberOfContender == 4) {
            // With 4 contenders, match 2 is the final, drawn in the centre where the 8-contender
            // semi final would go.
            if (Assets.Matches.get(2).getTeamFirst() != -1) {
                if (Assets.Matches.get(2).getTeamFirst() < Settings.numberOfPlayer) {
                    g.drawImage(numberPlayer[Assets.Matches.get(2).getTeamFirst()], 320, 125);
                } else {
                    g.drawImage(numberPlayer[Assets.Matches.get(2).getTeamFirst()], 250, 125);
                }
            }
            if (Assets.Matches.get(2).getTeamSecond() != -1) {
                g.drawImage(numberPlayer[Assets.Matches.get(2).getTeamSecond()], 475, 125);
                if (Assets.Matches.get(2).getScoreFirst() == -1) {
                    g.drawString("Vs.", 420, 160, vsPaint, 0);
                } else {
                    g.drawString(Integer.toString(Assets.Matches.get(2).getScoreFirst()) + ":" + Integer.toString(Assets.Matches.get(2).getScoreSecond()), 420, 160, vsPaint, 0);
                }
                if (Assets.Matches.get(2).getScoreFirst() > Assets.Matches.get(2).getScoreSecond()) {
                    if (Assets.Matches.get(2).getTeamFirst() < Settings.numberOfPlayer) {
                        g.drawImage(numberPlayer[Assets.Matches.get(2).getTeamFirst()], 390, 275);
                    } else {
                        g.drawImage(numberPlayer[Assets.Matches.get(2).getTeamFirst()], 360, 275);
                    }
                } else if (Assets.Matches.get(2).getScoreFirst() < Assets.Matches.get(2).getScoreSecond()) {
                    if (Assets.Matches.get(2).getTeamSecond() < Settings.numberOfPlayer) {
                        g.drawImage(numberPlayer[Assets.Matches.get(2).getTeamSecond()], 390, 275);
                    } else {
                        g.drawImage(numberPlayer[Assets.Matches.get(2).getTeamSecond()], 360, 275);
                    }
                }
            }
        }

    }

    /**
     * League table input. Back saves the league and goes to the main menu. FIXTURE opens the
     * fixture page, but only while matches remain.
     */
    private void updateLeagueTable(List<TouchEvent> touchEvents, float deltaTime) {
        int len = touchEvents.size();
        for (int i = 0; i < len; i++) {
            TouchEvent event = touchEvents.get(i);
            if (event.type == TouchEvent.TOUCH_DOWN) {
                if (inBounds(event, 10, 10, 50, 50)) {
                    Assets.clickSound();
                    currentBack = backPressed;
                    flag = true;
                    continue;
                }
                if (inBounds(event, 550, 400, 250, 80)) {
                    Assets.clickSound();
                    nextPaint.setColor(Color.TRANSPARENT);
                    flag = true;
                    continue;
                }
            }

            if (event.type == TouchEvent.TOUCH_UP) {
                nextPaint.setColor(Color.YELLOW);
                currentBack = back;
                if (flag == true && inBounds(event, 10, 10, 50, 50)) {
                    flag = false;
                    Settings.saveLeague(game.getFileIO());
                    game.setScreen(new MainMenuScreen(game));
                    return;
                }
                // When nextMatchId equals the match count the league is over, so the FIXTURE
                // button stops reacting and the table stays up with the cup shown.
                if (flag && Settings.nextMatchId != Assets.Matches.size()) {
                    if (inBounds(event, 550, 400, 250, 80)) {
                        flag = false;
                        state = ScreenState.leagueFixture;
                    }
                }
            }
        }
    }

    /**
     * Draws the header, the buttons, the column titles and one row per entry in sort. The trophy
     * appears once every match has been played.
     */
    private void drawLeagueTableUI() {
        Graphics g = game.getGraphics();
        g.drawImage(backExt, 0, 390);
        g.drawString("LEAGUE TABLE", 420, 55, headPaint, 0);
        g.drawImage(currentBack, 10, 10);
        g.drawString("FIXTURE", 625, 475, nextPaint, 0);
        if (Assets.Matches.size() == Settings.nextMatchId) {
            g.drawImage(cupL, 90, 100);
        }
        g.drawString("Pos", 50, 100, vsPaint, 0);
        g.drawString("Head", 190, 100, vsPaint, 0);
        g.drawString("Game", 350, 100, vsPaint, 0);
        g.drawString("G.Dif.", 525, 100, vsPaint, 0);
        g.drawString("Pts.", 725, 100, vsPaint, 0);
        // Rows are 40 pixels apart. Row 0 has its text baseline at y 140 and its badge top at y
        // 105.
        for (int i = 0; i < sort.size(); i++) {
            g.drawString(Integer.toString(i + 1), 50, i * 40 + 140, vsPaint, 0);
            g.drawImage(numberPlayer[sort.get(i)], 140, i * 40 + 105);
            g.drawString(Integer.toString(Assets.contenders.get(sort.get(i)).getGamePlayed()), 350, i * 40 + 140, vsPaint, 0);
            // Goal difference is computed at draw time as goals scored minus goals conceded. It is
            // not stored.
            g.drawString(Integer.toString(Assets.contenders.get(sort.get(i)).getGoalScored() - Assets.contenders.get(sort.get(i)).getGoalConceded()), 525, i * 40 + 140, vsPaint, 0);
            g.drawString(Integer.toString(Assets.contenders.get(sort.get(i)).getPointTaken()), 725, i * 40 + 140, vsPaint, 0);
        }
    }

    /**
     * Insertion sort into sort: each contender i from 1 upward is placed before the first entry it
     * beats on points, or on goal difference at equal points. It is appended when it ranks below
     * the current last entry. It must be rerun whenever results change, and it is called from the
     * constructor and on every return to the table.
     */
    private void calculateLeagueTable() {
        if (sort.size() > 0) {
            sort.clear();
        }
        // Seeds the ranking with contender 0's getId(). Every later entry is the list index i, and
        // all lookups treat entries as indices into Assets.contenders.
        sort.add(Assets.contenders.get(0).getId());
        for (int i = 1; i < numberPlayer.length; i++) {
            for (int j = 0; j < sort.size(); j++) {
                // Checked against the current last entry on every pass, so a contender below the
                // whole list is appended at once. For example, with sort [1,0] where 0 has 3
                // points, a contender with 1 point lands at the end.
                if (Assets.contenders.get(i).getPointTaken() < Assets.contenders.get(sort.get(sort.size() - 1)).getPointTaken()) {
                    sort.add(i);
                    break;
                } else {
                    if (Assets.contenders.get(i).getPointTaken() == Assets.contenders.get(sort.get(sort.size() - 1)).getPointTaken()) {
                        if (Assets.contenders.get(i).getGoalScored() - Assets.contenders.get(i).getGoalConceded() < Assets.contenders.get(sort.get(sort.size() - 1)).getGoalScored() - Assets.contenders.get(sort.get(sort.size() - 1)).getGoalConceded()) {
                            sort.add(i);
                            break;
                        }
                    }
                }
                // Otherwise i goes in front of the first entry it beats. For example, with sort
                // [0] holding 3 points, a contender 1 with 6 points is inserted at position 0,
                // giving [1,0].
                if (Assets.contenders.get(i).getPointTaken() > Assets.contenders.get(sort.get(j)).getPointTaken()) {
                    sort.add(j, i);
                    break;
                } else {
                    if (Assets.contenders.get(i).getPointTaken() == Assets.contenders.get(sort.get(j)).getPointTaken()) {
                        if (Assets.contenders.get(i).getGoalScored() - Assets.contenders.get(i).getGoalConceded() > Assets.contenders.get(sort.get(j)).getGoalScored() - Assets.contenders.get(sort.get(j)).getGoalConceded()) {
                            sort.add(j, i);
                            break;
                        } else if ((Assets.contenders.get(i).getGoalScored() - Assets.contenders.get(i).getGoalConceded() == Assets.contenders.get(sort.get(j)).getGoalScored() - Assets.contenders.get(sort.get(j)).getGoalConceded())) {
                            // On a full tie, the lower index goes ahead. If i is smaller than the
                            // entry at j it goes before it, otherwise it goes after, behind the
                            // others it ties with too.
                            if (sort.get(j) >= i) {
                                sort.add(j, i);
                                break;
                            } else if ((j + 1) == sort.size()) {
                                sort.add(i);
                                break;
                            }
                        }
                    }
                }
            }

        }
    }

    /**
     * Next-match page input. Back returns to fixtures or cup draws. PLAY saves and starts the
     * match screen chosen by Assets.singlePlayMode. The centre label cycles the control scheme,
     * and the "+" buttons spend 50 of a human contender's money on one item.
     */
    private void updateNextMatch(List<TouchEvent> touchEvents) {
        int len = touchEvents.size();
        for (int i = 0; i < len; i++) {
            TouchEvent event = touchEvents.get(i);
            if (event.type == TouchEvent.TOUCH_DOWN) {
                if (inBounds(event, 10, 10, 50, 50)) {
                    Assets.clickSound();
                    currentBack = backPressed;
                    flag = true;
                    continue;
                }
                if (inBounds(event, 550, 400, 250, 80)) {
                    Assets.clickSound();
                    nextPaint.setColor(Color.TRANSPARENT);
                    flag = true;
                    continue;
                }
                // The "+" buttons exist only for contenders whose isPerson() is true. Presses on
                // them only light the button and do not set flag, because buying needs no
                // press-and-release pairing.
                if (Assets.contenders.get(Assets.Matches.get(Settings.nextMatchId).getTeamFirst()).isPerson()) {
                    if (inBounds(event, 50, 240, 50, 50)) {
                        Assets.clickSound();
                        plusPaint[0].setColor(Color.YELLOW);
                        continue;
                    }
                    if (inBounds(event, 50, 300, 50, 50)) {
                        Assets.clickSound();
                        plusPaint[1].setColor(Color.YELLOW);
                        continue;
                    }
                }
                if (Assets.contenders.get(Assets.Matches.get(Settings.nextMatchId).getTeamSecond()).isPerson()) {
                    if (inBounds(event, 450, 240, 50, 50)) {
                        Assets.clickSound();
                        plusPaint[2].setColor(Color.YELLOW);
                        continue;
                    }
                    if (inBounds(event, 450, 300, 50, 50)) {
                        Assets.clickSound();
                        plusPaint[3].setColor(Color.YELLOW);
                        continue;
                    }
                }
                // The controller label's press only recolours it. The cycling itself happens on
                // release.
                if (inBounds(event, 300, 200, 200, 50)) {
                    Assets.clickSound();
                    controllerPaint.setColor(Color.YELLOW);
                    continue;
                }

            }

            // Every release resets all highlights, whichever button, if any, was pressed.
            if (event.type == TouchEvent.TOUCH_UP) {
                nextPaint.setColor(Color.YELLOW);
                currentBack = back;
                plusPaint[0].setColor(Color.RED);
                plusPaint[1].setColor(Color.RED);
                plusPaint[2].setColor(Color.RED);
                plusPaint[3].setColor(Color.RED);
                controllerPaint.setColor(Color.RED);
                // Backing out does not undo playNextGame's earlier work, such as character
                // selection and any money spent for the computer side. nextMatchId still points at
                // this match.
                if (flag && inBounds(event, 10, 10, 50, 50)) {
                    if (Settings.selectionOfTournament == 0) {
                        state = ScreenState.leagueFixture;
                    } else if (Settings.selectionOfTournament == 1) {
                        state = ScreenState.cupDraws;
                    }
                    flag = false;
                    continue;
                }
                if (flag && inBounds(event, 550, 400, 250, 80)) {                                                                                
                    flag = false;
                    // singlePlayMode was set by playNextGame: true for one human side and false
                    // for two. The save happens before the screen switch so the tournament can be
                    // reloaded from the match screen.
                    if (Assets.singlePlayMode) {
                        if (Settings.selectionOfTournament == 0) {
                            Settings.saveLeague(game.getFileIO());
                        } else {
                            Settings.saveCup(game.getFileIO());
                        }
                        game.setScreen(new SinglePlayerScreen(game));
                    } else {
                        if (Settings.selectionOfTournament == 0) {
                            Settings.saveLeague(game.getFileIO());
                        } else {
                            Settings.saveCup(game.getFileIO());
                        }
                        game.setScreen(new MultiplayerScreen(game));
                    }
                    return;
                }
                // The control scheme cycles 0, 1, 2 and back to 0 (joystick, arrows, hold). This
                // is not gated by flag, so any release over the label cycles it.
                if (inBounds(event, 300, 200, 200, 50)) {
                    if (Settings.controller < 2) {
                        Settings.controller++;
                    } else {
                        Settings.controller = 0;
                    }
                    continue;
                } else if (Assets.contenders.get(Assets.Matches.get(Settings.nextMatchId).getTeamFirst()).isPerson() && inBounds(event, 50, 240, 50, 50)) {
                    // With less than 50 money nothing is bought. For example, 120 allows two
                    // purchases and leaves 20.
                    if (Assets.contenders.get(Assets.Matches.get(Settings.nextMatchId).getTeamFirst()).getEarnedMoney() >= 50) {
                        Assets.contenders.get(Assets.Matches.get(Settings.nextMatchId).getTeamFirst()).decreaseEarnedMoney(50);
                        Assets.contenders.get(Assets.Matches.get(Settings.nextMatchId).getTeamFirst()).increaseNumberOfBlockActivationItem(1);
                        continue;
                    }
                } else if (Assets.contenders.get(Assets.Matches.get(Settings.nextMatchId).getTeamFirst()).isPerson() && inBounds(event, 50, 300, 50, 50)) {
                    if (Assets.contenders.get(Assets.Matches.get(Settings.nextMatchId).getTeamFirst()).getEarnedMoney() >= 50) {
                        Assets.contenders.get(Assets.Matches.get(Settings.nextMatchId).getTeamFirst()).decreaseEarnedMoney(50);
                        Assets.contenders.get(Assets.Matches.get(Settings.nextMatchId).getTeamFirst()).increaseNumberOfHitPowerUpItem(1);
                        continue;
                    }
                } else if (Assets.contenders.get(Assets.Matches.get(Settings.nextMatchId).getTeamSecond()).isPerson() && inBounds(event, 450, 240, 50, 50)) {
                    if (Assets.contenders.get(Assets.Matches.get(Settings.nextMatchId).getTeamSecond()).getEarnedMoney() >= 50) {
                        Assets.contenders.get(Assets.Matches.get(Settings.nextMatchId).getTeamSecond()).decreaseEarnedMoney(50);
                        Assets.contenders.get(Assets.Matches.get(Settings.nextMatchId).getTeamSecond()).increaseNumberOfBlockActivationItem(1);
                        continue;
                    }
                } else if (Assets.contenders.get(Assets.Matches.get(Settings.nextMatchId).getTeamSecond()).isPerson() && inBounds(event, 450, 300, 50, 50)) {
                    if (Assets.contenders.get(Assets.Matches.get(Settings.nextMatchId).getTeamSecond()).getEarnedMoney() >= 50) {
                        Assets.contenders.get(Assets.Matches.get(Settings.nextMatchId).getTeamSecond()).decreaseEarnedMoney(50);
                        Assets.contenders.get(Assets.Matches.get(Settings.nextMatchId).getTeamSecond()).increaseNumberOfHitPowerUpItem(1);
                        continue;
                    }
                }
            }
        }
    }

    /**
     * Draws the two sides of the match at nextMatchId, each with its badge, character, item counts
     * and money, plus the "+" buttons for human sides and the current control scheme.
     */
    private void drawNextMatchUI() {
        Graphics g = game.getGraphics();
        g.drawString("NEXT MATCH", 400, 90, headPaint, 0);
        g.drawImage(currentBack, 10, 10);
        g.drawString("PLAY", 675, 475, nextPaint, 0);
        if (Assets.Matches.get(Settings.nextMatchId).getTeamFirst() < Settings.numberOfPlayer) {
            g.drawImage(numberPlayer[Assets.Matches.get(Settings.nextMatchId).getTeamFirst()], 170, 100);
        } else {
            g.drawImage(numberPlayer[Assets.Matches.get(Settings.nextMatchId).getTeamFirst()], 150, 100);
        }
        // selectOne and selectTwo are set by playNextGame before this page is reached, and they
        // index the character art loaded in the constructor.
        g.drawImage(charactersLeft[Assets.selectOne], 150, 150);
        if (Assets.contenders.get(Assets.Matches.get(Settings.nextMatchId).getTeamFirst()).isPerson()) {
            g.drawString("+", 50, 300, plusPaint[0], 0);
            g.drawString("+", 50, 350, plusPaint[1], 0);
        }
        g.drawString("BLOCK: " + Assets.contenders.get(Assets.Matches.get(Settings.nextMatchId).getTeamFirst()).getNumberOfBlockActivationItem(), 100, 290, itemPaint, 0);
        g.drawString("HIT: " + Assets.contenders.get(Assets.Matches.get(Settings.nextMatchId).getTeamFirst()).getNumberOfHitPowerUpItem(), 100, 340, itemPaint, 0);
        g.drawString("$" + Assets.contenders.get(Assets.Matches.get(Settings.nextMatchId).getTeamFirst()).getEarnedMoney(), 100, 390, itemPaint, 0);
        g.drawString("VS.", 400, 200, headPaint, 0);
        // Any controller value outside 0-2 draws no label. The cycling in updateNextMatch keeps it
        // inside that range.
        if (Settings.controller == 0) {
            g.drawString("JOYSTICK", 400, 250, controllerPaint, 0);
        } else if (Settings.controller == 1) {
            g.drawString("ARROWS", 400, 250, controllerPaint, 0);
        } else if (Settings.controller == 2) {
            g.drawString("HOLD CHAR", 400, 250, controllerPaint, 0);
        }
        if (Assets.Matches.get(Settings.nextMatchId).getTeamSecond() < Settings.numberOfPlayer) {
            g.drawImage(numberPlayer[Assets.Matches.get(Settings.nextMatchId).getTeamSecond()], 570, 100);
        } else {
            g.drawImage(numberPlayer[Assets.Matches.get(Settings.nextMatchId).getTeamSecond()], 550, 100);
        }
        g.drawImage(charactersRight[Assets.selectTwo], 550, 150);
        if (Assets.contenders.get(Assets.Matches.get(Settings.nextMatchId).getTeamSecond()).isPerson()) {
            g.drawString("+", 450, 300, plusPaint[2], 0);
            g.drawString("+", 450, 350, plusPaint[3], 0);
        }

        g.drawString("BLOCK: " + Assets.contenders.get(Assets.Matches.get(Settings.nextMatchId).getTeamSecond()).getNumberOfBlockActivationItem(), 500, 290, itemPaint, 0);
        g.drawString("HIT: " + Assets.contenders.get(Assets.Matches.get(Settings.nextMatchId).getTeamSecond()).getNumberOfHitPowerUpItem(), 500, 340, itemPaint, 0);
        g.drawString("$" + Assets.contenders.get(Assets.Matches.get(Settings.nextMatchId).getTeamSecond()).getEarnedMoney(), 500, 390, itemPaint, 0);
    }

    /**
     * Fixture page input. Back recomputes and shows the table. NEXT plays the next match of the
     * current week, advances the week when that week's matches are done, or returns to the table
     * once the league is over.
     */
    private void updateLeagueFixture(List<TouchEvent> touchEvents) {
        int len = touchEvents.size();
        for (int i = 0; i < len; i++) {
            TouchEvent event = touchEvents.get(i);
            if (event.type == TouchEvent.TOUCH_DOWN) {
                if (inBounds(event, 10, 10, 50, 50)) {
                    Assets.clickSound();
                    currentBack = backPressed;
                    flag = true;
                    continue;
                }
                if (inBounds(event, 550, 400, 250, 80)) {
                    Assets.clickSound();
                    nextPaint.setColor(Color.TRANSPARENT);
                    flag = true;
                    continue;
                }
            }

            if (event.type == TouchEvent.TOUCH_UP) {
                nextPaint.setColor(Color.YELLOW);
                currentBack = back;
                if (flag && inBounds(event, 10, 10, 50, 50)) {
                    calculateLeagueTable();
                    state = ScreenState.leagueTable;
                    flag = false;
                    continue;
                }
                if (flag && inBounds(event, 550, 400, 250, 80)) {                                                                            
                    flag = false;                                        
                    if (Settings.nextMatchId < Assets.Matches.size()) {
                        // Each week holds numberOfContender/2 matches, so the bound is the match
                        // count up to the end of week weekCount. For example, with 4 contenders
                        // week 1 allows ids 0-1 and week 2 allows ids 2-3.
                        if (Settings.nextMatchId < (Settings.weekCount * Settings.numberOfContender) / 2) {
                            playNextGame();
                        } else {
                            Settings.weekCount++;
                        }
                    } else {
                        // All matches are played, so the table is rebuilt from the final results
                        // before it is shown.
                        calculateLeagueTable();
                        state = ScreenState.leagueTable;
                    }
                }
            }
        }
    }

    /**
     * Lists the current week's matches, 60 pixels apart, showing "Vs." for unplayed ones and "a-b"
     * once a score exists.
     */
    private void drawLeagueFixtureUI() {
        Graphics g = game.getGraphics();
        g.drawString("FIXTURE", 400, 90, headPaint, 0);
        g.drawImage(currentBack, 10, 10);
        g.drawString("NEXT", 675, 475, nextPaint, 0);
        int startIndex = 0;
        // Takes the index of the first match whose week equals weekCount. If none does, startIndex
        // stays 0, the loop test below fails on match 0, and nothing is listed.
        for (int i = 0; i < Assets.Matches.size(); i++) {
            if (Assets.Matches.get(i).getWeek() == Settings.weekCount) {
                startIndex = i;
                break;
            }
        }

        // Stops at the first match from another week, so this relies on each week's matches being
        // stored next to each other in Assets.Matches.
        for (int i = startIndex, k = 0; i < Assets.Matches.size() && Assets.Matches.get(i).getWeek() == Settings.weekCount; i++, k++) {
            g.drawImage(numberPlayer[Assets.Matches.get(i).getTeamFirst()], 200, (k * 60) + 150); 

            if (Assets.Matches.get(i).getScoreFirst() == -1) {
                g.drawString("Vs.", 400, (k * 60) + 185, vsPaint, 0);
            } else {
                g.drawString(Integer.toString(Assets.Matches.get(i).getScoreFirst()) + "-" + Integer.toString(Assets.Matches.get(i).getScoreSecond()), 400, (k * 60) + 185, vsPaint, 0);
            }
            g.drawImage(numberPlayer[Assets.Matches.get(i).getTeamSecond()], 475, (k * 60) + 150);
        }
    }

    /**
     * Resolves the match at nextMatchId. Kind 0 has no human side and is simulated here, after
     * which nextMatchId moves on. Kind 1 has one human side and kind 2 has two. Both prepare the
     * character selection and show the next-match page, leaving nextMatchId unchanged.
     */
    private void playNextGame() {
        if (Assets.Matches.get(Settings.nextMatchId).getKindOfMatch() == 0) {
            Random rand = new Random();
            // Both simulated sides turn all their money into items before the result is drawn, so
            // the item losses below apply to the new stock.
            spendEarnedMoney(Assets.Matches.get(Settings.nextMatchId).getTeamFirst());
            spendEarnedMoney(Assets.Matches.get(Settings.nextMatchId).getTeamSecond());
            int firstScoreTemp, secondScoreTemp;
            // A league with a nonzero time limit draws each score from 0 to finishScore inclusive,
            // so draws are possible. The cup, and a league with time limit 0, give one random side
            // exactly finishScore and the other side less, so there is always a winner.
            // Random.nextInt needs a positive bound, so the finishScore entry must be at least 1.
            if (Settings.timeLimitIdOfLeague != 0 && Settings.selectionOfTournament != 1) {
                firstScoreTemp = rand.nextInt(Assets.finishScore[Settings.finishScoreIdOfLeague] + 1);
                secondScoreTemp = rand.nextInt(Assets.finishScore[Settings.finishScoreIdOfLeague] + 1);
                Assets.Matches.get(Settings.nextMatchId).setScoreFirst(firstScoreTemp);
                Assets.Matches.get(Settings.nextMatchId).setScoreSecond(secondScoreTemp);
            } else {
                // For example, with finishScore 5, a true coin gives the first side 5 and the
                // second side a value from 0 to 4.
                if (rand.nextBoolean()) {
                    firstScoreTemp = Assets.finishScore[Settings.finishScoreIdOfLeague];
                    secondScoreTemp = rand.nextInt(Assets.finishScore[Settings.finishScoreIdOfLeague]);
                    Assets.Matches.get(Settings.nextMatchId).setScoreFirst(firstScoreTemp);
                    Assets.Matches.get(Settings.nextMatchId).setScoreSecond(secondScoreTemp);
                } else {
                    secondScoreTemp = Assets.finishScore[Settings.finishScoreIdOfLeague];
                    firstScoreTemp = rand.nextInt(Assets.finishScore[Settings.finishScoreIdOfLeague]);
                    Assets.Matches.get(Settings.nextMatchId).setScoreSecond(secondScoreTemp);
                    Assets.Matches.get(Settings.nextMatchId).setScoreFirst(firstScoreTemp);
                }
            }
            // Table statistics are updated in cup matches as well, because this code runs for both
            // tournament types.
            Assets.contenders.get(Assets.Matches.get(Settings.nextMatchId).getTeamFirst()).increaseGamePlayed();
            Assets.contenders.get(Assets.Matches.get(Settings.nextMatchId).getTeamSecond()).increaseGamePlayed();
            Assets.contenders.get(Assets.Matches.get(Settings.nextMatchId).getTeamFirst()).increaseGoalScored(firstScoreTemp);
            Assets.contenders.get(Assets.Matches.get(Settings.nextMatchId).getTeamFirst()).increaseGoalConceded(secondScoreTemp);
            Assets.contenders.get(Assets.Matches.get(Settings.nextMatchId).getTeamSecond()).increaseGoalScored(secondScoreTemp);
            Assets.contenders.get(Assets.Matches.get(Settings.nextMatchId).getTeamSecond()).increaseGoalConceded(firstScoreTemp);
            // A win pays 500 money and 3 points, and a draw pays each side 250 and 1 point. In the
            // cup, the winner is also written into the next bracket slot.
            if (firstScoreTemp > secondScoreTemp) {
                Assets.contenders.get(Assets.Matches.get(Settings.nextMatchId).getTeamFirst()).increaseEarnedMoney(500);
                Assets.contenders.get(Assets.Matches.get(Settings.nextMatchId).getTeamFirst()).increasePointTaken(3);
                if (Settings.selectionOfTournament == 1) {
                    if (Settings.numberOfContender == 4) {
                        if (Settings.nextMatchId == 0) {
                            // Advancing contenders are written as fixed indices per match and
                            // outcome. With 4 contenders, match 0 sends 0 or 2 to the first slot
                            // of match 2, and match 1 sends 1 or 3 to its second slot.
                            Assets.Matches.get(2).setTeamFirst(0);
                        } else if (Settings.nextMatchId == 1) {
                            Assets.Matches.get(2).setTeamSecond(1);
                            // The kind of the next match is set when its second slot is filled: 2
                            // if both contenders are below numberOfPlayer, 1 if exactly one is,
                            // and 0 if neither is. This kind is what playNextGame later branches
                            // on.
                            if (Assets.Matches.get(2).getTeamFirst() < Settings.numberOfPlayer && 1 < Settings.numberOfPlayer) {
                                Assets.Matches.get(2).setKindOfMatch(2);
                            } else if (Assets.Matches.get(2).getTeamFirst() >= Settings.numberOfPlayer && 1 < Settings.numberOfPlayer) {
                                Assets.Matches.get(2).setKindOfMatch(1);
                            } else if (Assets.Matches.get(2).getTeamFirst() < Settings.numberOfPlayer && 1 >= Settings.numberOfPlayer) {
                                Assets.Matches.get(2).setKindOfMatch(1);
                            } else if (Assets.Matches.get(2).getTeamFirst() >= Settings.numberOfPlayer && 1 >= Settings.numberOfPlayer) {
                                Assets.Matches.get(2).setKindOfMatch(0);
                            }
                        }
                    } else if (Settings.numberOfContender == 8) {
                        if (Settings.nextMatchId == 0) {
                            // With 8 contenders, matches 0 and 1 feed match 4 (from 0 or 4, and
                            // from 2 or 6), matches 2 and 3 feed match 5 (from 1 or 5, and from 3
                            // or 7), and matches 4 and 5 feed the final, match 6.
                            Assets.Matches.get(4).setTeamFirst(0);
                        } else if (Settings.nextMatchId == 1) {
                            Assets.Matches.get(4).setTeamSecond(2);
                            if (Assets.Matches.get(4).getTeamFirst() < Settings.numberOfPlayer && 2 < Settings.numberOfPlayer) {
                                Assets.Matches.get(4).setKindOfMatch(2);
                            } else if (Assets.Matches.get(4).getTeamFirst() >= Settings.numberOfPlayer && 2 < Settings.numberOfPlayer) {
                                Assets.Matches.get(4).setKindOfMatch(1);
                            } else if (Assets.Matches.get(4).getTeamFirst() < Settings.numberOfPlayer && 2 >= Settings.numberOfPlayer) {
                                Assets.Matches.get(4).setKindOfMatch(1);
                            } else if (Assets.Matches.get(4).getTeamFirst() >= Settings.numberOfPlayer && 2 >= Settings.numberOfPlayer) {
                                Assets.Matches.get(4).setKindOfMatch(0);
                            }
                        } else if (Settings.nextMatchId == 2) {
                            Assets.Matches.get(5).setTeamFirst(1);
                        } else if (Settings.nextMatchId == 3) {
                            Assets.Matches.get(5).setTeamSecond(3);
                            if (Assets.Matches.get(5).getTeamFirst() < Settings.numberOfPlayer && 3 < Settings.numberOfPlayer) {
                                Assets.Matches.get(5).setKindOfMatch(2);
                            } else if (Assets.Matches.get(5).getTeamFirst() >= Settings.numberOfPlayer && 3 < Settings.numberOfPlayer) {
                                Assets.Matches.get(5).setKindOfMatch(1);
                            } else if (Assets.Matches.get(5).getTeamFirst() < Settings.numberOfPlayer && 3 >= Settings.numberOfPlayer) {
                                Assets.Matches.get(5).setKindOfMatch(1);
                            } else if (Assets.Matches.get(5).getTeamFirst() >= Settings.numberOfPlayer && 3 >= Settings.numberOfPlayer) {
                                Assets.Matches.get(5).setKindOfMatch(0);
                            }
                        } else if (Settings.nextMatchId == 4) {
                            // Semi-final winners are copied from the semi final's own slots rather
                            // than from fixed indices, since either first-round winner may reach
                            // them.
                            Assets.Matches.get(6).setTeamFirst(Assets.Matches.get(4).getTeamFirst());
                        } else if (Settings.nextMatchId == 5) {
                            Assets.Matches.get(6).setTeamSecond(Assets.Matches.get(5).getTeamFirst());
                            if (Assets.Matches.get(6).getTeamFirst() < Settings.numberOfPlayer && Assets.Matches.get(5).getTeamFirst() < Settings.numberOfPlayer) {
                                Assets.Matches.get(6).setKindOfMatch(2);
                            } else if (Assets.Matches.get(6).getTeamFirst() >= Settings.numberOfPlayer && Assets.Matches.get(5).getTeamFirst() < Settings.numberOfPlayer) {
                                Assets.Matches.get(6).setKindOfMatch(1);
                            } else if (Assets.Matches.get(6).getTeamFirst() < Settings.numberOfPlayer && Assets.Matches.get(5).getTeamFirst() >= Settings.numberOfPlayer) {
                                Assets.Matches.get(6).setKindOfMatch(1);
                            } else if (Assets.Matches.get(6).getTeamFirst() >= Settings.numberOfPlayer && Assets.Matches.get(5).getTeamFirst() >= Settings.numberOfPlayer) {
                                Assets.Matches.get(6).setKindOfMatch(0);
                            }
                        }
                    }
                }
            } else if (firstScoreTemp == secondScoreTemp) {
                Assets.contenders.get(Assets.Matches.get(Settings.nextMatchId).getTeamFirst()).increaseEarnedMoney(250);
                Assets.contenders.get(Assets.Matches.get(Settings.nextMatchId).getTeamSecond()).increaseEarnedMoney(250);
                Assets.contenders.get(Assets.Matches.get(Settings.nextMatchId).getTeamFirst()).increasePointTaken(1);
                Assets.contenders.get(Assets.Matches.get(Settings.nextMatchId).getTeamSecond()).increasePointTaken(1);
            } else if (firstScoreTemp < secondScoreTemp) {
                Assets.contenders.get(Assets.Matches.get(Settings.nextMatchId).getTeamSecond()).increaseEarnedMoney(500);
                Assets.contenders.get(Assets.Matches.get(Settings.nextMatchId).getTeamSecond()).increasePointTaken(3);
                if (Settings.selectionOfTournament == 1) {
                    if (Settings.numberOfContender == 4) {
                        if (Settings.nextMatchId == 0) {
                            Assets.Matches.get(2).setTeamFirst(2);
                        } else if (Settings.nextMatchId == 1) {
                            Assets.Matches.get(2).setTeamSecond(3);
                            if (Assets.Matches.get(2).getTeamFirst() < Settings.numberOfPlayer && 3 < Settings.numberOfPlayer) {
                                Assets.Matches.get(2).setKindOfMatch(2);
                            } else if (Assets.Matches.get(2).getTeamFirst() >= Settings.numberOfPlayer && 3 < Settings.numberOfPlayer) {
                                Assets.Matches.get(2).setKindOfMatch(1);
                            } else if (Assets.Matches.get(2).getTeamFirst() < Settings.numberOfPlayer && 3 >= Settings.numberOfPlayer) {
                                Assets.Matches.get(2).setKindOfMatch(1);
                            } else if (Assets.Matches.get(2).getTeamFirst() >= Settings.numberOfPlayer && 3 >= Settings.numberOfPlayer) {
                                Assets.Matches.get(2).setKindOfMatch(0);
                            }
                        }
                    } else if (Settings.numberOfContender == 8) {
                        if (Settings.nextMatchId == 0) {
                            Assets.Matches.get(4).setTeamFirst(4);
                        } else if (Settings.nextMatchId == 1) {

                            Assets.Matches.get(4).setTeamSecond(6);

                            // These two branches set the kind from the first slot alone, giving 1
                            // if it is below numberOfPlayer and 0 otherwise.
                            if (Assets.Matches.get(4).getTeamFirst() < Settings.numberOfPlayer) {
                                Assets.Matches.get(4).setKindOfMatch(1);
                            } else if (Assets.Matches.get(4).getTeamFirst() >= Settings.numberOfPlayer) {
                                Assets.Matches.get(4).setKindOfMatch(0);
                            }
                        } else if (Settings.nextMatchId == 2) {
                            Assets.Matches.get(5).setTeamFirst(5);
                        } else if (Settings.nextMatchId == 3) {

                            Assets.Matches.get(5).setTeamSecond(7);

                            if (Assets.Matches.get(5).getTeamFirst() < Settings.numberOfPlayer) {
                                Assets.Matches.get(5).setKindOfMatch(1);
                            } else if (Assets.Matches.get(5).getTeamFirst() >= Settings.numberOfPlayer) {
                                Assets.Matches.get(5).setKindOfMatch(0);
                            }
                        } else if (Settings.nextMatchId == 4) {
                            Assets.Matches.get(6).setTeamFirst(Assets.Matches.get(4).getTeamSecond());
                        } else if (Settings.nextMatchId == 5) {
                            Assets.Matches.get(6).setTeamSecond(Assets.Matches.get(5).getTeamSecond());
                            if (Assets.Matches.get(6).getTeamFirst() < Settings.numberOfPlayer && Assets.Matches.get(5).getTeamSecond() < Settings.numberOfPlayer) {
                                Assets.Matches.get(6).setKindOfMatch(2);
                            } else if (Assets.Matches.get(6).getTeamFirst() >= Settings.numberOfPlayer && Assets.Matches.get(5).getTeamSecond() < Settings.numberOfPlayer) {
                                Assets.Matches.get(6).setKindOfMatch(1);
                            } else if (Assets.Matches.get(6).getTeamFirst() < Settings.numberOfPlayer && Assets.Matches.get(5).getTeamSecond() >= Settings.numberOfPlayer) {
                                Assets.Matches.get(6).setKindOfMatch(1);
                            } else if (Assets.Matches.get(6).getTeamFirst() >= Settings.numberOfPlayer && Assets.Matches.get(5).getTeamSecond() >= Settings.numberOfPlayer) {
                                Assets.Matches.get(6).setKindOfMatch(0);
                            }
                        }
                    }
                }
            }
            // After the match, each side loses a random number of block and hit items, from 0 up
            // to its own score. For example, a side that scored 2 loses 0, 1 or 2 of each.
            Assets.contenders.get(Assets.Matches.get(Settings.nextMatchId).getTeamFirst()).decreaseNumberOfBlockActivationItem(rand.nextInt(firstScoreTemp + 1));
            Assets.contenders.get(Assets.Matches.get(Settings.nextMatchId).getTeamFirst()).decreaseNumberOfHitPowerUpItem(rand.nextInt(firstScoreTemp + 1));
            Assets.contenders.get(Assets.Matches.get(Settings.nextMatchId).getTeamSecond()).decreaseNumberOfBlockActivationItem(rand.nextInt(secondScoreTemp + 1));
            Assets.contenders.get(Assets.Matches.get(Settings.nextMatchId).getTeamSecond()).decreaseNumberOfHitPowerUpItem(rand.nextInt(secondScoreTemp + 1));
            // Moving to the next match happens only for simulated matches. For a human match this
            // function leaves nextMatchId unchanged.
            Settings.nextMatchId++;
        } else {
            if (Assets.Matches.get(Settings.nextMatchId).getKindOfMatch() == 1) {
                // Kind 1 has exactly one side at or above numberOfPlayer, so the larger index
                // below is that side, and only it auto-spends its money. The human side buys items
                // on the next-match page.
                Assets.singlePlayMode = true;
                Assets.isTournament = true;
                Assets.selectOne = Assets.contenders.get(Assets.Matches.get(Settings.nextMatchId).getTeamFirst()).getCharId();
                Assets.selectTwo = Assets.contenders.get(Assets.Matches.get(Settings.nextMatchId).getTeamSecond()).getCharId();
                if (Assets.Matches.get(Settings.nextMatchId).getTeamFirst() > Assets.Matches.get(Settings.nextMatchId).getTeamSecond()) {
                    spendEarnedMoney(Assets.Matches.get(Settings.nextMatchId).getTeamFirst());
                } else {
                    spendEarnedMoney(Assets.Matches.get(Settings.nextMatchId).getTeamSecond());
                }
                state = ScreenState.nextMatch;
            } else if (Assets.Matches.get(Settings.nextMatchId).getKindOfMatch() == 2) {
                Assets.singlePlayMode = false;
                Assets.isTournament = true;
                Assets.selectOne = Assets.contenders.get(Assets.Matches.get(Settings.nextMatchId).getTeamFirst()).getCharId();
                Assets.selectTwo = Assets.contenders.get(Assets.Matches.get(Settings.nextMatchId).getTeamSecond()).getCharId();
                state = ScreenState.nextMatch;
            }

        }
    }

    /**
     * Converts all of a contender's money into items at 50 each, splitting them randomly between
     * hit and block items. For example, 520 money gives 10 items: hit is 0-9, block is the rest
     * (so at least 1), and all 520 is removed, the unused 20 included.
     */
    private void spendEarnedMoney(int teamId) {
        Random rand = new Random();
        int money = Assets.contenders.get(teamId).getEarnedMoney(), hitItems, blockItems;
        if (money > 0) {
            int numberOfItemsBought = money / 50;
            // Random.nextInt needs a positive bound, so a balance between 1 and 49 (0 items) would
            // make this call throw.
            hitItems = rand.nextInt(numberOfItemsBought);
            blockItems = numberOfItemsBought - hitItems;
            Assets.contenders.get(teamId).increaseNumberOfBlockActivationItem(blockItems);
            Assets.contenders.get(teamId).increaseNumberOfHitPowerUpItem(hitItems);
            Assets.contenders.get(teamId).decreaseEarnedMoney(money);
        }
    }

    @Override
    public void pause() {
        Assets.themeMusicStop();
        if (Settings.selectionOfTournament == 0) {
            Settings.saveLeague(game.getFileIO());
        } else {
            Settings.saveCup(game.getFileIO());
        }
    }

    @Override
    public void resume() {
        Assets.themeMusicPlay();
    }

    @Override
    public void dispose() {
    }

    @Override
    public void backButton() {
    }

    /**
     * The hardware back button mirrors the on-screen one. The table and the cup draws save and go
     * to the main menu, the fixture returns to a recomputed table, and the next-match page returns
     * to fixtures or draws.
     */
    @Override
    public void onBackPressed() {
        if (state == ScreenState.leagueTable) {
            Settings.saveLeague(game.getFileIO());
            game.setScreen(new MainMenuScreen(game));
        } else {
            // After this switch the state is leagueTable, so neither of the checks below runs for
            // this press.
            if (state == ScreenState.leagueFixture) {
                calculateLeagueTable();
                state = ScreenState.leagueTable;
            }
            if (state == ScreenState.cupDraws) {
                Settings.saveCup(game.getFileIO());
                game.setScreen(new MainMenuScreen(game));
            } else if (state == ScreenState.nextMatch) {
                if (Settings.selectionOfTournament == 0) {
                    state = ScreenState.leagueFixture;
                } else if (Settings.selectionOfTournament == 1) {
                    state = ScreenState.cupDraws;
                }
            }
        }
    }

    /**
     * Records the sound choice in Assets.soundEnableByPhone and stops the music. soundOn reverses
     * both.
     */
    @Override
    public void soundOff() {
        Assets.soundEnableByPhone = false;
        Assets.themeMusicStop();
    }

    @Override
    public void soundOn() {
        Assets.soundEnableByPhone = true;
        Assets.themeMusicPlay();
    }

    /**
     * Hit test with strict bounds that also drop the last pixel. For x 10 and width 50, x values
     * 11 to 58 hit, while 10, 59 and 60 miss.
     */
    private boolean inBounds(TouchEvent event, int x, int y, int width, int height) {
        if (event.x > x && event.x < x + width - 1 && event.y > y && event.y < y + height - 1) {
            return true;
        } else {
            return false;
        }
    }

    /**
     * Pages of this screen. finishedTournament has no update or paint branch, so in that state the
     * screen would show only the background and ignore touches.
     */
    enum ScreenState {
        leagueTable,
        leagueFixture,
        nextMatch,
        cupDraws,
        finishedTournament

    }
}
