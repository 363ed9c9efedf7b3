/*
 * Loads one champion ability from the SQLite database when constructed, either the passive or an
 * active spell picked by index. The constructor opens a DatabaseHelper and runs either the passive
 * query, or the spell query followed by the spell-variables query. It then runs the image query
 * and closes the database. Active spell data arrives from a chain of left joins as one row per
 * level and effect pair, and initializeSpell folds these rows into per-rank arrays and per-effect
 * arrays. Lookups of effect burn text and variable coefficients return "undefined" when a key is
 * absent.
 */
package com.SysaRel.LeagueofLegendsChampions.DTO;

import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteException;
import android.util.SparseArray;

import com.SysaRel.LeagueofLegendsChampions.DatabaseHelper;

import java.io.IOException;
import java.util.HashMap;
import java.util.Map;

public class Spell {

	/**
	 * Ordinals are the column indexes of a SELECT * on the passive table, so the constant order
	 * must match that table's columns.
	 */
	private enum SpellPassiveDB {_ID, CHAMPID, NAME, DESCRIPTION}
	/**
	 * Ordinals index the columns listed in COLUMN_SPELL, in the same order; adding or moving a
	 * selected column needs the same change here.
	 */
	private enum SpellDB {SPELLID, CHAMPID, SPELL_I, NAME, DESCRIPTION, TOOLTIP, RESOURCE, COOLDOWNBURN, COSTBURN, COSTTYPE, MAXRANK, RANGEBURN, LEVEL, COOLDOWN, COST, EFFECT_I, EFFECT, EFFECTBURN, RANGE}

	private final String TABLE_PASSIVE = "spell_passive";
	private final String COLUMN_SPELL = "spell.spellId,spell.champId,spell.i,spell.name,spell.description,spell.toolTip," +
		"spell.resource,spell.cooldownBurn,spell.costBurn,spell.costType,spell.maxRank,spell.rangeBurn," +
		"spell_cooldown.level,spell_cooldown.value AS cooldown,spell_cost.value AS cost," +
		"spell_effect.i,spell_effect.value AS effect,spell_effectBurn.value AS effectBurn,spell_range.value AS range";
	/**
	 * Every join is tied to the cooldown level. Cost and range match on the same level, effect
	 * matches where its zero-based j equals level minus one, and effectBurn matches on the effect
	 * index, so one spell yields one row per level and effect pair.
	 */
	private final String TABLE_SPELL = "spell LEFT JOIN spell_cooldown ON spell.spellId = spell_cooldown.spellId " +
		"LEFT JOIN spell_cost ON spell.spellId = spell_cost.spellId AND spell_cooldown.level = spell_cost.level " +
		"LEFT JOIN spell_effect ON spell.spellId = spell_effect.spellId AND spell_cooldown.level = spell_effect.j + 1 " +
		"LEFT JOIN spell_effectBurn ON spell.spellId = spell_effectBurn.spellId AND spell_effect.i = spell_effectBurn.i " +
		"LEFT JOIN spell_range ON spell.spellId = spell_range.spellId AND spell_cooldown.level = spell_range.level";
	private final String TABLE_VARS = "spell_vars";
	private final String TABLE_IMAGEPASSIVE = "image_passive";
	private final String TABLE_IMAGESPELL = "image_spell";

	private Context mContext;
	private String mChampId;
	private boolean mPassive;
	private String mSpellId;
	private String mName;
	private String mDescription;
	private String mToolTip;
	private String mResource;
	private String mCooldownBurn;
	private String mCostBurn;
	private String mCostType;
	private String mRangeBurn;
	private int mSpellIndex;
	private int mMaxRank;
	private int[] mCooldown;
	private int[] mCost;
	private int[] mRange;
	/**
	 * Maps each effect index to an array with one slot per rank.
	 */
	private SparseArray<int[]> mEffect = new SparseArray<>();
	private SparseArray<String> mEffectBurn = new SparseArray<>();
	/**
	 * Maps each var key to its values; a later row with the same key replaces the earlier one.
	 */
	private Map<String, EffectVars> mVars = new HashMap<>();
	private Image mImage;


	/**
	 * Column order of a SELECT * on spell_vars, used as column indexes.
	 */
	private enum SpellVarsDB {_ID, SPELLID, LINK, VARKEY, DYN, COEFF}

