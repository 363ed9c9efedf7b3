// Stand-in for Google Play services (GooglePlayServicesUtil): the services are always available
// here, so there is never an error to recover from and no error dialog to show.
package com.google.android.gms.common;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;

public final class GooglePlayServicesUtil {
	private GooglePlayServicesUtil() {
	}

	public static int isGooglePlayServicesAvailable(Context context) {
		return ConnectionResult.SUCCESS;
	}

	public static boolean isUserRecoverableError(int errorCode) {
		// Always false here; the real one is true for missing or outdated services.
		return false;
	}

	// As the real one, null for an error the user cannot recover from: here, every error.
	public static Dialog getErrorDialog(int errorCode, Activity activity, int requestCode) {
		return null;
	}
}
