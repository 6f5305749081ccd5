/*
 * Calls the renderer callbacks directly after launch and expects the engine log to read setup,
 * init and main with the screen size, then dealloc once the activity is destroyed.
 */
package com.ixvivia.libraries;

import android.util.DisplayMetrics;

import org.junit.Test;

import static org.junit.Assert.assertTrue;

public class IxviviaActivityTest extends Support {

	@Test
	public void launchRunsEngineAndDestroyDeallocs() throws Exception {
		DisplayMetrics dm = launch().getResources().getDisplayMetrics();
		GLView view = Linkage.m_view;
		// The callbacks only forward to Linkage, so null GL objects suffice.
		view.onSurfaceCreated(null, null);
		view.onSurfaceChanged(null, dm.widthPixels, dm.heightPixels);
		view.onDrawFrame(null);
		String size = dm.widthPixels + " " + dm.heightPixels;
		assertTrue(log(), log().matches("(?s)setup " + size + " .*\ninit " + size + "\nmain\n"));
		m_app.destroy();
		assertTrue(log().endsWith("main\ndealloc\n"));
	}
}
