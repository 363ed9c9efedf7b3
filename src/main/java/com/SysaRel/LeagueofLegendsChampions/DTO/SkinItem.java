/*
 * Builds a skin record from the current row of a database cursor and derives the skin's image file
 * names from the champion id and skin number. The caller positions and closes the cursor, and
 * every field is read by SkinsDB ordinal.
 */
package com.SysaRel.LeagueofLegendsChampions.DTO;

import android.database.Cursor;

import java.util.Locale;

public class SkinItem {

	/**
	 * Declaration order must match the column order of the skins row, because ordinals are used as
	 * column indexes; reordering the constants breaks every read.
	 */
	private enum SkinsDB {_ID, SKINID, CHAMPID, COSTRP, NAME, NUM}

	private int mSkinId;
	private String mChampId;
	private String mName;
	private int mNum;
	private String mImageCard;
	private String mImageSplash;
	private String mImageExtention;

	public SkinItem(Cursor cursor) {
		mSkinId = cursor.getInt(SkinsDB.SKINID.ordinal());
		mChampId = cursor.getString(SkinsDB.CHAMPID.ordinal());
		mName = cursor.getString(SkinsDB.NAME.ordinal());
		mNum = cursor.getInt(SkinsDB.NUM.ordinal());
		// The card name is lower-cased with a fixed US locale so it doesn't vary with device
		// language; for example, champion id "Xyz" and number 3 give "xyz_3" for the card and
		// "Xyz_3" for the splash. A null champion id throws.
		mImageCard = mChampId.toLowerCase(Locale.US) + '_' + mNum;
		mImageSplash = mChampId + '_' + mNum;
		mImageExtention = ".jpg";

	}
	public int getSkinId() {
		return mSkinId;
	}

	public void setSkinId(int skinId) {
		mSkinId = skinId;
	}

	public String getChampId() {
		return mChampId;
	}

	public void setChampId(String champId) {
		mChampId = champId;
	}

	public String getName() {
		return mName;
	}

	public void setName(String name) {
		mName = name;
	}

	public int getNum() {
		return mNum;
	}

	public void setNum(int num) {
		mNum = num;
	}

	public String getImageCard() {
		return mImageCard;
	}

	public void setImageCard(String imageCard) {
		mImageCard = imageCard;
	}

	public String getImageSplash() {
		return mImageSplash;
	}

	public void setImageSplash(String imageSplash) {
		mImageSplash = imageSplash;
	}

	public String getImageExtention() {
		return mImageExtention;
	}

	public void setImageExtention(String imageExtention) {
		mImageExtention = imageExtention;
	}


}
