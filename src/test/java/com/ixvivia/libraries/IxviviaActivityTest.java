package com.ixvivia.libraries;

import android.util.DisplayMetrics;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;

import static com.ixvivia.libraries.Support.log;
import static org.junit.Assert.assertTrue;

@RunWith(RobolectricTestRunner.class)
public class IxviviaActivityTest {

	@Test
	public void launchRunsEngineAndDestroyDeallocs() throws Exception {
		ActivityController<IxviviaActivity> app = Robolectric.buildActivity(IxviviaActivity.class).setup();
		DisplayMetrics dm = app.get().getResources().getDisplayMetrics();
		GLView view = Linkage.m_view;
		view.onSurfaceCreated(null, null);
		view.onSurfaceChanged(null, dm.widthPixels, dm.heightPixels);
		view.onDrawFrame(null);
		String size = dm.widthPixels + " " + dm.heightPixels;
		assertTrue(log(), log().matches("(?s)setup " + size + " .*\ninit " + size + "\nmain\n"));
		app.destroy();
		assertTrue(log().endsWith("main\ndealloc\n"));
	}
}
