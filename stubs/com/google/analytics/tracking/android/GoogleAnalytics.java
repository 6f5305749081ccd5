// Stand-in for Google Analytics v3 (com.google.analytics.tracking.android.GoogleAnalytics).
package com.google.analytics.tracking.android;

import android.content.Context;

import java.util.HashMap;

public class GoogleAnalytics {
	private static GoogleAnalytics m_instance = null;
	private final HashMap<String, Tracker> m_trackers = new HashMap<String, Tracker>();

	/**
	 * The context is ignored, unlike the library, which uses it for setup.
	 */
	public static synchronized GoogleAnalytics getInstance(Context context) {
		if (m_instance == null) {
			m_instance = new GoogleAnalytics();
		}
		return m_instance;
	}

	// トラッキングIDごとに一つ
	public synchronized Tracker getTracker(String trackingId) {
		Tracker tracker = m_trackers.get(trackingId);
		if (tracker == null) {
			tracker = new Tracker(trackingId);
			m_trackers.put(trackingId, tracker);
		}
		return tracker;
	}
}
