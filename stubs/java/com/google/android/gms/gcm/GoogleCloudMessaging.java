// Stand-in for Google Cloud Messaging (GoogleCloudMessaging): no network. register() makes a
// registration id locally from the sender ids and a random UUID.
package com.google.android.gms.gcm;

import android.content.Context;

import java.io.IOException;
import java.util.UUID;

public class GoogleCloudMessaging {
	private static final GoogleCloudMessaging sInstance = new GoogleCloudMessaging();

	private GoogleCloudMessaging() {
	}

	public static GoogleCloudMessaging getInstance(Context context) {
		return sInstance;
	}

	public String register(String... senderIds) throws IOException {
		if (senderIds == null || senderIds.length == 0) {
			throw new IllegalArgumentException("No senderIds");
		}
		return String.join(",", senderIds) + ":" + UUID.randomUUID();
	}
}
