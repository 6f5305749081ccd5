/*
 * Sends MotionEvents to Linkage.m_view and reads the "touch" lines the engine writes to its log.
 * Each line holds max and type, then the eight per-finger ints built in GLView.onTouchEvent.
 */
package com.ixvivia.libraries;

import android.view.MotionEvent;

import org.junit.Test;

import static org.junit.Assert.assertTrue;

public class GLViewTest extends Support {

	private static void send(int action, long time, int x, int y) {
		// Single-pointer event with pointer id 0 and a fixed down time of 1000.
		Linkage.m_view.dispatchTouchEvent(MotionEvent.obtain(1000, time, action, x, y, 0));
	}

	@Test
	public void touchesReachEngineWithDoubleTouchType() throws Exception {
		launch();
		send(MotionEvent.ACTION_DOWN, 1000, 10, 20);
		send(MotionEvent.ACTION_MOVE, 1050, 30, 40);
		send(MotionEvent.ACTION_UP, 1080, 30, 40);
		send(MotionEvent.ACTION_DOWN, 1150, 50, 60);
		// max, type の後に tap old_x old_y new_x new_y event id touch
		waitFor(() -> log().contains("touch 1 1 1 50 60 50 60 0 0 1\n"));
		// The UP line carries tap 0 and event 1, and the MOVE line keeps the old point 10,20.
		assertTrue(log(), log().contains("touch 1 0 1 10 20 10 20 0 0 1\n"
				+ "touch 1 0 1 10 20 30 40 2 0 1\n"
				+ "touch 1 0 0 30 40 30 40 1 0 1\n"));
	}

	// 指 id ごとに (x + id * 100) の位置で送る
	private static void fingers(int action, int x, int... ids) {
		MotionEvent.PointerCoords[] coords = new MotionEvent.PointerCoords[ids.length];
		for (int i = 0; i < ids.length; i++) {
			coords[i] = new MotionEvent.PointerCoords();
			// x and y are both x + id * 100, so finger 1 at base 10 sits at 110,110.
			coords[i].x = x + ids[i] * 100;
			coords[i].y = coords[i].x;
		}
		Linkage.m_view.dispatchTouchEvent(MotionEvent.obtain(1000, 2000, action, ids.length, ids, coords, 0, 1, 1, 0, 0, 0, 0));
	}

	@Test
	public void eachFingerKeepsItsOwnSlot() throws Exception {
		launch();
		// 指 0 と 1 で触れ、0 を離して 1 を動かす
		fingers(MotionEvent.ACTION_DOWN, 10, 0);
		fingers(MotionEvent.ACTION_POINTER_DOWN | (1 << MotionEvent.ACTION_POINTER_INDEX_SHIFT), 10, 0, 1);
		// POINTER_UP without index bits lifts the pointer at index 0, which is finger 0.
		fingers(MotionEvent.ACTION_POINTER_UP, 10, 0, 1);
		fingers(MotionEvent.ACTION_MOVE, 20, 1);
		// 指 1 の前の位置から動く
		waitFor(() -> log().contains("touch 1 0 1 110 110 120 120 2 1 1\n"));
	}
}
