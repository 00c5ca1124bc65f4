/*
 * Runs one two-player match on a single device. The constructor builds both players, the ball, the
 * two blocks and all sprites, and then update() and paint() drive every frame through a
 * Ready/Running/Paused/GameOver state machine. Running turns touches into player moves and item
 * uses, steps the physics objects and hands a goal to scored(), which returns to Ready so the
 * explosion plays and the ball is placed again. The clock is derived from startTime and
 * elapsedTime, so every move into or out of Running has to keep those two in step. paint() also
 * ends power-ups and finishes the resume countdown, and at game over the result is either dropped
 * or written into the shared tournament tables.
 */
package com.soldetra.headsoccerchampion;

import android.graphics.Color;
import android.graphics.Paint;

import com.soldetra.framework.Game;
import com.soldetra.framework.Graphics;
import com.soldetra.framework.Image;
import com.soldetra.framework.Input.TouchEvent;
import com.soldetra.framework.Screen;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.List;
import java.util.TimeZone;

public class MultiplayerScreen extends Screen {
	/**
	 * Phases of a match; update() and paint() both pick their handler from the current value.
	 */
	enum GameState {
		Ready, Running, Paused, GameOver
	}

	/**
	 * Match objects are static so the static getters at the bottom can hand them to other classes;
	 * each new screen and each goal or extra time replaces them.
	 */
	private static PlayerOne playerLeft;
	private static PlayerTwo playerRight;
	private static Ball ball;
	private static Block blockLeft, blockRight;

	/**
	 * Starts in Ready, so a new match waits for a touch before the clock runs.
	 */
	GameState state = GameState.Ready;
	/**
	 * Clock bookkeeping in milliseconds, except gameTime, which is multiplied by 1000 before use.
	 * startTime marks the start of the current running stretch, elapsedTime sums the stretches
	 * already finished, and endTime is the remaining time that is shown and tested.
	 */
	private long startTime, endTime, elapsedTime, gameTime;
	/**
	 * textSize grows from 10 during game over and gates the continue tap; the two selections index
	 * the character tables and build the sprite file names.
	 */
	private int textSize = 10, firstSelection, secondSelection;
	/**
	 * countToResume is true while the resume countdown runs, and extraTime shows the extra-time
	 * banner in Ready. The pressed flags only choose which button images paint() draws in
	 * controller mode 1.
	 */
	private boolean countToResume = false, extraTime = false,
			leftPressedOne = false, leftPressedTwo = false,
			rightPressedOne = false, rightPressedTwo = false,
			upPressedOne = false, upPressedTwo = false;
	private Image goalRight, goalLeft, up, leftArr, rightArr, leftArrPressed,
			rightArrPressed;
	/**
	 * Loaded only when Settings.controller is 0; in the other modes these fields stay null, as do
	 * the arrow images outside mode 1.
	 */
	private Image jystckSprite, controller;
	private Joystic jystckLeft, jystckRight;
	private Image soundOff, soundOn, soundCurrent;
	private Animation animationPlayerOne;
	private Animation animationPlayerTwo;
	private Animation animationBall;
	private Animation animationExplosion;
	private Image explosionSprite;
	private Image ballSprite, playerOneSprite, playerTwoSprite;
	/**
	 * Four poses per player are loaded from the selection's files. Entries 0 and 1 feed the idle
	 * animation, 2 is drawn while jumping and 3 after the other side scores.
	 */
	private Image[] playerOne, playerTwo;
	/**
	 * Text and shape styles are created once in the constructor and reused by every paint call.
	 */
	Paint blockCircle, menuItem, endItem, gameOver, time, item, itemCount;
	/**
	 * Wall-clock time at which the resume countdown ends.
	 */
	private long countDownToResume;

	/**
	 * Builds a complete match from the static selections in Assets and Settings. In a tournament
	 * each player's item stock is copied in from the contender playing this match, and
	 * updateGameOver copies it back at the end.
	 */
	public MultiplayerScreen(Game game) {
		super(game);
		Assets.themeMusicStop();
		// Selections are kept here because defaultValues() reads the same character rows again
		// after every goal.
		firstSelection = Assets.selectOne;
		secondSelection = Assets.selectTwo;
		// One block per side; a block item makes it visible, and paint() hides it again after
		// 15000 ms of match clock.
		blockLeft = new Block(50, 0, 10, 75);
		blockRight = new Block(740, 0, 10, 75);
		// Columns 0 to 4 of the character row go to the constructor, with 2 to 4 cast to int;
		// defaultValues() reuses columns 0 to 2 to put the player back after a goal.
		playerLeft = new PlayerOne(
				Assets.characterValuesOfLeft[firstSelection][0],
				Assets.characterValuesOfLeft[firstSelection][1],
				(int) Assets.characterValuesOfLeft[firstSelection][2],
				(int) Assets.characterValuesOfLeft[firstSelection][3],
				(int) Assets.characterValuesOfLeft[firstSelection][4]);

		// Tournament matches find contender records through the match at Settings.nextMatchId:
		// team first for the left player, team second for the right.
		if (Assets.isTournament == true) {
			playerLeft
					.setBlockItem(Assets.contenders
							.get(Assets.Matches.get(Settings.nextMatchId)
									.getTeamFirst())
							.getNumberOfBlockActivationItem());
			playerLeft
					.setKickSpeedItem(Assets.contenders
							.get(Assets.Matches.get(Settings.nextMatchId)
									.getTeamFirst())
							.getNumberOfHitPowerUpItem());
		}
		playerRight = new PlayerTwo(
				Assets.characterValuesOfRight[secondSelection][0],
				Assets.characterValuesOfRight[secondSelection][1],
				(int) Assets.characterValuesOfRight[secondSelection][2],
				(int) Assets.characterValuesOfRight[secondSelection][3],
				(int) Assets.characterValuesOfRight[secondSelection][4]);

		if (Assets.isTournament == true) {
			playerRight
					.setBlockItem(Assets.contenders
							.get(Assets.Matches.get(Settings.nextMatchId)
									.getTeamSecond())
							.getNumberOfBlockActivationItem());
			playerRight
					.setKickSpeedItem(Assets.contenders
							.get(Assets.Matches.get(Settings.nextMatchId)
									.getTeamSecond())
							.getNumberOfHitPowerUpItem());
		}
		// The opening ball starts at x 200, the same spot used after the right player scores.
		ball = new Ball(200.0, 250.0, 20);

		Graphics g = game.getGraphics();
		goalRight = g.newImage("goalRight.png", Graphics.ImageFormat.RGB565);
		goalLeft = g.newImage("goalLeft.png", Graphics.ImageFormat.RGB565);

		playerOne = new Image[4];
		playerTwo = new Image[4];
		// File names join the selection, the pose index and a side letter. With firstSelection 3
		// and secondSelection 1, the left player loads 30L.png to 33L.png and the right player
		// loads 10R.png to 13R.png.
		for (int i = 0; i < 4; i++) {
			playerOne[i] = g.newImage(Integer.toString(firstSelection)
					+ Integer.toString(i) + "L.png",
					Graphics.ImageFormat.RGB565);
			playerTwo[i] = g.newImage(Integer.toString(secondSelection)
					+ Integer.toString(i) + "R.png",
					Graphics.ImageFormat.RGB565);
		}
		// The idle animation alternates pose 0 and pose 1 with durations 1000 and 300; the right
		// side uses 800 and 200, so the two players do not cycle in step.
		animationPlayerOne = new Animation();
		animationPlayerOne.addFrame(playerOne[0], 1000);
		animationPlayerOne.addFrame(playerOne[1], 300);
		playerOneSprite = animationPlayerOne.getImage();

		animationPlayerTwo = new Animation();
		animationPlayerTwo.addFrame(playerTwo[0], 800);
		animationPlayerTwo.addFrame(playerTwo[1], 200);
		playerTwoSprite = animationPlayerTwo.getImage();

		// Only modes 0 and 1 need control images; mode 2 draws no controls.
		if (Settings.controller == 0) {
			jystckLeft = new Joystic(175, 410);
			jystckRight = new Joystic(575, 410);
			controller = g.newImage("controlbase.png",
					Graphics.ImageFormat.RGB565);
			jystckSprite = g
					.newImage("cjoys.png", Graphics.ImageFormat.RGB565);
		}

		else if (Settings.controller == 1) {
			leftArr = g.newImage("leftArr.png", Graphics.ImageFormat.RGB565);
			rightArr = g.newImage("rightArr.png", Graphics.ImageFormat.RGB565);
			leftArrPressed = g.newImage("leftArrPress.png",
					Graphics.ImageFormat.RGB565);
			rightArrPressed = g.newImage("rightArrPress.png",
					Graphics.ImageFormat.RGB565);
			up = g.newImage("up.png", Graphics.ImageFormat.RGB565);
		}

		blockCircle = new Paint();
		blockCircle.setAntiAlias(true);
		blockCircle.setColor(Color.BLACK);

		menuItem = new Paint();
		menuItem.setTextSize(52);
		menuItem.setTextAlign(Paint.Align.CENTER);
		menuItem.setAntiAlias(true);
		menuItem.setColor(Color.WHITE);

		endItem = new Paint();
		endItem.setTextSize(52);
		endItem.setTextAlign(Paint.Align.CENTER);
		endItem.setAntiAlias(true);
		endItem.setColor(Color.RED);

		gameOver = new Paint();
		gameOver.setTextSize(10);
		gameOver.setTextAlign(Paint.Align.CENTER);
		gameOver.setAntiAlias(true);
		gameOver.setColor(Color.BLACK);

		time = new Paint();
		time.setTextSize(50);
		time.setTextAlign(Paint.Align.CENTER);
		time.setAntiAlias(true);
		time.setColor(Color.WHITE);

		item = new Paint();
		item.setTextSize(15);
		item.setTextAlign(Paint.Align.CENTER);
		item.setAntiAlias(true);
		item.setColor(Color.DKGRAY);

		itemCount = new Paint();
		itemCount.setTextSize(24);
		itemCount.setTextAlign(Paint.Align.CENTER);
		itemCount.setAntiAlias(true);
		itemCount.setColor(Color.BLACK);

		// Twelve ball frames, ball1.png to ball12.png, each with duration 200. updateRunning
		// advances them by ball.getRotation() each frame rather than by a fixed step.
		animationBall = new Animation();
		for (int i = 1; i < 13; i++) {
			animationBall.addFrame(
					g.newImage("ball" + Integer.toString(i) + ".png",
							Graphics.ImageFormat.RGB565), 200);
		}

		// Nine explosion frames are played in Ready after a goal; updateReady advances them 30 at
		// a time and acts when the frame index reaches 8.
		animationExplosion = new Animation();
		for (int i = 1; i < 10; i++) {
			animationExplosion.addFrame(
					g.newImage("explos" + Integer.toString(i) + ".png",
							Graphics.ImageFormat.RGB565), 200);
		}
		soundOn = g.newImage("soundOn.png", Graphics.ImageFormat.RGB565);

		soundOff = g.newImage("soundOff.png", Graphics.ImageFormat.RGB565);
		// The icon mirrors Settings.soundEnabled, and updatePaused keeps the two in step when
		// sound is toggled.
		if (Settings.soundEnabled)
			soundCurrent = soundOn;
		else
			soundCurrent = soundOff;

		explosionSprite = animationExplosion.getImage();
		ballSprite = animationBall.getImage();

		// Tournaments take the length from the league time setting and other matches from the
		// general one; both index the same bombTimer table.
		if (Assets.isTournament == true)
			gameTime = Assets.bombTimer[Settings.timeLimitIdOfLeague];
		else
			gameTime = Assets.bombTimer[Settings.gameSecondsId];

	}

