package com.soldetra.headsoccerchampion;

/**
 * The right head of a two-player match, steered like the left one.
 */
public class PlayerTwo extends PlayerOne {

	/**
	 * Adds nothing to PlayerOne; the class only names the right head.
	 */
	public PlayerTwo(double x, double y, int radius, int jumpSpeed, int walkSpeed) {
		super(x, y, radius, jumpSpeed, walkSpeed);
	}
}
