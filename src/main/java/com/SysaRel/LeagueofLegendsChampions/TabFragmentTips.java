/*
 * Shows the tips for the champion named by the activity intent's "Champion" extra. It loads them
 * through Data and lists them with TipsAdapter. An IOException is printed and the list is left
 * without an adapter.
 */
package com.SysaRel.LeagueofLegendsChampions;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentActivity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ListView;

import com.SysaRel.LeagueofLegendsChampions.Adapters.TipsAdapter;
import com.SysaRel.LeagueofLegendsChampions.DTO.Tip;

import java.io.IOException;

public class TabFragmentTips extends Fragment{
	
	//View
	View view_tips;
	
	//Utilities
	FragmentActivity mActivity;
	
	//Lifecycle
	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState){
		view_tips = inflater.inflate(R.layout.tab_tips, container, false);
		mActivity = getActivity();
		// The tips are loaded synchronously, before the view is returned.
		loadView();
		return view_tips;
	}
	
	private void loadView(){
		try {
			String id = mActivity.getIntent().getStringExtra("Champion");
			Data data = new Data(mActivity);
			Tip[] tips = data.getAllTips(id);
			ListView list_tips = (ListView)view_tips.findViewById(R.id.list_tips);
			list_tips.setAdapter(new TipsAdapter(mActivity, tips));
		} 
		catch (IOException e) {
			e.printStackTrace();
		}
		
	}
	
}
