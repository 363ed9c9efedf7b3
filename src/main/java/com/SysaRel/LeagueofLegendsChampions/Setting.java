/*
 * Shows and edits the user's stored summoner name, region, email and app language, keeping them in
 * the private "Champion" SharedPreferences under the keys summonerName, region, email and
 * language. attachBaseContext reads the language index before onCreate runs, and onCreate wires
 * the three buttons, fills them through setUserData and adds an AdMob banner unless Donate reports
 * a donation. Each button opens a dialog whose save path writes preferences and calls setUserData
 * again to refresh the labels. Language changes persist through a side effect: getFlag calls
 * setLocale, which stores the index and recreates the activity when the default locale differs.
 */
package com.SysaRel.LeagueofLegendsChampions;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.content.SharedPreferences;
import android.content.res.Resources;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.view.View;
import android.view.Window;
import android.view.inputmethod.InputMethodManager;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.Spinner;
import android.widget.TextView;

import com.SysaRel.LeagueofLegendsChampions.Adapters.LanguageAdapter;
import com.SysaRel.LeagueofLegendsChampions.Util.MyContextWrapper;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdSize;
import com.google.android.gms.analytics.HitBuilders;
import com.google.android.gms.analytics.Tracker;

import java.util.Locale;

public class Setting extends Activity implements View.OnClickListener{
	
	private com.google.android.gms.ads.AdView adView;
	
	Tracker mTracker;

	Button btn_summonerName, btn_email, btn_language;
	Context mContext;
	String mSummonerName, mEmail;
	/**
	 * mRegion and mLanguage are indices into the regions and languages string arrays; mLanguage
	 * also follows the case numbers used by getFlag and getLocaleLanguage.
	 */
	int mRegion, mLanguage;

	
    @Override
    public void onCreate(Bundle savedInstanceState){
            super.onCreate(savedInstanceState);
            setContentView(R.layout.setting);
            try { 
				Class.forName("android.os.AsyncTask"); 
            } catch(Throwable ignore) {
				// ignored
			}    
			//-- Google Analytics --
			AnalyticsApplication application = (AnalyticsApplication) getApplication();
			mTracker = application.getDefaultTracker();
			mContext = getApplicationContext();
			
			//--------------------------------------------------------------------------------------------
			// Settings
			//--------------------------------------------------------------------------------------------
			btn_summonerName = (Button) findViewById(R.id.btn_summonerName);
			btn_summonerName.setOnClickListener(this);
			btn_email = (Button) findViewById(R.id.btn_email);
			btn_email.setOnClickListener(this);
			btn_language = (Button) findViewById(R.id.btn_language);
			btn_language.setOnClickListener(this);
			
			// setUserData runs only after all three buttons are found, since it sets their labels
			// and the language icon.
			setUserData();
			
			//-- Ads - AdMob --
			boolean donated = Donate.getDonationStatus(this);

			// The AdView is created in both branches so that onResume, onPause and onDestroy can
			// call it without a null check; when donated it is never added or loaded.
			adView = new com.google.android.gms.ads.AdView(this);
			if (!donated){
				adView.setAdUnitId("ca-app-pub-0000000000000000/0000000000");
				adView.setAdSize(AdSize.BANNER);
				
				RelativeLayout layout = (RelativeLayout) findViewById(R.id.layout_ad);
				layout.addView(adView);
				
				AdRequest request = new AdRequest.Builder().build();
			    // Start loading the ad in the background.
				adView.loadAd(request);
			}else{
				findViewById(R.id.layout_ad).setVisibility(View.GONE);
			}
    }

