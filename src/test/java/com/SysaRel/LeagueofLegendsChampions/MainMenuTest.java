/*
 * Launches LeagueofLegendsChampionsActivity under Robolectric and checks what a user meets. That
 * covers the button labels, the static champions table, the region question on first launch, the
 * screen each button opens, the AdView banner that a stored "donated" flag removes, a donation
 * that leaves the app unpaid, and Exit. prefs reads the "Champion" preferences, and banner finds
 * the AdView among layout_main's direct children. Both are static so the other test classes can
 * reuse them.
 */
package com.SysaRel.LeagueofLegendsChampions;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Context;
import android.content.Intent;
import android.widget.Button;
import android.widget.RelativeLayout;

import com.SysaRel.LeagueofLegendsChampions.Billing.IabHelper;
import com.google.ads.AdView;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowLooper;

/** The main menu as a user meets it: its buttons, the region question, the banner and Exit. */
@RunWith(RobolectricTestRunner.class)
public class MainMenuTest {

	/**
	 * setOwnedPurchase sets static state, so it is cleared after each test so that one test's
	 * purchase does not reach the next.
	 */
	@After
	public void noPurchase() {
		IabHelper.setOwnedPurchase(null);
	}

	private LeagueofLegendsChampionsActivity launch() {
		return Robolectric.buildActivity(LeagueofLegendsChampionsActivity.class).setup().get();
	}

	@Test
	public void opensWithItsButtonsAndTheChampionTable() {
		LeagueofLegendsChampionsActivity menu = launch();
		int[] ids = {R.id.btn_start, R.id.btn_rotation, R.id.btn_patchnotes, R.id.btn_howto, R.id.btn_more,
				R.id.btn_donate, R.id.btn_exit};
		String[] labels = {"Champions", "Free Week", "Patch Notes", "How To", "More", "Donate", "Exit"};
		for (int i = 0; i < ids.length; i++) {
			assertEquals(labels[i], ((Button) menu.findViewById(ids[i])).getText().toString());
		}
		assertEquals(LeagueofLegendsChampionsActivity.NUM_OF_CHAMPIONS, LeagueofLegendsChampionsActivity.champions.length);
		assertEquals("Nami", LeagueofLegendsChampionsActivity.champions[107].getName());
		assertEquals(6300.0, LeagueofLegendsChampionsActivity.champions[107].getCostIP(), 0);
	}

	@Test
	public void firstLaunchAsksTheRegionAndStoresItsPosition() {
		launch();
		// With no region stored yet, launch shows the region list. Tapping row 1 stores position
		// 1, which indexes R.array.regions back to "EU West".
		AlertDialog question = ShadowAlertDialog.getLatestAlertDialog();
		assertTrue(question.isShowing());
		assertEquals("EU West", question.getListView().getAdapter().getItem(1).toString());
		shadowOf(question).clickOnItem(1);
		assertEquals(1, prefs().getInt("region", -1));
		String[] regions = RuntimeEnvironment.getApplication().getResources().getStringArray(R.array.regions);
		assertEquals("EU West", regions[prefs().getInt("region", -1)]);

		// reset forgets the earlier dialog, so null shows that the second launch asked nothing.
		ShadowAlertDialog.reset();
		launch();
		assertNull(ShadowAlertDialog.getLatestAlertDialog());
	}

	@Test
	public void eachButtonOpensItsScreen() {
		Object[][] routes = {{R.id.btn_patchnotes, Changes.class}, {R.id.btn_howto, HowTo.class},
				{R.id.btn_more, More.class}, {R.id.btn_donate, Donate.class}};
		LeagueofLegendsChampionsActivity menu = launch();
		for (Object[] route : routes) {
			menu.findViewById((Integer) route[0]).performClick();
			Intent started = shadowOf(menu).getNextStartedActivity();
			assertEquals(((Class<?>) route[1]).getName(), started.getComponent().getClassName());
		}
	}

	@Test
	public void championsOpensTheGridAndLeavesTheMenuUsable() throws Exception {
		final LeagueofLegendsChampionsActivity menu = launch();
		menu.findViewById(R.id.btn_start).performClick();
		// The intent is waited for because the Champions button starts Start only after its load.
		// The extras carry every name, so index 107 is Nami.
		Intent start = ChampionScreensTest.waitFor(() -> shadowOf(menu).getNextStartedActivity());
		assertEquals(Start.class.getName(), start.getComponent().getClassName());
		assertEquals("Nami", start.getStringExtra("Champion_name107"));
		// The static loading dialog must be closed again, and another button must still open its
		// screen.
		assertFalse(LeagueofLegendsChampionsActivity.dialog.isShowing());
		menu.findViewById(R.id.btn_howto).performClick();
		assertEquals(HowTo.class.getName(), shadowOf(menu).getNextStartedActivity().getComponent().getClassName());
	}

	@Test
	public void showsTheBannerUntilADonationIsStored() {
		assertNotNull(banner(launch()));
		prefs().edit().putBoolean("donated", true).commit();
		// A new launch after "donated" is set shows no AdView.
		assertNull(banner(launch()));
	}

	@Test
	public void donatingWithTheStandInBillingLeavesTheAppUnpaid() {
		Donate donate = Robolectric.buildActivity(Donate.class).setup().get();
		donate.findViewById(R.id.btn_donate).performClick();
		// Idling lets the purchase flow answer; getDonationStatus stays false, so the next launch
		// still shows the banner.
		ShadowLooper.idleMainLooper();
		assertTrue(!Donate.getDonationStatus(donate));
		assertNotNull(banner(launch()));
	}

	@Test
	public void exitFinishes() {
		Activity menu = launch();
		menu.findViewById(R.id.btn_exit).performClick();
		assertTrue(menu.isFinishing());
	}

	/**
	 * Looks only at direct children and returns the first AdView it finds, or null if there is
	 * none.
	 */
	static AdView banner(Activity menu) {
		RelativeLayout layout = (RelativeLayout) menu.findViewById(R.id.layout_main);
		for (int i = 0; i < layout.getChildCount(); i++) {
			if (layout.getChildAt(i) instanceof AdView) {
				return (AdView) layout.getChildAt(i);
			}
		}
		return null;
	}

	/**
	 * Reads the "Champion" preferences, where the tests expect "region", "language" and "donated".
	 */
	static android.content.SharedPreferences prefs() {
		return RuntimeEnvironment.getApplication().getSharedPreferences("Champion", Context.MODE_PRIVATE);
	}
}
