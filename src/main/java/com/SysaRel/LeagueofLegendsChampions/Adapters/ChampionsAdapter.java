/*
 * Backs a list of champions, one row per champion. The constructor copies each ChampionShort's
 * name, IP cost, RP cost and image record into parallel arrays indexed by list position. getView
 * fills a new or recycled row from those arrays. It finds the drawable by name from the sprite
 * file name and hands it to the shared ImageCache, which gets a placeholder bitmap from the champ0
 * drawable at construction.
 */
package com.SysaRel.LeagueofLegendsChampions.Adapters;

import android.content.Context;
import android.content.res.Resources;
import android.graphics.BitmapFactory;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.SysaRel.LeagueofLegendsChampions.DTO.ChampionShort;
import com.SysaRel.LeagueofLegendsChampions.DTO.Image;
import com.SysaRel.LeagueofLegendsChampions.ImageCache;
import com.SysaRel.LeagueofLegendsChampions.R;

public class ChampionsAdapter extends BaseAdapter{
	private Context mContext;
	/**
	 * mCostIp, mCostRp, mImage and mName are parallel arrays, each of length mSize. Index i holds
	 * champion i, so all four must be filled and resized together.
	 */
	int[] mCostIp, mCostRp;
	int mSize;
	Image[] mImage;
	String[] mName;
	Resources res;
	ImageCache mImageCache;
	
	public ChampionsAdapter(Context c, ChampionShort[] champions, ImageCache imageCache) {		
		mContext = c;
		res = mContext.getResources();
		mSize = champions.length;
		mCostIp = new int[mSize];
		mCostRp = new int[mSize];
		mImage = new Image[mSize];
		mName = new String[mSize];
		for(int i = 0; i < mSize; i++){
			mName[i] = champions[i].getName();
			mCostIp[i] = champions[i].getCostIp();
			mCostRp[i] = champions[i].getCostRp();
			mImage[i] = champions[i].getImage();
		}
		mImageCache = imageCache;
		mImageCache.setPlaceHolderBitmap(BitmapFactory.decodeResource(res, R.drawable.champ0));
	}

	@Override
	public int getCount() {
		return mSize;
	}

	@Override
	public Object getItem(int position) {
		return null;
	}

	@Override
	public long getItemId(int position) {
		return position;
	}
	
	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		ViewHolder view_champ;
		
		if(convertView == null){
			view_champ = new ViewHolder();
			LayoutInflater layoutInflater = (LayoutInflater)mContext.getSystemService
		      		(Context.LAYOUT_INFLATER_SERVICE);
		    convertView = layoutInflater.inflate(R.layout.item_champion, null);
			view_champ.img_champ = (ImageView)convertView.findViewById(R.id.imagepart);
			view_champ.txt_champ = (TextView)convertView.findViewById(R.id.textpart);
			view_champ.txt_ip = (TextView)convertView.findViewById(R.id.txt_ip);
			view_champ.txt_rp = (TextView)convertView.findViewById(R.id.txt_rp);
			// The holder is stored as the row's tag so that a recycled convertView can reuse its
			// looked-up child views without calling findViewById again.
			convertView.setTag(view_champ);
		}else
			view_champ = (ViewHolder)convertView.getTag();
		
		// The drawable name is the lowercased sprite name with its last four characters (the file
		// extension) removed, so a sprite like "Ahri.png" resolves to drawable "ahri". A sprite
		// shorter than four characters makes substring throw. getIdentifier returns 0 when no
		// drawable has that name.
		String sprite = mImage[position].getSprite().toLowerCase();
		int resId = res.getIdentifier("com.SysaRel.LeagueofLegendsChampions:drawable/" + sprite.substring(0, sprite.length() - 4), null, null);
		mImageCache.loadBitmap(resId, view_champ.img_champ, mImage[position]);
		view_champ.txt_champ.setText(mName[position]);
		// The costs are concatenated with "" so that setText receives text. setText(int) would
		// treat the number as a string resource id.
		view_champ.txt_ip.setText(""+ mCostIp[position]);
		view_champ.txt_rp.setText("" + mCostRp[position]);
		
		return convertView;
	}
	class ViewHolder{
		ImageView img_champ;
		TextView txt_champ, txt_ip, txt_rp;
	}
}
