// Stand-in for AdMob's InterstitialAd: loadAd makes it loaded, show shows a blank full-screen dialog once.
package com.google.android.gms.ads;

import android.app.Dialog;
import android.content.Context;

public final class InterstitialAd {
	private final Context m_context;
	private String m_adUnitId = "";
	private boolean m_loaded = false;

	public InterstitialAd(Context context) {
		m_context = context;
	}

	public void setAdUnitId(String adUnitId) {
		m_adUnitId = adUnitId;
	}

	public void loadAd(AdRequest request) {
		m_loaded = true;
	}

	public boolean isLoaded() {
		return m_loaded;
	}

	public void show() {
		if (m_loaded) {
			m_loaded = false;
			Dialog dialog = new Dialog(m_context, android.R.style.Theme_NoTitleBar_Fullscreen);
			dialog.setTitle(m_adUnitId);
			dialog.show();
		}
	}
}
