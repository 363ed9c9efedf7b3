package com.SysaRel.LeagueofLegendsChampions;

import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentActivity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.Gallery;

import com.SysaRel.LeagueofLegendsChampions.Adapters.SkinsAdapter;
import com.SysaRel.LeagueofLegendsChampions.DTO.Champion;
import com.SysaRel.LeagueofLegendsChampions.DTO.SkinItem;

/**
 * Skins tab; shows the champion's skins in a gallery, and tapping one opens its splash image in
 * Skin.
 */
@SuppressWarnings("deprecation")
public class TabFragmentSkins extends Fragment implements AsyncTaskCompleteListener<Champion> {
	View view_skins;
	FragmentActivity mActivity;
	/**
	 * The champion is kept across onCreateView calls, so a recreated view reuses it without asking
	 * the activity again.
	 */
	Champion mChampion;
	Gallery gallery_skins;

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
		// This is the layout for the skins tab
		view_skins = inflater.inflate(R.layout.tab_skins, container, false);
		mActivity = getActivity();

		// Requests the champion if it isn't loaded yet, otherwise shows it right away
		if (mChampion == null) {
			((Communicator) mActivity).loadChampion(this);
		} else {
			loadView();
		}

		return view_skins;
	}

	private void loadView() {
		// The array is final so the click listener indexes the same array the adapter shows, with
		// gallery positions equal to array indices.
		final SkinItem[] skins = mChampion.getSkins();
		gallery_skins = (Gallery) view_skins.findViewById(R.id.gallery_skins);
		gallery_skins.setAdapter(new SkinsAdapter(mActivity, skins));
		gallery_skins.setOnItemClickListener(new AdapterView.OnItemClickListener() {
			@Override
			public void onItemClick(AdapterView<?> parent, View v, int position, long id) {
				// Skin downloads the splash from UrlCalls.SKINS + this file name, e.g. "Ahri_2.jpg"
				Intent intent = new Intent(mActivity, Skin.class);
				intent.putExtra("FileName", skins[position].getImageSplash() + skins[position].getImageExtention());
				startActivity(intent);
			}
		});
	}

	@Override
	public void onAsyncTaskFailure(Throwable e, String result) {

	}

	@Override
	public void onAsyncTaskComplete(Champion result) {
		// loadChampion is only called from onCreateView, so view_skins is already set when this
		// runs.
		mChampion = result;
		loadView();
	}

	@Override
	public void onAsyncTaskFinish() {

	}
}
