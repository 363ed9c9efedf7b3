/*
 * Covers the screens that reach the network or files. These are Setting's summoner, email and
 * language dialogs, a language database served by StandInServer and then read by Start, the
 * free-week list fetched by the main menu and shown by FreeWeek and FreeWeekWidget, the Skin
 * splash and the Video screen. Each test gets a running server from ensureStarted. restore puts
 * back the default Locale and clears any free-week file, so one test's list does not reach the
 * next. Free-week lists are written to files from the TemporaryFolder rule and given to the server
 * through setFreeWeekFile.
 */
package com.SysaRel.LeagueofLegendsChampions;

import static com.SysaRel.LeagueofLegendsChampions.ChampionScreensTest.gridNames;
import static com.SysaRel.LeagueofLegendsChampions.ChampionScreensTest.waitFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.app.Dialog;
import android.appwidget.AppWidgetManager;
import android.content.Intent;
import android.database.sqlite.SQLiteDatabase;
import android.graphics.drawable.BitmapDrawable;
import android.view.View;
import android.widget.Button;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;
import android.widget.VideoView;

import java.io.File;
import java.io.InputStream;
import java.nio.file.Files;
import java.nio.file.StandardCopyOption;
import java.util.Locale;

import org.junit.After;
import org.junit.Before;
import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowPausedAsyncTask;
import org.robolectric.shadows.ShadowPowerManager;
import org.robolectric.shadows.ShadowToast;

import stubs.server.StandInServer;

/** Settings and language databases, the free week over https, the widget, skin splashes and video. */
@RunWith(RobolectricTestRunner.class)
public class DownloadsTest {
	/**
	 * The rule creates fresh files and folders for each test and deletes them afterwards.
	 */
	@Rule
	public TemporaryFolder folder = new TemporaryFolder();
	StandInServer server;
	/**
	 * Captured when the test object is built, so restore can put it back after a test.
	 */
	Locale locale = Locale.getDefault();

	@Before
	public void startServer() throws Exception {
		// Called before every test; the free-week test also calls it after stopping the server, so
		// later tests still find one running.
		server = StandInServer.ensureStarted(3600);
	}

	@After
	public void restore() {
		Locale.setDefault(locale);
		// Null clears any list a test set.
		server.setFreeWeekFile(null);
	}

	/**
	 * Writes the list's bytes into a new temporary file, ready for setFreeWeekFile.
	 */
	private File freeWeek(String list) throws Exception {
		File file = folder.newFile();
		Files.write(file.toPath(), list.getBytes());
		return file;
	}

	/**
	 * Opens the language dialog and taps the row at position, then returns the same Setting so a
	 * caller can chain a findViewById.
	 */
	private static Setting chooseLanguage(Setting setting, int position) {
		setting.findViewById(R.id.btn_language).performClick();
		ListView languages = (ListView) ShadowDialog.getLatestDialog().findViewById(R.id.list_language);
		languages.performItemClick(null, position, position);
		return setting;
	}

	@Test
	public void settingSavesTheSummonerEmailAndLanguage() {
		Setting setting = Robolectric.buildActivity(Setting.class).setup().get();
		Button name = (Button) setting.findViewById(R.id.btn_summonerName);
		name.performClick();
		android.app.Dialog dialog = ShadowDialog.getLatestDialog();
		((TextView) dialog.findViewById(R.id.txt_summonerName)).setText("Summoner");
		((android.widget.Spinner) dialog.findViewById(R.id.spn_region)).setSelection(2);
		dialog.findViewById(R.id.btn_save).performClick();
		assertEquals("Summoner (EU Nordic & East)", name.getText().toString());
		assertEquals(2, MainMenuTest.prefs().getInt("region", 0));

		name.performClick();
		dialog = ShadowDialog.getLatestDialog();
		((TextView) dialog.findViewById(R.id.txt_summonerName)).setText("");
		dialog.findViewById(R.id.btn_save).performClick();
		assertEquals(setting.getString(R.string.setting_summonerName), name.getText().toString());

		Button email = (Button) setting.findViewById(R.id.btn_email);
		email.performClick();
		dialog = ShadowDialog.getLatestDialog();
		((TextView) dialog.findViewById(R.id.txt_email)).setText("me@mail.example");
		dialog.findViewById(R.id.btn_save).performClick();
		assertEquals("me@mail.example", email.getText().toString());

		// Position 3 is German; the button also gets a top compound drawable, index 1 of left,
		// top, right and bottom.
		Button language = (Button) chooseLanguage(setting, 3).findViewById(R.id.btn_language);
		assertEquals("German", language.getText().toString());
		assertEquals(3, MainMenuTest.prefs().getInt("language", 0));
		assertNotNull(language.getCompoundDrawables()[1]);
	}

