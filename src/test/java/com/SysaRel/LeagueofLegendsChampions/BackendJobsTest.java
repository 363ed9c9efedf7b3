/*
 * Robolectric tests that drive Counter, Event, Donate and the start screens against a running HTTP
 * server, then read the votes, points, registrations and donations the server holds to see what
 * the app sent. Summoner settings are written into the shared preferences between steps. Each test
 * first checks the toast shown while they are missing, then repeats the action once they are set.
 * waitFor polls until it gets a non-null value, and the owned purchase set on IabHelper is cleared
 * after each test.
 */
package com.SysaRel.LeagueofLegendsChampions;

import static com.SysaRel.LeagueofLegendsChampions.ChampionScreensTest.showTab;
import static com.SysaRel.LeagueofLegendsChampions.ChampionScreensTest.waitFor;
import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlarmManager;
import android.app.Application;
import android.app.Dialog;
import android.app.Notification;
import android.app.NotificationManager;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ListView;
import android.widget.ProgressBar;
import android.widget.TabHost;
import android.widget.TextView;

import com.SysaRel.LeagueofLegendsChampions.Billing.IabHelper;
import com.SysaRel.LeagueofLegendsChampions.Billing.Purchase;
import com.SysaRel.LeagueofLegendsChampions.GCM.GCMIntentService;
import com.SysaRel.LeagueofLegendsChampions.GCM.GCMUtil;
import com.SysaRel.LeagueofLegendsChampions.Util.ScheduleNotificationService;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowAlarmManager;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowToast;

import stubs.server.StandInServer;

/** Counters, events and donations against the stand-in backend. */
@RunWith(RobolectricTestRunner.class)
public class BackendJobsTest {
	/**
	 * settings() stores region index 1 while the server is asked about this name, so the checks
	 * rely on the app sending index 1 as this name.
	 */
	static final String REGION = "EU West";
	StandInServer server;

	@Before
	public void startServer() throws Exception {
		// Server state can outlive a single test, which is why each test registers its own
		// summoner name.
		server = StandInServer.ensureStarted(3600);
	}

	@After
	public void noPurchase() {
		// The owned purchase is held statically on IabHelper, so without this a donation would
		// carry into later tests.
		IabHelper.setOwnedPurchase(null);
	}

	/** What the setting dialog stores; each test uses its own summoner so server state doesn't mix. */
	static void settings(String summonerName) {
		// The e-mail is built from the summoner name, so each summoner stays distinct on the
		// server as well.
		MainMenuTest.prefs().edit().putString("summonerName", summonerName).putString("email", summonerName + "@mail.example")
				.putInt("region", 1).commit();
	}

	/**
	 * The latest toast stays readable after newer clicks, so a new toast is found by its text
	 * differing from before. A new toast whose text equals before is never seen, and the wait
	 * continues.
	 */
	static String toastAfter(String before) throws Exception {
		return waitFor(() -> {
			String latest = ShadowToast.getTextOfLatestToast();
			return latest != null && !latest.equals(before) ? latest : null;
		});
	}

