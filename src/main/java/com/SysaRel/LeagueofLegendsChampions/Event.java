package com.SysaRel.LeagueofLegendsChampions;

import android.app.Activity;
import android.app.Dialog;
import android.app.ProgressDialog;
import android.content.Context;
import android.content.SharedPreferences;
import android.content.SharedPreferences.Editor;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.util.Log;
import android.view.Gravity;
import android.view.View;
import android.view.View.OnClickListener;
import android.view.Window;
import android.widget.Button;
import android.widget.ExpandableListView;
import android.widget.RelativeLayout;
import android.widget.Spinner;
import android.widget.TextView;
import android.widget.Toast;

import com.SysaRel.LeagueofLegendsChampions.Adapters.EventExpandableListAdapter;
import com.SysaRel.LeagueofLegendsChampions.GCM.GCMUtil;
import com.SysaRel.LeagueofLegendsChampions.Util.ScheduleNotificationClient;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdSize;
import com.google.android.gms.ads.AdView;
import com.google.android.gms.ads.InterstitialAd;
import com.google.android.gms.analytics.HitBuilders;
import com.google.android.gms.analytics.Tracker;
import com.google.android.gms.common.ConnectionResult;
import com.google.android.gms.common.GooglePlayServicesUtil;
import com.loopj.android.http.RequestParams;

import java.util.Calendar;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Screen that lists events, asks the backend for the user's event points, saves them, schedules a
 * notification for when the running event ends and shows ads unless the user donated.
 */
public class Event extends Activity implements OnClickListener, AsyncTaskCompleteListener<String> {
	// PROGRESS DIALOG
	protected ProgressDialog mProgressDialog = null;

	// SETTINGS
	private static final int PLAY_SERVICES_RESOLUTION_REQUEST = 1;
	boolean mHasPlayServices = false;

	/* UI */
	// UI COMPONENT
	ExpandableListView exp_event;
	Button btn_eventpoints;
	TextView txt_eventpoints;

	// BACKEND CALL
	UrlCalls mCall;
	/**
	 * Empty defaults let requestEvent compare with "" even when loadUserData was skipped for lack
	 * of Play Services.
	 */
	String mSummonerName = "";
	String mRegion = "";
	String mEmail = "";
	boolean mDonated;
	String mDonatePayload;

	// NOTIFICATION CLIENT
	ScheduleNotificationClient mNotificationClient;

	// GOOGLE ANALYTICS
	Tracker mTracker;

	// ADS
	private AdView adView;
	private InterstitialAd adInterstitial;