    /**
     * Reads the saved values and shows them on the buttons, falling back to the placeholder
     * strings when a name or email is the empty default. The stored region and language are used
     * directly as array indices, so they must stay within R.array.regions and R.array.languages.
     */
    private void setUserData(){
    	SharedPreferences settings = getSharedPreferences("Champion", Context.MODE_PRIVATE);
    	mSummonerName = settings.getString("summonerName", "");
    	mRegion = settings.getInt("region", 0);
    	mEmail = settings.getString("email", "");
    	if (mSummonerName.equals("")){
    		btn_summonerName.setText(this.getString(R.string.setting_summonerName));
    	}else{
    		// With name "Foo" and region 1, the label becomes "Foo (" plus element 1 of
    		// R.array.regions plus ")".
    		btn_summonerName.setText(mSummonerName + " (" + this.getResources().getStringArray(R.array.regions)[mRegion] + ")");
    	}
    	if (mEmail.equals("")){
    		btn_email.setText(this.getString(R.string.setting_email));
    	}else{
    		btn_email.setText(mEmail);
    	}
		mLanguage = settings.getInt("language", 0);
		// getFlag is not a pure lookup: it also calls setLocale, so every refresh re-saves the
		// language and may recreate the activity when it differs from Locale.getDefault().
		btn_language.setCompoundDrawablesWithIntrinsicBounds(null, this.getResources().getDrawable(getFlag(mLanguage)), null, null);
		btn_language.setText(this.getResources().getStringArray(R.array.languages)[mLanguage]);
    }
    
