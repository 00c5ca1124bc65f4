package com.soldetra.framework;

import android.graphics.Paint;

public interface Graphics {
	/**
	 * Pixel formats an image can be loaded in; ARGB4444 and RGB565 use two bytes per pixel,
	 * ARGB8888 four.
	 */
	public static enum ImageFormat {
		ARGB8888, ARGB4444, RGB565
	}
	//creates a new Image Object
	public Image newImage(String fileName, ImageFormat format);
	
	//These all draw on the canvas
	public void clearScreen(int color);
	public void drawLine(int x, int y, int x2, int y2, int color);
	/**
	 * Unlike the other sizes here, width is a float.
	 */
	public void drawRect(int x, int y, float width, int height, int color, boolean fill);
	public void drawARGB(int a, int r, int g, int b);
	public void drawString(String text, int x, int y, Paint paint, int alignment);
	/**
	 * Draws only the width-by-height region starting at srcX, srcY of img, placed at x, y.
	 */
	public void drawImage(Image img, int x, int y, int srcX, int srcY, int width, int height);
	public void drawImage(Image img, float x, float y);
	public void drawCircle(float x, float y, float radius, Paint paint);
	
	//returns the width and height of the canvas
	public int getWidth();
	public int getHeight();
}
