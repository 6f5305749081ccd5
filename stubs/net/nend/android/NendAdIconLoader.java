// Stand-in for nend's NendAdIconLoader: no ad server here, so the icons stay blank.
package net.nend.android;

import android.content.Context;

public class NendAdIconLoader {

	public NendAdIconLoader(Context context, int spotId, String apiKey) {
	}

	public void addIconView(NendAdIconView view) {
	}

	public void loadAd() {
	}
}
