package com.SysaRel.LeagueofLegendsChampions;

import android.content.Context;
import android.support.v4.view.ViewPager;
import android.util.AttributeSet;
import android.view.MotionEvent;

/**
 * ViewPager whose swiping can be switched off; pages can still be set from code while it is off.
 */
public class CustomViewPager extends ViewPager {
	private boolean mPagingEnabled = true;

	public CustomViewPager(Context context) {
		super(context);
	}

	public CustomViewPager(Context context, AttributeSet attrs) {
		super(context, attrs);
	}

	@Override
	public boolean onTouchEvent(MotionEvent event) {
		// The && short-circuits, so while paging is off the event never reaches ViewPager and a
		// drag can't start a page swipe.
		return mPagingEnabled && super.onTouchEvent(event);
	}

	/**
	 * While paging is off touches are never taken from the children, so a horizontally scrolling
	 * child such as the skins gallery gets them.
	 */
	@Override
	public boolean onInterceptTouchEvent(MotionEvent event) {
		return mPagingEnabled && super.onInterceptTouchEvent(event);
	}

	/**
	 * Takes effect from the next touch event. setCurrentItem works whichever way this is set.
	 */
	public void setPagingEnabled(boolean enabled) {
		mPagingEnabled = enabled;
	}
}
