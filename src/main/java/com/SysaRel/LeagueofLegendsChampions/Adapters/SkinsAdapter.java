/*
 * Supplies rows for a list of skins, each showing the skin card image and its name. The
 * constructor resolves every card drawable id and copies every name up front into parallel arrays
 * indexed by position. getView then only reads those arrays while reusing rows through a
 * ViewHolder.
 */
package com.SysaRel.LeagueofLegendsChampions.Adapters;

import android.content.Context;
import android.content.res.Resources;
import android.graphics.Color;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.SysaRel.LeagueofLegendsChampions.DTO.SkinItem;
import com.SysaRel.LeagueofLegendsChampions.R;

public class SkinsAdapter extends BaseAdapter {
	private Context mContext;
	Resources res;
	int mSize;
	int[] mSkinImg;
	String[] mSkinName;
	int[] mSkinPrice;

	public SkinsAdapter(Context c, SkinItem[] skins) {
		mContext = c;
		res = mContext.getResources();
		mSize = skins.length;
		mSkinImg = new int[mSize];
		mSkinName = new String[mSize];
		mSkinPrice = new int[mSize];
		
		// Each id is looked up once here by drawable name in the app package, and a name with no
		// drawable gives 0.
		for (int i=0;i<mSize;i++) {
			mSkinImg[i] = res.getIdentifier("com.SysaRel.LeagueofLegendsChampions:drawable/" + skins[i].getImageCard(), null, null);
			mSkinName[i] = skins[i].getName();
		}
	}

	public int getCount() {
		return mSize;
	}

	public Object getItem(int position) {
		return position;
	}

	public long getItemId(int position) {
		return position;
	}

	public View getView(final int position, View convertView, ViewGroup parent) {
		ViewHolder view_skin;

		if (convertView == null) {
			view_skin = new ViewHolder();
			LayoutInflater inflater = (LayoutInflater) mContext.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
			convertView = inflater.inflate(R.layout.item_skin, null);

			view_skin.img_skin = (ImageView) convertView.findViewById(R.id.img_skin);
			view_skin.txt_skinName = (TextView) convertView.findViewById(R.id.txt_skinName);

			convertView.setTag(view_skin);
		} else {
			view_skin = (ViewHolder) convertView.getTag();
		}		
		
		// Name and image are both set on every bind, because a recycled row still shows the
		// previous skin.
		view_skin.txt_skinName.setText(mSkinName[position]);

		view_skin.txt_skinName.setTextColor(Color.WHITE);
		
		// Uses the id resolved in the constructor, so no resource lookup happens while scrolling.
		view_skin.img_skin.setImageResource(mSkinImg[position]);
		return convertView;
	}

	class ViewHolder {
		ImageView img_skin;
		TextView txt_skinName;
		TextView txt_skinType;
	}
}
