/*
 * Robolectric tests of the rules the champion screens rest on, run against the bundled champion
 * database. They cover Data's filtered, sorted and searched grid query, ability tooltips and tip
 * grouping on Info, cutting sprite cells in ImageCache, and the check that a downloaded language
 * database matches the app version. Lists are compared as names joined by ';', or as rows read
 * back from the adapters' views.
 */
package com.SysaRel.LeagueofLegendsChampions;

import static com.SysaRel.LeagueofLegendsChampions.ChampionScreensTest.openInfo;
import static com.SysaRel.LeagueofLegendsChampions.ChampionScreensTest.showTab;
import static com.SysaRel.LeagueofLegendsChampions.ChampionScreensTest.waitFor;
import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.fail;

import android.app.Application;
import android.database.MatrixCursor;
import android.database.sqlite.SQLiteException;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.graphics.drawable.BitmapDrawable;
import android.view.View;
import android.widget.ImageView;
import android.widget.ListAdapter;
import android.widget.ListView;
import android.widget.TextView;

import com.SysaRel.LeagueofLegendsChampions.Adapters.TipsAdapter;
import com.SysaRel.LeagueofLegendsChampions.DTO.Champion.ChampionTag;
import com.SysaRel.LeagueofLegendsChampions.DTO.ChampionShort;
import com.SysaRel.LeagueofLegendsChampions.DTO.Image;
import com.SysaRel.LeagueofLegendsChampions.DTO.Tip;

import java.io.InputStream;
import java.io.OutputStream;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

/** The rules the champion screens rest on. */
@RunWith(RobolectricTestRunner.class)
public class ChampionRulesTest {

	/**
	 * Each name is followed by ';', so an empty result gives "".
	 */
	private static String names(ChampionShort[] champions) {
		StringBuilder names = new StringBuilder();
		for (ChampionShort champion : champions) {
			names.append(champion.getName()).append(';');
		}
		return names.toString();
	}

	@Test
	public void theGridQueryFiltersSortsAndSearchesTogether() throws Exception {
		Application app = RuntimeEnvironment.getApplication();
		// Sort option 2 gives Garen, Ashe, Ahri, while option 0 gives the alphabetical order
		// checked in the last test. The tag and the name search narrow the result together, and
		// the UNKNOWN tag or an empty name list gives nothing.
		assertEquals("Garen;Ashe;Ahri;", names(new Data(app).getChampionShorts(2, ChampionTag.All, "")));
		assertEquals("Garen;", names(new Data(app).getChampionShorts(0, ChampionTag.Tank, "a")));
		assertEquals("", names(new Data(app).getChampionShorts(0, ChampionTag.Support, "ri")));
		assertEquals("", names(new Data(app).getChampionShorts(0, ChampionTag.UNKNOWN, "")));
		assertEquals("", names(new Data(app).getChampionShorts(new String[0])));
	}

	@Test
	public void tooltipsReplaceCostsEffectsAndBracketedCoefficients() throws Exception {
		Info info = openInfo("Ashe");
		ListView spells = (ListView) showTab(info, 2, R.id.list_spells);
		// Per-rank values are joined by '/', and a coefficient keeps its bracket in the text.
		String[] expected = {"Gains 20/25/30/35/40% attack speed; arrows deal 1.1 times attack damage. Costs 50 Mana.",
				"Stuns the first champion hit and deals 200/400/600 (+1) magic damage."};
		int[] positions = {1, 4};
		for (int i = 0; i < positions.length; i++) {
			spells.getAdapter().getView(positions[i], null, spells).findViewById(R.id.btn_info).performClick();
			TextView tooltip = (TextView) ShadowDialog.getLatestDialog().findViewById(R.id.txt_ability_description);
			assertEquals(expected[i], tooltip.getText().toString());
		}
		// The passive at row 0 has no info button.
		View passive = spells.getAdapter().getView(0, null, spells);
		assertEquals(View.GONE, passive.findViewById(R.id.btn_info).getVisibility());
	}

	/** Each row's text, headings marked with "# ". */
	private static String[] rows(ListAdapter tips, ListView parent) {
		String[] rows = new String[tips.getCount()];
		for (int i = 0; i < rows.length; i++) {
			View row = tips.getView(i, null, parent);
			TextView label = (TextView) row.findViewById(R.id.txt_label);
			TextView tip = (TextView) row.findViewById(R.id.txt_tip);
			// A heading row shows its label, while a tip row shows only its tip text.
			rows[i] = label.getVisibility() == View.VISIBLE ? "# " + label.getText() : tip.getText().toString();
		}
		return rows;
	}

