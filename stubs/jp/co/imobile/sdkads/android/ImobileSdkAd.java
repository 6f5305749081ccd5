// Stand-in for i-mobile SDK's ImobileSdkAd: showAd shows a registered spot as a blank full-screen dialog.
package jp.co.imobile.sdkads.android;

import android.app.Activity;
import android.app.Dialog;

import java.util.HashSet;

public class ImobileSdkAd {
	private static final HashSet<String> m_spots = new HashSet<String>();

	public static void registerSpotFullScreen(Activity activity, String publisherId, String mediaId, String spotId) {
		m_spots.add(spotId);
	}

	/**
	 * Does nothing here, unlike the SDK, which starts loading ads.
	 */
	public static void start(String spotId) {
	}

	public static void startAll() {
	}

	public static void stopAll() {
	}

	public static void activityDestory() {
		m_spots.clear();
	}

	public static void showAd(Activity activity, String spotId) {
		if (m_spots.contains(spotId)) {
			Dialog dialog = new Dialog(activity, android.R.style.Theme_NoTitleBar_Fullscreen);
			dialog.setTitle(spotId);
			dialog.show();
		}
	}

	// ここには見せる広告が無いので失敗を通知
	public static void showAdForce(Activity activity, String spotId, ImobileSdkAdListener listener) {
		listener.onFailed(FailNotificationReason.AD_NOT_READY);
	}
}
