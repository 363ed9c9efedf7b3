/*
 * Sends a GET request with a 30-second timeout through the loopj async client and relays its
 * success, failure and finish events to an AsyncTaskCompleteListener<String>. Both post overloads
 * take the same path, and an exception thrown while starting the request is also reported as a
 * failure.
 */
package com.SysaRel.LeagueofLegendsChampions;

import com.loopj.android.http.AsyncHttpClient;
import com.loopj.android.http.AsyncHttpResponseHandler;
import com.loopj.android.http.RequestParams;

public class AsyncHttpConnection {

	public static void post(final AsyncTaskCompleteListener<String> caller,
			final String url) {
		// Passes null params, so only the URL is requested.
		post(caller, url, null);
	}

	public static void post(final AsyncTaskCompleteListener<String> caller,
			final String url, final RequestParams params) {

		// Instantiate Http Client
		final AsyncHttpClient client = new AsyncHttpClient();

		// Set Timeout
		final int timeoutMilliseconds = 30000;
		client.setTimeout(timeoutMilliseconds);

		// Initiate Request
		try {
			client.get(url, params, new AsyncHttpResponseHandler() {

				@Override
				public void onSuccess(String response) {
					caller.onAsyncTaskComplete(response);
				}

				@Override
				public void onFailure(Throwable e, String response) {
					caller.onAsyncTaskFailure(e, response);
				}

				@Override
				public void onFinish() {
					caller.onAsyncTaskFinish();
				}
			});
		} catch (Throwable e) {
			caller.onAsyncTaskFailure(e, e.getMessage());
		}
	}
}