	@Test
	public void tipsPutAllyThenEnemyTipsUnderTheirHeadings() throws Exception {
		Info info = openInfo("Garen");
		ListView tips = (ListView) showTab(info, 1, R.id.list_tips);
		String[] rows = rows(tips.getAdapter(), tips);
		String allies = "# " + info.getString(R.string.tips_for);
		String enemies = "# " + info.getString(R.string.tips_against);
		// Garen's two ally tips sit between the headings at rows 0 and 3, and his enemy tips fill
		// rows 4 and 5.
		assertEquals(allies, rows[0]);
		assertEquals(enemies, rows[3]);
		assertFalse(rows[1].startsWith("#") || rows[2].startsWith("#") || rows[4].startsWith("#") || rows[5].startsWith("#"));

		// A one-row cursor with the columns Tip reads, moved onto that row before the Tip is made
		// from it.
		MatrixCursor allyTip = new MatrixCursor(new String[] {"_id", "champId", "type", "i", "value"});
		allyTip.addRow(new Object[] {1, "Garen", "allyTip", 0, "Spin through minions."});
		allyTip.moveToNext();
		Tip[] allyOnly = {new Tip(allyTip)};
		allyTip.close();
		// Both headings always appear, even with no enemy tips or with no tips at all.
		assertArrayEquals(new String[] {allies, "Spin through minions.", enemies}, rows(new TipsAdapter(info, allyOnly), tips));
		assertArrayEquals(new String[] {allies, enemies}, rows(new TipsAdapter(info, new Tip[0]), tips));
	}

	@Test
	public void theImageCacheCutsTheCellOutOfItsSprite() throws Exception {
		Application app = RuntimeEnvironment.getApplication();
		ImageCache cache = new ImageCache(app);
		// A distinct 4x4 placeholder, so the wait can tell when the cut cell has replaced it.
		Bitmap placeholder = Bitmap.createBitmap(4, 4, Bitmap.Config.ARGB_8888);
		cache.setPlaceHolderBitmap(placeholder);
		// Ashe is the first Marksman, and her image locates a cell in the champion0 sprite.
		ChampionShort ashe = new Data(app).getChampionShorts(0, ChampionTag.Marksman, "")[0];
		final ImageView view = new ImageView(app);
		cache.loadBitmap(R.drawable.champion0, view, ashe.getImage());
		// The cell is cut in a background task, so this waits until the view's bitmap is no longer
		// the placeholder.
		Bitmap cell = waitFor(() -> ((BitmapDrawable) view.getDrawable()).getBitmap() != placeholder
				? ((BitmapDrawable) view.getDrawable()).getBitmap() : null);
		assertEquals(48, cell.getWidth());
		assertEquals(48, cell.getHeight());
		// Alpha is forced opaque so only the colour channels are compared.
		assertEquals(Color.rgb(0x4F, 0xA3, 0xE0), cell.getPixel(24, 24) | 0xFF000000);

		// Drawable 0 puts the placeholder back at once, without a background load.
		cache.loadBitmap(0, view, ashe.getImage());
		assertTrue(((BitmapDrawable) view.getDrawable()).getBitmap() == placeholder);
	}

	@Test
	public void aDownloadedLanguageIsReadOnlyOnceItsVersionIsRecorded() throws Exception {
		Application app = RuntimeEnvironment.getApplication();
		// Language 1 is Spanish here, and its database has not been downloaded yet.
		MainMenuTest.prefs().edit().putInt("language", 1).commit();
		try {
			new Data(app);
			fail("Spanish is not downloaded");
		} catch (SQLiteException e) {
			assertEquals("DB Not Downloaded", e.getMessage());
		}
		// Copies the bundled asset in as the Spanish database file.
		try (InputStream in = app.getAssets().open("lolstatic_us.mp3");
				OutputStream out = app.openFileOutput("lolstatic_es.sqlite", 0)) {
			in.transferTo(out);
		}
		// Having the file is not enough; the stored "appVersion" must also equal the current
		// version.
		assertFalse(DatabaseHelper.isDbDownloaded(app, 1));
		MainMenuTest.prefs().edit().putInt("appVersion", DatabaseHelper.getAppVersion(app)).commit();
		assertTrue(DatabaseHelper.isDbDownloaded(app, 1));
		assertEquals("Ahri;Ashe;Garen;", names(new Data(app).getChampionShorts(0, ChampionTag.All, "")));
	}
}
