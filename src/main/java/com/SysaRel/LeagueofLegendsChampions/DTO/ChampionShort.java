/*
 * Builds a lightweight champion entry from the current row of a cursor: id, name, both costs and
 * an image. The cursor's columns must come in the exact order of ChampionShortDB. The caller
 * positions the cursor on a row first; the constructor only reads it and never moves or closes it.
 */
package com.SysaRel.LeagueofLegendsChampions.DTO;

import android.database.Cursor;

public class ChampionShort {
	/**
	 * Ordinals are column positions, so the feeding query must select these eleven columns in this
	 * order, with no leading _id column.
	 */
	private enum ChampionShortDB {
		CHAMPID, NAME, COSTIP, COSTRP, FULL, SPRITE, IMAGEGROUP, WIDTH, HEIGHT, X, Y
	}

	private String mChampId;
	private String mName;
	private int mCostIp;
	private int mCostRp;
	private Image mImage;

	public ChampionShort(Cursor cursor) {
		mChampId = cursor.getString(ChampionShortDB.CHAMPID.ordinal());
		mName = cursor.getString(ChampionShortDB.NAME.ordinal());
		mCostIp = cursor.getInt(ChampionShortDB.COSTIP.ordinal());
		mCostRp = cursor.getInt(ChampionShortDB.COSTRP.ordinal());
		String full = cursor.getString(ChampionShortDB.FULL.ordinal());
		String sprite = cursor.getString(ChampionShortDB.SPRITE.ordinal());
		String imageGroup = cursor.getString(ChampionShortDB.IMAGEGROUP.ordinal());
		int width = cursor.getInt(ChampionShortDB.WIDTH.ordinal());
		int height = cursor.getInt(ChampionShortDB.HEIGHT.ordinal());
		int x = cursor.getInt(ChampionShortDB.X.ordinal());
		int y = cursor.getInt(ChampionShortDB.Y.ordinal());
		// The image takes the champion id as its own id, since the row carries no separate image
		// id column.
		mImage = new Image(mChampId, full, sprite, imageGroup, width, height, x, y);
	}

	// Getter & Setter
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

	public Image getImage() {
		return mImage;
	}

	public void setImage(Image image) {
		this.mImage = image;
	}
}
