/*
 * Reads champion, skin and tip rows from a local SQLite database through DatabaseHelper and turns
 * each row into a DTO. Each query method opens the database, builds its SQL as a string with
 * values quoted by DatabaseUtils.sqlEscapeString, copies the cursor into an array sized by its row
 * count, then closes the cursor and the database. The champion lists share one column list and one
 * champion/image join. The filtered list adds a tag subquery, a name LIKE match and an ORDER BY
 * column taken from OrderBy.
 */
package com.SysaRel.LeagueofLegendsChampions;

import android.content.Context;
import android.database.Cursor;
import android.database.DatabaseUtils;
import android.database.sqlite.SQLiteException;

import com.SysaRel.LeagueofLegendsChampions.DTO.Champion;
import com.SysaRel.LeagueofLegendsChampions.DTO.ChampionShort;
import com.SysaRel.LeagueofLegendsChampions.DTO.SkinItem;
import com.SysaRel.LeagueofLegendsChampions.DTO.Tip;

import java.io.IOException;

public class Data {

	/**
	 * Every ChampionShort query selects this same list, so each cursor passed to ChampionShort has
	 * the same columns in the same order.
	 */
	private final String COLUMN_CHAMPIONSHORT = "champion.champId,champion.name,champion.costIp,champion.costRp,"
			+ "image_champion.full,image_champion.sprite,image_champion.imageGroup,image_champion.width,image_champion.height,image_champion.x,image_champion.y";
	/**
	 * The LEFT JOIN keeps a champion that has no image row, with its image columns null.
	 */
	private final String TABLE_CHAMPIONSHORT = "champion LEFT JOIN image_champion ON champion.champId = image_champion.champId";

	private DatabaseHelper mDatabase;
	private Context mContext;

	private final String TABLE_SKIN = "skin";
	private final String TABLE_TIPS = "champion_tip";

	/**
	 * Only creates the helper; each query opens and closes the database itself.
	 */
	public Data(Context context) throws SQLiteException, IOException {
		mContext = context;
		this.mDatabase = new DatabaseHelper(this.mContext);
	}

	public SkinItem getSkin(String skinId) {
		SkinItem skinItem = null;
		this.mDatabase.openDatabase();

		// sqlEscapeString wraps the id in single quotes and doubles any quote inside it; for
		// example, 12 becomes '12'.
		String skinQuery = "SELECT * FROM " + TABLE_SKIN + " WHERE skinId="
				+ DatabaseUtils.sqlEscapeString(String.valueOf(skinId));
		Cursor skinCursor = this.mDatabase.runQuery(skinQuery, null);

		// With no match the result is null.
		if (skinCursor.moveToNext()) {
			skinItem = new SkinItem(skinCursor);
		}
		skinCursor.close();
		this.mDatabase.close();
		return skinItem;
	}

	public SkinItem[] getAllSkins(String champId) {

		this.mDatabase.openDatabase();
		String skinQuery = "SELECT * FROM " + TABLE_SKIN + " WHERE champId="
				+ DatabaseUtils.sqlEscapeString(String.valueOf(champId));
		Cursor skinCursor = this.mDatabase.runQuery(skinQuery, null);

		int counter = 0;
		// The array length is the cursor's row count, so an unknown champId gives an empty array,
		// not null.
		SkinItem skinItem[] = new SkinItem[skinCursor.getCount()];
		while (skinCursor.moveToNext()) {
			skinItem[counter] = new SkinItem(skinCursor);
			counter++;
		}

		skinCursor.close();
		this.mDatabase.close();

		return skinItem;
	}

	public Tip[] getAllTips(String champId) {

		this.mDatabase.openDatabase();
		String tipQuery = "SELECT * FROM " + TABLE_TIPS + " WHERE champId="
				+ DatabaseUtils.sqlEscapeString(String.valueOf(champId));
		Cursor tipCursor = this.mDatabase.runQuery(tipQuery, null);

		int counter = 0;
		// Same pattern as getAllSkins: one Tip per row, and an empty array when the champion has
		// none.
		Tip tip[] = new Tip[tipCursor.getCount()];
		while (tipCursor.moveToNext()) {
			tip[counter] = new Tip(tipCursor);
			counter++;
		}

		tipCursor.close();
		this.mDatabase.close();

		return tip;
	}

	public ChampionShort[] getAllchampionShorts() {
		this.mDatabase.openDatabase();

		// No WHERE and no ORDER BY: every champion row, in whatever order the database returns.
		String champQuery = "SELECT " + COLUMN_CHAMPIONSHORT + " FROM "
				+ TABLE_CHAMPIONSHORT;

		Cursor champCursor = this.mDatabase.runQuery(champQuery, null);

		ChampionShort champ[] = new ChampionShort[champCursor.getCount()];

		int counter = 0;
		while (champCursor.moveToNext()) {
			champ[counter] = new ChampionShort(champCursor);
			counter++;
		}
		champCursor.close();
		this.mDatabase.close();

		return champ;
	}


