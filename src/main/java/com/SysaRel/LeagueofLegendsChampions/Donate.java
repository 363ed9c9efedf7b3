/*
 * Runs a donation screen that sells a single in-app product through IabHelper, keeps the donation
 * flag and payload in the "Champion" shared preferences, and reports a purchase to the backend.
 * onCreate checks Play Services, loads the user's profile (prompting for it when the name or email
 * is empty), then starts billing setup, whose callback queries the inventory to refresh the stored
 * donation status. The donate button launches the purchase flow, and its result returns through
 * onActivityResult to the helper. A successful purchase is saved first, then either triggers GCM
 * registration or posts an EVENT request. The response is routed by mCall in onAsyncTaskComplete,
 * and other screens read the saved flag through the static getDonationStatus.
 */
package com.SysaRel.LeagueofLegendsChampions;

import android.app.Activity;
import android.app.Dialog;
import android.app.ProgressDialog;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.util.Log;
import android.view.Gravity;
import android.view.View;
import android.view.View.OnClickListener;
import android.view.Window;
import android.widget.Button;
import android.widget.Spinner;
import android.widget.TextView;
import android.widget.Toast;

import com.SysaRel.LeagueofLegendsChampions.Billing.IabHelper;
import com.SysaRel.LeagueofLegendsChampions.Billing.IabResult;
import com.SysaRel.LeagueofLegendsChampions.Billing.Inventory;
import com.SysaRel.LeagueofLegendsChampions.Billing.Purchase;
import com.SysaRel.LeagueofLegendsChampions.GCM.GCMUtil;
import com.google.android.gms.analytics.HitBuilders;
import com.google.android.gms.analytics.Tracker;
import com.google.android.gms.common.ConnectionResult;
import com.google.android.gms.common.GooglePlayServicesUtil;
import com.loopj.android.http.RequestParams;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Acts as the donate button's click listener and as the AsyncTaskCompleteListener that
 * AsyncHttpConnection.post calls back with the raw response text.
 */
public class Donate extends Activity implements OnClickListener, AsyncTaskCompleteListener<String> {

	// PROGRESS DIALOG
	protected ProgressDialog mProgressDialog = null;

	// SETTINGS
	private static final int PLAY_SERVICES_RESOLUTION_REQUEST = 9000;
	/**
	 * When false, printLog writes nothing, while the direct Log.d calls still log.
	 */
	boolean mDebug = false;
	/**
	 * Rewritten by every checkPlayServices call, in onCreate and again in each onResume.
	 */
	boolean mHasPlayServices = false;

	// UI COMPONENT
	Button btn_donate;
	TextView txt_donate;

	// BACKEND CALL
	UrlCalls mCall;
	/**
	 * An empty summoner name or email means the profile is not set; the purchase listener then
	 * skips the backend call.
	 */
	String mSummonerName;
	String mRegion;
	String mEmail;

	// BILLING
	IabHelper mHelper;
	/**
	 * The same product id is used to launch the purchase and to look the purchase up in the
	 * inventory.
	 */
	final String SKU_DONATE = "donate";
	/**
	 * Passed to launchPurchaseFlow; the Play result comes back to onActivityResult with this
	 * request code.
	 */
	final int RC_REQUEST = 10001;
	/**
	 * Set from the inventory query and from a finished purchase, and persisted by
	 * setDonationStatus each time.
	 */
	boolean mDonated = false;
	String mDonatePayload = "";

	// GOOGLE ANALYTICS
	Tracker mTracker;

	// CONTEXT
	Context mContext;

