package com.soldetra.framework;

/**
 * A short effect played at a given volume; Assets always passes 0.8.
 */
public interface Sound {
	//used to play sound by giving a volume rate
	public void play(float volume);
	//used to stop the sound
	public void stop();
	//releases the sound
	public void dispose();
}
