// Stand-in for nend's NendAdIconLoader: no ad server here, so the icons stay blank.
package net.nend.android;

import android.content.Context;

import java.util.ArrayList;

public class NendAdIconLoader {
	private final ArrayList<NendAdIconView> m_views = new ArrayList<NendAdIconView>();

	public NendAdIconLoader(Context context, int spotId, String apiKey) {
	}

	public void addIconView(NendAdIconView view) {
		m_views.add(view);
	}

	public void loadAd() {
	}
}