	/**
	 * Runs the handler for each state in turn with plain ifs, so a handler that changes state lets
	 * a later one run in the same call. The touch that leaves Ready is also processed by
	 * updateRunning, and a timeout in updateRunning lets updateGameOver run in the same frame.
	 */
	@Override
	public void update(float deltaTime) {
		// Events are fetched once per frame and shared by whichever handlers run.
		List<TouchEvent> touchEvents = game.getInput().getTouchEvents();

		if (state == GameState.Ready)
			updateReady(touchEvents);
		if (state == GameState.Running)
			updateRunning(touchEvents, deltaTime);
		if (state == GameState.Paused)
			updatePaused(touchEvents);
		if (state == GameState.GameOver)
			updateGameOver(touchEvents);
	}

	/**
	 * Handles the pause between points. While the ball is marked as a point it plays the explosion
	 * and then resets the field; otherwise it waits for any touch to start the clock.
	 */
	private void updateReady(List<TouchEvent> touchEvents) {
		// Bomb explosion animations there.
		if (ball.isPoint()) {
			animationExplosion.update(30);
			explosionSprite = animationExplosion.getImage();
			// At frame 8 the time since startTime, which includes the explosion, is added to
			// elapsedTime, so the clock keeps counting through the celebration but not through the
			// wait for the next touch.
			if (animationExplosion.getCurrentFrame() == 8) {
				elapsedTime = elapsedTime
						+ (System.currentTimeMillis() - startTime);
				// Rewinding both the frame and the time lets the next goal replay the explosion
				// from its first frame.
				animationExplosion.setCurrentFrame(0);
				animationExplosion.setAnimTime(0);
				ball = null;
				// The new ball goes to the half of the player who conceded: x 600 after a left
				// goal, x 200 after a right goal. The scored flag is cleared so the next goal is
				// credited correctly.
				if (playerLeft.isScored() == true) {
					ball = new Ball(600.0, 250.0, 20);
					playerLeft.setScored(false);
				} else if (playerRight.isScored() == true) {
					ball = new Ball(200.0, 250.0, 20);
					playerRight.setScored(false);
				}

				ball.setPoint(false);
				// The match ends when either score equals the finish target; equality is enough
				// because scored() adds one goal at a time.
				if (Assets.isTournament == true) {
					if (playerLeft.getScore() == Assets.finishScore[Settings.finishScoreIdOfLeague]
							|| playerRight.getScore() == Assets.finishScore[Settings.finishScoreIdOfLeague]) {
						state = GameState.GameOver;
					}
				} else {
					if (playerLeft.getScore() == Assets.finishScore[Settings.finishScoreId]
							|| playerRight.getScore() == Assets.finishScore[Settings.finishScoreId]) {
						state = GameState.GameOver;
					}
				}
				// Players go back to their start spots and any running power-up ends, even when
				// the match has just ended.
				defaultValues();
			}
		}
		// When ball is not a point.
		else if (!ball.isPoint()) {
			// A touch event of any type starts play, and startTime is reset so the time spent
			// waiting here is not counted.
			if (touchEvents.size() > 0) {
				state = GameState.Running;
				playerOneSprite = playerOne[0];
				playerTwoSprite = playerOne[0];
				startTime = System.currentTimeMillis();
				extraTime = false;
			}
		}
	}