	/**
	 * CREATE AND SHOW LISTVIEW
	 */
	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.event);

		// PRELOAD ASYNC TASK CLASS
		try {
			// Loading AsyncTask first on the main thread makes its internal handler bind to the
			// main looper before any other thread touches the class.
			Class.forName("android.os.AsyncTask");
		} catch (Throwable ignore) { }

		// ANALYTIC TRACKER
		AnalyticsApplication application = (AnalyticsApplication) getApplication();
		mTracker = application.getDefaultTracker();

		/* UI */
		// EVENT POINTS BUTTON
		btn_eventpoints = (Button)findViewById(R.id.btn_eventpoints);
		btn_eventpoints.setOnClickListener(this);

		// EVENT POINTS TEXT
		txt_eventpoints = (TextView)findViewById(R.id.txt_eventpoints);
		// Shows 0 until loadUserData reads the stored points, which happens only when Play
		// Services are present.
		txt_eventpoints.setText("0");

		// EVENT LIST
		exp_event = (ExpandableListView)findViewById(R.id.exp_event);
		exp_event.setAdapter(new EventExpandableListAdapter(this));





		// CHECK PLAYSERVICES EXIST
		if (checkPlayServices()) {
			// LOAD USER DATA
			loadUserData();
		} else {
			Log.d("TESTING", "No valid Google Play Services APK found.");
		}

		// NOTIFICATION CLIENT
		mNotificationClient = new ScheduleNotificationClient(this);
		// Bound here and unbound in onDestroy; the request callback uses this client to set the
		// alarm.
		mNotificationClient.doBindService();


		// ADMOB VIEW
		mDonated = Donate.getDonationStatus(this);


		// Both ad objects exist even for donors, because onPause, onResume and onDestroy call
		// adView without a check.
		adView = new AdView(this);
		adInterstitial = new InterstitialAd(this);


		if (!mDonated) {

			// ADD AD VIEW
			// use the ad unit id created in the admob website for this block
			adView.setAdUnitId("YOUR_BANNER_AD_UNIT_ID");
			// ADD AD SIZE TO AD VIEW
			adView.setAdSize(AdSize.BANNER);


			// get layout 
			RelativeLayout layout = (RelativeLayout)findViewById(R.id.layout_ad);
			// ADD AD VIEW TO RELATIVE LAYOUT
			layout.addView(adView);

			// SET BANNER REQUEST
			AdRequest adRequest = new AdRequest.Builder().build();
			// LOAD BANNER
			adView.loadAd(adRequest);


			// ADD AD INTERSTITIAL 
			// use the ad unit id created in the admob website for this block
			adInterstitial.setAdUnitId("YOUR_INTERSTITIAL_AD_UNIT_ID");
			// SET INTERSTITIAL REQUEST
			AdRequest adInterRequest = new AdRequest.Builder().build();
			// LOAD INTERSTITIAL
			adInterstitial.loadAd(adInterRequest);

		} else {
			// HIDE RELATIVE LAYOUT
			RelativeLayout layout = (RelativeLayout)findViewById(R.id.layout_ad);
			// Donors get no ad requests and the ad area takes no space.
			layout.setVisibility(View.GONE);
		}

	}

	/**
	 * LOAD USER'S DATA
	 */
	private void loadUserData() {
		String[] allRegions = getResources().getStringArray(R.array.regions);
		SharedPreferences settings = getSharedPreferences("Champion", Context.MODE_PRIVATE);
		mSummonerName = settings.getString("summonerName", "");
		mRegion = allRegions[settings.getInt("region", 0)];
		mEmail = settings.getString("email", "");
		mDonated = settings.getBoolean("donated", false);
		mDonatePayload = settings.getString("donate_payload", "");

		// EVENT POINT
		txt_eventpoints.setText(settings.getInt("eventPoints", 0)+"");

		// SHOW DIALOG FOR USER'S DATA
		if (mSummonerName.equals("") || mEmail.equals("")) {

			setDataDialog().show();
		}
	}

	/**
	 * DIALOG FOR STORING USER'S DATA
	 */
	private Dialog setDataDialog() {
		final SharedPreferences settings = getSharedPreferences("Champion", Context.MODE_PRIVATE);
		final Dialog dialog_setting = new Dialog(this);
		dialog_setting.requestWindowFeature(Window.FEATURE_NO_TITLE);
		dialog_setting.getWindow().setBackgroundDrawable(new ColorDrawable(android.graphics.Color.TRANSPARENT));

		dialog_setting.setContentView(R.layout.dialog_setting);

		// INITIALIZE UI COMPONENTS
		Button btn_save = (Button)dialog_setting.findViewById(R.id.btn_save);
		final TextView txt_summonerName = (TextView)dialog_setting.findViewById(R.id.txt_summonerName);
		txt_summonerName.setText(mSummonerName);
		final TextView txt_email = (TextView)dialog_setting.findViewById(R.id.txt_email);
		txt_email.setText(mEmail);
		final Spinner spn_region = (Spinner)dialog_setting.findViewById(R.id.spn_region);
		spn_region.setSelection(settings.getInt("region", 0));


		btn_save.setOnClickListener(new OnClickListener() {
			@Override
			public void onClick(View v) {
				SharedPreferences.Editor editor = settings.edit();
				editor.putString("summonerName", txt_summonerName.getText() +"");
				editor.putString("email", txt_email.getText() +"");
				editor.putInt("region", spn_region.getSelectedItemPosition());
				editor.apply();

				// SAVE INFORMATION
				String[] allRegions = getResources().getStringArray(R.array.regions);
				mSummonerName = txt_summonerName.getText() +"";
				// apply() has already updated the in-memory preferences, so this reads the region
				// just chosen.
				mRegion = allRegions[settings.getInt("region", 0)];
				mEmail = txt_email.getText() +"";
				// The donation fields are read again so they match what the donate screen saved.
				mDonated = settings.getBoolean("donated", false);
				mDonatePayload = settings.getString("donate_payload", "");

				dialog_setting.cancel();
			}
		});

		return dialog_setting;
	}

	/**
	 * BUTTON ON CLICK LISTENER
	 */
	@Override
	public void onClick(View v) {


		// POINT BUTTON
		if (v.equals(btn_eventpoints)) {
			// POST TO SERVER
			requestEvent();
		}
	}
	////////////////////////////ACTIVITY STATE/////////////////////////////
	/**
	 * APPLY ANIMATIONS WHEN PAUSING
	 */
	@Override
	public void onPause() {
		// The banner pauses before the activity does and resumes after it in onResume.
		adView.pause();
		super.onPause();
		overridePendingTransition(R.anim.fade_in, R.anim.fade_out);
	}

	/**
	 * FOR GOOGLE ANALYTICS
	 */
	public void onResume() {
		mTracker.setScreenName("Event Screen");
		mTracker.enableAdvertisingIdCollection(true);
		mTracker.send(new HitBuilders.ScreenViewBuilder().build());
		super.onResume();

		// CHECK PLAYSERVICES
		checkPlayServices(); 

		// AD
		adView.resume();
	}

	/**
	 * DISMISS SERVICE
	 */
	public void onDestroy() {
		// UNBIND NOTIFICATION CLIENT
		mNotificationClient.doUnbindService();
		// AD
		adView.destroy();
		super.onDestroy();
	}

	/**
	 * HANDLE BACK BUTTON
	 */
	public void onBackPressed() {
		finish();
	}

	////////////////////////////SERVER COMMUNICATION/////////////////////////////
	/**
	 * REQUEST EVENT POINTS FROM BACKEND
	 */
	private void requestEvent() {
		// CHECK FOR USER'S DATA
		// USER'S SUMMONER'S NAME OR EMAIL NOT ENTER
		if (mSummonerName.equals("") || mEmail.equals("")) {
			showToast(getString(R.string.setting_missing));
		} 
		// USER'S SUMMONER'S NAME AND EMAIL ENTERED
		else {
			GCMUtil gcmUtil = new GCMUtil(this, mSummonerName, mRegion, mEmail, mDonated, mDonatePayload);
			String regid = gcmUtil.getRegistrationId();

			// ID DOES NOT EXIST
			if (regid.equals("")) {
				// No registration id yet: registration starts in the background and nothing is
				// posted on this tap.
				gcmUtil.registerInBackground();
			} 
			// ID EXIST
			else {
				// SHOW PROGRESS DIALOG
				showProgressDialog("", getString(R.string.loading_eventPoint));
				// SEND TO BACKEND
				mCall = UrlCalls.REQUESTEVENT;
				RequestParams params = new RequestParams();
				params.put("summoner_name", mSummonerName);
				params.put("region", mRegion);
				params.put("email", mEmail);
				params.put("gcm_id", regid);

				AsyncHttpConnection.post(this, UrlCalls.SERVER+mCall.toString(), params);

			}		
		}
	}

	////////////////////////////GOOGLE////////////////////////////
	/**
	 * CHECK IF GOOGLEPLAYSERVICES EXIST ON THE DEVICE
	 */
	private boolean checkPlayServices() {
		int resultCode = GooglePlayServicesUtil.
				isGooglePlayServicesAvailable(this);
		if (resultCode != ConnectionResult.SUCCESS) {
			// IF USER CAN RECOVER FROM NO PLAYSERVICES
			if (GooglePlayServicesUtil.isUserRecoverableError(resultCode)) {
				// SHOW DIALOG FOR USER
				GooglePlayServicesUtil.getErrorDialog(resultCode, this,
						PLAY_SERVICES_RESOLUTION_REQUEST).show();
			} else {
				Log.d("TESTING", "This device is not supported.");
			}
			mHasPlayServices = false;
			return false;
		}
		mHasPlayServices = true;
		return true;
	}


	////////////////////////////BACKEND CALLBACKS////////////////////////////
	/**
	 * EVENT ORDER BUTTON CALLBACK
	 */
	private void fetchRequestEventCallback(JSONObject result){
		try{


			// SHOW AD INTERSTITIAL
			if (!mDonated) {
				// AD INTERSTITIAL
				if (adInterstitial.isLoaded()) {
					// The interstitial shows only if it has finished loading; otherwise this
					// response passes without one.
					adInterstitial.show();
				}
			}

			// result is null when the response was not JSON; then only the progress dialog is
			// dismissed.
			if(result!=null){
				// ADD EVENT POINTS
				int eventPoints = result.getInt("event");
				txt_eventpoints.setText(eventPoints+"");

				// SAVE POINTS
				SharedPreferences settings = getSharedPreferences("Champion", Context.MODE_PRIVATE);
				Editor editor = settings.edit();
				editor.putInt("eventPoints", eventPoints);
				editor.apply();

				// GET TIME EVENT NEEDED TO COMPLETE
				int seconds = result.getInt("event_time");


				// SET EVENT CALENDAR
				Calendar calendar = Calendar.getInstance();
				// The alarm fires event_time seconds from now; 90 seconds at 12:00:00 gives
				// 12:01:30.
				calendar.add(Calendar.SECOND, seconds);
				mNotificationClient.setAlarmForNotification(calendar);
				Log.d("TESTING", "Notification set for: "+ calendar.getTime().toString());



				// CHECK IF UPDATE EVENT COMPLETE
				boolean eventUpdated = result.getBoolean("updated");

				// While the event has not updated yet, a timer dialog counts down the same number
				// of seconds.
				if (!eventUpdated) {

					// SHOW TIMER
					DialogEventTimer dialog_timer = new DialogEventTimer(this, seconds);
					dialog_timer.show();
				} else {
					showToast(getString(R.string.event_success));
				}


			} 
			// HIDE PROGRESS DIALOG
			dismissProgressDialog();
		}catch (JSONException e) {
			// HIDE PROGRESS DIALOG
			dismissProgressDialog();
		}
	}

	/**
	 * CALLBACK
	 */
	@Override
	public void onAsyncTaskComplete(String result) {
		JSONObject jsonResult = null;
		try {
			// A parse failure leaves jsonResult null and dispatch still runs; the REQUESTEVENT
			// handler checks for null.
			jsonResult = new JSONObject(result);
		} catch (JSONException e) {
			// HIDE PROGRESS DIALOG
			dismissProgressDialog();
		}

		switch (mCall)
		{
		case REQUESTEVENT:
			fetchRequestEventCallback(jsonResult);
			break;
		default:
			break;
		}
	}

	@Override
	public void onAsyncTaskFailure(Throwable error, String content) {
		// HIDE PROGRESS DIALOG
		dismissProgressDialog();
		// SHOW NO INTERNET
		showToast(getString(R.string.error_noInternet));
	}

	@Override
	public void onAsyncTaskFinish() {
	}

	////////////////////////////PROGRESS DIALOG////////////////////////////
	protected void showProgressDialog(String title, String message) {
		dismissProgressDialog();
		mProgressDialog = ProgressDialog.show(this, title, message, true);
	}

	protected void dismissProgressDialog() {
		if (mProgressDialog != null) {
			mProgressDialog.dismiss();
			mProgressDialog = null;
		}
	}

	// TOAST
	private void showToast(String message) {
		Toast toast = Toast.makeText(this, message, Toast.LENGTH_LONG);
		toast.setGravity(Gravity.CENTER, 0, 0);
		toast.show();
	}
}