	/**
	 * For an active spell, index is matched against spell.i; for a passive it is ignored. Any
	 * SQLite or I/O failure from the helper propagates to the caller.
	 */
	public Spell(Context context, String champId, boolean isPassive, int index) throws SQLiteException, IOException {
		mContext = context;
		mPassive = isPassive;
		mChampId = champId;
		String image_table;
		DatabaseHelper db = new DatabaseHelper(mContext);
		db.openDatabase();

		if (isPassive) {
			String sql = "SELECT * FROM " + TABLE_PASSIVE + " WHERE champId='" + champId + "'";
			Cursor cursor = db.runQuery(sql, null);
			initializePassive(cursor);
			cursor.close();
			image_table = TABLE_IMAGEPASSIVE + " WHERE champId='" + champId + "'";
		} else {
			String sql = "SELECT " + COLUMN_SPELL + " FROM " + TABLE_SPELL + " WHERE spell.champId='" + champId + "' AND spell.i=" + index;
			Cursor cursor = db.runQuery(sql, null);
			initializeSpell(cursor);
			cursor.close();
			// This query uses mSpellId, which initializeSpell sets, so it must run after that
			// call.
			sql = "SELECT * FROM " + TABLE_VARS + " WHERE spellId='" + mSpellId + "'";
			cursor = db.runQuery(sql, null);
			initializeSpellVars(cursor);
			cursor.close();
			image_table = TABLE_IMAGESPELL + " WHERE spellId='" + mSpellId + "'";
		}

		// The image table and filter were chosen in the branch above. Only the first row is used,
		// and if there is none, mImage stays null.
		Cursor cursor = db.runQuery("SELECT * FROM " + image_table, null);
		if (cursor.moveToNext()) {
			mImage = new Image(cursor);
		}
		cursor.close();
		db.close();

	}

	/**
	 * Only the first matching row is read; with no rows, the name and description stay null.
	 */
	private void initializePassive(Cursor cursor) {

		if (cursor.moveToNext()) {
			mChampId = cursor.getString(SpellPassiveDB.CHAMPID.ordinal());
			mName = cursor.getString(SpellPassiveDB.NAME.ordinal());
			mDescription = cursor.getString(SpellPassiveDB.DESCRIPTION.ordinal());
		}
	}

	/**
	 * The first row fills the scalar fields and sizes the cooldown, cost and range arrays to
	 * maxRank, and every row then writes its own level's slots. For example, maxRank 5 and two
	 * effect indexes give ten rows: each level is written twice with the same cooldown, cost and
	 * range, and mEffect ends with two five-slot arrays.
	 */
	private void initializeSpell(Cursor cursor) {

		boolean first = true;
		while (cursor.moveToNext()) {
			if (first) {
				mSpellId = cursor.getString(SpellDB.SPELLID.ordinal());
				mChampId = cursor.getString(SpellDB.CHAMPID.ordinal());
				mName = cursor.getString(SpellDB.NAME.ordinal());
				mDescription = cursor.getString(SpellDB.DESCRIPTION.ordinal());
				mToolTip = cursor.getString(SpellDB.TOOLTIP.ordinal());
				mResource = cursor.getString(SpellDB.RESOURCE.ordinal());
				mCooldownBurn = cursor.getString(SpellDB.COOLDOWNBURN.ordinal());
				mCostBurn = cursor.getString(SpellDB.COSTBURN.ordinal());
				mCostType = cursor.getString(SpellDB.COSTTYPE.ordinal());
				mRangeBurn = cursor.getString(SpellDB.RANGEBURN.ordinal());

				mSpellIndex = cursor.getInt(SpellDB.SPELL_I.ordinal());
				mMaxRank = cursor.getInt(SpellDB.MAXRANK.ordinal());
				mCooldown = new int[mMaxRank];
				mCost = new int[mMaxRank];
				mRange = new int[mMaxRank];
				first = false;
			}
			// Levels in the database start at 1 and array slots at 0, so level 1 goes to slot 0,
			// and levels must run from 1 to maxRank.
			int level_index = cursor.getInt(SpellDB.LEVEL.ordinal()) - 1;
			int effect_i = cursor.getInt(SpellDB.EFFECT_I.ordinal());

			mCooldown[level_index] = cursor.getInt(SpellDB.COOLDOWN.ordinal());
			mCost[level_index] = cursor.getInt(SpellDB.COST.ordinal());
			mRange[level_index] = cursor.getInt(SpellDB.RANGE.ordinal());


			// Creates the rank array the first time an effect index appears; later rows for that
			// index fill in their own level's slot.
			if (mEffect.get(effect_i) == null) {
				mEffect.put(effect_i, new int[mMaxRank]);
			}

			mEffect.get(effect_i)[level_index] = cursor.getInt(SpellDB.EFFECT.ordinal());

			// Burn text depends only on the effect index, so rows for other levels overwrite it
			// with the same value.
			mEffectBurn.put(effect_i, cursor.getString(SpellDB.EFFECTBURN.ordinal()));
		}
	}

