// Stand-in for Google Mobile Ads (InterstitialAd): nothing is ever served, so it is never loaded
// and show() has nothing to show.
package com.google.android.gms.ads;

import android.content.Context;

public final class InterstitialAd {
	private String mAdUnitId;

	public InterstitialAd(Context context) {
	}

	public void setAdUnitId(String adUnitId) {
		mAdUnitId = adUnitId;
	}

	// As the real one, the ad unit id must be set first. Nothing is served.
	public void loadAd(AdRequest request) {
		if (mAdUnitId == null) {
			throw new IllegalStateException("The ad unit ID must be set on InterstitialAd before loadAd is called.");
		}
	}

	public boolean isLoaded() {
		return false;
	}

	public void show() {
	}
}
