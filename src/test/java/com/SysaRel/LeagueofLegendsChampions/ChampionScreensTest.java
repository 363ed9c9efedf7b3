/*
 * Drives the champion screens through Robolectric on the bundled database. It covers Start's grid
 * with its sort, filter and search, the tap that opens Info or Counter, Info's tabs and skin
 * gallery, the abilities popup and its video intent, and a language that is not yet downloaded.
 * waitFor idles the main looper in a loop because loads finish on background threads. gridNames
 * turns every adapter cell into one string such as "Ashe 450 585;", so a whole grid is compared
 * with one assertEquals. A second Start built later in the same test sees the sort chosen in the
 * first.
 */
package com.SysaRel.LeagueofLegendsChampions;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.os.Bundle;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.widget.AdapterView;
import android.widget.EditText;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.Spinner;
import android.widget.TabHost;
import android.widget.TextView;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.Callable;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowPausedAsyncTask;
import org.robolectric.shadows.ShadowToast;

/** The champion grid and the details screen, on the bundled database. */
@RunWith(RobolectricTestRunner.class)
public class ChampionScreensTest {

	/** Idles the main looper until the condition holds: AsyncTasks answer from their own threads. */
	static <T> T waitFor(Callable<T> condition) throws Exception {
		// Makes at most 500 tries with a 20 ms sleep between them, so a condition gets roughly ten
		// seconds, plus the time each idle and call takes, before the AssertionError.
		for (int i = 0; i < 500; i++) {
			// Idling first runs whatever the background tasks have posted to the main thread, so
			// the condition sees their effects.
			ShadowLooper.idleMainLooper();
			T value = condition.call();
			// Only null and Boolean.FALSE count as not yet. Any other value, such as a Bitmap or a
			// View, is returned, so a caller waits for an object and gets it in one call.
			if (value != null && !Boolean.FALSE.equals(value)) {
				return value;
			}
			Thread.sleep(20);
		}
		throw new AssertionError("timed out");
	}

	/**
	 * Waits until the grid is visible and has an adapter, then appends the textpart, txt_ip and
	 * txt_rp texts of each cell, in adapter order, each cell closed by a semicolon.
	 */
	static String gridNames(final GridView grid) throws Exception {
		waitFor(() -> grid.getVisibility() == View.VISIBLE && grid.getAdapter() != null);
		StringBuilder names = new StringBuilder();
		for (int i = 0; i < grid.getAdapter().getCount(); i++) {
			// With no view to reuse, the adapter builds a fresh cell for each position,
			// independent of what the grid has on screen.
			View item = grid.getAdapter().getView(i, null, grid);
			names.append(((TextView) item.findViewById(R.id.textpart)).getText()).append(' ')
					.append(((TextView) item.findViewById(R.id.txt_ip)).getText()).append(' ')
					.append(((TextView) item.findViewById(R.id.txt_rp)).getText()).append(';');
		}
		return names.toString();
	}

	/**
	 * Calls the listener directly after setSelection so the screen reacts at once, without waiting
	 * for a layout pass to report the change; the position doubles as the id.
	 */
	private static void select(Spinner spinner, int position) {
		spinner.setSelection(position);
		spinner.getOnItemSelectedListener().onItemSelected(spinner, null, position, position);
	}

	@Test
	public void startShowsTheGridWithImagesAndCosts() throws Exception {
		// setup() runs create, start, resume and visible, so the grid's load is already under way
		// when the view is looked up.
		Start start = Robolectric.buildActivity(Start.class).setup().get();
		GridView grid = (GridView) start.findViewById(R.id.gridview);
		assertEquals("Ahri 3150 790;Ashe 450 585;Garen 1350 260;", gridNames(grid));
		// Cell 1 is Ashe in the unsorted order; its picture arrives later, so waitFor returns the
		// bitmap only once the drawable has become a BitmapDrawable.
		final ImageView image = (ImageView) grid.getAdapter().getView(1, null, grid).findViewById(R.id.imagepart);
		Bitmap cell = waitFor(() -> image.getDrawable() instanceof BitmapDrawable
				? ((BitmapDrawable) image.getDrawable()).getBitmap() : null);
		assertEquals(48, cell.getWidth());
	}

