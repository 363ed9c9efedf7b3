// Stand-in for Google Analytics (GoogleAnalytics): one instance per process that makes Trackers.
// The tracker configuration resource is not read: the stand-in Tracker sends nothing anywhere.
package com.google.android.gms.analytics;

import android.content.Context;

public final class GoogleAnalytics {
	private static final GoogleAnalytics sInstance = new GoogleAnalytics();

	private GoogleAnalytics() {
	}

	public static GoogleAnalytics getInstance(Context context) {
		return sInstance;
	}

	public Tracker newTracker(int configResId) {
		return new Tracker();
	}
}