	@Test
	public void counterFillsBothTabsAndCountsAVoteOnceRegistered() throws Exception {
		Intent intent = new Intent().putExtra("Champion", "Ahri").putExtra("Champion_Name", "Ahri");
		final Counter counter = Robolectric.buildActivity(Counter.class, intent).setup().get();
		final ListView counteredBy = waitFor(() -> (ListView) counter.findViewById(R.id.list_counters));
		assertEquals(2, counteredBy.getAdapter().getCount());
		View garen = counteredBy.getAdapter().getView(0, null, counteredBy);
		assertEquals("Garen", ((TextView) garen.findViewById(R.id.txt_name)).getText().toString());
		// The server starts Garen at 7 up and 3 down votes (read back below before any vote
		// counts), which gives 7 / 10 = 70 percent.
		assertEquals(70, ((ProgressBar) garen.findViewById(R.id.pgb_vote)).getProgress());
		assertEquals("7", ((TextView) garen.findViewById(R.id.btn_upVote)).getText().toString());
		View noVotes = counteredBy.getAdapter().getView(1, null, counteredBy);
		// A counter with no votes at all shows an even 50.
		assertEquals(50, ((ProgressBar) noVotes.findViewById(R.id.pgb_vote)).getProgress());
		showTab(counter, 1, R.id.list_counters);
		String counterToText = counter.getString(R.string.counterToDescription, "Ahri");
		// The pager keeps neighbouring pages as children and both hold a list_counters list. The
		// page wanted is the one whose description names Ahri.
		ListView counterTo = waitFor(() -> {
			ViewGroup pager = (ViewGroup) counter.findViewById(R.id.viewpager);
			for (int i = 0; i < pager.getChildCount(); i++) {
				View page = pager.getChildAt(i);
				if (counterToText.equals(((TextView) page.findViewById(R.id.txt_counterDescription)).getText().toString())) {
					return (ListView) page.findViewById(R.id.list_counters);
				}
			}
			return null;
		});
		assertEquals(1, counterTo.getAdapter().getCount());
		View ashe = counterTo.getAdapter().getView(0, null, counterTo);
		assertEquals("Ashe", ((TextView) ashe.findViewById(R.id.txt_name)).getText().toString());

		// Without settings the click only shows the missing-settings toast.
		garen.findViewById(R.id.btn_upVote).performClick();
		assertEquals(counter.getString(R.string.setting_missing), ShadowToast.getTextOfLatestToast());

		settings("CounterVoter");
		// The first click with settings registers the summoner instead of voting, so the counts
		// stay 7 and 3.
		garen.findViewById(R.id.btn_upVote).performClick();
		waitFor(() -> server.isRegistered("CounterVoter", REGION));
		assertArrayEquals(new int[] {7, 3}, server.votes("Ahri", "Garen"));
		garen.findViewById(R.id.btn_downVote).performClick();
		// Compared against the missing-settings text because that was the last toast seen. The
		// down vote raises 3 to 4.
		assertEquals(counter.getString(R.string.success), toastAfter(counter.getString(R.string.setting_missing)));
		assertArrayEquals(new int[] {7, 4}, server.votes("Ahri", "Garen"));
	}

	@Test
	public void counterKeepsARestoredTabAndLetsGoOfAnAnswerWhenClosed() throws Exception {
		Intent intent = new Intent().putExtra("Champion", "Ahri").putExtra("Champion_Name", "Ahri");
		Bundle saved = new Bundle();
		saved.putString("tab", "Tab2");
		// A saved "tab" of "Tab2" must restore the second tab in both the TabHost and the pager.
		final Counter restored = Robolectric.buildActivity(Counter.class, intent).create(saved).start().resume().visible().get();
		ViewPager pager = waitFor(() -> {
			ViewPager built = (ViewPager) restored.findViewById(R.id.viewpager);
			return built.getAdapter() != null ? built : null;
		});
		assertEquals(1, ((TabHost) restored.findViewById(R.id.tabhost)).getCurrentTab());
		assertEquals(1, pager.getCurrentItem());

		// Created but never resumed, so its request is still open when the activity is destroyed.
		// Destroying it must close the loading dialog.
		ActivityController<Counter> closed = Robolectric.buildActivity(Counter.class, intent).create();
		Dialog loading = ShadowDialog.getLatestDialog();
		closed.destroy();
		assertFalse(loading.isShowing());
		// The closed one's answer comes in meanwhile and is dropped.
		for (int i = 0; i < 25; i++) {
			// Runs the main looper for about half a second so the late answer reaches the
			// destroyed activity. Any exception from handling it fails the test.
			Thread.sleep(20);
			ShadowLooper.idleMainLooper();
		}
	}

