package com.soldetra.framework;

/**
 * A streamed track whose play, pause and stop state can be queried; seekBegin restarts it, and
 * dispose releases it once it is no longer needed.
 */
public interface Music {
	//used to run music,  music is for large files that are streamed
	public void play();
	//used to stop the music
	public void stop();
	//pauses the music so that it can be resumed
	public void pause();
	//sets whether the music loops
	public void setLooping(boolean looping);
	//set the Volume for the music that is to be played
	public void setVolume(float volume);
	//used to check if it's playing
	public boolean isPlaying();
	//used to check if it's stopped
	public boolean isStopped();
	//used to check if it's currently Looping
	public boolean isLooping();
	//releases the music
	public void dispose();
	//makes music seek the beginning point
	//this is used with music to start over
	public void seekBegin();		
}
