// Stand-in for Google Analytics (Tracker): no network. Each hit sent is kept in memory, with the
// tracker's values (screen name, advertising id collection) merged in as the real one does.
package com.google.android.gms.analytics;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class Tracker {
	private final Map<String, String> mValues = new HashMap<String, String>();
	private final List<Map<String, String>> mHits = new ArrayList<Map<String, String>>();

	Tracker() {
	}

	public void setScreenName(String screenName) {
		mValues.put("&cd", screenName);
	}

	public void enableAdvertisingIdCollection(boolean enabled) {
		mValues.put("&ate", enabled ? "1" : "0");
	}

	public void send(Map<String, String> params) {
		Map<String, String> hit = new HashMap<String, String>(mValues);
		hit.putAll(params);
		mHits.add(hit);
	}
}