	@Test
	public void aChosenLanguageIsDownloadedOnceThenRead() throws Exception {
		// Builds the Spanish file from the bundled asset lolstatic_us.mp3 and renames Ahri in it,
		// so the grid shows which file was read.
		File databases = folder.newFolder();
		File spanish = new File(databases, "lolstatic_es.sqlite");
		try (InputStream bundled = RuntimeEnvironment.getApplication().getAssets().open("lolstatic_us.mp3")) {
			Files.copy(bundled, spanish.toPath(), StandardCopyOption.REPLACE_EXISTING);
		}
		try (SQLiteDatabase db = SQLiteDatabase.openDatabase(spanish.getPath(), null, SQLiteDatabase.OPEN_READWRITE)) {
			db.execSQL("UPDATE champion SET name = ? WHERE champId = ?", new Object[] {"Ahri (es)", "Ahri"});
		}
		// The server serves the files in this folder.
		server.setDatabasesDir(databases);
		chooseLanguage(Robolectric.buildActivity(Setting.class).setup().get(), 1);

		// This first Start finds no Spanish file and downloads it, and the toast confirms the
		// download. The second Start reads the downloaded copy, so Ahri appears as "Ahri (es)".
		Robolectric.buildActivity(Start.class).setup();
		assertEquals("File downloaded", waitFor(() -> ShadowToast.getTextOfLatestToast()));
		Start start = Robolectric.buildActivity(Start.class).setup().get();
		assertEquals("Ahri (es) 3150 790;Ashe 450 585;Garen 1350 260;", gridNames((GridView) start.findViewById(R.id.gridview)));

		// An executor that drops every task keeps this download from running, so only its start
		// and its cancel are observed.
		ShadowPausedAsyncTask.overrideExecutor(task -> { });
		DatabaseHelper.downloadDb(start, 1);
		// The download holds a wake lock while it runs; cancelling the progress releases it once
		// the main looper has run.
		assertTrue(ShadowPowerManager.getLatestWakeLock().isHeld());
		DatabaseHelper.mDbDownloadProgress.cancel();
		ShadowLooper.idleMainLooper();
		assertFalse(ShadowPowerManager.getLatestWakeLock().isHeld());
	}

	@Test
	public void theFreeWeekButtonOpensTheTenChampionsOrSaysItFailed() throws Exception {
		// The free-week button fetches the list and then starts FreeWeek with one extra per name,
		// from Champion_name0 to Champion_name9.
		final LeagueofLegendsChampionsActivity menu = Robolectric.buildActivity(LeagueofLegendsChampionsActivity.class).setup().get();
		menu.findViewById(R.id.btn_rotation).performClick();
		Intent freeWeek = waitFor(() -> shadowOf(menu).getNextStartedActivity());
		assertEquals(FreeWeek.class.getName(), freeWeek.getComponent().getClassName());
		assertEquals("Ashe", freeWeek.getStringExtra("Champion_name0"));
		assertEquals("New Champion", freeWeek.getStringExtra("Champion_name9"));

		FreeWeek screen = Robolectric.buildActivity(FreeWeek.class, freeWeek).setup().get();
		GridView grid = (GridView) screen.findViewById(R.id.gridview);
		assertEquals(10, grid.getAdapter().getCount());
		View garen = grid.getAdapter().getView(1, null, grid);
		assertEquals("Garen", ((TextView) garen.findViewById(R.id.textpart)).getText().toString());
		// The cell's picture is matched by the resource id the drawable was created from, here the
		// drawable named champ50.
		assertEquals(screen.getResources().getIdentifier("champ50", "drawable", screen.getPackageName()),
				shadowOf(((ImageView) garen.findViewById(R.id.imagepart)).getDrawable()).getCreatedFromResId());

		// With a three-entry list Garen moves to Champion_name1, and Champion_name3, one past the
		// three entries, is expected to read "New Champion".
		server.setFreeWeekFile(freeWeek("2 49 88\n"));
		final LeagueofLegendsChampionsActivity again = Robolectric.buildActivity(LeagueofLegendsChampionsActivity.class).setup().get();
		again.findViewById(R.id.btn_rotation).performClick();
		Intent shorter = waitFor(() -> shadowOf(again).getNextStartedActivity());
		assertEquals("Garen", shorter.getStringExtra("Champion_name1"));
		assertEquals("New Champion", shorter.getStringExtra("Champion_name3"));

		// With the server stopped the request fails and a toast reports it; the finally block
		// starts the server again for later tests.
		server.stop();
		try {
			menu.findViewById(R.id.btn_rotation).performClick();
			assertEquals("Failed to retrieve Free Week Champions", waitFor(() -> ShadowToast.getTextOfLatestToast()));
		} finally {
			server = StandInServer.ensureStarted(3600);
		}
	}

