/*
 * Checks the motion rules that the multiplayer Ball and the single-player Bomb share: bounces off
 * the ground, walls, ceiling, goal roofs and crossbar ends, goals, head kicks with their
 * push-back, and the block. It also checks the sliding block, head walking and jumping, and
 * Animation frame stepping. Body wraps either object in method references, so fieldRules,
 * kickRules and blockRules run unchanged on both. put sets the position and speed and runs one
 * update; expect then checks the new speeds and that the position equals a given base plus exactly
 * those speeds.
 */
package com.soldetra.headsoccerchampion;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import java.util.function.BooleanSupplier;
import java.util.function.Consumer;
import java.util.function.DoubleConsumer;
import java.util.function.DoubleSupplier;

import org.junit.Test;

public class PhysicsRulesTest extends GameDriver {
	/**
	 * The tolerance allows only floating-point error, since the rules give exact values.
	 */
	private static final double EPS = 1e-9;

	/** Ball and Bomb seen through the same handles. */
	private record Body(Runnable update, DoubleConsumer setX, DoubleConsumer setY, DoubleConsumer setSpeedX,
			DoubleConsumer setSpeedY, DoubleSupplier x, DoubleSupplier y, DoubleSupplier speedX,
			DoubleSupplier speedY, BooleanSupplier started, Consumer<Boolean> setStart, BooleanSupplier point) {
	}

	private Body multiplayerBall() {
		startGame();
		tap(400, 225);
		tap(400, 100);
		assertTrue(screen() instanceof MultiplayerScreen);
		tap(400, 240);
		Ball b = MultiplayerScreen.getBall();
		return new Body(b::update, b::setCircleX, b::setCircleY, b::setSpeedX, b::setSpeedY, b::getCircleX,
				b::getCircleY, b::getSpeedX, b::getSpeedY, b::isStart, b::setStart, b::isPoint);
	}

	private Body singlePlayerBomb() {
		startGame();
		tap(400, 85);
		tap(400, 100);
		assertTrue(screen() instanceof SinglePlayerScreen);
		tap(400, 240);
		Bomb b = SinglePlayerScreen.getBomb();
		return new Body(b::update, b::setCircleX, b::setCircleY, b::setSpeedX, b::setSpeedY, b::getCircleX,
				b::getCircleY, b::getSpeedX, b::getSpeedY, b::isStart, b::setStart, b::isPoint);
	}

	private static void put(Body b, double x, double y, double speedX, double speedY) {
		b.setX().accept(x);
		b.setY().accept(y);
		b.setSpeedX().accept(speedX);
		b.setSpeedY().accept(speedY);
		// A single update applies any bounce, kick or gravity along with the move.
		b.update().run();
	}

	/** The ball was set at (x, y) with the speed given, then moved by it. */
	private static void expect(Body b, double x, double y, double speedX, double speedY) {
		assertEquals("speedX", speedX, b.speedX().getAsDouble(), EPS);
		assertEquals("speedY", speedY, b.speedY().getAsDouble(), EPS);
		// The x and y given to expect are the base position before the move, which after a bounce
		// is not where put placed the ball.
		assertEquals("x", x + speedX, b.x().getAsDouble(), EPS);
		assertEquals("y", y + speedY, b.y().getAsDouble(), EPS);
	}

	// one frame of gravity: speedY goes 2% of the way to 6
	private static double fall(double speedY) {
		// For example, fall(4) is 4 + 2 × 0.02 = 4.04 and fall(-5) is -5 + 11 × 0.02 = -4.78.
		return speedY + (6 - speedY) * 0.02;
	}

