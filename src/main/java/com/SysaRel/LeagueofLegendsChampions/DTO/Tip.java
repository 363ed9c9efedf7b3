/*
 * Wraps one tip taken from the current row of a database cursor: its champion id, type, sequence
 * number and text. Columns are read by TipsDB ordinal, so the row must list them in that enum's
 * order, and the caller positions and closes the cursor.
 */
package com.SysaRel.LeagueofLegendsChampions.DTO;

import android.database.Cursor;

public class Tip {

	/**
	 * Constant order is the column order of the row, since ordinals serve as column indexes.
	 */
	private enum TipsDB {_ID, CHAMPID, TYPE, NUM, VALUE}

	private String mChampId;
	private String mType;
	private int mNum;
	private String mValue;

	public Tip(Cursor cursor) {
		mChampId = cursor.getString(TipsDB.CHAMPID.ordinal());
		mType = cursor.getString(TipsDB.TYPE.ordinal());
		mNum = cursor.getInt(TipsDB.NUM.ordinal());
		mValue = cursor.getString(TipsDB.VALUE.ordinal());
	}

	public String getChampId() {
		return mChampId;
	}

	public void setChampId(String champId) {
		mChampId = champId;
	}

	public String getType() {
		return mType;
	}

	public void setType(String type) {
		mType = type;
	}

	public int getNum() {
		return mNum;
	}

	public void setNum(int num) {
		mNum = num;
	}

	public String getValue() {
		return mValue;
	}

	public void setValue(String value) {
		mValue = value;
	}


}