	@Test
	public void everyChampionOfTheTableHasItsFreeWeekAndWidgetPicture() {
		Application app = RuntimeEnvironment.getApplication();
		// Ids run from 1 to NUM_OF_CHAMPIONS inclusive; getIdentifier returns 0 for a missing
		// resource, so any gap fails with its name in the message.
		for (int i = 1; i <= LeagueofLegendsChampionsActivity.NUM_OF_CHAMPIONS; i++) {
			assertTrue("champ" + i, app.getResources().getIdentifier("champ" + i, "drawable", app.getPackageName()) != 0);
			assertTrue("freechamp" + i, app.getResources().getIdentifier("freechamp" + i, "drawable", app.getPackageName()) != 0);
		}
	}

	@Test
	public void theWidgetShowsTheFreeWeekAndOpensTheMainMenu() throws Exception {
		Application app = RuntimeEnvironment.getApplication();
		AppWidgetManager widgets = AppWidgetManager.getInstance(app);
		// createWidget runs the provider's update, which fills the widget layout from the
		// free-week list.
		int id = shadowOf(widgets).createWidget(FreeWeekWidget.class, R.layout.freeweekwidget);
		View widget = shadowOf(widgets).getViewFor(id);
		ImageView first = (ImageView) widget.findViewById(R.id.freechampwidget1);
		assertEquals(app.getResources().getIdentifier("freechamp3", "drawable", app.getPackageName()),
				shadowOf(first.getDrawable()).getCreatedFromResId());
		ImageView last = (ImageView) widget.findViewById(R.id.freechampwidget10);
		assertEquals(app.getResources().getIdentifier("freechamp0", "drawable", app.getPackageName()),
				shadowOf(last.getDrawable()).getCreatedFromResId());
		// Tapping a slot is expected to open the main menu.
		last.performClick();
		assertEquals(LeagueofLegendsChampionsActivity.class.getName(),
				shadowOf(app).getNextStartedActivity().getComponent().getClassName());

		// This list has eleven entries, and the test expects freechamp8 in the tenth slot.
		server.setFreeWeekFile(freeWeek("2 49 88 5 17 33 61 77 101 7 108\n"));
		View eleven = shadowOf(widgets).getViewFor(shadowOf(widgets).createWidget(FreeWeekWidget.class, R.layout.freeweekwidget));
		assertEquals(app.getResources().getIdentifier("freechamp8", "drawable", app.getPackageName()),
				shadowOf(((ImageView) eleven.findViewById(R.id.freechampwidget10)).getDrawable()).getCreatedFromResId());
	}

	@Test
	public void theSkinSplashDownloadsOrShowsNoSkin() throws Exception {
		// Only a BitmapDrawable whose created-from resource id is -1 counts, which means a picture
		// loaded from data rather than a drawable resource such as the placeholder.
		Skin skin = Robolectric.buildActivity(Skin.class, new Intent().putExtra("FileName", "Ahri_1.jpg")).setup().get();
		final ImageView splash = (ImageView) skin.findViewById(R.id.btn_skin);
		BitmapDrawable shown = waitFor(() -> splash.getDrawable() instanceof BitmapDrawable
				&& shadowOf(splash.getDrawable()).getCreatedFromResId() == -1 ? (BitmapDrawable) splash.getDrawable() : null);
		assertEquals(64, shown.getBitmap().getWidth());

		// Ahri_9.jpg is expected to be missing, so the screen falls back to R.drawable.noskin and
		// closes its loading dialog.
		Skin missing = Robolectric.buildActivity(Skin.class, new Intent().putExtra("FileName", "Ahri_9.jpg")).setup().get();
		final ImageView none = (ImageView) missing.findViewById(R.id.btn_skin);
		waitFor(() -> shadowOf(none.getDrawable()).getCreatedFromResId() == R.drawable.noskin
				&& ShadowDialog.getLatestDialog() != null && !ShadowDialog.getLatestDialog().isShowing());

		// A dropped task keeps the splash loading, so destroy runs while the dialog shows and must
		// dismiss it.
		ShadowPausedAsyncTask.overrideExecutor(task -> { });
		ActivityController<Skin> closed = Robolectric.buildActivity(Skin.class, new Intent().putExtra("FileName", "Ahri_1.jpg")).setup();
		Dialog loading = ShadowDialog.getLatestDialog();
		closed.destroy();
		assertFalse(loading.isShowing());
	}

	@Test
	public void videoPlaysFromTheVideoHost() {
		// Video builds its address from the "video" extra plus ".mp4".
		Video video = Robolectric.buildActivity(Video.class, new Intent().putExtra("video", "0103_02")).setup().get();
		VideoView view = (VideoView) video.findViewById(R.id.videoView);
		assertEquals("http://videos.example/Other/video/0103_02.mp4", shadowOf(view).getVideoURIString());
	}
}