	/**
	 * One Running frame: advance the animations, compute the clock, turn each touch into player
	 * actions for the chosen control mode, handle item taps, then step players, blocks and ball
	 * and check for a goal.
	 */
	private void updateRunning(List<TouchEvent> touchEvents, float deltaTime) {

		animationPlayerOne.update(10);
		animationPlayerTwo.update(10);
		animationBall.update(ball.getRotation());
		ballSprite = animationBall.getImage();

		// Ball didn't started yet.
		if (ball.isStart() == false) {
			// Until the ball starts, startTime stays 50 ms ahead of now, so the clock is frozen.
			// With gameTime 60 and elapsedTime 0 the formula below gives 60000 + 50 = 60050 ms,
			// which shows as 01:00.
			startTime = System.currentTimeMillis() + 50;
		}
		// Remaining ms is the total minus the banked time minus the current stretch. For example,
		// gameTime 90, elapsedTime 30000 and 15000 ms since startTime give 90000 - 45000 = 45000,
		// which shows as 00:45.
		endTime = (gameTime * 1000)
				- (elapsedTime + (System.currentTimeMillis() - startTime));
		// Sprites are chosen before input and before the player updates, so the jump pose follows
		// the state left by the previous frame.
		selectPlayerSprites();

		// Must follow the endTime calculation. With less than 250 ms left the state turns to
		// GameOver, but the rest of this frame still runs.
		checkTimeOut();

		int len = touchEvents.size();
		for (int i = 0; i < len; i++) {
			TouchEvent event = touchEvents.get(i);
			// Joystick controller.
			if (Settings.controller == 0) {
				if (event.type == TouchEvent.TOUCH_DRAGGED) {
					// The left stick takes x below 405 and the right stick x above 410, so a drag
					// at x 405 to 410 moves neither player.
					if (event.x < 405) {
						if (event.y > 200) {
							if (event.y <= 410)
								playerLeft.jump();

							// inBounds is strict and trims one pixel, so this zone is x 1 to 173.
							// The knob shifts 25 px toward the move, and each move call is
							// preceded by stopping the opposite direction.
							if (inBounds(event, 0, 200, 175, 330)) {
								jystckLeft.setCenterX(150);
								jystckLeft.setCenterY(410);
								playerLeft.stopRight();
								playerLeft.moveLeft();
								playerLeft.setMovingLeft(true);
							} else if (inBounds(event, 225, 200, 150, 330)) {
								jystckLeft.setCenterX(200);
								jystckLeft.setCenterY(410);
								playerLeft.stopLeft();
								playerLeft.moveRight();
								playerLeft.setMovingRight(true);
							} else {
								jystckLeft.setCenterX(175);
								jystckLeft.setCenterY(410);
								playerLeft.stopRight();
								playerLeft.stopLeft();
							}
							// A second pass over y 201 to 408 raises the knob to y 385 to show a
							// jump. The outer zones keep the sideways offset chosen above, while x
							// 172 to 233 recentres it.
							if (inBounds(event, 171, 200, 64, 210)) {
								jystckLeft.setCenterX(175);
								jystckLeft.setCenterY(385);
							} else if (inBounds(event, 0, 200, 175, 210)) {
								jystckLeft.setCenterX(150);
								jystckLeft.setCenterY(385);
							} else if (inBounds(event, 225, 200, 70, 210)) {
								jystckLeft.setCenterX(200);
								jystckLeft.setCenterY(385);
							}
						}
					} else if (event.x > 410) {
						if (event.y > 200) {
							if (event.y <= 410)
								playerRight.jump();
							if (inBounds(event, 425, 200, 150, 330)) {
								jystckRight.setCenterX(550);
								jystckRight.setCenterY(410);
								playerRight.stopRight();
								playerRight.moveLeft();
								playerRight.setMovingLeft(true);
							} else if (inBounds(event, 625, 200, 200, 330)) {
								jystckRight.setCenterX(600);
								jystckRight.setCenterY(410);
								playerRight.stopLeft();
								playerRight.moveRight();
								playerRight.setMovingRight(true);
							} else {
								jystckRight.setCenterX(575);
								jystckRight.setCenterY(410);
								playerRight.stopRight();
								playerRight.stopLeft();
							}
							if (inBounds(event, 571, 200, 64, 210)) {
								jystckRight.setCenterX(575);
								jystckRight.setCenterY(385);
							} else if (inBounds(event, 425, 200, 150, 210)) {
								jystckRight.setCenterX(550);
								jystckRight.setCenterY(385);
							} else if (inBounds(event, 625, 200, 200, 210)) {
								jystckRight.setCenterX(600);
								jystckRight.setCenterY(385);
							}

						}
					}
				}
				// Lifting a finger recentres only the stick on that half and stops that player's
				// sideways motion; a jump is not undone here.
				if (event.type == TouchEvent.TOUCH_UP) {
					if (event.x <= 410) {
						jystckLeft.setCenterX(175);
						jystckLeft.setCenterY(410);
						playerLeft.stopRight();
						playerLeft.stopLeft();
					} else if (event.x > 410) {
						jystckRight.setCenterX(575);
						jystckRight.setCenterY(410);
						playerRight.stopRight();
						playerRight.stopLeft();
					}
				}
			}
			// Button Controller
			else if (Settings.controller == 1) {
				// Button mode uses the same halves, but it also sets the pressed flags so paint()
				// draws highlighted arrows; jump fires for drags with y from 201 to 400.
				if (event.type == TouchEvent.TOUCH_DRAGGED) {
					if (event.x < 410) {
						if (event.y > 200) {
							if (event.y <= 400) {
								playerLeft.jump();
								upPressedOne = true;
							}
							// Player one's left arrow zone is x 1 to 173 and the right arrow zone
							// is x 226 to 398. A drag between them stops both directions and
							// clears both highlights.
							if (inBounds(event, 0, 200, 175, 330)) {
								leftPressedOne = true;
								playerLeft.stopRight();
								playerLeft.moveLeft();
								playerLeft.setMovingLeft(true);
							} else if (inBounds(event, 225, 200, 175, 330)) {
								rightPressedOne = true;
								playerLeft.stopLeft();
								playerLeft.moveRight();
								playerLeft.setMovingRight(true);
							} else {
								playerLeft.stopRight();
								playerLeft.stopLeft();
								leftPressedOne = false;
								rightPressedOne = false;
							}

						}
					} else if (event.x > 410) {
						if (event.y > 200) {
							if (event.y <= 400) {
								playerRight.jump();
								upPressedTwo = true;
							}
							// Player two's zones are x 416 to 589 and x 626 to 798, with the same
							// rule for the gap between them.
							if (inBounds(event, 415, 200, 175, 330)) {
								leftPressedTwo = true;
								playerRight.stopRight();
								playerRight.moveLeft();
								playerRight.setMovingLeft(true);
							} else if (inBounds(event, 625, 200, 175, 330)) {
								rightPressedTwo = true;
								playerRight.stopLeft();
								playerRight.moveRight();
								playerRight.setMovingRight(true);
							} else {
								playerRight.stopRight();
								playerRight.stopLeft();
								leftPressedTwo = false;
								rightPressedTwo = false;
							}
						}
					}
				}
				// A release on a half clears that half's three highlights, including jump, and
				// stops sideways motion.
				if (event.type == TouchEvent.TOUCH_UP) {
					if (event.x < 410) {
						leftPressedOne = false;
						rightPressedOne = false;
						upPressedOne = false;
						playerLeft.stopRight();
						playerLeft.stopLeft();
					} else if (event.x >= 410) {
						leftPressedTwo = false;
						rightPressedTwo = false;
						upPressedTwo = false;
						playerRight.stopRight();
						playerRight.stopLeft();
					}
				}
			}
			// Touch Screen Controler.
			else if (Settings.controller == 2) {
				// Touch mode: the zones are computed from each player's current position and
				// radius, so the hit areas move with the player. All three zones are tested on
				// every drag, so a point inside more than one zone triggers each matching action.
				if (event.type == TouchEvent.TOUCH_DRAGGED) {
					// The jump zone starts 2 radii left of centre x and 3 radii above centre y,
					// and is 6 radii wide and 3 tall. With centre (200, 300) and radius 20, that
					// is x 161 to 278 and y 241 to 298.
					if (inBounds(
							event,
							(int) (playerLeft.getCenterX() - 2 * playerLeft
									.getRadius()),
							(int) (playerLeft.getCenterY() - 3 * playerLeft
									.getRadius()),
							(int) (6 * playerLeft.getRadius()),
							(int) (3 * playerLeft.getRadius())))
						playerLeft.jump();
					// The move-left zone starts 2 radii left of centre x at centre y and is 3
					// radii square; the move-right zone starts at getCircleX() with the same size.
					if (inBounds(
							event,
							(int) (playerLeft.getCenterX() - 2 * playerLeft
									.getRadius()),
							(int) (playerLeft.getCenterY()),
							(int) (3 * playerLeft.getRadius()),
							(int) (3 * playerLeft.getRadius()))) {
						playerLeft.stopRight();
						playerLeft.moveLeft();
						playerLeft.setMovingLeft(true);
					}
					if (inBounds(event, (int) (playerLeft.getCircleX()),
							(int) (playerLeft.getCenterY()),
							(int) (3 * playerLeft.getRadius()),
							(int) (3 * playerLeft.getRadius()))) {
						playerLeft.stopLeft();
						playerLeft.moveRight();
						playerLeft.setMovingRight(true);
					}

					// The same three zones are built for the right player and tested
					// independently, so both players can be steered from one event list.
					if (inBounds(
							event,
							(int) (playerRight.getCenterX() - playerRight
									.getRadius() * 2),
							(int) (playerRight.getCenterY() - playerRight
									.getRadius() * 3),
							(int) (playerRight.getRadius() * 6),
							(int) (playerRight.getRadius() * 3)))
						playerRight.jump();
					if (inBounds(event, (int) (playerRight.getCenterX()
							- playerRight.getRadius() * 2),
							(int) (playerRight.getCenterY()),
							(int) (playerRight.getRadius() * 3),
							(int) (playerRight.getRadius() * 3))) {
						playerRight.stopRight();
						playerRight.moveLeft();
						playerRight.setMovingLeft(true);
					}
					if (inBounds(event, (int) (playerRight.getCircleX()),
							(int) (playerRight.getCenterY()),
							(int) (playerRight.getRadius() * 3),
							(int) (playerRight.getRadius() * 3))) {
						playerRight.stopLeft();
						playerRight.moveRight();
						playerRight.setMovingRight(true);
					}
				}
				// Any release stops the sideways motion of both players, whichever finger lifted.
				if (event.type == TouchEvent.TOUCH_UP) {
					playerLeft.stopRight();
					playerLeft.stopLeft();
					playerRight.stopRight();
					playerRight.stopLeft();
				}
			}

			// use items
			if (event.type == TouchEvent.TOUCH_UP) {
				// Item taps are read on release in every control mode, after the mode's own
				// handling; the boxes are the 50 px outlines that paint() draws at y 50 and y 110
				// on each side.
				if (event.x <= 410) {
					// left item block
					if (inBounds(event, 10, 50, 50, 50)) {
						// The kick-speed item needs stock and no active boost. It sets kick speed
						// 20, records the current endTime as its start and takes one from stock;
						// paint() ends it once the clock has run 15000 ms past that record.
						if (playerLeft.getKickSpeedItem() > 0
								&& playerLeft.isKickSpeedItemActive() == false) {
							playerLeft.setKickSpeedItemActive(true);
							playerLeft.setKickSpeed(20);
							playerLeft.setKickSpeedItemTime(endTime);
							playerLeft.setKickSpeedItem(playerLeft
									.getKickSpeedItem() - 1);
						}
					} else if (inBounds(event, 10, 110, 50, 50)) {
						// The block item needs stock and a hidden block, so a second use cannot
						// stack while one block is up.
						if (playerLeft.getBlockItem() > 0
								&& blockLeft.isVisible() == false) {
							playerLeft.setBlockItemActive(true);
							blockLeft.setVisible(true);
							playerLeft.setBlockItemTime(endTime);
							playerLeft
									.setBlockItem(playerLeft.getBlockItem() - 1);
						}
					}
				} else if (event.x > 410) {
					// right item block
					if (inBounds(event, 740, 50, 50, 50)) {
						if (playerRight.getKickSpeedItem() > 0
								&& playerRight.isKickSpeedItemActive() == false) {
							playerRight.setKickSpeedItemActive(true);
							playerRight.setKickSpeed(20);
							playerRight.setKickSpeedItemTime(endTime);
							playerRight.setKickSpeedItem(playerRight
									.getKickSpeedItem() - 1);
						}
					} else if (inBounds(event, 740, 110, 50, 50)) {
						if (playerRight.getBlockItem() > 0
								&& blockRight.isVisible() == false) {
							playerRight.setBlockItemActive(true);
							blockRight.setVisible(true);
							playerRight.setBlockItemTime(endTime);
							playerRight
									.setBlockItem(playerRight.getBlockItem() - 1);
						}
					}
				}
			}
		}

		// All updates are here
		playerLeft.update();
		playerRight.update();
		blockLeft.update();
		blockRight.update();
		ball.update();

		// The goal check follows ball.update(), so a point set in this frame is handled at once;
		// scored() switches to Ready, where the explosion plays.
		if (ball.isPoint())
			scored();

	}

