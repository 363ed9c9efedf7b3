package com.SysaRel.LeagueofLegendsChampions;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentActivity;
import android.text.Html;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.SysaRel.LeagueofLegendsChampions.DTO.Champion;

/**
 * Lore tab; shows the champion's title and lore text once the hosting activity supplies the
 * champion.
 */
public class TabFragmentLore extends Fragment implements AsyncTaskCompleteListener<Champion> {
    View view_lore;
    Champion mChampion;
    FragmentActivity mActivity;

    TextView txt_lore;
    TextView txt_lore_nick;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // This is the layout for the lore tab
        view_lore = inflater.inflate(R.layout.tab_lore, container,false);

        // Requests the champion if it isn't loaded yet, otherwise shows it right away
        if(mChampion == null) {
            // mActivity is only assigned on this branch; loadView does not use it.
            mActivity = getActivity();
            ((Communicator) mActivity).loadChampion(this);
        } else {
            loadView();
        }

        return view_lore;
    }

    private void loadView(){
        txt_lore_nick = (TextView) view_lore.findViewById(R.id.txt_lore_nick);
        txt_lore = (TextView) view_lore.findViewById(R.id.txt_lore);
        txt_lore_nick.setText(mChampion.getTitle());
        // Decoded twice: the first pass turns escaped entities into markup text and the second
        // renders that markup, so lore stored as escaped HTML appears styled.
        txt_lore.setText(Html.fromHtml(Html.fromHtml(mChampion.getLore()).toString()));
    }

    @Override
    public void onAsyncTaskFailure(Throwable e, String result) {

    }

    /**
     * Stores the loaded champion in a field and shows its lore.
     * @param result the loaded champion
     */
    @Override
    public void onAsyncTaskComplete(Champion result) {
        mChampion = result;
        loadView();
    }

    @Override
    public void onAsyncTaskFinish() {

    }
}