	private static void fieldRules(Body b, PlayerOne left, PlayerOne right) {
		// A started ball moves freely; kickRules shows that an unstarted one stays put until a
		// head touches it.
		b.setStart().accept(true);
		put(b, 300, 390, 5, 4);
		// Ground bounce: the ball is put back at y 379, the horizontal speed is scaled by 0.7 (5
		// to 3.5) and the vertical speed is reversed at 0.9 (4 to -3.6).
		expect(b, 300, 379, 3.5, -3.6);
		put(b, 300, 385, -0.28, 0);
		// A roll of 0.28 scaled by 0.7 is small enough on the ground to become 0.
		expect(b, 300, 379, 0, 0);
		put(b, 10, 100, -5, 6);
		// Left wall: x 10 is put back at 20, the horizontal speed is reversed at 0.6 (-5 to 3) and
		// the vertical speed is scaled by 0.7 (6 to 4.2). The right wall mirrors this at 780.
		expect(b, 20, 100, 3, 4.2);
		put(b, 795, 100, 5, 6);
		expect(b, 780, 100, -3, 4.2);
		put(b, 400, 10, 2, -5);
		// Ceiling: y 10 is put back at 20, the horizontal speed is scaled by 0.7 and the vertical
		// speed is reversed at 0.9 (-5 to 4.5).
		expect(b, 400, 20, 1.4, 4.5);
		// right crossbar's end, from above: off the point (760, 175) at speed 3
		double d = Math.hypot(10, 15);
		put(b, 750, 160, 1, 6);
		// d is the distance from (750, 160) to (760, 175). The speed points along that offset at
		// length 3, giving (-30/d, -45/d), and the base moves 5% further along it, by (-0.5,
		// -0.75).
		expect(b, 749.5, 159.25, -30 / d, -45 / d);
		// left crossbar's end, from below
		d = Math.hypot(10, 10);
		put(b, 50, 185, -2, 6);
		// The point here is (40, 175); the offset (10, 10) gives a speed of 3 along it and moves
		// the base by (0.5, 0.5).
		expect(b, 50.5, 185.5, 30 / d, 30 / d);
		// resting on the right goal's roof: bounced up and rolled back to the field
		put(b, 780, 150, 0.3, 4);
		// The ball is lifted from 150 to 144 with -0.6 × 4.04 = -2.424 and rolled left at 1.
		expect(b, 780, 144, -1, -0.6 * fall(4));
		// straight down or up at the left post's line (x 40): onto the bar, off its underside
		put(b, 40, 150, 0, 4);
		expect(b, 40, 144, 0, -0.6 * fall(4));
		put(b, 40, 190, 0, -5);
		// Off the underside the ball is put at 206 and sent down at -0.6 × -4.78 = 2.868.
		expect(b, 40, 206, 0, -0.6 * fall(-5));
		assertFalse(b.point().getAsBoolean());
		assertFalse(left.isScored() || right.isScored());

		// The right goal mouth counts for the left head, and the left goal mouth at 794 counts for
		// the right head.
		put(b, 790, 300, 3, 2);
		assertTrue(b.point().getAsBoolean());
		assertTrue(left.isScored());
		assertFalse(right.isScored());
		// The flag is cleared so the next check sees only the new goal.
		left.setScored(false);
		put(b, 10, 300, -3, 2);
		assertTrue(right.isScored());
		assertFalse(left.isScored());
	}

	@Test
	public void matchBallBouncesOffFieldAndCrossbarsAndScoresInGoals() {
		Body b = multiplayerBall();
		fieldRules(b, MultiplayerScreen.getPlayerOne(), MultiplayerScreen.getPlayerTwo());
	}

	@Test
	public void bombBouncesOffFieldAndCrossbarsAndScoresInGoals() {
		Body b = singlePlayerBomb();
		fieldRules(b, SinglePlayerScreen.getPlayerLeft(), SinglePlayerScreen.getPlayerComputer());
	}

