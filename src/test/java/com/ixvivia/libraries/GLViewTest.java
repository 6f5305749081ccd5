package com.ixvivia.libraries;

import android.view.MotionEvent;

import org.junit.Test;

import static org.junit.Assert.assertTrue;

public class GLViewTest extends Support {

	private static void send(int action, long time, int x, int y) {
		Linkage.m_view.dispatchTouchEvent(MotionEvent.obtain(1000, time, action, x, y, 0));
	}

	@Test
	public void touchesReachEngineWithDoubleTouchType() throws Exception {
		launch();
		send(MotionEvent.ACTION_DOWN, 1000, 10, 20);
		send(MotionEvent.ACTION_MOVE, 1050, 30, 40);
		send(MotionEvent.ACTION_UP, 1080, 30, 40);
		send(MotionEvent.ACTION_DOWN, 1150, 50, 60);
		// type, max の後に tap old_x old_y new_x new_y event id touch
		waitFor(() -> log().contains("touch 1 1 1 50 60 50 60 0 0 1\n"));
		assertTrue(log(), log().contains("touch 1 0 1 10 20 10 20 0 0 1\n"
				+ "touch 1 0 1 10 20 30 40 2 0 1\n"
				+ "touch 1 0 0 30 40 30 40 1 0 1\n"));
	}
}
