package com.soldetra.headsoccerchampion;

/**
 * A head on the field. centerX/centerY is the sprite's top-left corner and circleX/circleY the
 * centre of its collision circle; setting either keeps the other in step. The head walks while a
 * direction is held, jumps only from the ground and falls back to the height it started at.
 */
public class PlayerOne {
	/**
	 * Added to speedY on every update while the head is in the air.
	 */
	final int GRAVITY = 1;
	final int FIELD_WIDTH = 800;

	private double centerX, centerY, circleX, circleY, groundY;
	private int radius, jumpSpeed, walkSpeed;
	private double speedX = 0, speedY = 0;
	private boolean jumped = false, movingLeft = false, movingRight = false;

	private int score = 0;
	private boolean scored = false;
	private int kickSpeed = 10;

	private int blockItem, kickSpeedItem;
	private long blockItemTime, kickSpeedItemTime;
	private boolean blockItemActive = false, kickSpeedItemActive = false;

	/**
	 * Takes one row of Assets.characterValuesOfLeft/Right: left x, top y, radius, jump speed
	 * (negative is up) and walking speed.
	 */
	public PlayerOne(double x, double y, int radius, int jumpSpeed, int walkSpeed) {
		this.radius = radius;
		this.jumpSpeed = jumpSpeed;
		this.walkSpeed = walkSpeed;
		setPlace(x, y, radius);
		// Outside a tournament a head has the items bought in the market; a tournament match
		// sets them from its contender instead.
		if (!Assets.isTournament) {
			blockItem = Settings.blockItem;
			kickSpeedItem = Settings.kickSpeedItem;
		}
	}

	public void update() {
		// Keeps the sprite on the field: x runs from 0 to 800 minus the diameter, which is 720 for
		// radius 40.
		setCenterX(Math.max(0, Math.min(FIELD_WIDTH - 2 * radius, centerX + speedX)));
		if (jumped) {
			speedY += GRAVITY;
			// Lands exactly on groundY instead of sinking below it.
			if (centerY + speedY >= groundY) {
				setCenterY(groundY);
				speedY = 0;
				jumped = false;
			} else {
				setCenterY(centerY + speedY);
			}
		}
	}

	public void setPlace(double x, double y, int radius) {
		// radius is set first because setCenterX and setCenterY use it.
		this.radius = radius;
		groundY = y;
		setCenterX(x);
		setCenterY(y);
		// Clears motion and held directions, so a head placed again starts standing still.
		speedX = speedY = 0;
		jumped = movingLeft = movingRight = false;
	}

	public void moveLeft() {
		// Sets only the speed; the caller records the held direction through setMovingLeft.
		speedX = -walkSpeed;
	}

	public void moveRight() {
		speedX = walkSpeed;
	}

	public void stopLeft() {
		movingLeft = false;
		stop();
	}

	public void stopRight() {
		movingRight = false;
		stop();
	}

	// keeps walking the way that is still held
	private void stop() {
		if (movingLeft)
			moveLeft();
		else if (movingRight)
			moveRight();
		else
			speedX = 0;
	}

	public void jump() {
		// No jump while in the air, so there is no double jump.
		if (!jumped) {
			// With jumpSpeed -15 and gravity 1, the head rises for about 15 updates before it
			// falls.
			speedY = jumpSpeed;
			jumped = true;
		}
	}

	public boolean isJumped() {
		return jumped;
	}

	public void setMovingLeft(boolean movingLeft) {
		this.movingLeft = movingLeft;
	}

	public void setMovingRight(boolean movingRight) {
		this.movingRight = movingRight;
	}

	public double getCenterX() {
		return centerX;
	}

	public void setCenterX(double centerX) {
		this.centerX = centerX;
		// The circle follows the sprite: x 100 with radius 40 puts circleX at 140.
		this.circleX = centerX + radius;
	}

	public double getCenterY() {
		return centerY;
	}

	public void setCenterY(double centerY) {
		this.centerY = centerY;
		this.circleY = centerY + radius;
	}

	public double getCircleX() {
		return circleX;
	}

	public void setCircleX(double circleX) {
		setCenterX(circleX - radius);
	}

	public double getCircleY() {
		return circleY;
	}

	public int getRadius() {
		return radius;
	}

	public int getScore() {
		return score;
	}

	public void setScore(int score) {
		this.score = score;
	}

	public boolean isScored() {
		return scored;
	}

	public void setScored(boolean scored) {
		this.scored = scored;
	}

	public int getKickSpeed() {
		return kickSpeed;
	}

	public void setKickSpeed(int kickSpeed) {
		this.kickSpeed = kickSpeed;
	}

	public int getBlockItem() {
		return blockItem;
	}

	public void setBlockItem(int blockItem) {
		this.blockItem = blockItem;
	}

	public int getKickSpeedItem() {
		return kickSpeedItem;
	}

	public void setKickSpeedItem(int kickSpeedItem) {
		this.kickSpeedItem = kickSpeedItem;
	}

	public long getBlockItemTime() {
		return blockItemTime;
	}

	public void setBlockItemTime(long blockItemTime) {
		this.blockItemTime = blockItemTime;
	}

	public long getKickSpeedItemTime() {
		return kickSpeedItemTime;
	}

	public void setKickSpeedItemTime(long kickSpeedItemTime) {
		this.kickSpeedItemTime = kickSpeedItemTime;
	}

	public boolean isBlockItemActive() {
		return blockItemActive;
	}

	public void setBlockItemActive(boolean blockItemActive) {
		this.blockItemActive = blockItemActive;
	}

	public boolean isKickSpeedItemActive() {
		return kickSpeedItemActive;
	}

	public void setKickSpeedItemActive(boolean kickSpeedItemActive) {
		this.kickSpeedItemActive = kickSpeedItemActive;
	}
}
