/*
 * Registers itself as the view's touch listener. For each MotionEvent it queues TouchEvents scaled
 * from view pixels to framebuffer pixels, and it updates arrays holding each pointer's last
 * position and pressed flag. The game polls those arrays or takes the queued events. Every method
 * locks on the handler, because onTouch is called on the UI thread.
 */
package com.soldetra.framework.implementation;

import android.view.MotionEvent;
import android.view.View;

import com.soldetra.framework.Input.TouchEvent;

import java.util.ArrayList;
import java.util.List;

/**
 * Turns the view's MotionEvents, every pointer of them, into TouchEvents in framebuffer
 * coordinates, and keeps the state of each pointer for polling.
 */
public class MultiTouchHandler implements TouchHandler {
	/**
	 * Pointer ids of 10 and above are skipped, since they index the fixed arrays below.
	 */
	private static final int MAX_TOUCHPOINTS = 10;

	boolean[] isTouched = new boolean[MAX_TOUCHPOINTS];
	int[] touchX = new int[MAX_TOUCHPOINTS];
	int[] touchY = new int[MAX_TOUCHPOINTS];
	List<TouchEvent> touchEventsBuffer = new ArrayList<TouchEvent>();
	View view;
	int frameBufferWidth;
	int frameBufferHeight;

	public MultiTouchHandler(View view, int frameBufferWidth, int frameBufferHeight) {
		view.setOnTouchListener(this);
		this.view = view;
		this.frameBufferWidth = frameBufferWidth;
		this.frameBufferHeight = frameBufferHeight;
	}

	@Override
	public boolean onTouch(View v, MotionEvent event) {
		synchronized (this) {
			int action = event.getActionMasked();
			// a view that is not laid out yet is taken as framebuffer-sized
			float scaleX = view.getWidth() > 0 ? (float) frameBufferWidth / view.getWidth() : 1;
			float scaleY = view.getHeight() > 0 ? (float) frameBufferHeight / view.getHeight() : 1;
			for (int i = 0; i < event.getPointerCount(); i++) {
				int pointerId = event.getPointerId(i);
				if (pointerId >= MAX_TOUCHPOINTS)
					continue;
				int type;
				// A move carries every pointer, so each one gets a DRAGGED event; other actions
				// concern only the pointer at the action index.
				if (action == MotionEvent.ACTION_MOVE) {
					type = TouchEvent.TOUCH_DRAGGED;
				} else if (i != event.getActionIndex()) {
					// a down or up of another finger leaves this one as it is
					continue;
				} else if (action == MotionEvent.ACTION_DOWN
						|| action == MotionEvent.ACTION_POINTER_DOWN) {
					type = TouchEvent.TOUCH_DOWN;
				} else if (action == MotionEvent.ACTION_UP
						|| action == MotionEvent.ACTION_POINTER_UP
						|| action == MotionEvent.ACTION_CANCEL) {
					// A cancel counts as a lift, so the pointer's pressed flag is cleared.
					type = TouchEvent.TOUCH_UP;
				} else {
					continue;
				}
				TouchEvent touchEvent = new TouchEvent();
				touchEvent.type = type;
				touchEvent.pointer = pointerId;
				// The cast truncates toward zero, and the stored value is the one later returned
				// by getTouchX.
				touchEvent.x = touchX[pointerId] = (int) (event.getX(i) * scaleX);
				touchEvent.y = touchY[pointerId] = (int) (event.getY(i) * scaleY);
				isTouched[pointerId] = type != TouchEvent.TOUCH_UP;
				touchEventsBuffer.add(touchEvent);
			}
			return true;
		}
	}

	@Override
	public boolean isTouchDown(int pointer) {
		synchronized (this) {
			return pointer >= 0 && pointer < MAX_TOUCHPOINTS && isTouched[pointer];
		}
	}

	@Override
	public int getTouchX(int pointer) {
		synchronized (this) {
			return pointer >= 0 && pointer < MAX_TOUCHPOINTS ? touchX[pointer] : 0;
		}
	}

	@Override
	public int getTouchY(int pointer) {
		synchronized (this) {
			return pointer >= 0 && pointer < MAX_TOUCHPOINTS ? touchY[pointer] : 0;
		}
	}

	@Override
	public List<TouchEvent> getTouchEvents() {
		synchronized (this) {
			List<TouchEvent> touchEvents = touchEventsBuffer;
			// Swapping in a fresh list hands the caller sole use of the returned one, and events
			// that arrive meanwhile go to the new buffer, so each event is returned once.
			touchEventsBuffer = new ArrayList<TouchEvent>();
			return touchEvents;
		}
	}
}