	/**
	 * Credits the goal to whichever player reports scored, checking right first. It shows pose 3
	 * for the player who conceded and pose 0 for the scorer, plays the bomb sound and hands over
	 * to Ready, which keeps the scored flag until the reset.
	 */
	public void scored() {
		Assets.bombSound();
		if (playerRight.isScored() == true) {
			playerRight.setScore(playerRight.getScore() + 1);
			playerOneSprite = playerOne[3];
			playerTwoSprite = playerTwo[0];
		} else if (playerLeft.isScored() == true) {
			playerLeft.setScore(playerLeft.getScore() + 1);
			playerTwoSprite = playerTwo[3];
			playerOneSprite = playerOne[0];
		}
		state = GameState.Ready;
	}

	/**
	 * Uses a 250 ms margin rather than zero; at 249 ms left the truncated display already reads
	 * 00:00.
	 */
	private void checkTimeOut() {
		if (endTime < 250) {
			state = GameState.GameOver;
		}
	}

	/**
	 * Pause menu handling. A release in the top-left 100 px square toggles sound, the Resume band
	 * starts a countdown, and the Menu band leaves the screen unless a countdown is already
	 * running.
	 */
	private void updatePaused(List<TouchEvent> touchEvents) {
		int len = touchEvents.size();
		for (int i = 0; i < len; i++) {
			TouchEvent event = touchEvents.get(i);
			if (event.type == TouchEvent.TOUCH_UP) {
				if (inBounds(event, 0, 0, 100, 100)) {
					Settings.soundEnabled = !Settings.soundEnabled;
					if (Settings.soundEnabled)
						soundCurrent = soundOn;
					else
						soundCurrent = soundOff;
				}
				if (inBounds(event, 200, 100, 400, 100)) {
					// The deadline is set only once, so repeated taps on Resume do not push it
					// back; drawPausedUI() watches the deadline and returns to Running.
					if (!countToResume)
						countDownToResume = System.currentTimeMillis() + 3100;
					countToResume = true;

				} else {
					if (!countToResume)
						if (inBounds(event, 200, 200, 400, 100)) {
							goToMenu();
							return;
						}
				}

			}
		}
	}

