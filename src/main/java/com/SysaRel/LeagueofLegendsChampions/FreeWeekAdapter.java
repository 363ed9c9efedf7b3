/*
 * Adapts the free-week champion list for an adapter view. getView reads FreeWeek.champions by
 * position, resolves a drawable named champ plus the champion's index plus one, and fills the
 * image, name and truncated IP and RP costs, reusing recycled rows.
 */
package com.SysaRel.LeagueofLegendsChampions;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

public class FreeWeekAdapter extends BaseAdapter {

	private Context mContext;

	public FreeWeekAdapter(Context c) {
		mContext = c;
	}

	public int getCount() {
		// FreeWeek.champions must hold at least this many entries, or getView throws
		// ArrayIndexOutOfBoundsException.
		return LeagueofLegendsChampionsActivity.NUM_OF_FREEWEEKCHAMPIONS;
	}

	public Object getItem(int position) {
		return null;
	}

	public long getItemId(int position) {
		return 0;
	}

	// build a champion row (image, name, IP and RP cost) for each item
	public View getView(int position, View convertView, ViewGroup parent) {

		View view_champ;

		if (convertView == null) {
			LayoutInflater li = (LayoutInflater) mContext
					.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
			view_champ = li.inflate(R.layout.item_champion, null);
		} else {
			view_champ = convertView;
		}

		Champion champion = FreeWeek.champions[position];
		// Index 0 resolves to champ1; getIdentifier returns 0 when no such drawable exists.
		int img_champ = FreeWeek.res.getIdentifier("com.SysaRel.LeagueofLegendsChampions:drawable/champ" + (champion.getIndex() + 1), null, null);

		ImageView btn_champ = (ImageView) view_champ
				.findViewById(R.id.imagepart);
		btn_champ.setImageResource(img_champ);

		TextView txt_champ = (TextView) view_champ
				.findViewById(R.id.textpart);
		txt_champ.setText("" + champion.getName());
		if (position == getCount() - 1) { // extra bottom padding on the last row
			txt_champ.setPadding(0, 0, 0, 75);
		} else {
			// Needed because a recycled view may be the former last row and still carry its
			// 75-pixel padding.
			txt_champ.setPadding(0, 0, 0, 0);
		}
		
		TextView txt_ip = (TextView) view_champ
				.findViewById(R.id.txt_ip);
		txt_ip.setText("" + (int) champion.getCostIP());
		
		TextView txt_rp = (TextView) view_champ
				.findViewById(R.id.txt_rp);
		txt_rp.setText("" + (int) champion.getCostRP());

		return view_champ;
	}

}
