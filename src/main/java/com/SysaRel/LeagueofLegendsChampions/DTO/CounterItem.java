/*
 * Holds one counter pairing parsed from a JSON object: a champion id, the id of the champion that
 * counters it, and the up and down vote counts.
 */
package com.SysaRel.LeagueofLegendsChampions.DTO;

import org.json.JSONException;
import org.json.JSONObject;

public class CounterItem {
	private String mId;
	private String mCounterId;
	private int mUpVote;
	private int mDownVote;
	private ChampionShort mChampionShort;

	/**
	 * Throws JSONException if any of the four keys is absent or not convertible. mChampionShort is
	 * not set here and stays null until setChampionShort is called.
	 */
	public CounterItem(JSONObject counter) throws JSONException {
		setId(counter.getString("champId"));
		setCounterId(counter.getString("counterChampId"));
		setUpVote(counter.getInt("upVote"));
		setDownVote(counter.getInt("downVote"));
	}

	// Getter & Setter
	public String getId() {
		return mId;
	}

	public void setId(String id) {
		this.mId = id;
	}

	public String getCounterId() {
		return mCounterId;
	}

	public void setCounterId(String counterId) {
		this.mCounterId = counterId;
	}

	public int getUpVote() {
		return mUpVote;
	}

	public void setUpVote(int upVote) {
		this.mUpVote = upVote;
	}

	public int getDownVote() {
		return mDownVote;
	}

	public void setDownVote(int downVote) {
		this.mDownVote = downVote;
	}

	public ChampionShort getChampionShort() {
		return mChampionShort;
	}

	public void setChampionShort(ChampionShort championShort) {
		this.mChampionShort = championShort;
	}

}
