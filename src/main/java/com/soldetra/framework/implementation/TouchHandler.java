package com.soldetra.framework.implementation;

import android.view.View;

import com.soldetra.framework.Input;

import java.util.List;

/**
 * Also acts as the view's touch listener; touches can be polled per pointer or read as a list of
 * TouchEvents.
 */
public interface TouchHandler extends View.OnTouchListener {
	//cycles through all the touchEvents and returns it in a list of it
	public List<Input.TouchEvent> getTouchEvents();
	//returns whether the given pointer is down
	public boolean isTouchDown(int pointer);
	//returns the X coordinate of the touch event
	public int getTouchX(int pointer);
	//returns the Y coordinate of the touch event
	public int getTouchY(int pointer);
}
