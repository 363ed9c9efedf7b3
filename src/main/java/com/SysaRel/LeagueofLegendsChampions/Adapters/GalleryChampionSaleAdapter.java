/*
 * Backs a gallery list of discounted champions, where each row shows a champion portrait, name,
 * regular RP cost and sale price from one SaleItem. The constructor fixes the row count to the
 * array length. It also gives the shared ImageCache a placeholder bitmap, decoded from the champ0
 * drawable, before any row is bound. getView reuses recycled rows through a ViewHolder kept in the
 * view tag. It then resolves the portrait's drawable id from the sprite name and hands that id and
 * the Image data to the cache.
 */
package com.SysaRel.LeagueofLegendsChampions.Adapters;

import android.content.Context;
import android.content.res.Resources;
import android.graphics.BitmapFactory;
import android.graphics.Color;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.SysaRel.LeagueofLegendsChampions.DTO.ChampionShort;
import com.SysaRel.LeagueofLegendsChampions.DTO.Image;
import com.SysaRel.LeagueofLegendsChampions.DTO.SaleItem;
import com.SysaRel.LeagueofLegendsChampions.ImageCache;
import com.SysaRel.LeagueofLegendsChampions.R;

public class GalleryChampionSaleAdapter extends BaseAdapter {
	private Context mContext;
	Resources res;
	/**
	 * Row count, read once from the array length in the constructor and never updated afterwards.
	 */
	int mSize;
	SaleItem[] mSales;
	ImageCache mImageCache;

	public GalleryChampionSaleAdapter(Context c, SaleItem[] champSales, ImageCache imageCache) {
		mContext = c;
		res = mContext.getResources();
		mSize = champSales.length;
		mSales = champSales;
		mImageCache = imageCache;
		mImageCache.setPlaceHolderBitmap(BitmapFactory.decodeResource(res, R.drawable.champ0));
	}

	public int getCount() {
		return mSize;
	}

	/**
	 * Returns the boxed position rather than the SaleItem, so a caller that needs the sale must
	 * index the array itself.
	 */
	public Object getItem(int position) {
		return position;
	}

	public long getItemId(int position) {
		return position;
	}

	public View getView(final int position, View convertView, ViewGroup parent) {
		ViewHolder view_champ;

		// A null convertView means no recycled row is available, so the layout is inflated and its
		// children are looked up once and stored in the tag; recycled rows skip the findViewById
		// calls.
		if (convertView == null) {
			view_champ = new ViewHolder();
			LayoutInflater inflater = (LayoutInflater) mContext.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
			convertView = inflater.inflate(R.layout.item_champ_sales, null);

			view_champ.img_champ = (ImageView) convertView.findViewById(R.id.img_champ);
			view_champ.txt_name = (TextView) convertView.findViewById(R.id.txt_name);
			view_champ.txt_beforePrice = (TextView) convertView.findViewById(R.id.txt_beforePrice);
			view_champ.txt_afterPrice = (TextView) convertView.findViewById(R.id.txt_afterPrice);

			convertView.setTag(view_champ);
		} else {
			view_champ = (ViewHolder) convertView.getTag();
		}

		ChampionShort champ = mSales[position].getChampion();
		Image image = champ.getImage();
		
		String sprite = image.getSprite();

		// Drops the last four characters of the sprite name (a ".png" suffix, for instance) and
		// looks up a drawable of that name in the app package; getIdentifier gives 0 when none
		// exists, and a sprite shorter than four characters throws.
		int imageResource = res.getIdentifier("com.SysaRel.LeagueofLegendsChampions:drawable/" + sprite.substring(0, sprite.length() - 4), null, null);
		mImageCache.loadBitmap(imageResource, view_champ.img_champ, image);
		
		view_champ.txt_name.setText(champ.getName());
		// The before price is the champion's own RP cost, while the after price comes from the
		// sale record.
		view_champ.txt_beforePrice.setText("" + champ.getCostRp());
		view_champ.txt_afterPrice.setText("" + mSales[position].getNewPrice());
		
		view_champ.txt_name.setTextColor(Color.WHITE);
		view_champ.txt_beforePrice.setTextColor(Color.WHITE);
		view_champ.txt_afterPrice.setTextColor(Color.WHITE);

		return convertView;
	}

	class ViewHolder {
		ImageView img_champ;
		TextView txt_name;
		TextView txt_beforePrice;
		TextView txt_afterPrice;
	}
}