	private void initializeSpellVars(Cursor cursor) {
		while (cursor.moveToNext()) {
			EffectVars ev = new EffectVars();
			ev.setCoeff(cursor.getString(SpellVarsDB.COEFF.ordinal()));
			ev.setDyn(cursor.getString(SpellVarsDB.DYN.ordinal()));
			ev.setLink(cursor.getString(SpellVarsDB.LINK.ordinal()));
			mVars.put(cursor.getString(SpellVarsDB.VARKEY.ordinal()), ev);
		}
	}

	public boolean isPassive() {
		return mPassive;
	}

	public void setPassive(boolean passive) {
		this.mPassive = passive;
	}

	public String getSpellId() {
		return mSpellId;
	}

	public void setSpellId(String spellId) {
		this.mSpellId = spellId;
	}

	public String getChampId() {
		return mChampId;
	}

	public void setChampId(String champId) {
		this.mChampId = champId;
	}


	public String getName() {
		return mName;
	}

	public void setName(String name) {
		this.mName = name;
	}

	public String getDescription() {
		return mDescription;
	}

	public void setDescription(String description) {
		this.mDescription = description;
	}

	public String getToolTip() {
		return mToolTip;
	}

	public void setToolTip(String toolTip) {
		this.mToolTip = toolTip;
	}

	public String getResource() {
		return mResource;
	}

	public void setResource(String resource) {
		this.mResource = resource;
	}

	public String getCooldownBurn() {
		return mCooldownBurn;
	}

	public void setCooldownBurn(String cooldownBurn) {
		this.mCooldownBurn = cooldownBurn;
	}

	public String getCostBurn() {
		return mCostBurn;
	}

	public void setCostBurn(String costBurn) {
		this.mCostBurn = costBurn;
	}

	public String getCostType() {
		return mCostType;
	}

	public void setCostType(String costType) {
		this.mCostType = costType;
	}

	public String getRangeBurn() {
		return mRangeBurn;
	}

	public void setRangeBurn(String rangeBurn) {
		this.mRangeBurn = rangeBurn;
	}

	public int getSpellIndex() {
		return mSpellIndex;
	}

	public void setSpellIndex(int spellIndex) {
		this.mSpellIndex = spellIndex;
	}

	public int getMaxRank() {
		return mMaxRank;
	}

	public void setMaxRank(int maxRank) {
		this.mMaxRank = maxRank;
	}

	public int[] getCooldown() {
		return mCooldown;
	}

	public void setCooldown(int[] cooldown) {
		mCooldown = cooldown;
	}

	public int[] getCost() {
		return mCost;
	}

	public void setCost(int[] cost) {
		this.mCost = cost;
	}

	public int[] getRange() {
		return mRange;
	}

	public void setRange(int[] range) {
		this.mRange = range;
	}

	public SparseArray<int[]> getEffect() {
		return mEffect;
	}

	public void setEffect(SparseArray<int[]> effect) {
		this.mEffect = effect;
	}

	/**
	 * Returns the burn string for an effect index, or "undefined" if no row supplied that index.
	 */
	public String getEffectBurn(int key) {
		return mEffectBurn.get(key, "undefined");
	}

	public void setEffectBurn(SparseArray<String> effectBurn) {
		this.mEffectBurn = effectBurn;
	}

	/**
	 * Returns only the coefficient of the var, which is stored with its brackets already removed;
	 * the dyn and link values are not exposed here.
	 */
	public String getVars(String key) {
		String coeff;
		if (mVars.containsKey(key)) {
			EffectVars ev = mVars.get(key);
			coeff = ev.getCoeff();
		} else {
			coeff = "undefined";
		}
		return coeff;

	}

	public void setVars(Map<String, EffectVars> vars) {
		this.mVars = vars;
	}

	public Image getImage(){
		return mImage;
	}
	public void setImage(Image image){
		this.mImage = image;
	    }

	/**
	 * A non-static inner class, so each instance is tied to an enclosing Spell.
	 */
	public class EffectVars {

		private String mDyn;
		private String mLink;
		private String mCoeff;

		public String getLink() {
			return mLink;
		}

		public void setLink(String link) {
			this.mLink = link;
		}

		public String getDyn() {
			return mDyn;
		}

		public void setDyn(String dyn) {
			this.mDyn = dyn;
		}

		public String getCoeff() {
			return mCoeff;
		}

		public void setCoeff(String coeff) {

			// Removes every square bracket, so "[0.6]" becomes "0.6"; a null coefficient throws.
			this.mCoeff = coeff.replace("[", "").replace("]", "");
		}

	}


}
