/*
 * Holds where one image sits: file names, group, size and x/y offset. Both constructors pass their
 * values to initializeImage. One reads a database row by position; the other takes the values
 * directly, as ChampionShort does.
 */
package com.SysaRel.LeagueofLegendsChampions.DTO;

import android.database.Cursor;

public class Image {
	/**
	 * Column positions of an image table row. _ID at position 0 is not read, so ID onward must
	 * match the table's column order.
	 */
	private enum ImageDB {
		_ID,
		ID,
		FULL,
		SPRITE,
		IMAGEGROUP,
		WIDTH,
		HEIGHT,
		X,
		Y
	}

	/**
	 * toString returns the lowercase label, so SKIN gives "skin" rather than "SKIN"; mImageGroup
	 * itself holds a plain string, not this enum.
	 */
	public enum ImageGroup {
	    CHAMPION("champion"),
	    ITEM("item"),
	    PASSIVE("passive"),
	    SPELL("spell"),
	    SKIN("skin");

	    private final String text;

	    private ImageGroup(final String text) {
	        this.text = text;
	    }

	    @Override
	    public String toString() {
	        return text;
	    }
	}

	private String mId;
	private String mFull;
	private String mSprite;
	private String mImageGroup;
	private int mWidth;
	private int mHeight;
	private int mX;
	private int mY;

	/**
	 * Reads the cursor's current row without moving it; the caller moves it first, as Champion
	 * does with moveToNext.
	 */
	public Image(Cursor cursor) {
		String id = cursor.getString(ImageDB.ID.ordinal());
		String full = cursor.getString(ImageDB.FULL.ordinal());
		String sprite = cursor.getString(ImageDB.SPRITE.ordinal());
		String imageGroup = cursor.getString(ImageDB.IMAGEGROUP.ordinal());
		int width = cursor.getInt(ImageDB.WIDTH.ordinal());
		int height = cursor.getInt(ImageDB.HEIGHT.ordinal());
		int x = cursor.getInt(ImageDB.X.ordinal());
		int y = cursor.getInt(ImageDB.Y.ordinal());
		initializeImage(id, full, sprite, imageGroup, width, height, x, y);
	}

	public Image(String id, String full, String sprite, String imageGroup, int width, int height, int x, int y) {
		initializeImage(id, full, sprite, imageGroup, width, height, x, y);
	}

	/**
	 * Shared by both constructors so the field assignments live in one place.
	 */
	private void initializeImage(String id, String full, String sprite, String imageGroup, int width, int height, int x, int y) {
		mId = id;
		mFull = full;
		mSprite = sprite;
		mImageGroup = imageGroup;
		mWidth = width;
		mHeight = height;
		mX = x;
		mY = y;
	}

	// Getter & Setter
	public String getId() {
		return mId;
	}

	public void setId(String id) {
		this.mId = id;
	}

	public String getFull() {
		return mFull;
	}

	public void setFull(String full) {
		this.mFull = full;
	}

	public String getSprite() {
		return mSprite;
	}

	public void setSprite(String sprite) {
		this.mSprite = sprite;
	}

	public String getImageGroup() {
		return mImageGroup;
	}

	public void setImageGroup(String imageGroup) {
		this.mImageGroup = imageGroup;
	}

	public int getWidth() {
		return mWidth;
	}

	public void setWidth(int width) {
		this.mWidth = width;
	}

	public int getHeight() {
		return mHeight;
	}

	public void setHeight(int height) {
		this.mHeight = height;
	}

	public int getX() {
		return mX;
	}

	public void setX(int x) {
		this.mX = x;
	}

	public int getY() {
		return mY;
	}

	public void setY(int y) {
		this.mY = y;
	}
}
