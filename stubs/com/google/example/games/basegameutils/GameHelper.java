// Stand-in for Google's BaseGameUtils GameHelper (Play Games sign-in).
// There is no account service here: a user-initiated sign-in is accepted.
package com.google.example.games.basegameutils;

import android.app.Activity;
import android.content.Intent;

public class GameHelper {

	public interface GameHelperListener {
		void onSignInFailed();
		void onSignInSucceeded();
	}

	private GameHelperListener m_listener = null;
	private boolean m_signedIn = false;

	public GameHelper(Activity activity, int clientsToUse) {
	}

	public void setup(GameHelperListener listener) {
		m_listener = listener;
	}

	public boolean isSignedIn() {
		return m_signedIn;
	}

	public void beginUserInitiatedSignIn() {
		m_signedIn = true;
		m_listener.onSignInSucceeded();
	}

	public void signOut() {
		m_signedIn = false;
	}

	public void onStart(Activity activity) {
	}

	public void onStop() {
	}

	public void onActivityResult(int requestCode, int responseCode, Intent data) {
	}

	// Games の呼び出しに渡すハンドル
	public Object getApiClient() {
		return this;
	}
}
