/*
 * Turns a GLSurfaceView into its own renderer, so surface creation, resizing and each frame are
 * forwarded to static Linkage calls on the GL thread. Touch events arrive on the UI thread. Each
 * pointer updates its per-finger slot in Linkage.m_touch and is packed as eight ints into a fresh
 * array. That array goes to Linkage.touch through queueEvent, so touches reach the engine on the
 * same thread as Linkage.run.
 */
package com.ixvivia.libraries;

import android.content.Context;
import android.opengl.GLSurfaceView;
import android.view.MotionEvent;

import javax.microedition.khronos.egl.EGLConfig;
import javax.microedition.khronos.opengles.GL10;

// ゲーム画面（自分自身がレンダラー）
public class GLView extends GLSurfaceView implements GLSurfaceView.Renderer {

	// 前回のACTION_DOWNの時刻（ダブルタッチ判定用）
	private long m_downTime = -Linkage.DOUBLE_TOUCH_TIME;

	public GLView(Context context) {
		super(context);
		// setRenderer starts the GL thread and may only be called once per view. The default
		// continuous render mode makes onDrawFrame, and so Linkage.run, repeat every frame.
		setRenderer(this);
	}

	@Override
	public void onSurfaceCreated(GL10 gl, EGLConfig config) {
		Linkage.SurfaceCreated();
	}

	@Override
	public void onSurfaceChanged(GL10 gl, int width, int height) {
		Linkage.SurfaceChanged(width, height);
	}

	@Override
	public void onDrawFrame(GL10 gl) {
		Linkage.run();
	}

	// タッチ情報をJNIに渡す（GLスレッドで）
	@Override
	public boolean onTouchEvent(MotionEvent event) {
		int action = event.getActionMasked();
		int type = 0;
		if (action == MotionEvent.ACTION_DOWN) {
			// m_downTime starts at -DOUBLE_TOUCH_TIME, so the first down at event time t gives a
			// difference of t + DOUBLE_TOUCH_TIME, which is never below the limit when t is zero
			// or more. Only a later, close down gets type 1.
			if (event.getEventTime() - m_downTime < Linkage.DOUBLE_TOUCH_TIME) {
				type = 1;
			}
			// Updated on every down, so each down is measured against the one just before it.
			m_downTime = event.getEventTime();
		}
		// Pointers beyond MAX_TOUCH are dropped from this event.
		final int max = Math.min(event.getPointerCount(), Linkage.MAX_TOUCH);
		final int data[] = new int[max * 8];
		for (int i = 0; i < max; i++) {
			// The slot is chosen by pointer id, not by index, so a finger keeps its slot when
			// other fingers lift and its index shifts. Ids that differ by MAX_TOUCH share one
			// slot.
			Linkage.Touch t = Linkage.m_touch[event.getPointerId(i) % Linkage.MAX_TOUCH];	// 指ごとの枠
			int x = (int)event.getX(i);
			int y = (int)event.getY(i);
			// When the slot's last tap was 0 (finger up), old equals new, so a fresh touch reports
			// no movement.
			t.old_x = (t.tap == 0) ? x : t.new_x;
			t.old_y = (t.tap == 0) ? y : t.new_y;
			t.new_x = x;
			t.new_y = y;
			t.event = action;
			t.id = event.getPointerId(i);
			// Only the lifting pointer of a POINTER_UP gets tap 0; the other fingers stay at 1.
			t.tap = (action == MotionEvent.ACTION_UP || action == MotionEvent.ACTION_CANCEL ||
					(action == MotionEvent.ACTION_POINTER_UP && i == event.getActionIndex())) ? 0 : 1;
			t.touch = 1;
			t.time = event.getEventTime();
			// This order of the eight ints is the layout that Linkage.touch reads per finger.
			int[] one = {t.tap, t.old_x, t.old_y, t.new_x, t.new_y, t.event, t.id, t.touch};
			System.arraycopy(one, 0, data, i * 8, 8);
		}
		// A final copy is needed for the anonymous Runnable, because type is assigned
		// conditionally.
		final int touchType = type;
		queueEvent(new Runnable() {
			public void run() {
				Linkage.touch(data, max, touchType);
			}
		});
		// Consuming every event keeps the following MOVE and UP events coming to this view.
		return true;
	}
}
