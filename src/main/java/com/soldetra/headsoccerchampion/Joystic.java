package com.soldetra.headsoccerchampion;

/**
 * Where the joystick's knob is drawn; the match screens move it with the finger.
 */
public class Joystic {
	private int centerX, centerY;

	/**
	 * Takes the knob's starting point; nothing here limits where it is moved.
	 */
	public Joystic(int x, int y) {
		this.centerX = x;
		this.centerY = y;
	}

	public int getCenterX() {
		return centerX;
	}

	public void setCenterX(int centerX) {
		this.centerX = centerX;
	}

	public int getCenterY() {
		return centerY;
	}

	public void setCenterY(int centerY) {
		this.centerY = centerY;
	}
}
