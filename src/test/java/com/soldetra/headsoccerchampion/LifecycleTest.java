/*
 * Checks the game across an activity pause and resume, and that the menu and match animations
 * advance with frames. Pausing the activity pauses the match and saves Settings, and resuming
 * reloads them and puts the match in Ready, waiting for a tap.
 */
package com.soldetra.headsoccerchampion;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import org.junit.Test;

import java.lang.reflect.Field;

public class LifecycleTest extends GameDriver {

	@Test
	public void leavingPausesTheMatchAndSavesOptionsComingBackReloadsThemAndWaitsForATap() {
		startGame();
		tap(400, 80); // ARCADE
		tap(400, 100); // PLAY
		tap(400, 240);
		SinglePlayerScreen match = (SinglePlayerScreen) screen();
		assertEquals(SinglePlayerScreen.GameState.Running, match.state);

		// 999 is set before the pause so the save holds it. The 1 set afterwards is undone only if
		// resume reads the file back.
		Settings.totalNumberOfPoints = 999;
		controller.pause();
		assertEquals(SinglePlayerScreen.GameState.Paused, match.state);

		Settings.totalNumberOfPoints = 1;
		controller.resume();
		// Resume restarts the render loop; it is stopped again so only this test's frames run.
		view.pause();
		assertEquals(999, Settings.totalNumberOfPoints);
		assertEquals(SinglePlayerScreen.GameState.Ready, match.state);
		tap(400, 240);
		assertEquals(SinglePlayerScreen.GameState.Running, match.state);
	}

	@Test
	public void menuHeadAndBallAnimateAndTheMatchBallSpinsBackwardsRollingLeft() throws Exception {
		startGame();
		MainMenuScreen menu = (MainMenuScreen) screen();
		Animation head = (Animation) field(MainMenuScreen.class, "animation").get(menu);
		Field ballY = field(MainMenuScreen.class, "centerY");
		int y = ballY.getInt(menu), shown = head.getCurrentFrame();
		// Up to 90 frames are run until the head's animation frame changes.
		for (int i = 0; i < 90 && head.getCurrentFrame() == shown; i++)
			frame();
		assertTrue(head.getCurrentFrame() != shown);
		assertTrue(ballY.getInt(menu) != y);

		tap(400, 80);
		tap(400, 100);
		tap(400, 240);
		SinglePlayerScreen match = (SinglePlayerScreen) screen();
		Animation ball = (Animation) field(SinglePlayerScreen.class, "animationBall").get(match);
		Bomb bomb = SinglePlayerScreen.getBomb();
		bomb.setStart(true);
		// The bomb rolls left at speed 7 with no vertical speed.
		bomb.setSpeedX(-7);
		bomb.setSpeedY(0);
		frames(2); // the spin of the frame before turns the ball: 210 back from the first frame
		assertEquals(10, ball.getCurrentFrame());
	}

	/**
	 * Private fields of the screens are opened through reflection.
	 */
	private static Field field(Class<?> type, String name) throws Exception {
		Field field = type.getDeclaredField(name);
		field.setAccessible(true);
		return field;
	}
}
