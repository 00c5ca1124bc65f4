package com.soldetra.framework;

/**
 * Every Screen gets this object; setScreen changes what getCurrentScreen returns, and
 * getInitScreen supplies the first screen.
 */
public interface Game {
	// handles all the functions to allow working with files
	public FileIO getFileIO();
	
	// the graphics module used to draw on the screen
	public Graphics getGraphics();
	
	// creates music and sounds
	public Audio getAudio();
	
	// takes all the events the user has or does to set up the input
	public Input getInput();
	
	// sets the current screen
	public void setScreen(Screen screen);
	
	// allows access to get what the current screen is
	public Screen getCurrentScreen();
		
	// default intro page
	public Screen getInitScreen();
}
