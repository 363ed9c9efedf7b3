/*
 * Shows the selected champion's spells in a list, getting both the champion and a shared image
 * cache from the host activity through the Communicator interface. The host must implement
 * Communicator, or the casts fail. If the fragment has no champion yet, it registers itself for an
 * asynchronous load and fills the list when onAsyncTaskComplete delivers one.
 */
package com.SysaRel.LeagueofLegendsChampions;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentActivity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ListView;

import com.SysaRel.LeagueofLegendsChampions.Adapters.SpellsAdapter;
import com.SysaRel.LeagueofLegendsChampions.DTO.Champion;
import com.SysaRel.LeagueofLegendsChampions.DTO.Spell;

public class TabFragmentAbilities extends Fragment implements AsyncTaskCompleteListener<Champion> {
    View view_abilities;
    FragmentActivity mActivity;
    /**
     * Kept on the fragment instance, so a later onCreateView can show the champion again without
     * asking the activity.
     */
    Champion mChampion;
    Spell[] spells;
    ImageCache mImageCache;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // This is the layout for the abilities tab
        view_abilities = inflater.inflate(R.layout.tab_abilities, container,false);
        mActivity = getActivity();
        mImageCache = ((Communicator)mActivity).loadImageCache();

        // Requests the champion if it isn't loaded yet, otherwise shows it right away
        if(mChampion == null) {
            ((Communicator) mActivity).loadChampion(this);
        } else {
            loadView();
        }

        return view_abilities;
    }

    /**
     * Requires both mChampion and view_abilities to be set; the champion key is passed with the
     * spells so the adapter can resolve their images.
     */
    private void loadView(){
        spells = mChampion.getSpells();
        ListView spellsListView = (ListView) view_abilities.findViewById(R. id.list_spells);

        spellsListView.setAdapter(new SpellsAdapter(mActivity, mChampion.getChampKey(), spells, mImageCache));
    }

    @Override
    public void onAsyncTaskFailure(Throwable e, String result) {

    }

    @Override
    public void onAsyncTaskComplete(Champion result) {
        mChampion = result;
        loadView();
    }

    @Override
    public void onAsyncTaskFinish() {

    }
}
