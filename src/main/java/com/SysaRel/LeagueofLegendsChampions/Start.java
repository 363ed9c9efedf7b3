/*
 * Shows a searchable, filterable and sortable grid of champions and opens a detail screen for the
 * one the user taps. Filter and sort positions are kept in the "Champion" preferences; each change
 * writes the new value there and starts a LoadChampionsTask, whose background step reads them back
 * together with the search text to query Data. When the load finishes, the task either fills the
 * grid through setChampions, or starts a database download if the chosen language's database
 * raised an SQLiteException. The stored language index also sets the locale of the activity's base
 * context before onCreate runs, and a banner ad is shown unless a donation is recorded.
 */
package com.SysaRel.LeagueofLegendsChampions;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.res.Resources;
import android.database.sqlite.SQLiteException;
import android.os.AsyncTask;
import android.os.Bundle;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.EditorInfo;
import android.view.inputmethod.InputMethodManager;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.EditText;
import android.widget.GridView;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.Spinner;
import android.widget.TextView;

import com.SysaRel.LeagueofLegendsChampions.Adapters.ChampionsAdapter;
import com.SysaRel.LeagueofLegendsChampions.DTO.Champion;
import com.SysaRel.LeagueofLegendsChampions.DTO.ChampionShort;
import com.SysaRel.LeagueofLegendsChampions.Util.MyContextWrapper;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdSize;
import com.google.android.gms.ads.AdView;
import com.google.android.gms.analytics.HitBuilders;
import com.google.android.gms.analytics.Tracker;

import java.io.IOException;

public class Start extends Activity {
    Resources res;
    Tracker mTracker;
    ImageCache mImageCache;

    RelativeLayout start_layout;
    RelativeLayout layout;
    TextView txt_title;
    GridView grid_champions;
    ProgressBar prg_loading;
    Spinner spn_filter;
    Spinner spn_sort;
    EditText txt_search;

    /**
     * Spinner position of the tag filter, which is also the index into ChampionTag.values() used
     * by getChampionsData.
     */
    int mFilter;
    /**
     * Spinner position of the sort order, passed as-is to Data.getChampionShorts; 0 is
     * alphabetical, 1 and 2 follow the order of the sorting array.
     */
    int mSort;
    /**
     * Search text applied by the next load; it is updated only when the search action fires or the
     * field is tapped, not on every keystroke.
     */
    String mSearch;
    /**
     * Taken from the launching intent: 1 makes taps open Counter, and any other value opens Info;
     * the title shows the counters text for any non-zero value.
     */
    int mNextActivity;

