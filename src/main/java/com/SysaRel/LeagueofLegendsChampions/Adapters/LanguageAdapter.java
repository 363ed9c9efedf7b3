/*
 * Fills a language picker in which each row shows one language label with a flag drawable to its
 * left. Flags are chosen by row position alone, so the order of the labels passed to the
 * constructor must match the fixed position-to-flag table in getFlag. Rows are recycled through a
 * ViewHolder kept in the view tag.
 */
package com.SysaRel.LeagueofLegendsChampions.Adapters;

import android.content.Context;
import android.content.res.Resources;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.SysaRel.LeagueofLegendsChampions.R;

public class LanguageAdapter extends BaseAdapter {
	private Context mContext;
	Resources res;
	int mSize;
	String[] mLanguages;

	public LanguageAdapter(Context c, String[] languages) {
		mContext = c;
		mLanguages = languages;
		// The count is taken once here, so later changes to the array's contents show up, but its
		// length is fixed for this adapter.
		mSize = languages.length;
	}

	public int getCount() {
		return mSize;
	}

	/**
	 * Returns null, so rows can only be identified by their position or id.
	 */
	public Object getItem(int position) {
		return null;
	}

	public long getItemId(int position) {
		return position;
	}

	public View getView(final int position, View convertView, ViewGroup parent) {
		ViewHolder view_language;

		if (convertView == null) {
			view_language = new ViewHolder();
			LayoutInflater inflater = (LayoutInflater) mContext.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
			convertView = inflater.inflate(R.layout.item_language, null);

			view_language.txt_language = (TextView) convertView.findViewById(R.id.txt_language);

			convertView.setTag(view_language);
		} else {
			view_language = (ViewHolder) convertView.getTag();
		}

		view_language.txt_language.setText(mLanguages[position]);
		// The flag goes in the left compound-drawable slot, and the zeros leave top, right and
		// bottom empty; it is set on every bind so a recycled row never keeps another language's
		// flag.
		view_language.txt_language.setCompoundDrawablesWithIntrinsicBounds(getFlag(position), 0, 0, 0);
		
		return convertView;
	}

	/**
	 * Maps positions 0 through 16 to fixed flag drawables; any other position, negative or 17 and
	 * above, keeps the lang_en default, so extra languages show that flag instead of failing.
	 */
	private int getFlag(int lang) {
		int flag = R.drawable.lang_en;

		switch (lang) {
		case 0:
			flag = R.drawable.lang_en;
			break;
		case 1:
			flag = R.drawable.lang_es;
			break;
		case 2:
			flag = R.drawable.lang_fr;
			break;
		case 3:
			flag = R.drawable.lang_de;
			break;
		case 4:
			flag = R.drawable.lang_it;
			break;
		case 5:
			flag = R.drawable.lang_pl;
			break;
		case 6:
			flag = R.drawable.lang_gr;
			break;
		case 7:
			flag = R.drawable.lang_ro;
			break;
		case 8:
			flag = R.drawable.lang_pt;
			break;
		case 9:
			flag = R.drawable.lang_tr;
			break;
		case 10:
			flag = R.drawable.lang_th;
			break;
		case 11:
			flag = R.drawable.lang_vn;
			break;
		case 12:
			flag = R.drawable.lang_id;
			break;
		case 13:
			flag = R.drawable.lang_ru;
			break;
		case 14:
			flag = R.drawable.lang_ko;
			break;
		case 15:
			flag = R.drawable.lang_cn;
			break;
		case 16:
			flag = R.drawable.lang_tw;
			break;
		}

		return flag;
	}

	class ViewHolder {
		TextView txt_language;
	}
}
