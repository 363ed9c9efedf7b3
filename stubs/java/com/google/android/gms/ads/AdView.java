// Stand-in for Google Mobile Ads (AdView): shows no real ad. Once given its size it takes the
// banner's room as a plain grey box, so the place of the ad is visible; loadAd fetches nothing.
package com.google.android.gms.ads;

import android.content.Context;
import android.graphics.Color;
import android.view.View;

public class AdView extends View {
	private String mAdUnitId;
	private AdSize mAdSize;

	public AdView(Context context) {
		super(context);
		setBackgroundColor(Color.LTGRAY);
	}

	public void setAdUnitId(String adUnitId) {
		mAdUnitId = adUnitId;
	}

	/**
	 * The size can be set again here; the real AdView throws on a second call.
	 */
	public void setAdSize(AdSize adSize) {
		mAdSize = adSize;
		requestLayout();
	}

	// As the real one, the ad size and ad unit id must be set first. Nothing is served.
	public void loadAd(AdRequest request) {
		if (mAdSize == null || mAdUnitId == null) {
			throw new IllegalStateException("The ad size and ad unit ID must be set before loadAd is called.");
		}
	}

	public void resume() {
	}

	public void pause() {
	}

	public void destroy() {
	}

	@Override
	protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
		int width = 0;
		int height = 0;
		if (mAdSize != null) {
			float density = getResources().getDisplayMetrics().density;
			width = Math.round(mAdSize.width * density);
			height = Math.round(mAdSize.height * density);
		}
		setMeasuredDimension(resolveSize(width, widthMeasureSpec), resolveSize(height, heightMeasureSpec));
	}
}
