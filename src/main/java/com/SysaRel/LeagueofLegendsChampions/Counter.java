/*
 * Shows two tabs of counter data for one champion, whose id and name come from the launching
 * intent. onCreate builds the tabs, shows a progress dialog and requests the COUNTERS URL. The
 * counteredBy and counterTo arrays in the response become the arguments of two TabFragmentCounter
 * pages. The ViewPager is created only after both arrays are parsed, and from then on the tab host
 * and the pager follow each other through onTabChanged and onPageSelected. A banner ad is added
 * unless a donation is recorded, and fragments get the shared ImageCache through Communicator.
 */
package com.SysaRel.LeagueofLegendsChampions;

import android.app.ProgressDialog;
import android.content.Context;
import android.content.Intent;
import android.content.res.Resources;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentActivity;
import android.support.v4.view.ViewPager;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.TabHost;
import android.widget.TextView;
import android.widget.Toast;

import com.SysaRel.LeagueofLegendsChampions.Adapters.PagerAdapter;
import com.SysaRel.LeagueofLegendsChampions.DTO.Champion;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdSize;
import com.google.android.gms.ads.AdView;
import com.google.android.gms.analytics.HitBuilders;
import com.google.android.gms.analytics.Tracker;
import com.loopj.android.http.RequestParams;

import java.util.List;
import java.util.Vector;

import org.json.JSONException;
import org.json.JSONObject;