	private void kickRules(Body b, PlayerOne left, PlayerOne right, int hitPowerX, int hitPowerY) {
		// Before the kickoff the ball ignores the speeds it is given and does not move.
		put(b, 400, 200, 3, 6);
		assertEquals(400, b.x().getAsDouble(), EPS);
		assertEquals(200, b.y().getAsDouble(), EPS);
		assertFalse(b.started().getAsBoolean());

		// right head, ball steeply above its left: plain kick of 10 away from its centre
		double hx = right.getCircleX(), hy = right.getCircleY(), d = Math.hypot(10, 50);
		put(b, hx - 10, hy - 50, 0, 0);
		assertTrue(b.started().getAsBoolean());
		// The offset (-10, -50) is scaled to length 10 for the speed, and the base moves 5%
		// further out; the head is pushed 2.1 the other way.
		expect(b, hx - 10.5, hy - 52.5, -100 / d, fall(-500 / d));
		assertEquals(hx + 2.1, right.getCircleX(), EPS);

		// straight above the left head: put on top of it and sent up at 10
		hx = left.getCircleX();
		hy = left.getCircleY();
		put(b, hx, hy - 50, 3, 0);
		// Straight above the head, the horizontal speed of 3 is dropped, the base goes to 60 above
		// the head and the ball is sent up at 10.
		expect(b, hx, hy - 60, 0, fall(-10));
		assertEquals(hx, left.getCircleX(), EPS);

		// left head, ball flatly above its right: horizontal part doubled
		hx = left.getCircleX();
		hy = left.getCircleY();
		left.setMovingRight(true);
		left.moveRight();
		put(b, hx + 30, hy - 40, 0, 0);
		// The offset (30, -40) has length 50, so a kick of 10 gives (6, -8) and doubling the
		// horizontal part gives 12. The head is pushed back 6.3, and its next update does not undo
		// this even though it is moving right.
		expect(b, hx + 31.5, hy - 42, 12, fall(-8));
		assertEquals(hx - 6.3, left.getCircleX(), EPS);
		left.update();
		assertEquals(hx - 6.3, left.getCircleX(), EPS);

		tap(hitPowerX, hitPowerY);
		assertEquals(20, left.getKickSpeed());
		hx = left.getCircleX();
		hy = left.getCircleY();
		put(b, hx + 30, hy - 40, 0, 0);
		// A kick speed of 20 doubles both parts, (12, -8) becoming (24, -16).
		expect(b, hx + 31.5, hy - 42, 24, fall(-16));

		// under a raised head, to its right: kicked down and right
		left.setPlace(50, 100, left.getRadius());
		hx = left.getCircleX();
		hy = left.getCircleY();
		d = Math.hypot(10, 50);
		put(b, hx + 10, hy + 50, 0, 0);
		assertEquals(200 / d, b.speedX().getAsDouble(), EPS);
		assertEquals(fall(2500 / d), b.speedY().getAsDouble(), EPS);
		// The gap is from the head's centre to the ball's base x. The head is pushed left by a
		// fifth of it.
		double gap = b.x().getAsDouble() - b.speedX().getAsDouble() - hx;
		assertTrue(gap > 10);
		assertEquals(hx - 0.2 * gap, left.getCircleX(), EPS);
	}

	@Test
	public void headKicksMatchBallAwayAndIsPushedBack() {
		Body b = multiplayerBall();
		kickRules(b, MultiplayerScreen.getPlayerOne(), MultiplayerScreen.getPlayerTwo(), 35, 75);
	}

	@Test
	public void headKicksBombAwayAndIsPushedBack() {
		Body b = singlePlayerBomb();
		kickRules(b, SinglePlayerScreen.getPlayerLeft(), SinglePlayerScreen.getPlayerComputer(), 515, 440);
	}

	private void blockRules(Body b, Block block, int itemX, int itemY) {
		tap(itemX, itemY);
		assertTrue(block.isVisible());
		b.setStart().accept(true);
		double y = block.getCenterY() + 40;
		put(b, 84, y, -5, 6);
		// The block's sides bounce like a wall: the horizontal speed is reversed at 0.6 and the
		// vertical speed scaled by 0.7, with the ball put back at 85 on the right face or 25 on
		// the left.
		expect(b, 85, y, 3, 4.2);
		put(b, 28, y, 5, 6);
		expect(b, 25, y, -3, 4.2);
		// onto its top face right of the middle (x 55): off that middle, up and right
		while (block.getCenterY() < 95 || block.getCenterY() > 105)
			block.update();
		y = block.getCenterY();
		double d = Math.hypot(3, 15);
		put(b, 58, y - 15, 0, 2);
		// The offset (3, -15) from (55, y) is scaled to a speed of 5, and the base moves 5%
		// further along it, by (0.15, -0.75).
		expect(b, 58.15, y - 15.75, 15 / d, -75 / d);
		block.setVisible(false);
		put(b, 84, y, -5, 6);
		// A hidden block leaves the ball's speed unchanged and its move unbroken.
		expect(b, 84, y, -5, 6);
	}

	@Test
	public void visibleBlockBouncesMatchBallInvisibleLetsItThrough() {
		Body b = multiplayerBall();
		blockRules(b, MultiplayerScreen.getBlockLeft(), 35, 135);
	}

