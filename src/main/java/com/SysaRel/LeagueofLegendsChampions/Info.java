/*
 * Shows one champion's details in five tabs: a TabHost supplies the headers and a swipeable
 * ViewPager of fragments supplies the pages, each kept in step with the other through their change
 * listeners. The champion is built on a background AsyncTask from the id in the launching intent
 * and stored in mChampion. Fragments reach it, and the shared ImageCache, through the Communicator
 * methods, so a request made after loading is answered at once. A null result closes the screen.
 * Banner and interstitial ads run only when Donate reports no donation, and screen views are sent
 * to Google Analytics.
 */
package com.SysaRel.LeagueofLegendsChampions;

import android.app.ProgressDialog;
import android.content.Context;
import android.content.Intent;
import android.content.res.Resources;
import android.os.AsyncTask;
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
import com.google.android.gms.ads.InterstitialAd;
import com.google.android.gms.analytics.HitBuilders;
import com.google.android.gms.analytics.Tracker;

import java.util.List;
import java.util.Vector;

/**
 * Acts as the listener for its own tabs, pager and load task, and as the Communicator that its
 * fragments call.
 */
public class Info extends FragmentActivity implements TabHost.OnTabChangeListener,
		ViewPager.OnPageChangeListener, Communicator,
		AsyncTaskCompleteListener<Champion> {
	private TabHost mTabHost;
	private CustomViewPager mViewPager;
	private PagerAdapter mPagerAdapter;

	Champion mChampion;
	TextView txt_name;		
	RelativeLayout layout;
	ImageCache mImageCache;
	boolean mDonated;
	private AdView adView;
	private InterstitialAd adInterstitial;
	
	Tracker mTracker; //for google analytics
	// Every champion load started here; onDestroy cancels them and closes their dialogs.
	private List<LoadChampionTask> mLoadTasks = new Vector<LoadChampionTask>();
	
	public static final int VIDEO_REQUEST_CODE = 1001;
	// Skin names and RP costs for ImageAdapter; left empty, so it shows its placeholder text.
	public static String[] skin_name = new String[0];
	public static String[] skin_cost = new String[0];

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.info);
		try {
			// Touches the AsyncTask class on the main thread before the first task is created, so
			// its static setup happens on this thread; a failure here is ignored and startup
			// continues.
			Class.forName("android.os.AsyncTask");
		} catch (Throwable ignore) {
			// ignored
		}
		
		/** Google Analytics */
		AnalyticsApplication application = (AnalyticsApplication) getApplication();
		mTracker = application.getDefaultTracker();	

		// Initialise the TabHost
		this.initializeTabHost(savedInstanceState);
		// Restoring a tab other than the first fires onTabChanged, which builds the ViewPager if
		// it is still null.
		if (savedInstanceState != null && mTabHost != null) {
			mTabHost.setCurrentTabByTag(savedInstanceState.getString("tab")); // set
																				// the
																				// tab
																				// as
																				// per
																				// the
																				// saved
																				// state
		}

		String name = getIntent().getStringExtra("Champion_Name");
		txt_name = (TextView) findViewById(R.id.txt_name);
		txt_name.setText(name);
		
		
		mImageCache = new ImageCache(this);
				
		// Passes the activity itself as the caller, so the result arrives in onAsyncTaskComplete
		// below, which either builds the pager or finishes.
		loadChampion(this);
		
		
		
		mDonated = Donate.getDonationStatus(this);
	
		//initialize ads
		adView = new AdView(Info.this);
		adInterstitial = new InterstitialAd(Info.this);

		
		
		
		// Ads are set up only when no donation is recorded; otherwise the container is hidden, but
		// adView still exists, so the adView calls in onResume, onPause and onDestroy still have
		// an object to act on.
		if (mDonated == false) {
			adView.setAdUnitId("YOUR_BANNER_AD_UNIT_ID");
			adView.setAdSize(AdSize.BANNER);

			RelativeLayout layout = (RelativeLayout) findViewById(R.id.layout_ad);
			layout.addView(adView);

			// Request for Ads
			AdRequest adRequest = new AdRequest.Builder().build();

			// Load ads into Banner Ads
			adView.loadAd(adRequest);
			
			
			//interstitial
			adInterstitial.setAdUnitId("YOUR_INTERSTITIAL_AD_UNIT_ID");
			AdRequest adInterRequest = new AdRequest.Builder().build();
			adInterstitial.loadAd(adInterRequest);
			
		} else {
			// Hidden Banner Ads
			RelativeLayout layout = (RelativeLayout) findViewById(R.id.layout_ad);
			layout.setVisibility(View.GONE);
		}

	}

	@Override
	public void onResume() {
		
		/** Set screen name */
		mTracker.setScreenName("Info Screen");
		
		/** Send View */
		mTracker.send(new HitBuilders.ScreenViewBuilder().build());
		
		super.onResume();
		adView.resume(); // onResume method for sdk
	}	

	@Override
	public void onPause() {

		adView.pause();

		if (layout != null)
			layout.removeAllViews();

		super.onPause();
		
		overridePendingTransition(R.anim.fade_in, R.anim.fade_out);
	}

	@Override
	public void onDestroy() {
		// cancel(false) does not interrupt a running doInBackground, and a cancelled AsyncTask
		// skips onPostExecute, so its dialog would never be dismissed there; it is dismissed here
		// so it does not outlive the activity window.
		for (LoadChampionTask task : mLoadTasks) {
			task.cancel(false);
			if (task.mProgressDialog != null)
				task.mProgressDialog.dismiss();
		}
		mImageCache.clearCache();
		
		adView.destroy();

		if (layout != null)
			layout.removeAllViews();

		// Clears drawable callbacks across the whole layout so the drawables no longer refer to
		// the destroyed views.
		unbindDrawables(findViewById(R.id.info_layout));
	    System.gc();
		
		super.onDestroy();
	}

	@Override
	public void onBackPressed() {
		finish();
		super.onBackPressed();
	}

	/**
	 * Recurses depth first: every child is unbound before its parent group is emptied.
	 */
	private void unbindDrawables(View view) {
	    if (view.getBackground() != null) {
	        view.getBackground().setCallback(null);
	    }
	    if (view instanceof ViewGroup) {
	        for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
	            unbindDrawables(((ViewGroup) view).getChildAt(i));
	        }
	        // AdapterView subclasses throw on removeAllViews, so the exception is swallowed and
	        // the walk continues with the remaining views.
	        try{
	            ((ViewGroup) view).removeAllViews();
	        } catch(Exception e){}
	    }
	}
	
	@Override
	protected void onSaveInstanceState(Bundle outState) {
		// The tag, such as Tab3, is read back in onCreate through setCurrentTabByTag.
		outState.putString("tab", mTabHost.getCurrentTabTag()); // save the
																// tab selected
		super.onSaveInstanceState(outState);
	}

	/**
	 * Initialise ViewPager
	 */
	private void intializeViewPager() {
		
		// Fragment order must match the order in which tabs are added in initializeTabHost,
		// because tab index and page index are used interchangeably; index 4, the skins page, is
		// singled out in onTabChanged.
		List<Fragment> fragments = new Vector<Fragment>();
		fragments.add(Fragment.instantiate(this,
				TabFragmentStats.class.getName()));
		fragments.add(Fragment.instantiate(this,
				TabFragmentTips.class.getName()));				
		fragments.add(Fragment.instantiate(this,
				TabFragmentAbilities.class.getName()));
		fragments.add(Fragment.instantiate(this,
				TabFragmentLore.class.getName()));
		fragments.add(Fragment.instantiate(this,
				TabFragmentSkins.class.getName()));

		
		this.mPagerAdapter = new PagerAdapter(super.getSupportFragmentManager(),
				fragments);

		this.mViewPager = (CustomViewPager) super.findViewById(R.id.viewpager);
		this.mViewPager.setAdapter(this.mPagerAdapter);
		this.mViewPager.setOnPageChangeListener(this);
		// Opens on the page of the tab already selected; for example, a restored Tab3 gives page
		// 2.
		this.mViewPager.setCurrentItem(mTabHost.getCurrentTab());
	}

	/**
	 * Initialise the Tab Host
	 */
	private void initializeTabHost(Bundle args) {

		mTabHost = (TabHost) findViewById(R.id.tabhost);
		mTabHost.setup();

		Resources res = getResources();
		
		TabHost.TabSpec tabSpec;
		
		// Tags Tab1 to Tab5 get indices 0 to 4 in the order added, and those indices double as
		// pager positions.
		tabSpec = mTabHost
				.newTabSpec("Tab1")
				.setIndicator(res.getString(R.string.tab_stat),
						res.getDrawable(R.drawable.ic_stat_settings));
		AddTab(this, this.mTabHost, tabSpec);
		
		tabSpec = mTabHost
				.newTabSpec("Tab2")
				.setIndicator(res.getString(R.string.tab_tips),
						res.getDrawable(R.drawable.ic_tip_settings));
		AddTab(this, this.mTabHost, tabSpec);

		tabSpec = mTabHost
				.newTabSpec("Tab3")
				.setIndicator(res.getString(R.string.tab_spell),
						res.getDrawable(R.drawable.ic_spell_settings));
		AddTab(this, this.mTabHost, tabSpec);
		

		tabSpec = mTabHost
				.newTabSpec("Tab4")
				.setIndicator(res.getString(R.string.tab_lore),
						res.getDrawable(R.drawable.ic_lore_settings));
		AddTab(this, this.mTabHost, tabSpec);

		tabSpec = mTabHost
				.newTabSpec("Tab5")
				.setIndicator(res.getString(R.string.tab_skin),
						res.getDrawable(R.drawable.ic_skin_settings));
		AddTab(this, this.mTabHost, tabSpec);

		// Set Listener for TabChange
		mTabHost.setOnTabChangedListener(this);

	}

	private static void AddTab(Info activity, TabHost tabHost,
			TabHost.TabSpec tabSpec) {
		// Needs the qualified inner-class creation because this method is static and TabFactory is
		// an inner class of Info.
		tabSpec.setContent(activity.new TabFactory(activity));
		tabHost.addTab(tabSpec);
	}

	class TabFactory implements TabHost.TabContentFactory {

		private final Context mContext;

		public TabFactory(Context context) {
			mContext = context;
		}

		/**
		 * (non-Javadoc)
		 * 
		 * @see android.widget.TabHost.TabContentFactory#createTabContent(java.lang.String)
		 */
		public View createTabContent(String tag) {
			// Each tab gets an empty zero-size view, since the visible content comes from the
			// ViewPager and the TabHost only supplies the headers.
			View v = new View(mContext);
			v.setMinimumWidth(0);
			v.setMinimumHeight(0);
			return v;
		}

	}

	@Override
	public void onTabChanged(String tag) {
		int pos = this.mTabHost.getCurrentTab();

		// The pager may not exist yet if a tab changes before the champion finishes loading.
		if (mViewPager == null)
			intializeViewPager();
		
		this.mViewPager.setCurrentItem(pos);

		// Position 4 is the fifth tab (skins): swiping is turned off there and a hint toast is
		// shown, and swiping is turned back on for any other tab.
		if (pos==4) {
			showToast(getString(R.string.clickSkin));
			mViewPager.setPagingEnabled(false);
		} else {
			mViewPager.setPagingEnabled(true);
		}

		// Google Analytics
		mTracker.setScreenName("Champion Tab: " + tag);
		mTracker.enableAdvertisingIdCollection(true);
		mTracker.send(new HitBuilders.ScreenViewBuilder().build());	
		
	}

	@Override
	public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

	}

	@Override
	public void onPageSelected(int position) {
		// Selecting the tab calls onTabChanged, which sets the same pager item again, so tabs and
		// pages stay in step whichever one the user moves.
		this.mTabHost.setCurrentTab(position);
	}

	@Override
	public void onPageScrollStateChanged(int state) {
	}

	private void showToast(String text) {
		Toast toast = Toast.makeText(this, text, Toast.LENGTH_LONG);
		toast.setGravity(Gravity.CENTER, 0, 0);
		toast.show();
	}

	///////// Communicator stuff////////	
	
	@Override
	public void loadChampion(AsyncTaskCompleteListener<Champion> caller) {
		// Each call made while mChampion is still null starts its own task and records it for
		// cancellation; once loaded, callers get the stored champion synchronously.
		if (mChampion == null) {
			String id = getIntent().getStringExtra("Champion");
			LoadChampionTask task = new LoadChampionTask(caller);
			mLoadTasks.add(task);
			task.execute(id);
		} else {
			caller.onAsyncTaskComplete(mChampion);
		}
	}

	@Override
	public ImageCache loadImageCache() {
		if (mImageCache == null) {
			mImageCache = new ImageCache(this);
		}
		return mImageCache;
	}

	/* AsyncTaskCompleteListener for loading champions */

	@Override
	public void onAsyncTaskFinish() {

	}

	@Override
	public void onAsyncTaskComplete(Champion result) {
		// A null result means the background construction failed, because doInBackground swallows
		// the exception.
		mChampion = result;
		//champion couldn't be loaded. Exit activity.
		if (mChampion == null) {
			finish();
		}	
		//otherwise continue
		else {
			// Builds the pager, replacing any adapter that onTabChanged set up before loading
			// finished.
			intializeViewPager();
		}
		
	}

	@Override
	public void onAsyncTaskFailure(Throwable error, String result) {

	}
	
	/**
	 * AsyncTask to load the champion.
	 */
	private class LoadChampionTask extends AsyncTask<String, Void, Void> {
		ProgressDialog mProgressDialog = null;
		AsyncTaskCompleteListener<Champion> mCaller;

		public LoadChampionTask(AsyncTaskCompleteListener<Champion> caller) {
			mCaller = caller;
		}

		@Override
		protected void onPreExecute() {
			// Runs on the UI thread before loading; the dialog has an empty title, is
			// indeterminate and cannot be cancelled by the user.
			mProgressDialog = ProgressDialog.show(Info.this, "", //$NON-NLS-1$
					getString(R.string.loading), true);
		}

		@Override
		protected Void doInBackground(String... champion) {
			try {
				// Writes the activity's mChampion from the worker thread; on any exception it
				// keeps its earlier value, which the caller then receives in onPostExecute.
				mChampion = new Champion(Info.this, champion[0]);
			
			} catch (Exception e) {

			}

			return null;
		}

		@Override
		protected void onPostExecute(Void result) {
			if (mProgressDialog != null) {
				mProgressDialog.dismiss();
				mProgressDialog = null;
			}
			// The caller receives the shared mChampion, which is still null if construction
			// failed.
			mCaller.onAsyncTaskComplete(mChampion);
		}

	}

	@Override
	public void onActivityResult(int requestCode, int resultCode, Intent data) {
		switch(requestCode) {
		// Shows the interstitial only if it has already finished loading; otherwise nothing is
		// shown and no new load is requested.
		case VIDEO_REQUEST_CODE:
			//the user came back from viewing the video. display interstitial
			// -put ads only for unregistered versions
			if (mDonated == false) {
				if (adInterstitial.isLoaded()) {
					adInterstitial.show();
				}
			}
		break;

		}
		super.onActivityResult(requestCode, resultCode, data);
	}
	
}
