/*
 * Loads one champion's full record from the local SQLite database and holds it as a mutable data
 * object. The constructor opens a DatabaseHelper, then runs three queries in turn: the champion
 * row joined with its tags and tips, its image, and its skins. It closes each cursor before the
 * next query, builds five Spell objects, and closes the helper at the end. initializeChampion
 * reads every joined row, taking the scalar stats from the first row only and collecting tags and
 * tips from all rows. The other methods are plain getters and setters over the loaded fields.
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

public class Champion {
	/**
	 * Column positions of the joined champion query, read by ordinal. The champion table's own
	 * columns come first in table order, followed by the five aliased columns named in
	 * COLUMN_CHAMPION. Adding, removing or reordering a constant, or changing the champion table's
	 * columns, shifts every later index and makes the reads pick the wrong column.
	 */
	private enum ChampionDB {
		_ID, CHAMPID, CHAMPKEY, ACTIVE, BOTENABLED, BOTMMENABLED, RANKEDPLAYENABLED, FREETOPLAY, COSTIP, COSTRP,
		ATTACKRANK, DEFENSERANK, MAGICRANK, DIFFICULTYRANK, NAME, TITLE, BLURB, LORE, PARTYPE, ARMOR, ARMORPERLEVEL,
		ATTACKDAMAGE, ATTACKDAMAGEPERLEVEL, ATTACKRANGE, ATTACKSPEEDOFFSET, ATTACKSPEEDPERLEVEL, CRIT, CRITPERLEVEL,
		HP, HPPERLEVEL, HPREGEN, HPREGENPERLEVEL, MOVESPEED, MP, MPPERLEVEL, MPREGEN, MPREGENPERLEVEL, SPELLBLOCK,
		SPELLBLOCKPERLEVEL, TAG_I, TAG, TIP_I, TYPE, VALUE
	}

	/**
	 * Tag values a champion row may carry; getTag maps any stored text that matches no constant
	 * name exactly to UNKNOWN.
	 */
	public enum ChampionTag {
		All, Assassin, Fighter, Mage, Support, Tank, Marksman, UNKNOWN;
	}

	/**
	 * One passive slot at index 0 plus four active slots, as filled at the end of the constructor.
	 */
	private final int NUM_OF_SPELLS = 5;
	/**
	 * The tag and tip columns are listed after champion.* so their positions line up with TAG_I
	 * through VALUE in ChampionDB.
	 */
	private final String COLUMN_CHAMPION = "champion.*,champion_tag.i AS tag_i,champion_tag.tag,champion_tip.i AS tip_i,champion_tip.type,champion_tip.value";
	/**
	 * Both joins key on champId alone, so a champion with 2 tags and 3 tips comes back as 2 × 3 =
	 * 6 rows. Because they are LEFT joins, a champion with no tags or no tips still yields rows,
	 * with those columns null.
	 */
	private final String TABLE_CHAMPION = "champion"
			+ " LEFT JOIN champion_tag ON champion.champId = champion_tag.champId" + " LEFT JOIN champion_tip ON champion.champId = champion_tip.champId";
	private final String TABLE_SKIN = "skin";
	private final String TABLE_IMAGECHAMPION = "image_champion";

	private String mChampId;
	private String mChampKey;
	private boolean mActive;
	private boolean mBotEnabled;
	private boolean mBotMmEnabled;
	private boolean mRankedPlayEnabled;
	private boolean mFreeToPlay;
	private int mCostIp;
	private int mCostRp;
	private int mAttackRank;
	private int mDefenseRank;
	private int mMagicRank;
	private int mDifficultyRank;
	private String mName;
	private String mTitle;
	private String mBlurb;
	private String mLore;
	private String mParType;
	private double mArmor;
	private double mArmorPerLevel;
	private double mAttackDamage;
	private double mAttackDamagePerLevel;
	private double mAttackRange;
	private double mAttackSpeedOffset;
	private double mAttackSpeedPerLevel;
	private double mCrit;
	private double mCritPerLevel;
	private double mHp;
	private double mHpPerLevel;
	private double mHpRegen;
	private double mHpRegenPerLevel;
	private double mMoveSpeed;
	private double mMp;
	private double mMpPerLevel;
	private double mMpRegen;
	private double mMpRegenPerLevel;
	private double mSpellBlock;
	private double mSpellBlockPerLevel;
	/**
	 * Tags keyed by their index column; a repeat of the same index overwrites the earlier entry.
	 */
	private SparseArray<ChampionTag> mTags;
	/**
	 * Tips grouped by their type text, each group keyed by tip index.
	 */
	private Map<String, SparseArray<String>> mTips;
	private Spell[] mSpells;
	private SkinItem[] mSkins;
	/**
	 * Stays null when image_champion has no row for this champion.
	 */
	private Image mImage;

	private Context mContext;

	/**
	 * Throws whatever the database calls raise. The escaped champId goes into the three queries
	 * here, while the raw value is passed to each Spell.
	 */
	public Champion(Context context, String champId) throws SQLiteException, IOException {
		// The collections are created before any query so they are empty rather than null when no
		// rows match.
		mTags = new SparseArray<ChampionTag>();
		mTips = new HashMap<String, SparseArray<String>>();

		mContext = context;

		DatabaseHelper db = new DatabaseHelper(mContext);
		// Opened once and shared by the three queries below; closed only after the spells are
		// built.
		db.openDatabase();

		String safeChampId = escapeSql(champId);

		// Obtain champion with tags and tips
		String query = "SELECT " + COLUMN_CHAMPION + " FROM " + TABLE_CHAMPION + " WHERE champion.champId='" + safeChampId + "'";
		Cursor cursor = db.runQuery(query, null);

		initializeChampion(cursor);

		// Each cursor is closed before the variable is reused for the next query.
		cursor.close();

		// Obtain champion image
		query = "SELECT * FROM " + TABLE_IMAGECHAMPION + " WHERE champId='" + safeChampId + "'";
		cursor = db.runQuery(query, null);

		// Only the first matching image row is used; with none, mImage stays null.
		if (cursor.moveToNext()) {
			mImage = new Image(cursor);
		}

		cursor.close();

		// Obtain champions' skins
		query = "SELECT * FROM " + TABLE_SKIN + " WHERE champId='" + safeChampId + "'";
		cursor = db.runQuery(query, null);

		// The array is sized from the row count so each skin row fills one slot in query order; no
		// matching rows give an empty array, not null.
		mSkins = new SkinItem[cursor.getCount()];
		int i = 0;

		while (cursor.moveToNext()) {
			mSkins[i++] = new SkinItem(cursor);
		}

		cursor.close();

		// Obtain champions' passive spell
		mSpells = new Spell[NUM_OF_SPELLS];
		// Slot 0 is the passive, built with -1 as its index.
		mSpells[0] = new Spell(mContext, champId, true, -1);

		// Obtain champions' active spells
		for (i = 1; i < NUM_OF_SPELLS; i++) {
			mSpells[i] = new Spell(mContext, champId, false, i - 1);
		}

		db.close();
	}

	// Doubles single quotes so the value stays inside its SQL string literal
	private static String escapeSql(String value) {
		// For example, a'b becomes a''b; null passes through as null.
		return value == null ? null : value.replace("'", "''");
	}

	/**
	 * Walks every joined row. The first row supplies all champion columns, since the join repeats
	 * them on each row, and every row adds its tag and tip. With an empty cursor the loop never
	 * runs, and all scalar fields keep their defaults (null, 0, false).
	 */
	private void initializeChampion(Cursor cursor) {
		// True only until the first row has been read.
		boolean setProperties = true;
		while (cursor.moveToNext()) {
			if (setProperties) {
				mChampId = cursor.getString(ChampionDB.CHAMPID.ordinal());
				mChampKey = cursor.getString(ChampionDB.CHAMPKEY.ordinal());
				// Flags are stored as integers; only exactly 1 reads as true, so 0, 2 or any other
				// value gives false.
				mActive = cursor.getInt(ChampionDB.ACTIVE.ordinal()) == 1;
				mBotEnabled = cursor.getInt(ChampionDB.BOTENABLED.ordinal()) == 1;
				mBotMmEnabled = cursor.getInt(ChampionDB.BOTMMENABLED.ordinal()) == 1;
				mRankedPlayEnabled = cursor.getInt(ChampionDB.RANKEDPLAYENABLED.ordinal()) == 1;
				mFreeToPlay = cursor.getInt(ChampionDB.FREETOPLAY.ordinal()) == 1;
				mCostIp = cursor.getInt(ChampionDB.COSTIP.ordinal());
				mCostRp = cursor.getInt(ChampionDB.COSTRP.ordinal());
				mAttackRank = cursor.getInt(ChampionDB.ATTACKRANK.ordinal());
				mDefenseRank = cursor.getInt(ChampionDB.DEFENSERANK.ordinal());
				mMagicRank = cursor.getInt(ChampionDB.MAGICRANK.ordinal());
				mDifficultyRank = cursor.getInt(ChampionDB.DIFFICULTYRANK.ordinal());
				mName = cursor.getString(ChampionDB.NAME.ordinal());
				mTitle = cursor.getString(ChampionDB.TITLE.ordinal());
				mBlurb = cursor.getString(ChampionDB.BLURB.ordinal());
				mLore = cursor.getString(ChampionDB.LORE.ordinal());
				mParType = cursor.getString(ChampionDB.PARTYPE.ordinal());
				mArmor = cursor.getDouble(ChampionDB.ARMOR.ordinal());
				mArmorPerLevel = cursor.getDouble(ChampionDB.ARMORPERLEVEL.ordinal());
				mAttackDamage = cursor.getDouble(ChampionDB.ATTACKDAMAGE.ordinal());
				mAttackDamagePerLevel = cursor.getDouble(ChampionDB.ATTACKDAMAGEPERLEVEL.ordinal());
				mAttackRange = cursor.getDouble(ChampionDB.ATTACKRANGE.ordinal());
				mAttackSpeedOffset = cursor.getDouble(ChampionDB.ATTACKSPEEDOFFSET.ordinal());
				mAttackSpeedPerLevel = cursor.getDouble(ChampionDB.ATTACKSPEEDPERLEVEL.ordinal());
				mCrit = cursor.getDouble(ChampionDB.CRIT.ordinal());
				mCritPerLevel = cursor.getDouble(ChampionDB.CRITPERLEVEL.ordinal());
				mHp = cursor.getDouble(ChampionDB.HP.ordinal());
				mHpPerLevel = cursor.getDouble(ChampionDB.HPPERLEVEL.ordinal());
				mHpRegen = cursor.getDouble(ChampionDB.HPREGEN.ordinal());
				mHpRegenPerLevel = cursor.getDouble(ChampionDB.HPREGENPERLEVEL.ordinal());
				mMoveSpeed = cursor.getDouble(ChampionDB.MOVESPEED.ordinal());
				mMp = cursor.getDouble(ChampionDB.MP.ordinal());
				mMpPerLevel = cursor.getDouble(ChampionDB.MPPERLEVEL.ordinal());
				mMpRegen = cursor.getDouble(ChampionDB.MPREGEN.ordinal());
				mMpRegenPerLevel = cursor.getDouble(ChampionDB.MPREGENPERLEVEL.ordinal());
				mSpellBlock = cursor.getDouble(ChampionDB.SPELLBLOCK.ordinal());
				mSpellBlockPerLevel = cursor.getDouble(ChampionDB.SPELLBLOCKPERLEVEL.ordinal());

				setProperties = false;
			}

			// The tag index keys the SparseArray, so the repeated rows from the tag × tip join
			// rewrite the same entry. A null tag string becomes UNKNOWN through getTag.
			mTags.put(cursor.getInt(ChampionDB.TAG_I.ordinal()), getTag(cursor.getString(ChampionDB.TAG.ordinal())));

			// A null type, which comes from a row with no tip, is a valid HashMap key and forms
			// its own group.
			String type = cursor.getString(ChampionDB.TYPE.ordinal());

			// Creates the group on the first tip of each type so the put below always finds an
			// array.
			if (!mTips.containsKey(type)) {
				mTips.put(type, new SparseArray<String>());
			}

			// The inner key is the tip index. For example, tips 0 and 1 of one type end as a
			// two-entry array, however many tag rows repeated them.
			mTips.get(type).put(cursor.getInt(ChampionDB.TIP_I.ordinal()), cursor.getString(ChampionDB.VALUE.ordinal()));
		}
	}

	/**
	 * Case-sensitive match against the constant names: "Mage" gives Mage, while "mage" or null
	 * gives UNKNOWN.
	 */
	private ChampionTag getTag(String tag) {
		for (ChampionTag c : ChampionTag.values()) {
			if (c.name().equals(tag)) {
				return c;
			}
		}
		return ChampionTag.UNKNOWN;
	}

	// Getter & Setter
	public String getChampId() {
		return mChampId;
	}

	public void setChampId(String champId) {
		this.mChampId = champId;
	}

	public String getChampKey() {
		return mChampKey;
	}

	public void setChampKey(String champKey) {
		this.mChampKey = champKey;
	}

	public boolean isActive() {
		return mActive;
	}

	public void setActive(boolean active) {
		this.mActive = active;
	}

	public boolean isBotEnabled() {
		return mBotEnabled;
	}

	public void setBotEnabled(boolean botEnabled) {
		this.mBotEnabled = botEnabled;
	}

	public boolean isBotMmEnabled() {
		return mBotMmEnabled;
	}

	public void setBotMmEnabled(boolean botMmEnabled) {
		this.mBotMmEnabled = botMmEnabled;
	}

	public boolean isRankedPlayEnabled() {
		return mRankedPlayEnabled;
	}

	public void setRankedPlayEnabled(boolean rankedPlayEnabled) {
		this.mRankedPlayEnabled = rankedPlayEnabled;
	}

	public boolean isFreeToPlay() {
		return mFreeToPlay;
	}

	public void setFreeToPlay(boolean freeToPlay) {
		this.mFreeToPlay = freeToPlay;
	}

	public int getCostIp() {
		return mCostIp;
	}

	public void setCostIp(int costIp) {
		this.mCostIp = costIp;
	}

	public int getCostRp() {
		return mCostRp;
	}

	public void setCostRp(int costRp) {
		this.mCostRp = costRp;
	}

	public int getAttackRank() {
		return mAttackRank;
	}

	public void setAttackRank(int attackRank) {
		this.mAttackRank = attackRank;
	}

	public int getDefenseRank() {
		return mDefenseRank;
	}

	public void setDefenseRank(int defenseRank) {
		this.mDefenseRank = defenseRank;
	}

	public int getMagicRank() {
		return mMagicRank;
	}

	public void setMagicRank(int magicRank) {
		this.mMagicRank = magicRank;
	}

	public int getDifficultyRank() {
		return mDifficultyRank;
	}

	public void setDifficultyRank(int difficultyRank) {
		this.mDifficultyRank = difficultyRank;
	}

	public String getName() {
		return mName;
	}

	public void setName(String name) {
		this.mName = name;
	}

	public String getTitle() {
		return mTitle;
	}

	public void setTitle(String title) {
		this.mTitle = title;
	}

	public String getBlurb() {
		return mBlurb;
	}

	public void setBlurb(String blurb) {
		this.mBlurb = blurb;
	}

	public String getLore() {
		return mLore;
	}

	public void setLore(String lore) {
		this.mLore = lore;
	}

	public String getParType() {
		return mParType;
	}

	public void setParType(String parType) {
		this.mParType = parType;
	}

	public double getArmor() {
		return mArmor;
	}

	public void setArmor(double armor) {
		this.mArmor = armor;
	}

	public double getArmorPerLevel() {
		return mArmorPerLevel;
	}

	public void setArmorPerLevel(double armorPerLevel) {
		this.mArmorPerLevel = armorPerLevel;
	}

	public double getAttackDamage() {
		return mAttackDamage;
	}

	public void setAttackDamage(double attackDamage) {
		this.mAttackDamage = attackDamage;
	}

	public double getAttackDamagePerLevel() {
		return mAttackDamagePerLevel;
	}

	public void setAttackDamagePerLevel(double attackDamagePerLevel) {
		this.mAttackDamagePerLevel = attackDamagePerLevel;
	}

	public double getAttackRange() {
		return mAttackRange;
	}

	public void setAttackRange(double attackRange) {
		this.mAttackRange = attackRange;
	}

	public double getAttackSpeedOffset() {
		return mAttackSpeedOffset;
	}

	public void setAttackSpeedOffset(double attackSpeedOffset) {
		this.mAttackSpeedOffset = attackSpeedOffset;
	}

	public double getAttackSpeedPerLevel() {
		return mAttackSpeedPerLevel;
	}

	public void setAttackSpeedPerLevel(double attackSpeedPerLevel) {
		this.mAttackSpeedPerLevel = attackSpeedPerLevel;
	}

	public double getCrit() {
		return mCrit;
	}

	public void setCrit(double crit) {
		this.mCrit = crit;
	}

	public double getCritPerLevel() {
		return mCritPerLevel;
	}

	public void setCritPerLevel(double critPerLevel) {
		this.mCritPerLevel = critPerLevel;
	}

	public double getHp() {
		return mHp;
	}

	public void setHp(double hp) {
		this.mHp = hp;
	}

	public double getHpPerLevel() {
		return mHpPerLevel;
	}

	public void setHpPerLevel(double hpPerLevel) {
		this.mHpPerLevel = hpPerLevel;
	}

	public double getHpRegen() {
		return mHpRegen;
	}

	public void setHpRegen(double hpRegen) {
		this.mHpRegen = hpRegen;
	}

	public double getHpRegenPerLevel() {
		return mHpRegenPerLevel;
	}

	public void setHpRegenPerLevel(double hpRegenPerLevel) {
		this.mHpRegenPerLevel = hpRegenPerLevel;
	}

	public double getMoveSpeed() {
		return mMoveSpeed;
	}

	public void setMoveSpeed(double moveSpeed) {
		this.mMoveSpeed = moveSpeed;
	}

	public double getMp() {
		return mMp;
	}

	public void setMp(double mp) {
		this.mMp = mp;
	}

	public double getMpPerLevel() {
		return mMpPerLevel;
	}

	public void setMpPerLevel(double mpPerLevel) {
		this.mMpPerLevel = mpPerLevel;
	}

	public double getMpRegen() {
		return mMpRegen;
	}

	public void setMpRegen(double mpRegen) {
		this.mMpRegen = mpRegen;
	}

	public double getMpRegenPerLevel() {
		return mMpRegenPerLevel;
	}

	public void setMpRegenPerLevel(double mpRegenPerLevel) {
		this.mMpRegenPerLevel = mpRegenPerLevel;
	}

	public double getSpellBlock() {
		return mSpellBlock;
	}

	public void setSpellBlock(double spellBlock) {
		this.mSpellBlock = spellBlock;
	}

	public double getSpellBlockPerLevel() {
		return mSpellBlockPerLevel;
	}

	public void setSpellBlockPerLevel(double spellBlockPerLevel) {
		this.mSpellBlockPerLevel = spellBlockPerLevel;
	}

	/**
	 * Returns the field itself, so a caller's changes alter this champion's tags.
	 */
	public SparseArray<ChampionTag> getTags() {
		return mTags;
	}

	public void setTags(SparseArray<ChampionTag> tags) {
		this.mTags = tags;
	}

	public Map<String, SparseArray<String>> getTips() {
		return mTips;
	}

	public void setTips(Map<String, SparseArray<String>> tips) {
		this.mTips = tips;
	}

	/**
	 * Returns the array itself; index 0 is the passive and 1 to 4 are the active spells.
	 */
	public Spell[] getSpells() {
		return mSpells;
	}

	public void setSpells(Spell[] spells) {
		this.mSpells = spells;
	}

	public SkinItem[] getSkins() {
		return mSkins;
	}

	public void setSkins(SkinItem[] skins) {
		this.mSkins = skins;
	}

	public Image getImage() {
		return mImage;
	}

	public void setImage(Image image) {
		this.mImage = image;
	}
}
