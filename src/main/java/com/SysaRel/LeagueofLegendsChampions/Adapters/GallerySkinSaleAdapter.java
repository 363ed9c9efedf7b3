/*
 * Backs a list of discounted skins, where each row shows the skin's card image, name, and the old
 * and new prices from one SaleItem. Rows are recycled through a ViewHolder kept in the view tag.
 * Each bind looks up the card drawable by name in the app package and sets it as the image view's
 * background, with no cache involved.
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

import com.SysaRel.LeagueofLegendsChampions.DTO.SaleItem;
import com.SysaRel.LeagueofLegendsChampions.DTO.SkinItem;
import com.SysaRel.LeagueofLegendsChampions.R;

public class GallerySkinSaleAdapter extends BaseAdapter {
	private Context mContext;
	Resources res;
	/**
	 * Fixed from the array length when the adapter is built.
	 */
	int mSize;
	SaleItem[] mSales;

	public GallerySkinSaleAdapter(Context c, SaleItem[] skinSales) {
		mContext = c;
		res = mContext.getResources();
		mSize = skinSales.length;
		mSales = skinSales;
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

		// Only fresh rows are inflated and have their children looked up; recycled rows reuse the
		// holder stored in the tag.
		if (convertView == null) {
			view_skin = new ViewHolder();
			LayoutInflater inflater = (LayoutInflater) mContext.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
			convertView = inflater.inflate(R.layout.item_skin_sales, null);

			view_skin.img_skin = (ImageView) convertView.findViewById(R.id.img_skin);
			view_skin.txt_name = (TextView) convertView.findViewById(R.id.txt_name);
			view_skin.txt_beforePrice = (TextView) convertView.findViewById(R.id.txt_beforePrice);
			view_skin.txt_afterPrice = (TextView) convertView.findViewById(R.id.txt_afterPrice);

			convertView.setTag(view_skin);
		} else {
			view_skin = (ViewHolder) convertView.getTag();
		}		
		
		SkinItem skin = mSales[position].getSkin();
		
		// The image card name is used unchanged as a drawable name, and getIdentifier gives 0 if
		// none matches; the result is set as the background, not as the image content.
		view_skin.img_skin.setBackgroundResource(res.getIdentifier("com.SysaRel.LeagueofLegendsChampions:drawable/" +
				skin.getImageCard(), null, null));
		view_skin.txt_name.setText(skin.getName());
		// Unlike the champion sale adapter, both prices here come from the sale record itself.
		view_skin.txt_beforePrice.setText("" + mSales[position].getOldPrice());
		view_skin.txt_afterPrice.setText("" + mSales[position].getNewPrice());

		view_skin.txt_name.setTextColor(Color.WHITE);
		view_skin.txt_beforePrice.setTextColor(Color.WHITE);
		view_skin.txt_afterPrice.setTextColor(Color.WHITE);
		
		return convertView;
	}

	class ViewHolder {
		ImageView img_skin;
		TextView txt_name;
		TextView txt_beforePrice;
		TextView txt_afterPrice;
	}
}
