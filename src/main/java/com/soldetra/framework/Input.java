package com.soldetra.framework;

import java.util.List;

/**
 * Hands the screens the touches gathered since their last update.
 */
public interface Input {
	public static class TouchEvent {
		public static final int TOUCH_DOWN = 0;
		public static final int TOUCH_UP = 1;
		public static final int TOUCH_DRAGGED = 2;

		/**
		 * One of the TOUCH_ constants above; pointer is the MotionEvent pointer id.
		 */
		public int type;
		public int x, y;
		public int pointer;
	}

	//returns the touch events since the last call
	public List<TouchEvent> getTouchEvents();
}