    private AdView adView;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.start);

        // Preload the AsyncTask class on the main thread
        try {
            // A failure here is ignored because the loaded class is only a warm-up and nothing
            // below depends on it.
            Class.forName("android.os.AsyncTask");
        } catch(Throwable ignore) {}

        mNextActivity = this.getIntent().getIntExtra("nextActivity", 0);

        //  GA Analytics Tracker
        AnalyticsApplication application = (AnalyticsApplication)getApplication();
        mTracker = application.getDefaultTracker();

        res = getResources();
        mImageCache = new ImageCache(this);

        start_layout = (RelativeLayout) findViewById(R.id.start_layout);
        txt_title = (TextView) findViewById(R.id.txt_title);
        if (mNextActivity == 0) {
            txt_title.setText(getString(R.string.title_start));
        } else {
            txt_title.setText(getString(R.string.title_counters));
        }

        grid_champions = (GridView) findViewById(R.id.gridview);
        prg_loading = (ProgressBar) findViewById(R.id.prg_loading);
        mSearch = "";

        txt_search = (EditText)findViewById(R.id.txt_search);
        // Tapping the field clears both the text and mSearch but starts no reload, so the grid
        // stays filtered until the next search action.
        txt_search.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                txt_search.setText("");
                mSearch = "";
            }
        });
        txt_search.setOnEditorActionListener(new TextView.OnEditorActionListener() {
            @Override
            public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
                boolean handled = false;
                // Only the keyboard's search action is consumed; returning false for other actions
                // lets the default editor handling run.
                if (actionId == EditorInfo.IME_ACTION_SEARCH) {
                    mSearch = txt_search.getText().toString();

                    InputMethodManager imm = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
                    imm.hideSoftInputFromWindow(txt_search.getWindowToken(), 0);

                    new LoadChampionsTask().execute();

                    handled = true;
                }
                return handled;
            }
        });

        final CharSequence[] sorting = {getString(R.string.sort_alphabetical), getString(R.string.sort_ip), getString(R.string.sort_rp)};

        final SharedPreferences settings = this.getSharedPreferences("Champion", Context.MODE_PRIVATE);
        mFilter = settings.getInt("Filter", 0);
        mSort = settings.getInt("Sort", 0);

        Champion.ChampionTag[] tags = Champion.ChampionTag.values();
        // The spinner lists the first length - 1 tags, and position i maps back to
        // ChampionTag.values()[i], so this list must follow the enum's order.
        String[] tagNames = new String[tags.length - 1];

        for(int i = 0; i < tagNames.length; i++)
            if(!tags[i].equals(Champion.ChampionTag.UNKNOWN))
                tagNames[i] = tags[i].name();

        spn_filter = (Spinner) findViewById(R.id.spn_filter);
        spn_sort = (Spinner) findViewById(R.id.spn_sort);

        ArrayAdapter<CharSequence> filter_adapter = new ArrayAdapter<CharSequence>(this, R.layout.item_spinner, tagNames);
        filter_adapter.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
        spn_filter.setAdapter(filter_adapter);
        // The selection is set before the listener is attached. When the spinner later reports
        // this initial position, the mFilter != position check prevents a second load on top of
        // the one onCreate starts.
        spn_filter.setSelection(mFilter);
        spn_filter.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
                // The preference is written before the task starts because getChampionsData reads
                // filter and sort back from preferences, not from these fields.
                if (mFilter != position) {
                    SharedPreferences.Editor editor = settings.edit();
                    editor.putInt("Filter", position);
                    editor.apply();

                    mFilter = position;

                    new LoadChampionsTask().execute();
                }
            }

            @Override
            public void onNothingSelected(AdapterView<?> parent) {
            }
        });

        ArrayAdapter<CharSequence> sort_adapter = new ArrayAdapter<CharSequence>(this, R.layout.item_spinner, sorting);
        sort_adapter.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
        spn_sort.setAdapter(sort_adapter);
        spn_sort.setSelection(mSort);
        spn_sort.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
                // Same guard as the filter spinner: the first callback reports the stored position
                // and must not start a duplicate load.
                if (mSort != position) {
                    SharedPreferences.Editor editor = settings.edit();
                    editor.putInt("Sort", position);
                    editor.apply();

                    mSort = position;

                    new LoadChampionsTask().execute();
                }
            }

            @Override
            public void onNothingSelected(AdapterView<?> parent) {
            }
        });

        // Initial load, using the stored filter and sort and an empty search.
        new LoadChampionsTask().execute();

        boolean donated = Donate.getDonationStatus(this);
        // The AdView is created even when ads are hidden, so onResume, onPause and onDestroy can
        // always call it without a null check.
        adView = new AdView(this);
        if(donated == false){
            // Google Ads
            adView.setAdUnitId("ca-app-pub-0000000000000000/0000000000");
            adView.setAdSize(AdSize.BANNER);
            RelativeLayout layout = (RelativeLayout) findViewById(R.id.layout_ad);
            layout.addView(adView);

            AdRequest adRequest =
                    new AdRequest.Builder()
                            .build();

            adView.loadAd(adRequest);
        } else {
            RelativeLayout layout = (RelativeLayout) findViewById(R.id.layout_ad);
            layout.setVisibility(View.GONE);
        }
    }

    /**
     * Runs on the background thread of LoadChampionsTask. It re-reads filter and sort from
     * preferences, then maps the filter position to a tag; for example, position 2 selects
     * ChampionTag.values()[2]. An SQLiteException propagates so the task can treat it as a missing
     * database.
     */
    private ChampionShort[] getChampionsData() throws SQLiteException, IOException {
        SharedPreferences settings = this.getSharedPreferences("Champion", Context.MODE_PRIVATE);
        mFilter = settings.getInt("Filter", 0);
        mSort = settings.getInt("Sort", 0);

        Champion.ChampionTag tag = Champion.ChampionTag.values()[mFilter];
        Data data = new Data(this);
        return data.getChampionShorts(mSort, tag, mSearch);
    }

    /**
     * A null array, which the task returns after an IOException, closes the activity instead of
     * showing an empty grid.
     */
    private void setChampions(final ChampionShort[] champions){
        if (champions != null) {
            grid_champions.setAdapter(new ChampionsAdapter(this, champions, mImageCache));
            grid_champions.setOnItemClickListener(new AdapterView.OnItemClickListener() {
                @Override
                public void onItemClick(AdapterView<?> parent, View v, int position, long id) {
                    Intent nextIntent;
                    if(mNextActivity == 1)
                        nextIntent = new Intent(getApplicationContext(), Counter.class);
                    else
                        nextIntent = new Intent(getApplicationContext(), Info.class);

                    nextIntent.putExtra("Champion", champions[position].getChampId());
                    nextIntent.putExtra("Champion_Name", champions[position].getName());
                    startActivity(nextIntent);
                    overridePendingTransition(R.anim.fade_in, R.anim.fade_out);
                }
            });
        } else {
            finish();
        }
    }

    /**
     * Each load disables both spinners and hides the grid behind the progress bar, then restores
     * them when the load finishes. Several tasks can be started in sequence by spinner changes and
     * search actions.
     */
    private class LoadChampionsTask extends AsyncTask<Void, Void, ChampionShort[]> {
        // Set when the chosen language's database isn't downloaded yet
        boolean mDbMissing = false;

        @Override
        protected void onPreExecute() {
            spn_filter.setEnabled(false);
            spn_sort.setEnabled(false);
            grid_champions.setVisibility(View.GONE);
            prg_loading.setVisibility(View.VISIBLE);
        }

        @Override
        protected ChampionShort[] doInBackground(Void... params) {
            ChampionShort[] champShort = null;
            try {
                champShort = getChampionsData();
            } catch (SQLiteException e) {
                mDbMissing = true;
            } catch (IOException e) {
                e.printStackTrace();
            }

            return champShort;
        }

        @Override
        protected void onPostExecute(ChampionShort[] champions) {
            spn_filter.setEnabled(true);
            spn_sort.setEnabled(true);
            grid_champions.setVisibility(View.VISIBLE);
            prg_loading.setVisibility(View.GONE);
            // When the database is missing, the grid gets no new adapter, and the download uses
            // the language index stored under "language", defaulting to 0.
            if (mDbMissing) {
                // DatabaseHelper's contract: the caller starts the download of that language
                DatabaseHelper.downloadDb(Start.this, getSharedPreferences("Champion", Context.MODE_PRIVATE).getInt("language", 0));
                return;
            }
            setChampions(champions);
        }
    }

    /**
     * Walks the view tree depth first, detaching each background drawable's callback before the
     * children are removed. removeAllViews throws on AdapterView subclasses such as the GridView,
     * so its exception is swallowed and the walk continues.
     */
    private void unbindDrawables(View view) {
        if (view.getBackground() != null) {
            view.getBackground().setCallback(null);
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                unbindDrawables(((ViewGroup) view).getChildAt(i));
            }
            try
            {
                ((ViewGroup) view).removeAllViews();
            }
            catch(Exception e){}
        }
    }

    /**
     * Maps the stored language index to the code handed to MyContextWrapper; for example, 15 gives
     * "zh_cn", and 0 or any unlisted value gives "en".
     */
    private String getLocaleLanguage(int mLanguage) {
        String loc;
        switch (mLanguage) {
            case 1:
                loc = "es";
                break;
            case 2:
                loc = "fr";
                break;
            case 3:
                loc = "de";
                break;
            case 4:
                loc = "it";
                break;
            case 5:
                loc = "pl";
                break;
            case 6:
                loc = "gr";
                break;
            case 7:
                loc = "ro";
                break;
            case 8:
                loc = "pt";
                break;
            case 9:
                loc = "tr";
                break;
            case 10:
                loc = "th";
                break;
            case 11:
                loc = "vi";
                break;
            case 12:
                loc = "id";
                break;
            case 13:
                loc = "ru";
                break;
            case 14:
                loc = "ko";
                break;
            case 15:
                loc = "zh_cn";
                break;
            case 16:
                loc = "zh_tw";
                break;
            default:
                loc = "en";
        }
        return loc;
    }

    @Override
    protected void attachBaseContext(Context newBase){
        SharedPreferences settings = newBase.getSharedPreferences("Champion", Context.MODE_PRIVATE);
        int mLanguage = settings.getInt("language", 0);
        String language = getLocaleLanguage(mLanguage);
        super.attachBaseContext(MyContextWrapper.wrap(newBase, language));
    }

    @Override
    public void onResume() {
        // GA Analytics Tracker
        mTracker.setScreenName("Champions Grid Screen");

        // GA Analytics Tracker
        mTracker.enableAdvertisingIdCollection(true);
        // A screen-view hit is sent on each resume, so returning from a detail screen counts as
        // another view.
        mTracker.send(new HitBuilders.ScreenViewBuilder().build());

        super.onResume();
        adView.resume();
    }

    @Override
    public void onPause() {
        if (layout != null) {
            layout.removeAllViews();
        }
        adView.pause();
        super.onPause();
        // The fade animation is also applied when this screen is covered or left.
        overridePendingTransition(R.anim.fade_in, R.anim.fade_out);
    }

    @Override
    public void onDestroy() {
        // The image cache is cleared before the views are unbound, and unbinding starts at the
        // same root layout.
        mImageCache.clearCache();
        adView.destroy();
        if (layout != null) {
            layout.removeAllViews();
        }
        unbindDrawables(findViewById(R.id.start_layout));
        System.gc();
        super.onDestroy();
    }


    @Override
    public void onBackPressed() {
        finish();
    }
}
