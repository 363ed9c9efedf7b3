package com.SysaRel.LeagueofLegendsChampions.Adapters;

import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentPagerAdapter;

import java.util.List;

/**
 * Pages of a ViewPager, one per fragment of the given list and in its order.
 */
public class PagerAdapter extends FragmentPagerAdapter {
	/**
	 * The list is held as given, not copied, so the caller must keep its size and order fixed
	 * while the pager shows it.
	 */
	private List<Fragment> mFragments;

	public PagerAdapter(FragmentManager fm, List<Fragment> fragments) {
		super(fm);
		mFragments = fragments;
	}

	@Override
	public Fragment getItem(int position) {
		return mFragments.get(position);
	}

	@Override
	public int getCount() {
		return mFragments.size();
	}
}
