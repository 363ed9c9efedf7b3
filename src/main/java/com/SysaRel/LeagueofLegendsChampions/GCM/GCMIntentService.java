/*
 * Turns a started intent into one status-bar notification. onHandleIntent runs on the
 * IntentService worker thread, swaps string resources in for a missing title or message, and hands
 * the three extras to sendNotification. That method picks the activity to open, wraps it in a
 * PendingIntent, builds the notification with the API level deciding the channel, flags and style,
 * and posts it.
 */
package com.SysaRel.LeagueofLegendsChampions.GCM;

import android.app.IntentService;
import android.app.Notification;
import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;
import android.os.Build;

import com.SysaRel.LeagueofLegendsChampions.Event;
import com.SysaRel.LeagueofLegendsChampions.LeagueofLegendsChampionsActivity;
import com.SysaRel.LeagueofLegendsChampions.R;

/**
 * Shows a notification from the started intent's "title" and "message" extras. Type "event" (the
 * event point alarm of NotificationTimerTask) opens Event; any other message opens the main menu.
 */
public class GCMIntentService extends IntentService {
	public static final int NOTIFICATION_ID = 1;
	private static final String CHANNEL_ID = "champions";

	public GCMIntentService() {
		// IntentService uses this name for its worker thread.
		super("GCMIntentService");
	}

	@Override
	protected void onHandleIntent(Intent intent) {
		// IntentService can hand over a null intent, which leaves nothing to show.
		if (intent == null) {
			return;
		}
		String type = intent.getStringExtra("type");
		String title = intent.getStringExtra("title");
		String message = intent.getStringExtra("message");
		if (title == null) {
			title = getString(R.string.app_name);
		}
		if (message == null) {
			message = getString(R.string.GCMNoMessage);
		}
		sendNotification(type, title, message);
	}

	/**
	 * One notification id, so a newer message replaces the one still showing.
	 */
	@SuppressWarnings("deprecation")
	private void sendNotification(String type, String title, String message) {
		NotificationManager manager = (NotificationManager) getSystemService(Context.NOTIFICATION_SERVICE);

		// Only the exact type "event" opens Event. A missing type is null and falls to the main
		// menu, and calling equals on the literal keeps null from throwing.
		Intent open = new Intent(this, "event".equals(type) ? Event.class : LeagueofLegendsChampionsActivity.class);
		// A service has no task of its own, so NEW_TASK is needed to start an activity. CLEAR_TOP
		// brings a running instance forward and closes the activities above it.
		open.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TOP);
		// With request code 0 and the same target, an earlier PendingIntent is reused and its
		// extras are replaced rather than a second one being made.
		int flags = PendingIntent.FLAG_UPDATE_CURRENT;
		if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
			// FLAG_IMMUTABLE exists only from API 23, hence the version check.
			flags |= PendingIntent.FLAG_IMMUTABLE;
		}
		PendingIntent contentIntent = PendingIntent.getActivity(this, 0, open, flags);

		Notification.Builder builder;
		// From API 26 a notification must name a channel. Creating a channel whose id already
		// exists adds no second one.
		if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
			manager.createNotificationChannel(new NotificationChannel(CHANNEL_ID,
					getString(R.string.app_name), NotificationManager.IMPORTANCE_DEFAULT));
			builder = new Notification.Builder(this, CHANNEL_ID);
		} else {
			builder = new Notification.Builder(this);
		}
		builder.setSmallIcon(R.drawable.icon)
				.setContentTitle(title)
				.setContentText(message)
				.setContentIntent(contentIntent)
				.setAutoCancel(true);

		// Expandable long text and build() came with API 16; the manifest allows 14
		Notification notification;
		if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN) {
			builder.setStyle(new Notification.BigTextStyle().bigText(message));
			notification = builder.build();
		} else {
			// getNotification is the builder's pre-API-16 way to build.
			notification = builder.getNotification();
		}
		manager.notify(NOTIFICATION_ID, notification);
	}
}
