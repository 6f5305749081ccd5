package com.ixvivia.libraries;

import android.content.Context;
import android.opengl.GLSurfaceView;

import javax.microedition.khronos.egl.EGLConfig;
import javax.microedition.khronos.opengles.GL10;

// ゲーム画面（自分自身がレンダラー）
public class GLView extends GLSurfaceView implements GLSurfaceView.Renderer {

	public GLView(Context context) {
		super(context);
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
}
