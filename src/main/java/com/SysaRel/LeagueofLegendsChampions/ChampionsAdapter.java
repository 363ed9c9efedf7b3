/*
 * Supplies one cell per entry of Start.champions to an Android adapter view, inflating
 * R.layout.champion or reusing the view passed back for recycling. Each cell shows the drawable
 * named champ plus the champion's index plus one, the champion's name, and its two costs truncated
 * to whole numbers.
 */
package com.SysaRel.LeagueofLegendsChampions;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

public class ChampionsAdapter extends BaseAdapter 
{
    private Context mContext;
 
    public ChampionsAdapter(Context c) 
    {
        mContext = c;
    }
 
    public int getCount() 
    {
    	return Start.champions.length;
    }
 
    public Object getItem(int position) 
    {
        return null;
    }
 
    public long getItemId(int position) {
        return 0;
    }
 
    @SuppressWarnings("deprecation")
	public View getView(int i, View convertView, ViewGroup parent)
    {
        View view_champ;
        // A recycled view still shows another champion's data, so every field below must be set
        // again on each call.
        if(convertView == null) 
        {
        	LayoutInflater inflate = (LayoutInflater)mContext.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
            view_champ = inflate.inflate(R.layout.champion, null);
        } 
        else 
        {
            view_champ = convertView;
        }
        
        Champion champion = Start.champions[i];
        
        // getIdentifier returns 0 when no drawable has that name. For index 4, the name looked up
        // is champ5.
        int img_champ = Start.res.getIdentifier("com.SysaRel.LeagueofLegendsChampions:drawable/champ" + (champion.getIndex()+1), null, null);
        ImageView btn_champ = (ImageView)view_champ.findViewById(R.id.imagepart);
        btn_champ.setImageResource(img_champ);
 
        TextView txt_champ = (TextView)view_champ.findViewById(R.id.textpart);
        txt_champ.setText(champion.getName() + "");
        
        // extra bottom padding on the last entry
        if(i == getCount()-1)
        	txt_champ.setPadding(0,0,0,75);
        else 
        	txt_champ.setPadding(0,0,0,0);
        
        TextView txt_ip = (TextView)view_champ.findViewById(R.id.txt_ip);
        // The cast truncates, so 6300.0 shows as 6300 and 975.9 as 975.
        txt_ip.setText((int)champion.getCostIP() + "");
        
        TextView txt_rp = (TextView)view_champ.findViewById(R.id.txt_rp);
        txt_rp.setText((int)champion.getCostRP() + "");
 
        return view_champ;
    }
}