    /**
     * Each branch builds a fresh title-less Dialog with a transparent window background; the
     * listeners capture the dialog and its views as final locals.
     */
    public void onClick(View v){
    	if (v.equals(btn_summonerName)){
        	final Dialog dialog = new Dialog(this);
        	dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        	dialog.getWindow().setBackgroundDrawable(new ColorDrawable(android.graphics.Color.TRANSPARENT));
        	dialog.setContentView(R.layout.dialog_summoner_name);
        	final TextView txt_summonerName = (TextView) dialog.findViewById(R.id.txt_summonerName);
        	txt_summonerName.setText(mSummonerName);
        	final Spinner spn_region = (Spinner) dialog.findViewById(R.id.spn_region);
        	spn_region.setSelection(mRegion);
        	
        	Button btn_save = (Button) dialog.findViewById(R.id.btn_save);
        	btn_save.setOnClickListener(new View.OnClickListener() {
			    @Override
			    public void onClick(View v) {
			    	SharedPreferences settings = getSharedPreferences("Champion", Context.MODE_PRIVATE);
			    	SharedPreferences.Editor editor = settings.edit();
			    	// Concatenating with "" turns the CharSequence from getText into a String; an
			    	// emptied field stores "" and the button returns to its placeholder label.
			    	editor.putString("summonerName", "" + txt_summonerName.getText());
			    	editor.putInt("region", spn_region.getSelectedItemPosition());
			    	// apply writes to disk asynchronously but updates the in-memory preferences at
			    	// once, so the setUserData call right after already reads the new values.
			    	editor.apply();
			    	
			    	setUserData();
			    	
			    	//-- Hide softkeyboard --
			    	InputMethodManager imm = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
			    	// Hiding uses the text field's window token, so it is done before
			    	// dialog.cancel() removes that window.
			    	imm.hideSoftInputFromWindow(txt_summonerName.getWindowToken(), 0);
			    	dialog.cancel();
			    }
        	});
        	dialog.show();
    	}else if (v.equals(btn_email)){
        	final Dialog dialog = new Dialog(this);
        	dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        	dialog.getWindow().setBackgroundDrawable(new ColorDrawable(android.graphics.Color.TRANSPARENT));
        	dialog.setContentView(R.layout.dialog_email);
        	final TextView txt_email = (TextView) dialog.findViewById(R.id.txt_email);
        	txt_email.setText(mEmail);
        	
        	Button btn_save = (Button) dialog.findViewById(R.id.btn_save);
        	btn_save.setOnClickListener(new View.OnClickListener() {
			    @Override
			    public void onClick(View v) {
			    	SharedPreferences settings = getSharedPreferences("Champion", Context.MODE_PRIVATE);
			    	SharedPreferences.Editor editor = settings.edit();
			    	editor.putString("email", "" + txt_email.getText());
			    	editor.apply();
			    	
			    	setUserData();
			    	
			    	//-- Hide softkeyboard --
			    	InputMethodManager imm = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
			    	imm.hideSoftInputFromWindow(txt_email.getWindowToken(), 0);
			    	dialog.cancel();
			    }
        	});
        	dialog.show();
    	}else if (v.equals(btn_language)){
    		final Resources res = this.getResources();
    		final Dialog dialog = new Dialog(this);
        	dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        	dialog.getWindow().setBackgroundDrawable(new ColorDrawable(android.graphics.Color.TRANSPARENT));
        	dialog.setContentView(R.layout.dialog_language);
        	final ListView list_language = (ListView) dialog.findViewById(R.id.list_language);
        	// The adapter gets the same languages array used for the button label, so a list
        	// position is also a language index for getFlag.
        	list_language.setAdapter(new LanguageAdapter(this, this.getResources().getStringArray(R.array.languages)));
        	list_language.setOnItemClickListener(new AdapterView.OnItemClickListener() {
				@Override
				public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
					// The dialog is closed first; getFlag below may recreate this activity through
					// setLocale.
					dialog.cancel();
					// Selecting row 2 calls getFlag(2), which returns the French flag and calls
					// setLocale("fr"); that saves language 2 and, if the default locale is not
					// "fr", recreates the activity in the new language.
					btn_language.setCompoundDrawablesWithIntrinsicBounds(null, res.getDrawable(getFlag(position)), null, null);
					btn_language.setText(res.getStringArray(R.array.languages)[position]);
				}
        	});
        	dialog.show();
    	}
    }
    
    /**
     * Maps a language code back to its index, the inverse of getLocaleLanguage; "en" and any
     * unlisted code both yield 0.
     */
    private int getLanguage(String l){
        int lang = 0;
        if (l.equals("en")){
        	lang = 0;
        }else if (l.equals("es")){
        	lang = 1;
        }else if (l.equals("fr")){
        	lang = 2;
        }else if (l.equals("de")){
        	lang = 3;
        }else if (l.equals("it")){
        	lang = 4;
        }else if (l.equals("pl")){
        	lang = 5;
        }else if (l.equals("gr")){
        	lang = 6;
        }else if (l.equals("ro")){
        	lang = 7;
        }else if (l.equals("pt")){
        	lang = 8;
        }else if (l.equals("tr")){
        	lang = 9;
        }else if (l.equals("th")){
        	lang = 10;
        }else if (l.equals("vi")){
        	lang = 11;
        }else if (l.equals("id")){
        	lang = 12;
        }else if (l.equals("ru")){
        	lang = 13;
        }else if (l.equals("ko")){
        	lang = 14;
        }else if (l.equals("zh_cn")){
        	lang = 15;
        }else if (l.equals("zh_tw")){
        	lang = 16;
        }
        return lang;
    }
    
    /**
     * Saves the index for lang and, only when its Locale differs from the JVM default, makes it
     * the default and recreates the activity. After the recreate, setUserData reaches here again
     * with the same code; Locale.getDefault() now matches, so no second recreate follows.
     */
    private void setLocale(String lang) {
    	Locale locale = new Locale(lang);
        SharedPreferences settings = getSharedPreferences("Champion", Context.MODE_PRIVATE);
    	SharedPreferences.Editor editor = settings.edit();
    	mLanguage = getLanguage(lang);
    	editor.putInt("language", mLanguage);
    	editor.apply();
    	
        if (!locale.equals(Locale.getDefault())){
            Locale.setDefault(locale);
            recreate();
        }
    }
    
    /**
     * Returns the small flag drawable for a language index and, as a side effect, persists that
     * language through setLocale. Indices 0 to 16 follow the same order as getLanguage and
     * getLocaleLanguage.
     */
    private int getFlag(int lang){
    	int flag;
    	switch(lang){
			case 0:
				flag = R.drawable.lang_en_small;
				this.setLocale("en");
				break;
			case 1:
				flag = R.drawable.lang_es_small;
				this.setLocale("es");
				break;
			case 2:
				flag = R.drawable.lang_fr_small;
				this.setLocale("fr");
				break;
			case 3:
				flag = R.drawable.lang_de_small;
				this.setLocale("de");
				break;
			case 4:
				flag = R.drawable.lang_it_small;
				this.setLocale("it");
				break;
			case 5:
				flag = R.drawable.lang_pl_small;
				this.setLocale("pl");
				break;
			case 6:
				flag = R.drawable.lang_gr_small;
				this.setLocale("gr");
				break;
			case 7:
				flag = R.drawable.lang_ro_small;
				this.setLocale("ro");
				break;
			case 8:
				flag = R.drawable.lang_pt_small;
				this.setLocale("pt");
				break;
			case 9:
				flag = R.drawable.lang_tr_small;
				this.setLocale("tr");
				break;
			case 10:
				flag = R.drawable.lang_th_small;
				this.setLocale("th");
				break;
			case 11:
				flag = R.drawable.lang_vn_small;
				this.setLocale("vi");
				break;
			case 12:
				flag = R.drawable.lang_id_small;
				this.setLocale("id");
				break;
			case 13:
				flag = R.drawable.lang_ru_small;
				this.setLocale("ru");
				break;
			case 14:
				flag = R.drawable.lang_ko_small;
				this.setLocale("ko");
				break;
			case 15:
				flag = R.drawable.lang_cn_small;
				this.setLocale("zh_cn");
				break;
			case 16:
				flag = R.drawable.lang_tw_small;
				this.setLocale("zh_tw");
				break;
			// An out-of-range index gets the English flag but, unlike every listed case, does not
			// call setLocale, so nothing is saved.
			default:
				flag = R.drawable.lang_en_small;
    	}
    	return flag;
    }
    
    /**
     * Turns a stored index into the code handed to MyContextWrapper; unknown indices fall back to
     * "en".
     */
    private String getLocaleLanguage(int lang){
    	String language;
    	switch(lang){
			case 0:
				language = "en";
				break;
			case 1:
				language = "es";
				break;
			case 2:
				language = "fr";
				break;
			case 3:
				language = "de";
				break;
			case 4:
				language = "it";
				break;
			case 5:
				language = "pl";
				break;
			case 6:
				language = "gr";
				break;
			case 7:
				language = "ro";
				break;
			case 8:
				language = "pt";
				break;
			case 9:
				language = "tr";
				break;
			case 10:
				language = "th";
				break;
			case 11:
				language = "vi";
				break;
			case 12:
				language = "id";
				break;
			case 13:
				language = "ru";
				break;
			case 14:
				language = "ko";
				break;
			case 15:
				language = "zh_cn";
				break;
			case 16:
				language = "zh_tw";
				break;
			default:
				language = "en";
    	}
    	return language;
    }
    
	/**
	 * Runs before onCreate, so the language is read from newBase's preferences rather than through
	 * this not-yet-attached activity; the wrapped context is what super attaches as this
	 * activity's base.
	 */
	@Override
	protected void attachBaseContext(Context newBase) {
        SharedPreferences settings = newBase.getSharedPreferences("Champion", Context.MODE_PRIVATE);
		mLanguage = settings.getInt("language", 0);
		String language = getLocaleLanguage(mLanguage);
		super.attachBaseContext(MyContextWrapper.wrap(newBase, language));
	}

    @Override
    public void onResume(){
    		// Each resume sends one screen view hit named "Settings Screen", with advertising ID
    		// collection turned on.
    		mTracker.setScreenName("Settings Screen");
    		mTracker.enableAdvertisingIdCollection(true);
    		mTracker.send(new HitBuilders.ScreenViewBuilder().build());
            super.onResume();
            adView.resume();
    }
    
    @Override
    public void onPause(){
            // The banner is paused before the activity itself, and overridePendingTransition then
            // applies fade animations to the transition under way.
            adView.pause();
            super.onPause();
            overridePendingTransition(R.anim.fade_in, R.anim.fade_out);
    }

    @Override
	public void onDestroy(){
		adView.destroy();
		super.onDestroy();
	}
    
    @Override
    public void onBackPressed(){
		this.finish();
	}
}
