package com.SysaRel.LeagueofLegendsChampions.GCM;

import android.content.Context;
import android.content.SharedPreferences;
import android.os.AsyncTask;
import android.util.Log;

import com.SysaRel.LeagueofLegendsChampions.AsyncHttpConnection;
import com.SysaRel.LeagueofLegendsChampions.AsyncTaskCompleteListener;
import com.SysaRel.LeagueofLegendsChampions.DatabaseHelper;
import com.SysaRel.LeagueofLegendsChampions.R;
import com.SysaRel.LeagueofLegendsChampions.UrlCalls;
import com.google.android.gms.gcm.GoogleCloudMessaging;
import com.loopj.android.http.RequestParams;

import java.io.IOException;

/**
 * GCM registration id of this install, kept in the "Champion" preferences for one app version,
 * and registration of the summoner with the backend under that id.
 */
public class GCMUtil implements AsyncTaskCompleteListener<String> {
	/**
	 * These keys are also written directly by BackendJobsTest. Renaming them loses ids that are
	 * already stored.
	 */
	private static final String PROPERTY_REG_ID = "gcm_id";
	private static final String PROPERTY_APP_VERSION = "gcm_appVersion";

	private Context mContext;
	private String mSummonerName;
	private String mRegion;
	private String mEmail;
	private boolean mDonated;
	private String mDonatePayload;

	public GCMUtil(Context context, String summonerName, String region, String email, boolean donated, String donatePayload) {
		mContext = context;
		mSummonerName = summonerName;
		mRegion = region;
		mEmail = email;
		mDonated = donated;
		mDonatePayload = donatePayload;
	}

	/**
	 * The stored id, or "" when none is stored or it was stored by another app version.
	 */
	public String getRegistrationId() {
		SharedPreferences settings = mContext.getSharedPreferences("Champion", Context.MODE_PRIVATE);
		String regid = settings.getString(PROPERTY_REG_ID, "");
		if (regid.equals("")) {
			return "";
		}
		// The MIN_VALUE default never equals a real version, so an id stored without a version
		// counts as absent. For example, stored 12 and current 13 gives "".
		if (settings.getInt(PROPERTY_APP_VERSION, Integer.MIN_VALUE) != DatabaseHelper.getAppVersion(mContext)) {
			return "";
		}
		return regid;
	}

	/**
	 * Gets an id from GCM off the main thread, stores it, then registers the summoner with the
	 * backend. Nothing is reported back: callers read getRegistrationId again on their next
	 * request.
	 */
	public void registerInBackground() {
		new RegisterTask().execute();
	}

	/**
	 * The id is saved with the current app version, and getRegistrationId drops it once the
	 * version changes.
	 */
	private void storeRegistrationId(String regid) {
		SharedPreferences settings = mContext.getSharedPreferences("Champion", Context.MODE_PRIVATE);
		SharedPreferences.Editor editor = settings.edit();
		editor.putString(PROPERTY_REG_ID, regid);
		editor.putInt(PROPERTY_APP_VERSION, DatabaseHelper.getAppVersion(mContext));
		// apply writes to disk later, but the in-memory preferences hold the new id at once.
		editor.apply();
	}

	/**
	 * Same call and parameters as Donate.requestEvent.
	 */
	private void sendRegistrationIdToBackend(String regid) {
		RequestParams params = new RequestParams();
		params.put("summoner_name", mSummonerName);
		params.put("region", mRegion);
		params.put("email", mEmail);
		params.put("gcm_id", regid);
		// The backend receives donated as "1" or "0".
		params.put("donated", (mDonated ? 1 : 0) + "");
		params.put("donate_payload", mDonatePayload);

		// This object is the listener, so the answer arrives in onAsyncTaskComplete or
		// onAsyncTaskFailure below.
		AsyncHttpConnection.post(this, UrlCalls.SERVER + UrlCalls.EVENT.toString(), params);
	}

	private class RegisterTask extends AsyncTask<Void, Void, String> {
		@Override
		protected String doInBackground(Void... params) {
			String regid = null;
			try {
				GoogleCloudMessaging gcm = GoogleCloudMessaging.getInstance(mContext);
				// register blocks on the network, so it runs here off the main thread. The id is
				// stored before the backend hears of it, so a failed backend call still leaves it
				// saved.
				regid = gcm.register(mContext.getString(R.string.gcm_defaultSenderId));
				storeRegistrationId(regid);
			} catch (IOException e) {
				Log.d("GCMUtil", "GCM registration failed: " + e.getMessage());
			}
			return regid;
		}

		/**
		 * The backend call starts on the main thread, so its callbacks arrive there too.
		 */
		@Override
		protected void onPostExecute(String regid) {
			if (regid != null && !regid.equals("")) {
				sendRegistrationIdToBackend(regid);
			}
		}
	}

	// BACKEND CALLBACK
	@Override
	public void onAsyncTaskComplete(String result) {
		Log.d("GCMUtil", "Registered with backend: " + result);
	}

	@Override
	public void onAsyncTaskFailure(Throwable e, String result) {
		Log.d("GCMUtil", "Backend registration failed: " + result);
	}

	@Override
	public void onAsyncTaskFinish() {
	}
}
