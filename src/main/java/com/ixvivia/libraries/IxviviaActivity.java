/*
 * Hosts the game in a GL view and hands each lifecycle callback on to the static Linkage class,
 * which holds the view and supplies the ad, in-app and Play Games hooks called here. onCreate must
 * set Linkage.m_view before onResume and onPause, which call through it. Linkage's two teardown
 * calls run before super.onDestroy.
 */
package com.ixvivia.libraries;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;

import com.google.example.games.basegameutils.GameHelper;

public class IxviviaActivity extends Activity implements GameHelper.GameHelperListener {

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		GLView view = new GLView(this);
		setContentView(view);
		Linkage.m_view = view;
		Linkage.Startup(this, view);
		Linkage.adSetup();
		Linkage.InApp_Initialize();
	}

	@Override
	protected void onStart() {
		super.onStart();
		Linkage.GooglePlayGame_onStart();
	}

	@Override
	protected void onStop() {
		super.onStop();
		Linkage.GooglePlayGame_onStop();
	}

	@Override
	protected void onResume() {
		super.onResume();
		Linkage.m_view.onResume();
		Linkage.adOnResume();
	}

	@Override
	protected void onPause() {
		super.onPause();
		Linkage.m_view.onPause();
		Linkage.adOnPause();
	}

	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);
		// Only results carrying Linkage.INAPP_REQUEST_CODE reach the purchase handler; any other
		// request code goes to the Play Games handler.
		if (requestCode == Linkage.INAPP_REQUEST_CODE) {
			Linkage.onInAppActivityResult(requestCode, resultCode, data);
		} else {
			Linkage.GooglePlayGame_onActivityResult(requestCode, resultCode, data);
		}
	}

	@Override
	protected void onDestroy() {
		Linkage.destruction();
		Linkage.onDestroy();
		super.onDestroy();
	}

	// GameHelper.GameHelperListener
	@Override
	public void onSignInSucceeded() {
		// Linkage.m_login holds 2 after a successful sign-in and 0 after a failed one.
		Linkage.m_login = 2;
	}

	@Override
	public void onSignInFailed() {
		Linkage.m_login = 0;
	}
}
