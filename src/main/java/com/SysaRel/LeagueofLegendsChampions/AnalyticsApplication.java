package com.SysaRel.LeagueofLegendsChampions;

import android.app.Application;

import com.google.android.gms.analytics.GoogleAnalytics;
import com.google.android.gms.analytics.Tracker;

/**
 * Application class named in the manifest; holds the one Google Analytics tracker the screens
 * share.
 */
public class AnalyticsApplication extends Application {
	private Tracker mTracker;

	/**
	 * Made on the first call from the global_tracker configuration; later calls return the same
	 * tracker.
	 */
	public synchronized Tracker getDefaultTracker() {
		// Synchronized together with this null check, so two screens asking at the same moment
		// can't each make their own tracker.
		if (mTracker == null) {
			GoogleAnalytics analytics = GoogleAnalytics.getInstance(this);
			mTracker = analytics.newTracker(R.xml.global_tracker);
		}
		return mTracker;
	}
}
