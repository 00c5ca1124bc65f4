package com.soldetra.headsoccerchampion;

/**
 * The BLOCK item: a bar in front of a goal that, while visible, slides up and down between the
 * top of the field and the ground.
 */
public class Block {
	final int GROUND = 400;
	final int SPEED = 3;

	private int centerX, centerY, width, height;
	private int speedY = SPEED;
	private boolean visible = false;

	public Block(int x, int y, int width, int height) {
		this.centerX = x;
		this.centerY = y;
		this.width = width;
		this.height = height;
	}

	/**
	 * Moves 3 pixels a frame and turns at y 0 and where its bottom reaches y 400.
	 */
	public void update() {
		if (!visible)
			return;
		centerY += speedY;
		if (centerY <= 0) {
			centerY = 0;
			speedY = SPEED;
		} else if (centerY + height >= GROUND) {
			// centerY is the top edge, so a block 100 high turns back at 300.
			centerY = GROUND - height;
			speedY = -SPEED;
		}
	}

	public int getCenterX() {
		return centerX;
	}

	public int getCenterY() {
		return centerY;
	}

	public int getWidth() {
		return width;
	}

	public int getHeight() {
		return height;
	}

	public boolean isVisible() {
		return visible;
	}

	public void setVisible(boolean visible) {
		this.visible = visible;
	}
}