	/**
	 * Ends the match. A tied cup match is replayed as extra time from Ready with a fresh clock;
	 * otherwise, once the growing text reaches full size, a touch leaves the screen, first
	 * recording the result when in a tournament.
	 */
	private void updateGameOver(List<TouchEvent> touchEvents) {
		// selectionOfTournament 1 is the branch with bracket advances below, and only there does a
		// tie trigger extra time. The clock length comes from timeLimitIdOfLeague, the ball
		// restarts at x 400, elapsedTime returns to zero and the scores are kept.
		if (Assets.isTournament == true
				&& Settings.selectionOfTournament == 1
				&& playerLeft.getScore() == playerRight.getScore()) {
			gameTime = Assets.bombTimer[Settings.timeLimitIdOfLeague];
			ball = new Ball(400.0, 250.0, 20);
			defaultValues();
			elapsedTime = 0;
			extraTime = true;
			state = GameState.Ready;
		} else {
			// textSize rises by 3 per paint starting from 10, so touches are ignored for 30 paint
			// calls until it reaches 100.
			if (textSize >= 100) {
				int len = touchEvents.size();
				for (int i = 0; i < len; i++) {
					TouchEvent event = touchEvents.get(i);
					// inBounds is strict, so only touches with x from 1 to 798 and y from 1 to 478
					// count.
					if (event.type == TouchEvent.TOUCH_DOWN) {
						if (inBounds(event, 0, 0, 800, 480)) {
							// Matches outside a tournament return straight to selection without
							// storing anything.
							if (Assets.isTournament == false) {
								Assets.clickSound();
								game.setScreen(new SelectionScreen(game));
								return;
							} else if (Settings.selectionOfTournament == 0) {
								// League result: both match scores are stored, each contender's
								// played count and goals for and against are raised, and the
								// remaining item stock is written back so unused items carry into
								// later matches.
								Assets.Matches.get(Settings.nextMatchId)
										.setScoreFirst(playerLeft.getScore());
								Assets.Matches.get(Settings.nextMatchId)
										.setScoreSecond(playerRight.getScore());
								// league
								Assets.contenders.get(
										Assets.Matches.get(Settings.nextMatchId)
												.getTeamFirst())
										.increaseGamePlayed();
								Assets.contenders
										.get(Assets.Matches
												.get(Settings.nextMatchId)
												.getTeamSecond())
										.increaseGamePlayed();
								Assets.contenders.get(
										Assets.Matches.get(Settings.nextMatchId)
												.getTeamFirst())
										.increaseGoalScored(
												playerLeft.getScore());
								Assets.contenders.get(
										Assets.Matches.get(Settings.nextMatchId)
												.getTeamFirst())
										.increaseGoalConceded(
												playerRight.getScore());
								Assets.contenders
										.get(Assets.Matches
												.get(Settings.nextMatchId)
												.getTeamSecond())
										.increaseGoalScored(
												playerRight.getScore());
								Assets.contenders
										.get(Assets.Matches
												.get(Settings.nextMatchId)
												.getTeamSecond())
										.increaseGoalConceded(
												playerLeft.getScore());

								Assets.contenders
										.get(Assets.Matches
												.get(Settings.nextMatchId)
												.getTeamFirst())
										.setNumberOfBlockActivationItem(
												playerLeft.getBlockItem());
								Assets.contenders
										.get(Assets.Matches
												.get(Settings.nextMatchId)
												.getTeamFirst())
										.setNumberOfHitPowerUpItem(
												playerLeft.getKickSpeedItem());
								Assets.contenders
										.get(Assets.Matches
												.get(Settings.nextMatchId)
												.getTeamSecond())
										.setNumberOfBlockActivationItem(
												playerRight.getBlockItem());
								Assets.contenders
										.get(Assets.Matches
												.get(Settings.nextMatchId)
												.getTeamSecond())
										.setNumberOfHitPowerUpItem(
												playerRight.getKickSpeedItem());

								// A win gives the winner 500 money and 3 points, a draw gives each
								// side 250 and 1, and the loser gets nothing.
								if (playerLeft.getScore() > playerRight
										.getScore()) {
									Assets.contenders.get(
											Assets.Matches.get(
													Settings.nextMatchId)
													.getTeamFirst())
											.increaseEarnedMoney(500);
									Assets.contenders.get(
											Assets.Matches.get(
													Settings.nextMatchId)
													.getTeamFirst())
											.increasePointTaken(3);
								} else if (playerLeft.getScore() == playerRight
										.getScore()) {
									Assets.contenders.get(
											Assets.Matches.get(
													Settings.nextMatchId)
													.getTeamFirst())
											.increaseEarnedMoney(250);
									Assets.contenders.get(
											Assets.Matches.get(
													Settings.nextMatchId)
													.getTeamSecond())
											.increaseEarnedMoney(250);
									Assets.contenders.get(
											Assets.Matches.get(
													Settings.nextMatchId)
													.getTeamFirst())
											.increasePointTaken(1);
									Assets.contenders.get(
											Assets.Matches.get(
													Settings.nextMatchId)
													.getTeamSecond())
											.increasePointTaken(1);
								} else if (playerLeft.getScore() < playerRight
										.getScore()) {
									Assets.contenders
											.get(Assets.Matches
													.get(Settings.nextMatchId)
													.getTeamSecond())
											.increaseEarnedMoney(500);
									Assets.contenders
											.get(Assets.Matches
													.get(Settings.nextMatchId)
													.getTeamSecond())
											.increasePointTaken(3);
								}
								// Advancing nextMatchId before switching screens makes the next
								// match read the following fixture.
								Settings.nextMatchId++;
								game.setScreen(new LeagueCupScreen(game));
								return;
							} else if (Settings.selectionOfTournament == 1) {
								// Cup result: the bookkeeping is the same as the league's. A tie
								// never reaches here because it was turned into extra time, so
								// exactly one of the win branches below runs.
								Assets.Matches.get(Settings.nextMatchId)
										.setScoreFirst(playerLeft.getScore());
								Assets.Matches.get(Settings.nextMatchId)
										.setScoreSecond(playerRight.getScore());
								Assets.contenders.get(
										Assets.Matches.get(Settings.nextMatchId)
												.getTeamFirst())
										.increaseGamePlayed();
								Assets.contenders
										.get(Assets.Matches
												.get(Settings.nextMatchId)
												.getTeamSecond())
										.increaseGamePlayed();
								Assets.contenders.get(
										Assets.Matches.get(Settings.nextMatchId)
												.getTeamFirst())
										.increaseGoalScored(
												playerLeft.getScore());
								Assets.contenders.get(
										Assets.Matches.get(Settings.nextMatchId)
												.getTeamFirst())
										.increaseGoalConceded(
												playerRight.getScore());
								Assets.contenders
										.get(Assets.Matches
												.get(Settings.nextMatchId)
												.getTeamSecond())
										.increaseGoalScored(
												playerRight.getScore());
								Assets.contenders
										.get(Assets.Matches
												.get(Settings.nextMatchId)
												.getTeamSecond())
										.increaseGoalConceded(
												playerLeft.getScore());

								Assets.contenders
										.get(Assets.Matches
												.get(Settings.nextMatchId)
												.getTeamFirst())
										.setNumberOfBlockActivationItem(
												playerLeft.getBlockItem());
								Assets.contenders
										.get(Assets.Matches
												.get(Settings.nextMatchId)
												.getTeamFirst())
										.setNumberOfHitPowerUpItem(
												playerLeft.getKickSpeedItem());
								Assets.contenders
										.get(Assets.Matches
												.get(Settings.nextMatchId)
												.getTeamSecond())
										.setNumberOfBlockActivationItem(
												playerRight.getBlockItem());
								Assets.contenders
										.get(Assets.Matches
												.get(Settings.nextMatchId)
												.getTeamSecond())
										.setNumberOfHitPowerUpItem(
												playerRight.getKickSpeedItem());

								// The winner's contender index is written into a later match at a
								// fixed slot. When a match's second team is filled, kindOfMatch
								// counts how many of its two teams have an index below
								// numberOfPlayer: 2 for both, 1 for one, 0 for none.
								if (playerLeft.getScore() > playerRight
										.getScore()) {
									Assets.contenders.get(
											Assets.Matches.get(
													Settings.nextMatchId)
													.getTeamFirst())
											.increaseEarnedMoney(500);
									Assets.contenders.get(
											Assets.Matches.get(
													Settings.nextMatchId)
													.getTeamFirst())
											.increasePointTaken(3);
									// Advance the winner to the next bracket match.
									// for cup with 4 contenders.
									if (Settings.numberOfContender == 4) {
										// Four contenders: matches 0 and 1 feed match 2, and a
										// left win writes contender 0 or 1. For example, with
										// numberOfPlayer 1, teams 0 and 1 give 0 < 1 but 1 >= 1,
										// so kind 1.
										if (Settings.nextMatchId == 0) {
											Assets.Matches.get(2).setTeamFirst(0);
										} else if (Settings.nextMatchId == 1) {
											Assets.Matches.get(2)
													.setTeamSecond(1);
											if (Assets.Matches
													.get(2)
													.getTeamFirst() < Settings.numberOfPlayer
													&& 1 < Settings.numberOfPlayer)
												Assets.Matches.get(2)
														.setKindOfMatch(2);
											else if (Assets.Matches.get(2)
													.getTeamFirst() >= Settings.numberOfPlayer
													&& 1 < Settings.numberOfPlayer)
												Assets.Matches.get(2)
														.setKindOfMatch(1);
											else if (Assets.Matches.get(2)
													.getTeamFirst() < Settings.numberOfPlayer
													&& 1 >= Settings.numberOfPlayer)
												Assets.Matches.get(2)
														.setKindOfMatch(1);
											else if (Assets.Matches.get(2)
													.getTeamFirst() >= Settings.numberOfPlayer
													&& 1 >= Settings.numberOfPlayer)
												Assets.Matches.get(2)
														.setKindOfMatch(0);
										}
									} // for cup with 8 contenders
									else if (Settings.numberOfContender == 8) {
										// Eight contenders: matches 0 and 1 feed match 4, matches
										// 2 and 3 feed match 5, and matches 4 and 5 feed match 6.
										// First-round left wins write 0, 2, 1 and 3.
										if (Settings.nextMatchId == 0) {
											Assets.Matches.get(4).setTeamFirst(0);
										} else if (Settings.nextMatchId == 1) {
											Assets.Matches.get(4)
													.setTeamSecond(2);
											if (Assets.Matches
													.get(4)
													.getTeamFirst() < Settings.numberOfPlayer
													&& 2 < Settings.numberOfPlayer)
												Assets.Matches.get(4)
														.setKindOfMatch(2);
											else if (Assets.Matches.get(4)
													.getTeamFirst() >= Settings.numberOfPlayer
													&& 2 < Settings.numberOfPlayer)
												Assets.Matches.get(4)
														.setKindOfMatch(1);
											else if (Assets.Matches.get(4)
													.getTeamFirst() < Settings.numberOfPlayer
													&& 2 >= Settings.numberOfPlayer)
												Assets.Matches.get(4)
														.setKindOfMatch(1);
											else if (Assets.Matches.get(4)
													.getTeamFirst() >= Settings.numberOfPlayer
													&& 2 >= Settings.numberOfPlayer)
												Assets.Matches.get(4)
														.setKindOfMatch(0);
										} else if (Settings.nextMatchId == 2) {
											Assets.Matches.get(5).setTeamFirst(1);
										} else if (Settings.nextMatchId == 3) {
											Assets.Matches.get(5)
													.setTeamSecond(3);
											if (Assets.Matches
													.get(5)
													.getTeamFirst() < Settings.numberOfPlayer
													&& 3 < Settings.numberOfPlayer)
												Assets.Matches.get(5)
														.setKindOfMatch(2);
											else if (Assets.Matches.get(5)
													.getTeamFirst() >= Settings.numberOfPlayer
													&& 3 < Settings.numberOfPlayer)
												Assets.Matches.get(5)
														.setKindOfMatch(1);
											else if (Assets.Matches.get(5)
													.getTeamFirst() < Settings.numberOfPlayer
													&& 3 >= Settings.numberOfPlayer)
												Assets.Matches.get(5)
														.setKindOfMatch(1);
											else if (Assets.Matches.get(5)
													.getTeamFirst() >= Settings.numberOfPlayer
													&& 3 >= Settings.numberOfPlayer)
												Assets.Matches.get(5)
														.setKindOfMatch(0);
										} else if (Settings.nextMatchId == 4) {
											// In the second round the left winner is copied from
											// the first team of the match just played instead of a
											// fixed number.
											Assets.Matches.get(6).setTeamFirst(
													Assets.Matches.get(4)
															.getTeamFirst());
										} else if (Settings.nextMatchId == 5) {
											Assets.Matches.get(6)
													.setTeamSecond(
															Assets.Matches
																	.get(5)
																	.getTeamFirst());
											if (Assets.Matches
													.get(6)
													.getTeamFirst() < Settings.numberOfPlayer
													&& Assets.Matches
															.get(5)
															.getTeamFirst() < Settings.numberOfPlayer)
												Assets.Matches.get(6)
														.setKindOfMatch(2);
											else if (Assets.Matches.get(6)
													.getTeamFirst() >= Settings.numberOfPlayer
													&& Assets.Matches
															.get(5)
															.getTeamFirst() < Settings.numberOfPlayer)
												Assets.Matches.get(6)
														.setKindOfMatch(1);
											else if (Assets.Matches.get(6)
													.getTeamFirst() < Settings.numberOfPlayer
													&& Assets.Matches
															.get(5)
															.getTeamFirst() >= Settings.numberOfPlayer)
												Assets.Matches.get(6)
														.setKindOfMatch(1);
											else if (Assets.Matches.get(6)
													.getTeamFirst() >= Settings.numberOfPlayer
													&& Assets.Matches
															.get(5)
															.getTeamFirst() >= Settings.numberOfPlayer)
												Assets.Matches.get(6)
														.setKindOfMatch(0);
										}
									}
								} else if (playerLeft.getScore() < playerRight
										.getScore()) {
									Assets.contenders
											.get(Assets.Matches
													.get(Settings.nextMatchId)
													.getTeamSecond())
											.increaseEarnedMoney(500);
									Assets.contenders
											.get(Assets.Matches
													.get(Settings.nextMatchId)
													.getTeamSecond())
											.increasePointTaken(3);
									// Advance the winner to the next bracket match.
									// for cup with 4 contenders.
									if (Settings.numberOfContender == 4) {
										// Right wins in the four-contender cup write contender 2
										// from match 0 and contender 3 from match 1.
										if (Settings.nextMatchId == 0) {
											Assets.Matches.get(2)
													.setTeamFirst(2);
										} else if (Settings.nextMatchId == 1) {
											Assets.Matches.get(2)
													.setTeamSecond(3);
											if (Assets.Matches
													.get(2)
													.getTeamFirst() < Settings.numberOfPlayer
													&& 3 < Settings.numberOfPlayer)
												Assets.Matches.get(2)
														.setKindOfMatch(2);
											else if (Assets.Matches.get(2)
													.getTeamFirst() >= Settings.numberOfPlayer
													&& 3 < Settings.numberOfPlayer)
												Assets.Matches.get(2)
														.setKindOfMatch(1);
											else if (Assets.Matches.get(2)
													.getTeamFirst() < Settings.numberOfPlayer
													&& 3 >= Settings.numberOfPlayer)
												Assets.Matches.get(2)
														.setKindOfMatch(1);
											else if (Assets.Matches.get(2)
													.getTeamFirst() >= Settings.numberOfPlayer
													&& 3 >= Settings.numberOfPlayer)
												Assets.Matches.get(2)
														.setKindOfMatch(0);
										}
									} // for cup with 8 contenders
									else if (Settings.numberOfContender == 8) {
										// Right wins in the eight-contender first round write 4,
										// 6, 5 and 7 for matches 0 to 3.
										if (Settings.nextMatchId == 0) {
											Assets.Matches.get(4)
													.setTeamFirst(4);
										} else if (Settings.nextMatchId == 1) {
											Assets.Matches.get(4)
													.setTeamSecond(6);
											// Here kindOfMatch looks only at the first team: 1 if
											// its index is below numberOfPlayer, else 0.
											if (Assets.Matches
													.get(4)
													.getTeamFirst() < Settings.numberOfPlayer)
												Assets.Matches.get(4)
														.setKindOfMatch(1);
											else if (Assets.Matches.get(4)
													.getTeamFirst() >= Settings.numberOfPlayer)
												Assets.Matches.get(4)
														.setKindOfMatch(0);
										} else if (Settings.nextMatchId == 2) {
											Assets.Matches.get(5)
													.setTeamFirst(5);
										} else if (Settings.nextMatchId == 3) {
											Assets.Matches.get(5)
													.setTeamSecond(7);
											if (Assets.Matches
													.get(5)
													.getTeamFirst() < Settings.numberOfPlayer)
												Assets.Matches.get(5)
														.setKindOfMatch(1);
											else if (Assets.Matches.get(5)
													.getTeamFirst() >= Settings.numberOfPlayer)
												Assets.Matches.get(5)
														.setKindOfMatch(0);
										} else if (Settings.nextMatchId == 4) {
											// Second-round right wins copy the second team of the
											// match just played.
											Assets.Matches.get(6).setTeamFirst(
													Assets.Matches.get(4)
															.getTeamSecond());
										} else if (Settings.nextMatchId == 5) {
											Assets.Matches.get(6)
													.setTeamSecond(
															Assets.Matches
																	.get(5)
																	.getTeamSecond());
											if (Assets.Matches
													.get(6)
													.getTeamFirst() < Settings.numberOfPlayer
													&& Assets.Matches
															.get(5)
															.getTeamSecond() < Settings.numberOfPlayer)
												Assets.Matches.get(6)
														.setKindOfMatch(2);
											else if (Assets.Matches.get(6)
													.getTeamFirst() >= Settings.numberOfPlayer
													&& Assets.Matches
															.get(5)
															.getTeamSecond() < Settings.numberOfPlayer)
												Assets.Matches.get(6)
														.setKindOfMatch(1);
											else if (Assets.Matches.get(6)
													.getTeamFirst() < Settings.numberOfPlayer
													&& Assets.Matches
															.get(5)
															.getTeamSecond() >= Settings.numberOfPlayer)
												Assets.Matches.get(6)
														.setKindOfMatch(1);
											else if (Assets.Matches.get(6)
													.getTeamFirst() >= Settings.numberOfPlayer
													&& Assets.Matches
															.get(5)
															.getTeamSecond() >= Settings.numberOfPlayer)
												Assets.Matches.get(6)
														.setKindOfMatch(0);
										}
									}
								}
								Settings.nextMatchId++;
								game.setScreen(new LeagueCupScreen(game));
								return;
							}
						}
					}
				}
			}
		}
	}

