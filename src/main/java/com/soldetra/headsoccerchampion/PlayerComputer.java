package com.soldetra.headsoccerchampion;

/**
 * The computer's head on the right. Each update it looks at the bomb and the clock through
 * SinglePlayerScreen, walks and jumps as a held control would, and uses its items the way the
 * human's item buttons do, at most maxItemPerGame of them between two goals.
 */
public class PlayerComputer extends PlayerOne {
	/**
	 * Agresif goes for the bomb and kicks it toward the left goal; Defansif waits between the bomb
	 * and its own goal and clears the bomb once it comes into the right half.
	 */
	SinglePlayerScreen.GameType state = SinglePlayerScreen.GameType.Agresif;

	final int HOME_X = 640;
	final int MIDDLE_X = 400;

	/**
	 * One item between two goals until setMaxItemPerGame says otherwise.
	 */
	private int maxItemPerGame = 1;
	private int itemsUsed = 0;
	/**
	 * Kick speed fires only once until setKickSpeedUsed clears this; a goal does not reset it.
	 */
	private boolean kickSpeedUsed = false;

	public PlayerComputer(double x, double y, int radius, int jumpSpeed, int walkSpeed) {
		super(x, y, radius, jumpSpeed, walkSpeed);
	}

	@Override
	public void update() {
		Bomb bomb = SinglePlayerScreen.getBomb();
		if (bomb != null) {
			double dx = bomb.getCircleX() - getCircleX();
			double dy = bomb.getCircleY() - getCircleY();
			// In Defansif the head goes home while the bomb is in the left half.
			boolean waiting = state == SinglePlayerScreen.GameType.Defansif
					&& bomb.getCircleX() < MIDDLE_X;
			// Standing a radius right of the bomb makes the kick send it to the left.
			walkTo(waiting ? HOME_X : bomb.getCircleX() + getRadius());
			// jumps for a bomb above it, or over one that is behind it
			if (!waiting && Math.abs(dx) < 2 * getRadius() && (dy < -getRadius() || dx > 0))
				jump();
			// Within 30 pixels of touching: radii 40 and 20 mean centres closer than 90.
			if (Math.sqrt(dx * dx + dy * dy) < getRadius() + bomb.getRadius() + 30)
				useKickSpeedItem();
			// A bomb moving right in the right half is heading toward this head's own goal.
			if (bomb.getSpeedX() > 0 && bomb.getCircleX() > MIDDLE_X)
				useBlockItem();
		} else {
			stopLeft();
			stopRight();
		}
		// The base update moves the head with the speeds set above.
		super.update();
	}

	private void walkTo(double targetX) {
		// A 5-pixel dead zone on each side keeps the head from jittering around its target.
		if (getCircleX() < targetX - 5) {
			stopLeft();
			moveRight();
			setMovingRight(true);
		} else if (getCircleX() > targetX + 5) {
			stopRight();
			moveLeft();
			setMovingLeft(true);
		} else {
			stopLeft();
			stopRight();
		}
	}

	private void useKickSpeedItem() {
		if (getKickSpeedItem() > 0 && !isKickSpeedItemActive() && !kickSpeedUsed
				&& itemsUsed < maxItemPerGame) {
			setKickSpeedItemActive(true);
			// Twice the default kick speed of 10.
			setKickSpeed(20);
			setKickSpeedItemTime(SinglePlayerScreen.getEndTime());
			setKickSpeedItem(getKickSpeedItem() - 1);
			kickSpeedUsed = true;
			itemsUsed++;
		}
	}

	private void useBlockItem() {
		Block blockRight = SinglePlayerScreen.getBlockRight();
		if (getBlockItem() > 0 && !isBlockItemActive() && !blockRight.isVisible()
				&& itemsUsed < maxItemPerGame) {
			blockRight.setVisible(true);
			setBlockItemActive(true);
			setBlockItemTime(SinglePlayerScreen.getEndTime());
			setBlockItem(getBlockItem() - 1);
			itemsUsed++;
		}
	}

	/**
	 * Set after every goal, so it also starts the count of items used again.
	 */
	public void setMaxItemPerGame(int maxItemPerGame) {
		this.maxItemPerGame = maxItemPerGame;
		itemsUsed = 0;
	}

	public void setKickSpeedUsed(boolean kickSpeedUsed) {
		this.kickSpeedUsed = kickSpeedUsed;
	}
}
