// Stand-in for GameFeat's GameFeatAppController: the offer wall is a blank full-screen dialog.
package jp.basicinc.gamefeat.android.sdk.controller;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;

public class GameFeatAppController {

	public void setPopupProbability(int probability) {
	}

	public void activateGF(Activity activity, boolean iconAd, boolean textAd, boolean popupAd) {
	}

	// オファーウォール
	public void show(Context context) {
		Dialog dialog = new Dialog(context, android.R.style.Theme_NoTitleBar_Fullscreen);
		dialog.setTitle("GameFeat");
		dialog.show();
	}

	public void showPopupAdDialog(Activity activity) {
		new Dialog(activity).show();
	}
}
