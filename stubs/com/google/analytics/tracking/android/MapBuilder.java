// Stand-in for Google Analytics v3's MapBuilder: build() gives the hit's fields.
package com.google.analytics.tracking.android;

import java.util.HashMap;
import java.util.Map;

public class MapBuilder {
	private final HashMap<String, String> m_map = new HashMap<String, String>();

	/**
	 * Private here, unlike Google Analytics v3 where set is public, so only the factory methods
	 * can add fields.
	 */
	private MapBuilder set(String key, String value) {
		if (value != null) {
			m_map.put(key, value);
		}
		return this;
	}

	public static MapBuilder createAppView() {
		return new MapBuilder().set("&t", "appview");
	}

	public static MapBuilder createEvent(String category, String action, String label, Long value) {
		return new MapBuilder().set("&t", "event").set("&ec", category).set("&ea", action).set("&el", label)
			.set("&ev", value == null ? null : value.toString());
	}

	public Map<String, String> build() {
		return new HashMap<String, String>(m_map);
	}
}
