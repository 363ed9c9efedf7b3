/*
 * Lists one champion's counter entries, parsed from a JSON array string passed in the fragment
 * arguments together with a counter type and the champion name. Each entry is linked to a
 * ChampionShort found by id among all champions from Data, then the list is shown through
 * CountersAdapter. Type 0 reads each entry's counter id and shows the "countered by" description;
 * any other type reads the entry's own id and shows the "counter to" description.
 */
package com.SysaRel.LeagueofLegendsChampions;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentActivity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ListView;
import android.widget.TextView;

import com.SysaRel.LeagueofLegendsChampions.Adapters.CountersAdapter;
import com.SysaRel.LeagueofLegendsChampions.DTO.ChampionShort;
import com.SysaRel.LeagueofLegendsChampions.DTO.CounterItem;

import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONObject;

public class TabFragmentCounter extends Fragment {
    View view_counter;
    FragmentActivity mActivity;
    ImageCache mImageCache;

    private String mChampName;

    private TextView txt_counterDescription;
    private ListView list_counters;
    private CountersAdapter mAdapter;
    private ArrayList<CounterItem> mCounters;

    /**
     * 0 selects the "countered by" view; any other value selects the "counter to" view.
     */
    private int mType;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // This is the layout for the counter tab
        view_counter = inflater.inflate(R.layout.tab_counter, container, false);
        mActivity = getActivity();
        mImageCache = ((Communicator)mActivity).loadImageCache();

        txt_counterDescription = (TextView)view_counter.findViewById(R.id.txt_counterDescription);
        list_counters = (ListView)view_counter.findViewById(R.id.list_counters);
        mCounters = new ArrayList<>();

        // The arguments must be set before the view is created, because they are read here without
        // a null check.
        Bundle args = getArguments();
        String countersDataString = args.getString("countersDataString");
        mType = args.getInt("counterType");
        mChampName = args.getString("champName");

        // Any exception stops the loop and is only printed, so the list keeps the entries parsed
        // before the failure and may be empty.
        try {
            JSONArray countersData = new JSONArray(countersDataString);
            Data data = new Data(mActivity);
            ChampionShort[] allChampShorts = data.getAllchampionShorts();
            for (int i = 0; i < countersData.length(); i++) {
                JSONObject counterObject = countersData.getJSONObject(i);
                CounterItem newCounter = new CounterItem(counterObject);
                if(mType == 0){
                    // For type 0, the champion shown is the entry's counter id; otherwise it is
                    // the entry's own id.
                    newCounter.setChampionShort(getChampionShortById(allChampShorts, newCounter.getCounterId()));
                } else {
                    newCounter.setChampionShort(getChampionShortById(allChampShorts, newCounter.getId()));
                }
                mCounters.add(newCounter);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }

        if(mType == 0){
            txt_counterDescription.setText(
                    getString(R.string.counteredByDescription, mChampName)
            );
        } else {
            txt_counterDescription.setText(
                    getString(R.string.counterToDescription, mChampName)
            );
        }

        mAdapter = new CountersAdapter(mActivity, mCounters, mImageCache);
        list_counters.setAdapter(mAdapter);

        return view_counter;
    }

    /**
     * Linear search by champion id. When no id matches, the first champion in the array is
     * returned instead of null, so every counter gets some ChampionShort.
     */
    private ChampionShort getChampionShortById(ChampionShort[] allChampionShorts, String id){
        for(int i = 0; i < allChampionShorts.length; i++){
            if(allChampionShorts[i].getChampId().equals(id))
                return allChampionShorts[i];
        }
        return allChampionShorts[0];
    }
}
