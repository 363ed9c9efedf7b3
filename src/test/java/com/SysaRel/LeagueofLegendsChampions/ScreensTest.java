/*
 * Robolectric tests that build four menu screens (Changes, More, HowTo, Donate) and drive them by
 * clicks, checking the text shown, toasts, started intents and saved preferences. Each test builds
 * its own activity with setup(), which runs it through create, start and resume before views are
 * read by id. The Donate test reads saved settings through MainMenuTest.prefs() and resets
 * ShadowDialog before building a second Donate. findList finds the HowTo list by type by walking
 * the view tree.
 */
package com.SysaRel.LeagueofLegendsChampions;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.content.Intent;
import android.view.View;
import android.widget.ExpandableListView;
import android.widget.ImageView;
import android.widget.TextView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

/** The screens the main menu opens without network or database. */
@RunWith(RobolectricTestRunner.class)
public class ScreensTest {

	@Test
	public void changesShowsItsNotes() {
		Changes changes = Robolectric.buildActivity(Changes.class).setup().get();
		String notes = ((TextView) changes.findViewById(R.id.txt_changes)).getText().toString();
		assertTrue(notes.contains("Preseason 3 Patch"));
		changes.findViewById(R.id.btn_changes_back).performClick();
		// isFinishing is true once the back click has called finish().
		assertTrue(changes.isFinishing());
	}

	@Test
	public void moreAsksForAChoiceThenDescribesItAndOpensTheMarket() {
		More more = Robolectric.buildActivity(More.class).setup().get();
		more.findViewById(R.id.btn_tryit).performClick();
		// With no app chosen yet, tryit only answers with this toast.
		assertEquals("Please select an app", ShadowToast.getTextOfLatestToast());

		more.findViewById(R.id.btn_items).performClick();
		String description = ((TextView) more.findViewById(R.id.txt_description)).getText().toString();
		assertTrue(description.startsWith("League of Legends Items:"));
		more.findViewById(R.id.btn_tryit).performClick();
		// Robolectric records the started intent instead of launching it, so the market link can
		// be checked without a store.
		Intent market = shadowOf(more).getNextStartedActivity();
		assertEquals(Intent.ACTION_VIEW, market.getAction());
		assertEquals("market://details?id=com.examplestudio.LeagueofLegendsItems", market.getDataString());

		// For the builder choice, tryit answers with a toast and no intent.
		more.findViewById(R.id.btn_builder).performClick();
		more.findViewById(R.id.btn_tryit).performClick();
		assertEquals("This app is currently in development", ShadowToast.getTextOfLatestToast());
	}

	@Test
	public void howToExpandsATopicWithItsTextAndPicture() {
		HowTo howTo = Robolectric.buildActivity(HowTo.class).setup().get();
		ExpandableListView list = findList(howTo.getWindow().getDecorView());
		assertEquals(6, list.getExpandableListAdapter().getGroupCount());
		assertTrue(list.expandGroup(5));
		// Asking the adapter directly, with no view to recycle, builds the child even if the list
		// has not laid it out.
		View child = list.getExpandableListAdapter().getChildView(5, 0, true, null, list);
		String intro = ((TextView) child.findViewById(R.id.txt_intro)).getText().toString();
		assertTrue(intro.startsWith("On the \"Skins\" tab"));
		assertNotNull(((ImageView) child.findViewById(R.id.img_image)).getBackground());
	}

	@Test
	public void donateShowsItsMessageAndAsksForMissingSettings() {
		Donate donate = Robolectric.buildActivity(Donate.class).setup().get();
		String message = ((TextView) donate.findViewById(R.id.txt_donate)).getText().toString();
		assertEquals(donate.getString(R.string.donate_message), message);
		// The settings dialog is already showing after setup, because nothing is stored yet.
		Dialog settings = ShadowDialog.getLatestDialog();
		assertTrue(settings.isShowing());
		((TextView) settings.findViewById(R.id.txt_summonerName)).setText("Summoner");
		((TextView) settings.findViewById(R.id.txt_email)).setText("me@mail.example");
		settings.findViewById(R.id.btn_save).performClick();
		assertEquals("Summoner", MainMenuTest.prefs().getString("summonerName", ""));
		assertEquals("me@mail.example", MainMenuTest.prefs().getString("email", ""));

		// Clearing the latest dialog lets the null check prove that the second Donate, now with
		// stored settings, opens none.
		ShadowDialog.reset();
		Robolectric.buildActivity(Donate.class).setup();
		assertEquals(null, ShadowDialog.getLatestDialog());
	}

	/**
	 * Depth-first search that returns the first ExpandableListView met, or null when the tree has
	 * none.
	 */
	private static ExpandableListView findList(View view) {
		if (view instanceof ExpandableListView) {
			return (ExpandableListView) view;
		}
		if (view instanceof android.view.ViewGroup) {
			android.view.ViewGroup group = (android.view.ViewGroup) view;
			for (int i = 0; i < group.getChildCount(); i++) {
				ExpandableListView found = findList(group.getChildAt(i));
				if (found != null) {
					return found;
				}
			}
		}
		return null;
	}
}
