// Stand-in for i-mobile's AdIconView: a blank View, no ad server here.
package jp.co.imobile.android;

import android.content.Context;
import android.view.View;

public class AdIconView extends View {

	private AdIconView(Context context) {
		super(context);
	}

	public static AdIconView create(Context context, int mediaId, int spotId, int iconCount, AdIconViewParams params) {
		return new AdIconView(context);
	}

	public void start() {
	}
}