	@Test
	public void eventCollectsPointsShowsTheTimerAndNotifiesWhenTheNextIsReady() throws Exception {
		Application app = RuntimeEnvironment.getApplication();
		// The host's service binding: Robolectric hands Event the binder of a real service
		shadowOf(app).setComponentNameAndServiceForBindService(new ComponentName(app, ScheduleNotificationService.class),
				Robolectric.setupService(ScheduleNotificationService.class).onBind(null));
		Event event = Robolectric.buildActivity(Event.class).setup().get();
		// Dismisses the dialog Event opens with, before the button is used.
		ShadowDialog.getLatestDialog().dismiss();
		event.findViewById(R.id.btn_eventpoints).performClick();
		assertEquals(event.getString(R.string.setting_missing), ShadowToast.getTextOfLatestToast());

		settings("EventCollector");
		// A fresh Event starts with the settings now stored.
		event = Robolectric.buildActivity(Event.class).setup().get();
		// This first click only registers the summoner, so the server counts 0 points.
		event.findViewById(R.id.btn_eventpoints).performClick();
		waitFor(() -> server.isRegistered("EventCollector", REGION));
		assertEquals(0, server.points("EventCollector", REGION));

		// The second click collects a point, which shows in the text field and in the
		// "eventPoints" preference.
		event.findViewById(R.id.btn_eventpoints).performClick();
		assertEquals(event.getString(R.string.event_success), toastAfter(event.getString(R.string.setting_missing)));
		assertEquals("1", ((TextView) event.findViewById(R.id.txt_eventpoints)).getText().toString());
		assertEquals(1, MainMenuTest.prefs().getInt("eventPoints", 0));

		// The third click comes too soon for a new point, so the timer dialog opens and the server
		// total stays at 1.
		event.findViewById(R.id.btn_eventpoints).performClick();
		Dialog timer = waitFor(() -> ShadowDialog.getLatestDialog() instanceof DialogEventTimer ? ShadowDialog.getLatestDialog() : null);
		String countdown = ((TextView) timer.findViewById(R.id.txt_timer)).getText().toString();
		// Hours must be 00 or 01, and minutes and seconds 00 to 59.
		assertTrue(countdown, countdown.matches("0[01] : [0-5]\\d : [0-5]\\d"));
		assertEquals(1, server.points("EventCollector", REGION));

		ShadowAlarmManager alarms = shadowOf((AlarmManager) app.getSystemService(Context.ALARM_SERVICE));
		ShadowAlarmManager.ScheduledAlarm alarm = alarms.getNextScheduledAlarm();
		// The alarm for the next point is set more than 3500 s ahead.
		assertTrue(alarm.getTriggerAtMs() > System.currentTimeMillis() + 3500 * 1000L);
		// The alarm's PendingIntent starts GCMIntentService. Running that intent must post the
		// ready notification.
		Intent ready = shadowOf(alarm.operation).getSavedIntent();
		assertEquals(GCMIntentService.class.getName(), ready.getComponent().getClassName());
		Robolectric.buildIntentService(GCMIntentService.class, ready).handleIntent();
		Notification posted = shadowOf((NotificationManager) app.getSystemService(Context.NOTIFICATION_SERVICE))
				.getAllNotifications().get(0);
		assertEquals("Event point is ready", shadowOf(posted).getContentText().toString());
	}

	@Test
	public void theTimerShowsHoursMinutesAndSecondsAndARegistrationIdLastsOneAppVersion() {
		Application app = RuntimeEnvironment.getApplication();
		DialogEventTimer timer = new DialogEventTimer(app, 0);
		// 3725 s = 1 h + 2 min + 5 s. Below, 360000 s = 100 h, so hours are neither capped at two
		// digits nor wrapped at 24.
		assertEquals("01 : 02 : 05", timer.htmlSecToTime(3725).toString());
		assertEquals("100 : 00 : 00", timer.htmlSecToTime(360000).toString());

		GCMUtil gcm = new GCMUtil(app, "Someone", REGION, "someone@mail.example", false, "");
		// A stored id counts only while its stored app version equals the current one. One version
		// back gives "".
		MainMenuTest.prefs().edit().putString("gcm_id", "id-1").putInt("gcm_appVersion", DatabaseHelper.getAppVersion(app)).commit();
		assertEquals("id-1", gcm.getRegistrationId());
		MainMenuTest.prefs().edit().putInt("gcm_appVersion", DatabaseHelper.getAppVersion(app) - 1).commit();
		assertEquals("", gcm.getRegistrationId());
	}

	@Test
	public void aPurchaseSetByTheTestGoesThroughAndHidesTheBanners() throws Exception {
		settings("Donor");
		// The purchase is set before Donate is built, so Donate finds it owned when it starts.
		IabHelper.setOwnedPurchase(new Purchase("donate", "payload"));
		Donate donate = Robolectric.buildActivity(Donate.class).setup().get();
		assertTrue(Donate.getDonationStatus(donate));
		donate.findViewById(R.id.btn_donate).performClick();
		assertEquals(donate.getString(R.string.donate_thankyou), ShadowToast.getTextOfLatestToast());
		waitFor(() -> server.donated("Donor", REGION));
		// The purchase payload is stored in the preferences after the donation is sent to the
		// server.
		assertEquals("payload", MainMenuTest.prefs().getString("donate_payload", ""));

		// Once donated, the main menu has no banner and Start hides its ad layout. The server must
		// still keep other summoners undonated.
		assertNull(MainMenuTest.banner(Robolectric.buildActivity(LeagueofLegendsChampionsActivity.class).setup().get()));
		Start start = Robolectric.buildActivity(Start.class).setup().get();
		assertEquals(View.GONE, start.findViewById(R.id.layout_ad).getVisibility());
		assertFalse(server.donated("CounterVoter", REGION));
	}
}