	/**
	 * textToFilter must not be null. An empty string produces LIKE '%%', which matches every
	 * non-null name.
	 */
	public ChampionShort[] getChampionShorts(int sortBy, Champion.ChampionTag tag,
			String textToFilter) {

		String textToSearch = "";
		if (textToFilter.length() > 0) {
			// For example, Kha'Zix escapes to 'Kha''Zix', and the cut below leaves Kha''Zix inside
			// the LIKE pattern.
			textToSearch = DatabaseUtils.sqlEscapeString(textToFilter);
			// Strip the surrounding quotes added by the escaping
			textToSearch = textToSearch.substring(1,
					textToSearch.length() - 1);
		}

		this.mDatabase.openDatabase();

		// The subquery yields each champId once from champion_tag, limited to one tag unless tag
		// is All. Because champion is joined onto it, a champion with no tag row never appears.
		String champQuery = "SELECT "
				+ COLUMN_CHAMPIONSHORT
				+ " FROM (SELECT DISTINCT champion_tag.champId FROM champion_tag "
				+ ((tag.equals(Champion.ChampionTag.All)) ? "" : " WHERE champion_tag.tag='"
						+ tag.name() + "'")
				+ ") champion_tag LEFT JOIN champion ON champion.champId = champion_tag.champId"
				+ " LEFT JOIN image_champion ON champion.champId = image_champion.champId"
				+ " WHERE champion.name LIKE '%"
				+ textToSearch + "%'";
		// sortBy 1 sorts by costIp, 2 by costRp and any other value by name, all ascending.
		switch (sortBy) {
		case 1:
			champQuery += "ORDER By " + OrderBy.IP.toString() + " ASC";
			break;
		case 2:
			champQuery += "ORDER By " + OrderBy.RP.toString() + " ASC";
			break;
		default:
			champQuery += "ORDER By " + OrderBy.Alphabetical.toString()
					+ " ASC";
		}

		Cursor champCursor = this.mDatabase.runQuery(champQuery, null);

		int counter = 0;
		ChampionShort champ[] = new ChampionShort[champCursor.getCount()];
		while (champCursor.moveToNext()) {
			champ[counter] = new ChampionShort(champCursor);
			counter++;
		}
		champCursor.close();
		this.mDatabase.close();

		return champ;
	}

	public ChampionShort getChampionShort(String champId) {
		ChampionShort champ = null;

		this.mDatabase.openDatabase();
		String champQuery = "SELECT " + COLUMN_CHAMPIONSHORT + " FROM "
				+ TABLE_CHAMPIONSHORT + " WHERE champion.champId="
				+ DatabaseUtils.sqlEscapeString(String.valueOf(champId));
		Cursor champCursor = this.mDatabase.runQuery(champQuery, null);

		// As in getSkin, a miss gives null.
		if (champCursor.moveToNext()) {
			champ = new ChampionShort(champCursor);
		}
		champCursor.close();
		this.mDatabase.close();
		return champ;
	}

	public ChampionShort[] getChampionShorts(String[] champIds) {
		// No ids, such as no favourites, match no champion.
		if (champIds.length == 0)
			return new ChampionShort[0];
		this.mDatabase.openDatabase();

		// Stays non-empty because champIds has at least one id, so cutting four characters below
		// cannot go negative.
		String parameterString = "";
		for (String id : champIds) {
			// For ids {1, 2} this builds champion.champId='1' OR champion.champId='2'. A repeated
			// id still matches its row only once.
			parameterString += "champion.champId="
					+ DatabaseUtils.sqlEscapeString(String.valueOf(id)) + " OR ";
		}
		// Drop the trailing " OR "
		parameterString = parameterString
				.substring(0, parameterString.length() - 4);
		String champQuery = "SELECT " + COLUMN_CHAMPIONSHORT + " FROM "
				+ TABLE_CHAMPIONSHORT + " WHERE " + parameterString;
		Cursor champCursor = this.mDatabase.runQuery(champQuery, null);

		int counter = 0;
		ChampionShort champs[] = new ChampionShort[champCursor.getCount()];
		while (champCursor.moveToNext()) {
			champs[counter] = new ChampionShort(champCursor);
			counter++;
		}

		champCursor.close();
		this.mDatabase.close();

		return champs;
	}

	public enum OrderBy {
		/**
		 * Each constant's toString is the column it sorts by, which is spliced into the ORDER BY
		 * clause.
		 */
		Alphabetical("champion.name"), IP("champion.costIp"), RP(
				"champion.costRp");
		private final String column;

		OrderBy(String text) {
			this.column = text;
		}

		@Override
		public String toString() {
			return this.column;
		}
	}

}
