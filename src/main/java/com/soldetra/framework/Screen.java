package com.soldetra.framework;

//This is an abstract Screen class that can be used as an interface to other screens
public abstract class Screen {
	//Used to do game specific action
	protected final Game game;
	//Constructor call when instance is created for the main Game Screen, Menu Screen, and etc..
	public Screen(Game game) {
		// Subclasses reach assets, input and setScreen through this Game. soundOn and soundOff are
		// also called from the render thread when the phone's ringer mode changes.
		this.game = game;
	}
	//updates the screen by the elapsed time
	public abstract void update(float deltaTime);
	//paints all the contents of the screen
	public abstract void paint(float deltaTime);
	//For if we set the Game screen to pause
	public abstract void pause();
	//resumes the screen after a pause
	public abstract void resume();
	//for disposing game specific stuff
	public abstract void dispose();
	//resume music play
	public abstract void soundOn();
	//pause music play
	public abstract void soundOff();
	//handles the back button
	public abstract void backButton();
	//called when back is pressed
	public abstract void onBackPressed();
}
