// Stand-in for Google Analytics v3's Tracker: keeps the hits it was sent.
package com.google.analytics.tracking.android;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class Tracker {
	private final HashMap<String, String> m_fields = new HashMap<String, String>();
	public final List<Map<String, String>> m_hits = new ArrayList<Map<String, String>>();

	Tracker(String trackingId) {
		m_fields.put("&tid", trackingId);
	}

	// 以降のヒットすべてに付く値
	public synchronized void set(String key, String value) {
		m_fields.put(key, value);
	}

	/**
	 * Keeps the merged hit in m_hits; Google Analytics would transmit it.
	 */
	public synchronized void send(Map<String, String> params) {
		HashMap<String, String> hit = new HashMap<String, String>(m_fields);
		hit.putAll(params);
		m_hits.add(hit);
	}
}