	/**
	 * Draws every frame: field, players, score, controls, clock, item boxes and blocks, then the
	 * overlay for the current state. It also ends power-ups whose 15000 ms have passed, so items
	 * expire only while frames are being painted.
	 */
	@Override
	public void paint(float deltaTime) {
		Graphics g = game.getGraphics();
		// All draws are in here!!!!
		g.drawImage(Assets.background, 0, 0);
		g.drawImage(playerOneSprite, (float) playerLeft.getCenterX(),
				(float) playerLeft.getCenterY());
		g.drawImage(playerTwoSprite, (float) playerRight.getCenterX(),
				(float) playerRight.getCenterY());
		// The score text is centred on x 275 because menuItem uses centre alignment.
		g.drawString(Integer.toString(playerLeft.getScore()) + ':'
				+ Integer.toString(playerRight.getScore()), 275, 40, menuItem,
				0);
		g.drawImage(goalRight, 750, 164);
		g.drawImage(goalLeft, -10, 164);
		// Joystick controller
		if (Settings.controller == 0) {
			g.drawImage(controller, 150, 385);
			g.drawImage(controller, 550, 385);

			g.drawImage(jystckSprite, jystckLeft.getCenterX(),
					jystckLeft.getCenterY());
			g.drawImage(jystckSprite, jystckRight.getCenterX(),
					jystckRight.getCenterY());

		}
		// Button Controller
		else if (Settings.controller == 1) {
			g.drawImage(leftArr, 0, 395);
			g.drawImage(rightArr, 205, 395);
			if (leftPressedOne)
				g.drawImage(leftArrPressed, 0, 395);
			if (rightPressedOne)
				g.drawImage(rightArrPressed, 205, 395);
			if (upPressedOne)
				g.drawImage(up, 0, 365);

			g.drawImage(leftArr, 410, 395);
			g.drawImage(rightArr, 615, 395);

			if (leftPressedTwo)
				g.drawImage(leftArrPressed, 410, 395);
			if (rightPressedTwo)
				g.drawImage(rightArrPressed, 615, 395);
			if (upPressedTwo)
				g.drawImage(up, 410, 365);

		}
		// Touch screen controller
		else if (Settings.controller == 2) {

		}

		// The clock turns red between 250 and 11000 ms left, which covers the displayed 00:10 down
		// to 00:00.
		if (endTime > 250 && endTime < 11000) {
			time.setColor(Color.RED);
		} else
			time.setColor(Color.WHITE);
		// Time count
		Date date = new Date(endTime);
		// endTime is formatted as an instant after the epoch in UTC, so "mm:ss" shows the
		// remaining minutes and seconds, truncated; 95400 ms shows as 01:35. A new formatter is
		// built on every frame.
		SimpleDateFormat sdf = new SimpleDateFormat("mm:ss");
		sdf.setTimeZone(TimeZone.getTimeZone("UTC"));
		String formattedDate = sdf.format(date);
		g.drawString(formattedDate, 100, 40, time, 0);

		// right item block
		g.drawRect(740, 50, 50, 50, Color.WHITE, false);
		// right item block
		g.drawRect(740, 110, 50, 50, Color.WHITE, false);
		// left item block
		g.drawRect(10, 50, 50, 50, Color.WHITE, false);
		// left item block
		g.drawRect(10, 110, 50, 50, Color.WHITE, false);

		// left hit power-up item
		if (playerLeft.isKickSpeedItemActive() == true) {
			// The stored time is endTime at activation, and endTime falls as play goes on, so the
			// difference is the active time. The bar shrinks linearly from 41 px to 0 over 15000
			// ms; at 7500 ms it is 41 × 0.5 = 20.5 px.
			if (playerLeft.getKickSpeedItemTime() - endTime < 15000) {
				// activate-deactivate item which lasts for 15 seconds.
				float width = 41 * (1 - ((float) (playerLeft
						.getKickSpeedItemTime() - endTime) / 15000));
				g.drawRect(15, 55, width, 41, Color.YELLOW, true);
			} else {
				// After 15000 ms the boost ends and kick speed goes back to 10, the same value
				// defaultValues() sets.
				playerLeft.setKickSpeedItemActive(false);
				playerLeft.setKickSpeed(10);
			}
		} else if (playerLeft.getKickSpeedItem() > 0) {
			// Unused stock shows a full square, and the count text is drawn in every case.
			g.drawRect(15, 55, 41, 41, Color.YELLOW, true);
		}
		g.drawString(Integer.toString(playerLeft.getKickSpeedItem()), 35, 90,
				itemCount, 1);

		// left block power-up activation item
		if (playerLeft.isBlockItemActive()) {
			// The block uses the same timer; when it runs out the block is hidden, which also
			// allows the next block item.
			if (playerLeft.getBlockItemTime() - endTime < 15000) {
				// activate-deactivate item which lasts for 15 seconds.
				float width = 41 * (1 - ((float) (playerLeft.getBlockItemTime() - endTime) / 15000));
				g.drawRect(15, 115, width, 41, Color.GREEN, true);
			} else {
				playerLeft.setBlockItemActive(false);
				blockLeft.setVisible(false);
			}
		} else if (playerLeft.getBlockItem() > 0) {
			g.drawRect(15, 115, 41, 41, Color.GREEN, true);
		}
		g.drawString(Integer.toString(playerLeft.getBlockItem()), 35, 150,
				itemCount, 1);

		// Right hit power-up item
		if (playerRight.isKickSpeedItemActive() == true) {
			// Right-side mirror of the kick-speed bar, drawn inside the box at x 745.
			if (playerRight.getKickSpeedItemTime() - endTime < 15000) {
				// activate-deactivate item which lasts for 15 seconds.
				float width = 41 * (1 - ((float) (playerRight
						.getKickSpeedItemTime() - endTime) / 15000));
				g.drawRect(745, 55, width, 41, Color.YELLOW, true);
			} else {
				playerRight.setKickSpeedItemActive(false);
				playerRight.setKickSpeed(10);
			}
		} else if (playerRight.getKickSpeedItem() > 0) {
			g.drawRect(745, 55, 41, 41, Color.YELLOW, true);
		}
		g.drawString(Integer.toString(playerRight.getKickSpeedItem()), 765, 90,
				itemCount, 1);

		// Right power-up activation item
		if (playerRight.isBlockItemActive()) {
			if (playerRight.getBlockItemTime() - endTime < 15000) {
				// activate-deactivate item which lasts for 15 seconds.
				float width = 41 * (1 - ((float) (playerRight
						.getBlockItemTime() - endTime) / 15000));
				g.drawRect(745, 115, width, 41, Color.GREEN, true);
			} else {
				playerRight.setBlockItemActive(false);
				blockRight.setVisible(false);
			}
		} else if (playerRight.getBlockItem() > 0) {
			g.drawRect(745, 115, 41, 41, Color.GREEN, true);
		}
		g.drawString(Integer.toString(playerRight.getBlockItem()), 765, 150,
				itemCount, 1);

		// Block related.
		if (blockLeft.isVisible()) {
			// The block is drawn as a rectangle from its reported position and size, with a small
			// circle at each of its top and bottom ends.
			g.drawRect(blockLeft.getCenterX(), blockLeft.getCenterY(),
					blockLeft.getWidth(), blockLeft.getHeight(), 2, true);
			g.drawCircle(blockLeft.getCenterX() + 4.5f,
					blockLeft.getCenterY(), 5, blockCircle);
			g.drawCircle(blockLeft.getCenterX() + 4.5f,
					blockLeft.getCenterY() + blockLeft.getHeight(), 5,
					blockCircle);
		}
		if (blockRight.isVisible()) {
			g.drawRect(blockRight.getCenterX(), blockRight.getCenterY(),
					blockRight.getWidth(), blockRight.getHeight(), 2, true);
			g.drawCircle(blockRight.getCenterX() + 4.5f,
					blockRight.getCenterY(), 5, blockCircle);
			g.drawCircle(blockRight.getCenterX() + 4.5f,
					blockRight.getCenterY() + blockRight.getHeight(), 5,
					blockCircle);
		}

		// Take care about the states of app.
		if (state == GameState.Ready)
			drawReadyUI();
		if (state == GameState.Running)
			drawRunningUI();
		if (state == GameState.Paused)
			drawPausedUI();
		if (state == GameState.GameOver)
			drawGameOverUI();

	}