	@Test
	public void filterSortAndSearchPersist() throws Exception {
		Start start = Robolectric.buildActivity(Start.class).setup().get();
		GridView grid = (GridView) start.findViewById(R.id.gridview);
		// Called only to wait for the first load before any spinner is touched.
		gridNames(grid);
		// With sort position 1 the expected order follows the txt_ip figures upward: 450, 1350,
		// 3150.
		select((Spinner) start.findViewById(R.id.spn_sort), 1);
		assertEquals("Ashe 450 585;Garen 1350 260;Ahri 3150 790;", gridNames(grid));
		// Filter position 3 leaves only Ahri, and the sort chosen before still applies.
		select((Spinner) start.findViewById(R.id.spn_filter), 3);
		assertEquals("Ahri 3150 790;", gridNames(grid));

		// Filter 0 brings all three back; gridNames waits for that reload before the search text
		// is typed.
		select((Spinner) start.findViewById(R.id.spn_filter), 0);
		gridNames(grid);
		EditText search = (EditText) start.findViewById(R.id.txt_search);
		search.setText("sh");
		// The search is triggered through the keyboard's search action, and the idle lets the
		// resulting reload be posted.
		search.onEditorAction(EditorInfo.IME_ACTION_SEARCH);
		ShadowLooper.idleMainLooper();
		// "sh" occurs inside Ashe but at the start of no name, so the search matches anywhere in a
		// name, not only at its start.
		assertEquals("Ashe 450 585;", gridNames(grid));

		// The fresh Start reads back sort position 1, while the search does not carry over: all
		// three rows return, in that sort order.
		Start again = Robolectric.buildActivity(Start.class).setup().get();
		assertEquals(1, ((Spinner) again.findViewById(R.id.spn_sort)).getSelectedItemPosition());
		assertEquals("Ashe 450 585;Garen 1350 260;Ahri 3150 790;", gridNames((GridView) again.findViewById(R.id.gridview)));
	}

	@Test
	public void aTapOpensInfoOrCounter() throws Exception {
		// Entry nextActivity of this array is the screen that the "nextActivity" extra should
		// pick: 0 opens Info and 1 opens Counter.
		Class<?>[] next = {Info.class, Counter.class};
		for (int nextActivity = 0; nextActivity < 2; nextActivity++) {
			Intent intent = new Intent().putExtra("nextActivity", nextActivity);
			Start start = Robolectric.buildActivity(Start.class, intent).setup().get();
			GridView grid = (GridView) start.findViewById(R.id.gridview);
			gridNames(grid);
			// Position 2 is Garen in the unsorted order, and the started intent carries the name
			// in both extras.
			grid.performItemClick(null, 2, 2);
			Intent started = shadowOf(start).getNextStartedActivity();
			assertEquals(next[nextActivity].getName(), started.getComponent().getClassName());
			assertEquals("Garen", started.getStringExtra("Champion"));
			assertEquals("Garen", started.getStringExtra("Champion_Name"));
		}
	}

	/**
	 * Passes the same string as both id and display name, then waits until findViewById finds
	 * txt_costIP before the tests read the details.
	 */
	static Info openInfo(String champId) throws Exception {
		Intent intent = new Intent().putExtra("Champion", champId).putExtra("Champion_Name", champId);
		final Info info = Robolectric.buildActivity(Info.class, intent).setup().get();
		waitFor(() -> info.findViewById(R.id.txt_costIP) != null);
		return info;
	}

	/**
	 * waitFor returns the page's view itself as soon as findViewById stops returning null.
	 */
	static View showTab(Activity info, int tab, final int viewId) throws Exception {
		((TabHost) info.findViewById(R.id.tabhost)).setCurrentTab(tab);
		return waitFor(() -> info.findViewById(viewId));
	}

	@Test
	public void infoFillsStatsTipsLoreAndSkins() throws Exception {
		Info info = openInfo("Ahri");
		assertEquals("Ahri", ((TextView) info.findViewById(R.id.txt_name)).getText().toString());
		assertEquals("3150", ((TextView) info.findViewById(R.id.txt_costIP)).getText().toString());
		// The expected text ends in a space because every attribute is followed by one.
		assertEquals("Mage Assassin ", ((TextView) info.findViewById(R.id.txt_attributes)).getText().toString());

		// The tab indexes used here are 1 for tips, 2 for spells, 3 for lore and 4 for skins.
		ListView tips = (ListView) showTab(info, 1, R.id.list_tips);
		assertEquals(6, tips.getAdapter().getCount());
		TextView lore = (TextView) showTab(info, 3, R.id.txt_lore);
		assertTrue(lore.getText().length() > 0);

		AdapterView<?> skins = (AdapterView<?>) showTab(info, 4, R.id.gallery_skins);
		// Opening the skins tab shows the clickSkin hint as a toast.
		assertEquals(info.getString(R.string.clickSkin), ShadowToast.getTextOfLatestToast());
		assertEquals(3, skins.getAdapter().getCount());
		// Skin 1 is expected to start Skin with the champion id, an underscore, the position and
		// ".jpg", which gives "Ahri_1.jpg".
		skins.performItemClick(null, 1, 1);
		Intent skin = shadowOf(info).getNextStartedActivity();
		assertEquals(Skin.class.getName(), skin.getComponent().getClassName());
		assertEquals("Ahri_1.jpg", skin.getStringExtra("FileName"));
	}