	@Test
	public void visibleBlockBouncesBombInvisibleLetsItThrough() {
		Body b = singlePlayerBomb();
		blockRules(b, SinglePlayerScreen.getBlockLeft(), 685, 440);
	}

	@Test
	public void visibleBlockSlidesBetweenTopAndGroundInvisibleStays() {
		multiplayerBall();
		Block block = MultiplayerScreen.getBlockLeft(), hidden = MultiplayerScreen.getBlockRight();
		tap(35, 135);
		assertEquals(3, block.getCenterY());
		for (int i = 0; i < 108; i++)
			block.update();
		// The block moves 3 per update from 3; 3 + 108 × 3 would be 327, so it is held at 325, and
		// the next update turns it back up to 322.
		assertEquals(400 - 75, block.getCenterY());
		block.update();
		assertEquals(322, block.getCenterY());
		for (int i = 0; i < 108; i++)
			block.update();
		// 322 - 108 × 3 would be -2, so it is held at 0 before turning down again to 3.
		assertEquals(0, block.getCenterY());
		block.update();
		assertEquals(3, block.getCenterY());
		hidden.update();
		assertEquals(0, hidden.getCenterY());
	}

	@Test
	public void headWalksTheHeldWayStaysOnFieldAndJumpsOnlyFromGround() {
		multiplayerBall();
		PlayerOne p = MultiplayerScreen.getPlayerOne();
		p.setMovingRight(true);
		p.moveRight();
		p.update();
		// From 50 a walk step is 4. With both ways held, the last one pressed wins, and releasing
		// it brings back the other.
		assertEquals(54, p.getCenterX(), EPS);
		p.setMovingLeft(true);
		p.moveLeft();
		p.update();
		assertEquals(50, p.getCenterX(), EPS);
		p.stopLeft();
		p.update();
		assertEquals(54, p.getCenterX(), EPS);
		p.stopRight();
		p.update();
		assertEquals(54, p.getCenterX(), EPS);

		p.setCenterX(718);
		p.moveRight();
		p.update();
		// 718 + 4 is held at 720, the right edge less 80, and 2 - 4 is held at 0.
		assertEquals(800 - 80, p.getCenterX(), EPS);
		p.setCenterX(2);
		p.moveLeft();
		p.update();
		assertEquals(0, p.getCenterX(), EPS);
		p.stopLeft();

		p.jump();
		assertTrue(p.isJumped());
		p.update();
		// The first update of a jump lifts the head from 305 to 285.
		assertEquals(285, p.getCenterY(), EPS);
		for (int i = 0; i < 5; i++)
			p.update();
		p.jump();
		for (int i = 0; i < 34; i++)
			p.update();
		assertTrue(p.isJumped());
		// A jump call in mid-air does not restart the jump: the head is still up after 40 updates
		// and lands at 305 on the 41st, with its circle 40 lower.
		assertEquals(285, p.getCenterY(), EPS);
		p.update();
		assertFalse(p.isJumped());
		assertEquals(305, p.getCenterY(), EPS);
		assertEquals(345, p.getCircleY(), EPS);
	}

	@Test
	public void animationStepsWrapsRunsBackwardsAndRestarts() {
		Animation a = new Animation();
		for (int i = 0; i < 3; i++)
			a.addFrame(null, 100);
		// Each of the three frames lasts 100, so the frame follows the total time modulo 300: 50
		// gives frame 0, 110 frame 1, 260 frame 2, and 360 wraps to 60 in frame 0.
		a.update(50);
		assertEquals(0, a.getCurrentFrame());
		a.update(60);
		assertEquals(1, a.getCurrentFrame());
		a.update(150);
		assertEquals(2, a.getCurrentFrame());
		a.update(100);
		assertEquals(0, a.getCurrentFrame());
		// A negative step runs backwards: 60 - 80 wraps to 280 in frame 2, then 180 gives frame 1.
		a.update(-80);
		assertEquals(2, a.getCurrentFrame());
		a.update(-100);
		assertEquals(1, a.getCurrentFrame());
		a.setCurrentFrame(0);
		a.setAnimTime(0);
		assertEquals(0, a.getCurrentFrame());
		// After the reset, 20 stays in frame 0 and 120 gives frame 1.
		a.update(20);
		assertEquals(0, a.getCurrentFrame());
		a.update(100);
		assertEquals(1, a.getCurrentFrame());
	}
}