	/**
	 * CREATE AND INITIATE BILLING
	 */
	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.donate);
		
		// PRELOAD ASYNC TASK CLASS
		try {
			// Loads the AsyncTask class early from the main thread; any failure is ignored.
			Class.forName("android.os.AsyncTask");
		} catch (Throwable ignore) { }

		AnalyticsApplication application = (AnalyticsApplication) getApplication();
		mTracker = application.getDefaultTracker();

		// The application context, not the Activity, is what GCMUtil receives in the purchase
		// listener.
		mContext = this.getApplicationContext();

		btn_donate = (Button)findViewById(R.id.btn_donate);
		btn_donate.setOnClickListener(this);





		txt_donate = (TextView)findViewById(R.id.txt_donate);
		txt_donate.setText(getString(R.string.donate_message));
		txt_donate.setTextColor(Color.DKGRAY);

		// CHECK PLAYSERVICES EXIST
		if (checkPlayServices()) {
			// LOAD USER DATA
			loadUserData();
		} else {
			Log.d("TESTING", "No valid Google Play Services APK found.");
		}

		// APPLICATION'S PUBLIC KEY
		String base64EncodedPublicKey = "YOUR_BASE64_ENCODED_PUBLIC_KEY";

		// Setup is asynchronous, so inventory and purchase results arrive later through the
		// listeners below.
		mHelper = new IabHelper(this, base64EncodedPublicKey);

		// START SETUP
		mHelper.startSetup(new IabHelper.OnIabSetupFinishedListener() {
			public void onIabSetupFinished(IabResult result) {
				// A failed setup is only logged; the inventory query below is still issued unless
				// mHelper is null.
				if (!result.isSuccess()) {
					printLog("TESTING", "Error setting up IAB: " + result);
				}

				if (mHelper == null) return;

				printLog("TESTING", "Setup Successful");

				// GET DONATION LIST
				mHelper.queryInventoryAsync(mGotInventoryListener);					
			}
		});
	}

	/**
	 * LOAD USER'S DATA
	 */
	private void loadUserData() {
		String[] allRegions = getResources().getStringArray(R.array.regions);
		SharedPreferences settings = getSharedPreferences("Champion", Context.MODE_PRIVATE);
		mSummonerName = settings.getString("summonerName", "");
		// The stored region index picks an entry of the regions array; with nothing saved it
		// defaults to index 0, the first region.
		mRegion = allRegions[settings.getInt("region", 0)];
		mEmail = settings.getString("email", "");
		mDonated = settings.getBoolean("donated", false);
		mDonatePayload = settings.getString("donate_payload", "");

		// SHOW DIALOG FOR USER'S DATA
		if (mSummonerName.equals("") || mEmail.equals("")) {

			// show() returns at once; the fields are filled later, when the dialog's save button
			// runs.
			setDataDialog().show();

			mSummonerName = settings.getString("summonerName", "");
			mRegion = allRegions[settings.getInt("region", 0)];
			mEmail = settings.getString("email", "");
			mDonated = settings.getBoolean("donated", false);
			mDonatePayload = settings.getString("donate_payload", "");
		}
	}

	/**
	 * DIALOG FOR STORING USER'S DATA
	 */
	private Dialog setDataDialog() {
		final SharedPreferences settings = getSharedPreferences("Champion", Context.MODE_PRIVATE);
		final Dialog dialog_setting = new Dialog(this);
		dialog_setting.requestWindowFeature(Window.FEATURE_NO_TITLE);
		dialog_setting.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));

		dialog_setting.setContentView(R.layout.dialog_setting);

		// INITIALIZE UI COMPONENTS
		Button btn_save = (Button)dialog_setting.findViewById(R.id.btn_save);
		final TextView txt_summonerName = (TextView)dialog_setting.findViewById(R.id.txt_summonerName);
		txt_summonerName.setText(mSummonerName);
		final TextView txt_email = (TextView)dialog_setting.findViewById(R.id.txt_email);
		txt_email.setText(mEmail);
		final Spinner spn_region = (Spinner)dialog_setting.findViewById(R.id.spn_region);
		// Preselects the saved spinner index, so reopening the dialog shows the last chosen
		// region.
		spn_region.setSelection(settings.getInt("region", 0));


		btn_save.setOnClickListener(new OnClickListener() {
			@Override
			public void onClick(View v) {
				SharedPreferences.Editor editor = settings.edit();
				// Appending "" turns the CharSequence into a String; an empty field is stored as
				// "".
				editor.putString("summonerName", txt_summonerName.getText() +"");
				editor.putString("email", txt_email.getText() +"");
				editor.putInt("region", spn_region.getSelectedItemPosition());
				editor.apply();

				// KEEP SAVED INFORMATION FOR THIS SCREEN
				String[] allRegions = getResources().getStringArray(R.array.regions);
				mSummonerName = txt_summonerName.getText() +"";
				int region = spn_region.getSelectedItemPosition();
				// getSelectedItemPosition returns -1 when nothing is selected; the bounds check
				// then leaves mRegion as it was.
				if (region >= 0 && region < allRegions.length) {
					mRegion = allRegions[region];
				}
				mEmail = txt_email.getText() +"";

				// The preferences were already written with apply(), which commits in the
				// background.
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
		// DONATE BUTTON
		if (v.equals(btn_donate)) {
			donateClicked();
		}
	}

	/**
	 * CALL PURCHASE
	 */
	public void donateClicked() {
		// SETUP DEVELOPER PAYLOAD
		String payload = "";

		// CALL PLAY STORE
		mHelper.launchPurchaseFlow(this, SKU_DONATE, RC_REQUEST, mPurchaseFinishedListener, payload);
	}

	/**
	 * PURCHASE FINISH FUNCTION
	 */
	IabHelper.OnIabPurchaseFinishedListener mPurchaseFinishedListener = new IabHelper.OnIabPurchaseFinishedListener() {
		// Checks run in order: missing helper, failed result, payload check, then SKU match; any
		// of the first three returns early and nothing is saved.
		public void onIabPurchaseFinished(IabResult result, Purchase purchase) 
		{
			if (mHelper == null) return;

			// FAILURE
			if (result.isFailure()) {
				printLog("TESTING", "Failed to purchase");
				return;
			}
			// VERIFICATION FAILED
			if (!verifyDeveloperPayload(purchase)) {
				printLog("TESTING", "Error purchasing. Authenticity verification failed.");
				return;
			}

			// SUCCESS
			if (purchase.getSku().equals(SKU_DONATE)) {
				// USER DONATED
				printLog("TESTING", "Purchase successful.");
				mDonated = true;
				mDonatePayload = purchase.getDeveloperPayload();
				// The donation is persisted before any network work, so the local flag holds even
				// if the backend call fails.
				setDonationStatus();	

				// SEND DONATION TO BACKEND
				if (mSummonerName.equals("") || mEmail.equals("")) {
					showToast(getString(R.string.setting_missing));
				} else {
					GCMUtil gcmUtil = new GCMUtil(mContext, mSummonerName, mRegion, mEmail, mDonated, mDonatePayload);
					String regid = gcmUtil.getRegistrationId();

					// ID DOES NOT EXIST
					if (regid.equals("")) {
						gcmUtil.registerInBackground();
					} 
					// ID EXIST
					else {
						requestEvent(mSummonerName, mRegion, mEmail, regid, mDonated, mDonatePayload);
					}		
				}

				// The thank-you toast appears after every matching purchase, whichever backend
				// branch ran.
				showToast(getString(R.string.donate_thankyou));
			}
		}
	};

	/**
	 * VERIFY FOR HIDDEN PAYLOAD
	 */
	boolean verifyDeveloperPayload(Purchase p) {
		/*
		 * TODO: VERIFY THAT THE DEVELOPER PAYLOAD OF THE PURCHASE IS CORRECT. 
		 * IT WILL BE THE SAME ONE THAT YOU SENT WHEN INITIATING THE PURCHASE
		 *
		 * WARNING: LOCALLY GENERATING THE STRING IS AN INSECURE SOLUTION. 
		 * YOU SHOULD VERIFY THE DEVELOPER PAYLOAD AGAINST YOUR SERVER.
		 */

		return true;
	}

	/**
	 * LISTENER THAT'S CALLED WHEN WE FINISH QUERYING THE ITEMS AND SUBSCRIPTIONS WE OWN
	 */
	IabHelper.QueryInventoryFinishedListener mGotInventoryListener = new IabHelper.QueryInventoryFinishedListener() {
		public void onQueryInventoryFinished(IabResult result, 
				Inventory inventory) {
			if (mHelper == null) return;

			// FAILED TO GET INVENTORY
			if (result.isFailure()) {
				printLog("TESTING", "failed at get inventory");
			} 

			printLog("TESTING", "got inventory");

			// GET DONATE DATA
			Purchase donatePurchase = inventory.getPurchase(SKU_DONATE);
			// True only when the SKU is owned and its payload passes verification; for example, no
			// purchase for "donate" yields false.
			mDonated = (donatePurchase != null && verifyDeveloperPayload(donatePurchase));

			if (mDonated) {
				mDonatePayload = donatePurchase.getDeveloperPayload();
			}

			// The flag is persisted even when false, so a stored true is overwritten when the
			// inventory lacks the SKU.
			setDonationStatus();	

			printLog("TESTING", "user donation status: " + mDonated);
		}
	};

	/**
	 * DISMISS BILLING
	 */
	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		printLog("TESTING", "onActivityResult(" + requestCode + "," + resultCode + "," + data);
		// With no helper, the result is neither handled by billing nor passed to super.
		if (mHelper == null) return;

		// Pass on the activity result to the helper for handling
		if (!mHelper.handleActivityResult(requestCode, resultCode, data)) {
			// NOT HANDLED
			super.onActivityResult(requestCode, resultCode, data);
		}
		else {
			printLog("TESTING", "onActivityResult handled by IABUtil.");
		}
	}

	/**
	 * SEND INFORMATION TO BACKEND SERVER
	 */
	private void requestEvent(String summonerName, String region, String email, String gcmID, boolean donated, String donatePayload) {
		// SHOW PROGRESS DIALOG
		showProgressDialog("", getString(R.string.loading_register));

		// SEND TO BACKEND
		mCall = UrlCalls.EVENT;
		// Setting mCall to EVENT before posting is what lets onAsyncTaskComplete route the reply
		// to fetchEventCallback.
		RequestParams params = new RequestParams();
		params.put("summoner_name", summonerName);
		params.put("region", region);
		params.put("email", email);
		params.put("gcm_id", gcmID);
		// The boolean travels as text: true becomes "1", false becomes "0".
		params.put("donated", (donated ?1:0)+"");
		params.put("donate_payload", donatePayload);

		// The endpoint is UrlCalls.SERVER followed by the EVENT constant's toString().
		AsyncHttpConnection.post(this, UrlCalls.SERVER+mCall.toString(), params);
	}

	/**
	 * FOR GOOGLE ANALYTICS
	 */
	public void onResume() {
		// Records a "Donate Screen" view hit each time the screen resumes, before super.onResume.
		mTracker.setScreenName("Donate Screen");
		mTracker.enableAdvertisingIdCollection(true);
		mTracker.send(new HitBuilders.ScreenViewBuilder().build());
		super.onResume();

		// CHECK PLAYSERVICES
		checkPlayServices();
	}

	/**
	 * HANDLE BACK BUTTON
	 */
	public void onBackPressed() {
		finish();
	}

	/**
	 * APPLY ANIMATIONS WHEN PAUSING
	 */
	@Override
	public void onPause() {
		super.onPause();
		// Applies a fade transition when the activity is paused.
		overridePendingTransition(R.anim.fade_in, R.anim.fade_out);
	}

	/**
	 * CHECK IF GOOGLEPLAYSERVICES EXIST ON THE DEVICE
	 */
	private boolean checkPlayServices() {
		int resultCode = GooglePlayServicesUtil.
				isGooglePlayServicesAvailable(this);
		// A recoverable error shows the Play Services error dialog with request code 9000;
		// otherwise only a log line is written.
		if (resultCode != ConnectionResult.SUCCESS) {
			if (GooglePlayServicesUtil.isUserRecoverableError(resultCode)) {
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

	/**
	 * SAVE THE DONATION STATUS FOR FUTURE REFERENCE
	 */
	private void setDonationStatus() {
		// Writes to the same "Champion" file that loadUserData and getDonationStatus read.
		SharedPreferences prefs = getSharedPreferences("Champion", Context.MODE_PRIVATE);
		SharedPreferences.Editor editor = prefs.edit();
		editor.putBoolean("donated", mDonated);
		editor.putString("donate_payload", mDonatePayload);
		editor.apply();
	}

	/**
	 * GET THE DONATION STATUS
	 */
	public static boolean getDonationStatus(Context context) {
		SharedPreferences prefs = context.getSharedPreferences("Champion", Context.MODE_PRIVATE);
		// Returns false when no donation was ever stored.
		return prefs.getBoolean("donated", false);
	}

	// BACKEND CALLBACK
	/**
	 * EVENT ORDER BUTTON CALLBACK
	 */
	private void fetchEventCallback(JSONObject result) {
		printLog("TESTING", "EventCallback: " + result);

		// SHOW THANKS
		showToast(getString(R.string.donate_thankyou));

		// Closes the progress dialog opened by requestEvent.
		dismissProgressDialog();
	}

	/**
	 * CALLBACK
	 */
	@Override
	public void onAsyncTaskComplete(String result) {
		JSONObject jsonResult = null;
		try {
			// If parsing fails, the dialog is dismissed and jsonResult stays null, yet it is still
			// passed on; fetchEventCallback then logs "null" and shows its toast.
			jsonResult = new JSONObject(result);
		} catch (JSONException e) {
			dismissProgressDialog();
		}

		// Routes on the call most recently started; only EVENT has a handler here.
		switch (mCall)
		{
		case EVENT:
			fetchEventCallback(jsonResult);
			break;
		default:
			break;
		}
	}

	@Override
	public void onAsyncTaskFailure(Throwable error, String content) {
		// On network failure the progress dialog is closed and a no-internet toast is shown.
		dismissProgressDialog();
		showToast(getString(R.string.error_noInternet));
	}

	@Override
	public void onAsyncTaskFinish() {
	}

	// PROCESS PROGRESS DIALOG
	protected void showProgressDialog(String title, String message) {
		// Dismissing first means only one progress dialog is ever held in mProgressDialog.
		dismissProgressDialog();
		mProgressDialog = ProgressDialog.show(this, title, message, true);
	}

	protected void dismissProgressDialog() {
		if (mProgressDialog != null) {
			mProgressDialog.dismiss();
			// Clearing the field makes repeated dismiss calls do nothing.
			mProgressDialog = null;
		}
	}

	// TOAST AND LOG
	private void showToast(String message) {
		Toast toast = Toast.makeText(this, message, Toast.LENGTH_LONG);
		// Centers the long-duration toast on screen instead of its default position.
		toast.setGravity(Gravity.CENTER, 0, 0);
		toast.show();
	}

	private void printLog(String TAG, String message) {
		if (mDebug) Log.d(TAG, message);
	}
}
