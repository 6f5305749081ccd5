// Stand-in for i-mobile's banner AdView: a blank View, no ad server here.
package jp.co.imobile.android;

import android.content.Context;
import android.view.View;

public class AdView extends View {

	private AdView(Context context) {
		super(context);
	}

	public static AdView create(Context context, int mediaId, int spotId) {
		return new AdView(context);
	}

	public void start() {
	}

	public void stop() {
	}
}