	/**
	 * During play only the ball needs drawing on top of the shared scene.
	 */
	private void drawRunningUI() {
		Graphics g = game.getGraphics();
		g.drawImage(ballSprite, (float) ball.getCenterX(),
				(float) ball.getCenterY());
	}

	/**
	 * While a point is being shown, the explosion replaces the ball, offset 60 left and 110 up
	 * from the ball position; otherwise the ball waits with the start prompt.
	 */
	private void drawReadyUI() {
		Graphics g = game.getGraphics();

		if (ball.isPoint() == true)
			g.drawImage(explosionSprite, (float) (ball.getCenterX() - 60),
					(float) (ball.getCenterY() - 110));
		else if (ball.isPoint() == false) {
			g.drawImage(ballSprite, (float) ball.getCenterX(),
					(float) ball.getCenterY());
			if (extraTime == true)
				g.drawString("DRAW, Extra Time!", 400, 360, menuItem, 0);
			g.drawString("Tap to Start.", 400, 240, menuItem, 0);

		}
	}

	/**
	 * Draws the pause menu on a dark overlay, or the remaining whole seconds during the countdown.
	 * It also finishes the countdown, setting Running and resetting startTime here, so the clock
	 * restarts only when a paint call sees that the deadline has passed.
	 */
	private void drawPausedUI() {
		Graphics g = game.getGraphics();
		g.drawImage(ballSprite, (float) ball.getCenterX(),
				(float) ball.getCenterY());

		if (countToResume == false) {
			g.drawARGB(155, 0, 0, 0);
			g.drawImage(soundCurrent, 30, 30);

			g.drawString("Resume", 400, 165, menuItem, 0);
			g.drawString("Menu", 400, 250, menuItem, 0);
		} else if (countToResume == true) {
			if (System.currentTimeMillis() > countDownToResume) {
				state = GameState.Running;
				countToResume = false;
				startTime = System.currentTimeMillis();
			}
			// Integer division drives the digits: 2500 ms left shows 2, and 999 ms left shows
			// START. Because the deadline was set 3100 ms ahead, the digit 3 appears only for the
			// first 100 ms.
			if ((countDownToResume - System.currentTimeMillis()) / 1000 != 0)
				g.drawString(
						Long.toString((countDownToResume - System
								.currentTimeMillis()) / 1000), 410, 300,
						menuItem, 0);
			else
				g.drawString("START", 410, 300, menuItem, 0);
		}

	}

