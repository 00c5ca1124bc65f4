/*
 * Sends a two-finger gesture through the render view and checks that the touch handler turns it
 * into separate press, drag and lift events for each finger, in order, at framebuffer coordinates.
 * GameDriver.touch scales places from the 800×480 framebuffer to the view's size, so the handler
 * has to scale them back.
 */
package com.soldetra.framework.implementation;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertTrue;

import android.view.MotionEvent;

import com.soldetra.framework.Input.TouchEvent;
import com.soldetra.headsoccerchampion.GameDriver;

import org.junit.Test;

import java.util.List;

public class TouchInputTest extends GameDriver {

	@Test
	public void touchesOfEveryFingerReachTheScreenInFramebufferCoordinates() {
		startGame();
		// If the view were 800 wide, view and framebuffer coordinates would coincide and the
		// scaling would go unchecked.
		assertNotEquals(800, view.getWidth());
		// The pointer index is packed into the action above ACTION_POINTER_INDEX_SHIFT, so index 1
		// marks the second finger for POINTER_DOWN and POINTER_UP.
		int secondFinger = 1 << MotionEvent.ACTION_POINTER_INDEX_SHIFT;
		touch(MotionEvent.ACTION_DOWN, 400, 240);
		touch(MotionEvent.ACTION_POINTER_DOWN | secondFinger, 400, 240, 700, 60);
		touch(MotionEvent.ACTION_MOVE, 400, 240, 700, 60);
		touch(MotionEvent.ACTION_POINTER_UP | secondFinger, 400, 240, 700, 60);
		// The handler is read before the final ACTION_UP, while finger 0 is still down and finger
		// 1 has already lifted.
		TouchHandler handler = ((AndroidInput) game.getInput()).touchHandler;
		assertTrue(handler.isTouchDown(0));
		assertFalse(handler.isTouchDown(1));
		touch(MotionEvent.ACTION_UP, 400, 240);

		List<TouchEvent> events = game.getInput().getTouchEvents();
		// No frame runs between the touches, so every event is still queued; a two-finger MOVE
		// gives one dragged event per finger, in pointer order.
		int[][] expected = { { TouchEvent.TOUCH_DOWN, 0 }, { TouchEvent.TOUCH_DOWN, 1 },
				{ TouchEvent.TOUCH_DRAGGED, 0 }, { TouchEvent.TOUCH_DRAGGED, 1 },
				{ TouchEvent.TOUCH_UP, 1 }, { TouchEvent.TOUCH_UP, 0 } };
		assertEquals(expected.length, events.size());
		for (int i = 0; i < expected.length; i++) {
			TouchEvent event = events.get(i);
			assertEquals(expected[i][0], event.type);
			assertEquals(expected[i][1], event.pointer);
			// A delta of 1 allows for rounding when places are scaled to the view and back.
			assertEquals(event.pointer == 0 ? 400 : 700, event.x, 1);
			assertEquals(event.pointer == 0 ? 240 : 60, event.y, 1);
		}
		assertFalse(handler.isTouchDown(0));
		// The first read drains the queue, so a second read finds nothing.
		assertEquals(0, game.getInput().getTouchEvents().size());
	}
}
