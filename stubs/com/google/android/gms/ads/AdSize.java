// Stand-in for AdMob's AdSize.
package com.google.android.gms.ads;

public final class AdSize {
	public static final AdSize BANNER = new AdSize();		// 320x50
	public static final AdSize LEADERBOARD = new AdSize();	// 728x90

	private AdSize() {
	}
}