	/**
	 * Grows the result text by 3 per call up to 100 and then adds the continue prompt, which
	 * updateGameOver() waits for before it reads touches.
	 */
	private void drawGameOverUI() {

		Graphics g = game.getGraphics();
		if (textSize < 100)
			textSize = textSize + 3;
		else {
			menuItem.setColor(Color.RED);
			g.drawString("TAP SCREEN TO CONTINUE", 400, 250, endItem, 0);
		}
		gameOver.setTextSize(textSize);
		// The winner label compares the raw scores, so a tie that ends on time shows DRAW.
		if (playerLeft.getScore() > playerRight.getScore()) {
			g.drawString("Player 1 WIN", 400, 150, gameOver, 0);

		} else if (playerLeft.getScore() < playerRight.getScore()) {
			g.drawString("Player 2 WIN", 400, 150, gameOver, 0);

		} else {
			g.drawString("DRAW", 400, 150, gameOver, 0);

		}
	}

	/**
	 * Leaving Running adds the current stretch to elapsedTime so the clock stays correct across
	 * the pause.
	 */
	@Override
	public void pause() {
		if (state == GameState.Running) {
			state = GameState.Paused;
			elapsedTime = elapsedTime + (System.currentTimeMillis() - startTime);
		}
	}

	/**
	 * Returning to the app lands in Ready, where a touch restarts the clock, instead of the pause
	 * menu.
	 */
	@Override
	public void resume() {
		if (state == GameState.Paused) {
			state = GameState.Ready;
		}
	}

	@Override
	public void dispose() {

	}

	@Override
	public void backButton() {
		// Nothing will happen.
	}

	/**
	 * A back press pauses the match only if it is running.
	 */
	@Override
	public void onBackPressed() {
		pause();
	}

	/**
	 * The static getters return the current objects, and the ball is replaced after every point
	 * and for extra time.
	 */
	public static Block getBlockLeft() {
		return blockLeft;

	}

	public static Block getBlockRight() {
		return blockRight;
	}

	public static Ball getBall() {
		return ball;
	}

	public static PlayerOne getPlayerOne() {
		return playerLeft;
	}

	public static PlayerTwo getPlayerTwo() {
		return playerRight;
	}

	/**
	 * Replaces this screen with the main menu; the caller returns right after.
	 */
	private void goToMenu() {
		game.setScreen(new MainMenuScreen(game));
	}

	/**
	 * A strict test: a point counts only for x from x+1 to x+width-2 and y from y+1 to y+height-2,
	 * so for box (10, 50, 50, 50) x must be 11 to 58 and y 51 to 98.
	 */
	private boolean inBounds(TouchEvent event, int x, int y, int width,
			int height) {
		if (event.x > x && event.x < x + width - 1 && event.y > y
				&& event.y < y + height - 1)
			return true;
		else
			return false;
	}

	// Release references so they can be garbage collected.
	private void nullify() {

		// Drops every reference held by this screen, including the static match objects, and then
		// asks the runtime for a collection. After this, update() and paint() must not be called,
		// because their fields are null.
		state = null;
		itemCount = null;
		item = null;
		time = null;
		blockCircle = null;
		gameOver = null;
		menuItem = null;
		explosionSprite = null;
		jystckSprite = null;
		controller = null;
		ballSprite = null;
		playerTwoSprite = null;
		playerOneSprite = null;
		animationExplosion = null;
		animationBall = null;
		animationPlayerTwo = null;
		animationPlayerOne = null;
		for (int i = 0; i < 4; i++) {
			playerOne[i] = null;
			playerTwo[i] = null;
		}
		playerLeft = null;
		playerRight = null;
		ball = null;
		blockLeft = null;
		blockRight = null;
		jystckLeft = null;
		jystckRight = null;
		System.gc();
	}

	/**
	 * A jumping player shows pose 2; otherwise the idle animation's current frame, so the jump
	 * pose ends when isJumped() turns false.
	 */
	private void selectPlayerSprites() {
		if (playerLeft.isJumped()) {
			playerOneSprite = playerOne[2];
		} else
			playerOneSprite = animationPlayerOne.getImage();

		if (playerRight.isJumped()) {
			playerTwoSprite = playerTwo[2];
		} else
			playerTwoSprite = animationPlayerTwo.getImage();

	}

	/**
	 * Resets the field after a goal or before extra time: players return to their start positions
	 * from the character tables, power-ups are switched off, blocks are hidden and kick speed is
	 * 10. Item stock is not restored.
	 */
	private void defaultValues() {
		playerLeft
				.setPlace(
						Assets.characterValuesOfLeft[firstSelection][0],
						Assets.characterValuesOfLeft[firstSelection][1],
						(int) Assets.characterValuesOfLeft[firstSelection][2]);
		playerRight
				.setPlace(
						Assets.characterValuesOfRight[secondSelection][0],
						Assets.characterValuesOfRight[secondSelection][1],
						(int) Assets.characterValuesOfRight[secondSelection][2]);

		playerLeft.setBlockItemActive(false);
		playerLeft.setKickSpeedItemActive(false);
		playerRight.setBlockItemActive(false);
		playerRight.setKickSpeedItemActive(false);
		blockLeft.setVisible(false);
		blockRight.setVisible(false);
		playerLeft.setKickSpeed(10);
		playerRight.setKickSpeed(10);
		// Requests a collection between points, while play is stopped.
		System.gc();
	}

	/**
	 * Records the phone-level sound state in Assets, separate from Settings.soundEnabled, which
	 * the pause menu toggles.
	 */
	@Override
	public void soundOn() {
		Assets.soundEnableByPhone = true;
	}

	/**
	 * Turning phone sound off also stops the theme music at once.
	 */
	@Override
	public void soundOff() {
		Assets.soundEnableByPhone = false;
		Assets.themeMusicStop();
	}

}