public class Counter extends FragmentActivity implements TabHost.OnTabChangeListener,
		ViewPager.OnPageChangeListener, Communicator, AsyncTaskCompleteListener<String> {

	/**
	 * Which request is in flight; onAsyncTaskComplete switches on it to route the response.
	 */
	UrlCalls mCall;
	RelativeLayout layout;
	private AdView adView;
	private PagerAdapter mPagerAdapter;
	private CustomViewPager mViewPager;
	private TabHost mTabHost;
	/**
	 * JSON text of the counteredBy array, handed to the first page; null until a response is
	 * parsed.
	 */
	private String mCounteredByData;
	/**
	 * JSON text of the counterTo array, handed to the second page.
	 */
	private String mCounterToData;
	private TextView txt_name;
	private String mChampId;
	private String mChampName;
	ImageCache mImageCache;
	Tracker mTracker;
	boolean mDonated;
	// Set in onDestroy, so a response that arrives afterwards is dropped.
	private boolean mDestroyed = false;

	protected ProgressDialog mProgressDialog = null;

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.counter);

		try {
			// Loads the AsyncTask class during onCreate; any failure is ignored.
			Class.forName("android.os.AsyncTask");
		} catch (Throwable ignore) {
		}

		AnalyticsApplication application = (AnalyticsApplication) getApplication();
		mTracker = application.getDefaultTracker();

		// Initialize the TabHost
		initializeTabHost(savedInstanceState);
		// Restores the chosen tab; the view pager does not exist yet, so it is built once data
		// arrives, on the page of the current tab.
		if (savedInstanceState != null) {
			if (mTabHost != null) {
				// Reselects the tag that onSaveInstanceState wrote.
				mTabHost.setCurrentTabByTag(savedInstanceState.getString("tab"));
			}
		}

		// Get extras data
		Intent givenIntent = getIntent();
		// Sent as the champId request parameter in loadCounters.
		mChampId = givenIntent.getStringExtra("Champion");
		mChampName = givenIntent.getStringExtra("Champion_Name");

		// Set champion name
		txt_name = (TextView) findViewById(R.id.txt_name);
		txt_name.setText(mChampName);

		mImageCache = new ImageCache(this);

		// Load Counters data from api
		loadCounters();

		// Check if user donated
		mDonated = Donate.getDonationStatus(this);

		// The AdView is created even for donors, because onResume, onPause and onDestroy call it
		// without a null check.
		adView = new AdView(this);
		// Check if user donated
		if (!mDonated) {
			adView.setAdUnitId("ca-app-pub-0000000000000000/0000000000");
			adView.setAdSize(AdSize.BANNER);
			RelativeLayout layout = (RelativeLayout) findViewById(R.id.layout_ad);
			layout.addView(adView);

			// Request for Ads
			AdRequest adRequest = new AdRequest.Builder().build();

			// Load ads into Banner Ads
			adView.loadAd(adRequest);
		} else {
			findViewById(R.id.layout_ad)
					.setVisibility(View.GONE);
		}
	}

	private void loadCounters() {
			// The dialog stays up until fetchCountersCallback or onAsyncTaskFailure dismisses it.
			showProgressDialog("", getString(R.string.loading_counters));
			mCall = UrlCalls.COUNTERS;
			RequestParams params = new RequestParams();
			params.put("champId", mChampId);
			// Counter is its own listener, so the response comes back through onAsyncTaskComplete.
			AsyncHttpConnection.post(this, mCall.toString(), params);
	}

	@Override
	public void onResume() {
		mTracker.setScreenName("Counter Screen");
		mTracker.enableAdvertisingIdCollection(true);
		mTracker.send(new HitBuilders.ScreenViewBuilder().build());

		super.onResume();

		adView.resume();
	}

	@Override
	public void onPause() {
		adView.pause();
		if (layout != null)
			layout.removeAllViews();

		super.onPause();
		// Creates a crossfade transition between two activities
		// The new activity is brought in with a fade in animation
		// The old activity is sent out with a fade out animation
		overridePendingTransition(R.anim.fade_in, R.anim.fade_out);

	}

	@Override
	public void onDestroy() {
		mDestroyed = true;
		dismissProgressDialog();
		mImageCache.clearCache();
		adView.destroy();
		if (layout != null)
			layout.removeAllViews();

		// Detaches drawable callbacks and empties every view group under the root layout.
		unbindDrawables(findViewById(R.id.counter_layout));

		System.gc();
		super.onDestroy();
	}

	@Override
	public void onBackPressed() {
		finish();
		super.onBackPressed();
	}

	/**
	 * Walks the view tree depth first, so children are cleared before their parent's
	 * removeAllViews. The removal error is swallowed because some ViewGroup subclasses, such as
	 * AdapterView, throw on removeAllViews.
	 */
	private void unbindDrawables(View view) {
		if (view.getBackground() != null) {
			view.getBackground().setCallback(null);
		}
		if (view instanceof ViewGroup) {
			for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
				unbindDrawables(((ViewGroup) view).getChildAt(i));
			}
			try {
				((ViewGroup) view).removeAllViews();
			} catch (Exception e) {
			}
		}
	}

	private void fetchCountersCallback(String result) {

		// A null result skips parsing, and the dialog is dismissed either way.
		if (result != null) {
			try {
				// Needs an object with counteredBy and counterTo arrays. If either is missing, a
				// JSONException is thrown and the pager is not built.
				JSONObject countersData = new JSONObject(result);
				mCounteredByData = countersData.getJSONArray("counteredBy")
						.toString();
				mCounterToData = countersData.getJSONArray("counterTo")
						.toString();

				// Initialize ViewPager
				intializeViewPager();

			} catch (JSONException e) {
				e.printStackTrace();
			}
		}
		dismissProgressDialog();
	}

	@Override
	public void onAsyncTaskComplete(String result) {
		if (mDestroyed)
			return;
		// Only COUNTERS is handled; any other call value is ignored.
		switch (mCall) {
		case COUNTERS:
			fetchCountersCallback(result);
			break;
		}
	}

	@Override
	public void onAsyncTaskFailure(Throwable e, String result) {
		// Every failure, including one thrown while starting the request, is shown as a
		// no-connection message.
		dismissProgressDialog();
		showToast(getString(R.string.error_noInternet));
	}

	@Override
	public void onAsyncTaskFinish() {
	}


	// -- Communication methods to fragments --
	@Override
	public void loadChampion(final AsyncTaskCompleteListener<Champion> caller) {
		// Loads nothing, and caller is never called back.
		return;
	}

	@Override
	public ImageCache loadImageCache() {
		// Creates the cache if none exists, so callers always get a non-null cache.
		if (mImageCache == null) {
			mImageCache = new ImageCache(this);
		}
		return mImageCache;
	}

	// -- Overriden methods --
	@Override
	protected void onSaveInstanceState(Bundle outState) {
		// onCreate reads this tag back to reselect the tab.
		outState.putString("tab", mTabHost.getCurrentTabTag());
		super.onSaveInstanceState(outState);
	}

	private void intializeViewPager() {
		
		// Both strings come from JSONArray.toString, so an empty array still arrives as [] with
		// length 2 and passes this check. Before a response is parsed, the null test stops the
		// build, and onTabChanged tries again.
		if(mCounteredByData != null && mCounterToData != null)
			if (mCounteredByData.length() > 0 && mCounterToData.length() > 0) {
		
				List<Fragment> fragments = new Vector<Fragment>();
		
				TabFragmentCounter counteredByTab = new TabFragmentCounter();
				Bundle counteredByBundle = new Bundle();
				// counterType 0 is the counteredBy page at index 0, matching Tab1; counterType 1
				// is the counterTo page at index 1, matching Tab2.
				counteredByBundle.putInt("counterType", 0);
				counteredByBundle.putString("countersDataString", mCounteredByData);
				counteredByBundle.putString("champName", mChampName);
				counteredByTab.setArguments(counteredByBundle);
		
				TabFragmentCounter counterToTab = new TabFragmentCounter();
				Bundle counterToBundle = new Bundle();
				counterToBundle.putInt("counterType", 1);
				counterToBundle.putString("countersDataString", mCounterToData);
				counterToBundle.putString("champName", mChampName);
				counterToTab.setArguments(counterToBundle);
		
				fragments.add(counteredByTab);
				fragments.add(counterToTab);
		
				mPagerAdapter = new PagerAdapter(
						super.getSupportFragmentManager(), fragments);
		
				// Initialize ViewPager
				this.mViewPager = (CustomViewPager) super.findViewById(R.id.viewpager);
				this.mViewPager.setAdapter(this.mPagerAdapter);
				this.mViewPager.setOnPageChangeListener(this);
				// Opens on the page of the tab already selected, which onCreate may have restored.
				this.mViewPager.setCurrentItem(mTabHost.getCurrentTab());
			}
	}

	private void initializeTabHost(Bundle args) {
		mTabHost = (TabHost) findViewById(R.id.tabhost);
		// A TabHost found by id needs setup before any tab is added.
		mTabHost.setup();

		Resources res = getResources();
		Counter.AddTab(this, this.mTabHost, this.mTabHost
				.newTabSpec("Tab1")
				.setIndicator(res.getString(R.string.tab_counteredBy), res.getDrawable(R.drawable.ic_tip_settings)));
		Counter.AddTab(this, this.mTabHost, this.mTabHost
				.newTabSpec("Tab2")
				.setIndicator(res.getString(R.string.tab_counterTo), res.getDrawable(R.drawable.ic_spell_settings)));

		mTabHost.setOnTabChangedListener(this);

	}

	private static void AddTab(Counter activity, TabHost tabHost,
			TabHost.TabSpec tabSpec) {
		// Each tab gets an empty view from TabFactory; the visible content is the ViewPager's
		// pages.
		tabSpec.setContent(activity.new TabFactory(activity));

		tabHost.addTab(tabSpec);

	}

	// -- Overriden methods from TabHost.OnTabChangeListener --

	@Override
	public void onTabChanged(String tag) {

		// Tab index equals page index, because both are added in the same order.
		int pos = this.mTabHost.getCurrentTab();
		// The pager is missing until the counters arrive, and intializeViewPager builds it only
		// once the data is there.
		if (mViewPager == null) {
			intializeViewPager();
		}
		if (mViewPager != null) {
			this.mViewPager.setCurrentItem(pos);
		}
	}

	@Override
	public void onPageScrolled(int position, float positionOffset,
			int positionOffsetPixels) {
	}

	@Override
	public void onPageSelected(int position) {
		// Keeps the tab strip in step when the user swipes; the onTabChanged that follows moves
		// the pager to the page it already shows.
		mTabHost.setCurrentTab(position);
	}

	@Override
	public void onPageScrollStateChanged(int state) {
	}

	// -- Progress Dialog methods --
	protected void showProgressDialog(String title, String message) {
		// Any existing dialog is closed first, so at most one is shown.
		dismissProgressDialog();
		// true makes the dialog indeterminate.
		mProgressDialog = ProgressDialog.show(this, title, message, true);
	}

	protected void dismissProgressDialog() {
		if (mProgressDialog != null) {
			mProgressDialog.dismiss();
			mProgressDialog = null;
		}
	}


	// -- Utility Methods --
	private void showToast(String message) {
		Toast toast = Toast.makeText(this, message, Toast.LENGTH_LONG);
		toast.setGravity(Gravity.CENTER, 0, 0);
		toast.show();
	}

	class TabFactory implements TabHost.TabContentFactory {
		private final Context mContext;

		public TabFactory(Context context) {
			mContext = context;
		}

		/** (non-Javadoc)
		 * @see android.widget.TabHost.TabContentFactory#createTabContent(java.lang.String)
		 */
		@Override
		public View createTabContent(String tag) {
			// A zero-size placeholder: TabHost needs content for each tab, but the pages live in
			// the ViewPager.
			View v = new View(mContext);
			v.setMinimumWidth(0);
			v.setMinimumHeight(0);
			return v;
		}

	}

}
