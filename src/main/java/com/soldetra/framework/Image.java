package com.soldetra.framework;

public interface Image {
	//gets the width and height of the desired Image object
	public int getWidth();
	/**
	 * Sizes are in pixels of the loaded image.
	 */
	public int getHeight();
	
	/**
	 * One of the Graphics.ImageFormat values.
	 */
	public Graphics.ImageFormat getFormat();
	
	//unloads the image out of memory
	public void dispose();
	
}
