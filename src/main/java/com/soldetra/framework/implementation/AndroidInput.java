package com.soldetra.framework.implementation;

import android.view.View;

import com.soldetra.framework.Input;

import java.util.List;

/**
 * The game's Input: the touches of the render view, through its touch handler.
 */
public class AndroidInput implements Input {
	TouchHandler touchHandler;

	public AndroidInput(View view, int frameBufferWidth, int frameBufferHeight) {
		// The handler makes itself the view's touch listener and scales touches to the framebuffer
		// size.
		touchHandler = new MultiTouchHandler(view, frameBufferWidth, frameBufferHeight);
	}

	@Override
	public List<TouchEvent> getTouchEvents() {
		return touchHandler.getTouchEvents();
	}
}
