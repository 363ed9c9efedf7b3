/*
 * Supplies a list of skin images, each shown with a name and an RP price label, for an
 * adapter-backed view. Images come from up to twenty drawable ids passed to setSkinIds, and names
 * and prices come from Info's static arrays. The item count is the number of leading non-zero ids,
 * so a 0 id marks the end of the list. getScale returns a size factor that halves with each step
 * away from the centre item.
 */
package com.SysaRel.LeagueofLegendsChampions;

import android.content.Context;
import android.graphics.Color;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

public class ImageAdapter extends BaseAdapter {
	private Context myContext;
	/**
	 * Twenty fixed slots; 0 means no skin in that slot.
	 */
	private int[] skinIds = new int[20]; 
	
	public ImageAdapter(Context c) {
		for(int i = 0;i<20;i++){
			skinIds[i] = 0;
		}
		myContext = c;
	}
	/**
	 * Copies exactly twenty entries, so the array passed in must have at least twenty or an
	 * ArrayIndexOutOfBoundsException is thrown.
	 */
	public void setSkinIds(int[] ids){
		for(int i = 0;i<20;i++){
			skinIds[i] = ids[i];
		}
	}

	/**
	 * Counts ids until the first 0; e.g. {a, b, 0, c, ...} gives 2, because setting i to 20 ends
	 * the loop and later ids are ignored.
	 */
	public int getCount() {
		int count = 0;
		for(int i = 0;i < 20;i++){
			if(skinIds[i] != 0){
				count += 1;
			}else{
				i = 20;//break out of loop
			}
		}
		return count;
	}

	public Object getItem(int position) {
		return position;
	}

	public long getItemId(int position) {
		return position;
	}

	public View getView(int position, View convertView, ViewGroup parent) {
		ImageView img_skin;
		LinearLayout layout_skin;
		LinearLayout layout_price;
		TextView txt_name;
		TextView img_price;
		TextView txt_price;
		
		// Builds the tree: layout_skin holds the name (child 0), the price row (child 1, which
		// holds the RP icon and then the price text) and the image (child 2); the recycle branch
		// reads children by these indexes, so the order must stay in step.
		if (convertView == null) {
			img_skin = new ImageView(myContext);
			layout_skin = new LinearLayout(myContext);
			layout_skin.setOrientation(LinearLayout.VERTICAL);
			layout_skin.setGravity(Gravity.CENTER);
			layout_price = new LinearLayout(myContext);
			layout_price.setGravity(Gravity.CENTER);
			txt_name = new TextView(myContext);
			txt_name.setTextColor(Color.WHITE);
			txt_name.setGravity(Gravity.CENTER);
			txt_price = new TextView(myContext);
			txt_price.setTextColor(Color.WHITE);
			img_price = new TextView(myContext);
			img_price.setBackgroundResource(R.drawable.cost_rp);
			
			layout_price.addView(img_price);
			layout_price.addView(txt_price);
			layout_skin.addView(txt_name);
			layout_skin.addView(layout_price);
			layout_skin.addView(img_skin);
        }else {
        	layout_skin = (LinearLayout) convertView;
        	layout_price = (LinearLayout) layout_skin.getChildAt(1);
        	txt_name = (TextView) layout_skin.getChildAt(0);
        	txt_price = (TextView) layout_price.getChildAt(1);
        	img_skin = (ImageView) layout_skin.getChildAt(2);
        }
		
		// Only skin_name's length is checked, so skin_cost must have at least as many entries;
		// positions past the arrays get placeholder text.
		if(position < Info.skin_name.length){
			txt_name.setText(Info.skin_name[position]);
			txt_price.setText(Info.skin_cost[position]);
		}else{
			txt_name.setText("Skin_name"+position);
			txt_price.setText("Skin_cost"+position);
		}
		
		
		img_skin.setImageResource(skinIds[position]);
		img_skin.setScaleType(ImageView.ScaleType.FIT_XY);
		
		return layout_skin;
	}
	
	/**
	 * Offset 0 gives 1.0, offset ±1 gives 0.5 and offset ±2 gives 0.25.
	 */
	public float getScale(boolean focused, int offset) { 
	       return Math.max(0, 1.0f / (float)Math.pow(2, Math.abs(offset))); 
	}
}