	@Test
	public void infoKeepsARestoredTabAndLetsGoOfALoadWhenClosed() throws Exception {
		Intent intent = new Intent().putExtra("Champion", "Ahri").putExtra("Champion_Name", "Ahri");
		Bundle saved = new Bundle();
		// The saved "tab" value "Tab3" is expected to bring back the third tab, which is index 2
		// in both the TabHost and the ViewPager.
		saved.putString("tab", "Tab3");
		// Loads run in turn on this thread: the pages' own Data would race their copies of the database.
		ShadowPausedAsyncTask.overrideExecutor(Runnable::run);
		// Runs the lifecycle step by step instead of setup() so that create() receives the saved
		// Bundle.
		final Info restored = Robolectric.buildActivity(Info.class, intent).create(saved).start().resume().visible().get();
		// The loading dialog closing marks the end of the load.
		waitFor(() -> !ShadowDialog.getLatestDialog().isShowing());
		assertEquals(2, ((TabHost) restored.findViewById(R.id.tabhost)).getCurrentTab());
		assertEquals(2, ((ViewPager) restored.findViewById(R.id.viewpager)).getCurrentItem());

		// Collecting the tasks instead of running them keeps the load pending, so the activity can
		// be destroyed while its dialog is still up.
		List<Runnable> loads = new ArrayList<>();
		ShadowPausedAsyncTask.overrideExecutor(loads::add);
		ActivityController<Info> closed = Robolectric.buildActivity(Info.class, intent).setup();
		Dialog loading = ShadowDialog.getLatestDialog();
		closed.destroy();
		assertFalse(loading.isShowing());
		// Running the held loads after destroy checks that a load ending on a closed screen does
		// not throw; the idle then delivers their results on the main thread.
		for (Runnable load : loads) {
			load.run();
		}
		ShadowLooper.idleMainLooper();
	}

	@Test
	public void abilitiesOpenTheDecodedPopupAndTheVideo() throws Exception {
		Info info = openInfo("Ahri");
		ListView spells = (ListView) showTab(info, 2, R.id.list_spells);
		assertEquals(5, spells.getAdapter().getCount());
		View orb = spells.getAdapter().getView(1, null, spells);
		assertEquals("Orb of Deception", ((TextView) orb.findViewById(R.id.txt_name)).getText().toString());

		// The info button opens a popup whose tooltip must have its {{ }} placeholders replaced by
		// figures such as "40/65/90/115/140 (+0.35)".
		orb.findViewById(R.id.btn_info).performClick();
		Dialog popup = ShadowDialog.getLatestDialog();
		String tooltip = ((TextView) popup.findViewById(R.id.txt_ability_description)).getText().toString();
		assertTrue(tooltip, tooltip.contains("40/65/90/115/140 (+0.35)"));
		assertFalse(tooltip, tooltip.contains("{{"));
		assertEquals("65/70/75/80/85 Mana",
				((TextView) popup.findViewById(R.id.txt_ability_resource)).getText().toString());

		// The video button starts ACTION_VIEW with UrlCalls.VIDEO, then the ability's file name
		// and ".mp4".
		orb.findViewById(R.id.btn_video).performClick();
		Intent video = shadowOf(info).getNextStartedActivity();
		assertEquals(Intent.ACTION_VIEW, video.getAction());
		assertEquals(UrlCalls.VIDEO + "0103_02.mp4", video.getDataString());
	}

	@Test
	public void aLanguageNotDownloadedStartsItsDownloadInsteadOfCrashing() throws Exception {
		// Language 1 is stored without its database being present, so opening Start must begin a
		// download; "Downloading Spanish…" confirms which language.
		MainMenuTest.prefs().edit().putInt("language", 1).commit();
		ActivityController<Start> controller = Robolectric.buildActivity(Start.class).setup();
		Dialog download = waitFor(() -> ShadowDialog.getLatestDialog());
		assertEquals("Downloading Spanish…",
				((TextView) download.findViewById(R.id.txt_title)).getText().toString());
		// The download fails here, and the screen reports it in a toast rather than finishing.
		String toast = waitFor(() -> ShadowToast.getTextOfLatestToast());
		assertTrue(toast, toast.startsWith("Download error"));
		assertFalse(controller.get().isFinishing());
	}
}
