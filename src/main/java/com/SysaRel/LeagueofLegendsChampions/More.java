/*
 * Shows a menu of other apps. Tapping an app button stores a store link in tryit_link and shows
 * that app's description; the Try it button later acts on whatever was stored. tryit_link works as
 * a small state machine with two sentinel strings, "initial" before any choice and "in
 * development" for an app without a listing. The Try it handler checks for both before treating
 * the value as a URI. Store intents go through openInStore, so a device with no handler gets a
 * toast, and a bottom banner ad is added only when Donate reports no donation.
 */
package com.SysaRel.LeagueofLegendsChampions;

import android.app.Activity;
import android.content.ActivityNotFoundException;
import android.content.Intent;
import android.graphics.Color;
import android.net.Uri;
import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.RelativeLayout;
import android.widget.RelativeLayout.LayoutParams;
import android.widget.TextView;
import android.widget.Toast;

import com.google.ads.AdRequest;
import com.google.ads.AdSize;
import com.google.ads.AdView;

public class More extends Activity implements View.OnClickListener {
	private AdView adView;

	Button btn_more_back;
	Button btn_jungler;
	Button btn_items;
	Button btn_builder;
	Button btn_bubblob;
	Button btn_even_more;
	
	Button btn_tryit;
	TextView txt_description;
	/**
	 * Stays at this sentinel until an app button is pressed. onClick compares against it with
	 * equals, so the exact text matters.
	 */
	String tryit_link = "initial";
	Toast toast;
	@Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
     
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN,    
        		WindowManager.LayoutParams.FLAG_FULLSCREEN);
        // Both feature requests must come before setContentView, which throws if features are
        // requested after the content is set.
        requestWindowFeature(Window.FEATURE_NO_TITLE); 
        requestWindowFeature(Window.FEATURE_PROGRESS); 
       
	    setContentView(R.layout.more);  
        
        btn_more_back = (Button)findViewById(R.id.btn_more_back);
        btn_more_back.setOnClickListener(this);
        btn_jungler = (Button)findViewById(R.id.btn_jungler);
        btn_jungler.setOnClickListener(this);
        btn_items = (Button)findViewById(R.id.btn_items);
        btn_items.setOnClickListener(this);
        btn_builder = (Button)findViewById(R.id.btn_builder);
        btn_builder.setOnClickListener(this);
        btn_bubblob = (Button)findViewById(R.id.btn_bubblob);
        btn_bubblob.setOnClickListener(this);
        btn_even_more = (Button)findViewById(R.id.btn_even_more);
        btn_even_more.setOnClickListener(this);
        btn_tryit = (Button)findViewById(R.id.btn_tryit);
        btn_tryit.setOnClickListener(this);
        txt_description = (TextView)findViewById(R.id.txt_description);
       
        txt_description.setText("Please select an app icon above for more details. Click the \"Try it!\" button to give that app a try!");
        // A single toast is reused for every message here; setText replaces its text before each
        // show.
        toast = Toast.makeText(this,"",2000);
        txt_description.setTextColor(Color.DKGRAY);
        
        //Begin: Admob Stuff
        final boolean donated = Donate.getDonationStatus(More.this);
        Log.d("TESTING","donated: "+donated);
		// The banner uses the ad unit id from the main activity and is aligned to the bottom of
		// layout_more.
		if (!donated) {
			// Create the adView
			adView = new AdView(this, AdSize.BANNER,
					LeagueofLegendsChampionsActivity.MY_AD_UNIT_ID);

			final RelativeLayout layout = (RelativeLayout) this
					.findViewById(R.id.layout_more);

			// Add the adView to it
			final LayoutParams myLayoutParams = new LayoutParams(
					LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT);
			myLayoutParams.addRule(RelativeLayout.ALIGN_PARENT_BOTTOM);
			layout.addView(adView, myLayoutParams);

			// Initiate a generic request to load it with an ad
			adView.loadAd(new AdRequest());
		}
		//End: Admob Stuff
	}
	@Override
	public void onClick(View v){
		// Each app button only sets tryit_link and the description, and nothing opens until Try it
		// is pressed. Even more is the exception: it goes straight to a store search.
		if(v.equals(btn_more_back)){
			finish();
		}else if (v.equals(btn_jungler)){
			tryit_link = "market://details?id=com.examplestudio.LeagueofLegendsJungler";
			txt_description.setText("League of Legends Jungler:\nThis app is designed to help League of Legends " +
					"summoners with their jungling. You can select between all three maps currently offered in " +
					"League of Legends (Summoner's Rift, Twisted Treeline, and Crystal Scar) to start your jungle " +
					"respawn timers. You can also time the respawn time of the inhibitors!");
		}else if(v.equals(btn_items)){
			tryit_link = "market://details?id=com.examplestudio.LeagueofLegendsItems";
			txt_description.setText("League of Legends Items:\nEver wanted to browse the items in " +
					"League of Legends? This app allows you to look through the in game store. " +
					"You can look through the store anytime to read about all the items and " +
					"come up with the most effective item for your favorite champion!");
		} else if (v.equals(btn_builder)){
			// This value is not a URI. The Try it handler catches this sentinel before Uri.parse
			// and shows a toast instead.
			tryit_link = "in development";
			txt_description.setText("League of Legends Builder:\nIf you want to try out a build on a champion in League of Legends, " +
					"this app will let you do that! Pick a champion and set their items, masteries, and runes to view " +
					"the stats for your character. Use this app to come up with the perfect build for your favorite champion!");
		}else if (v.equals(btn_bubblob)){
			tryit_link = "market://details?id=com.examplestudio.Bubblob";
			txt_description.setText("Bubblob:\nBubblob is a simple and addictive chain reaction game with bubbles.\n" +
					"The main goal is to pop the required amount of bubbles on the screen. Tap the screen " +
					"to create the initial explosion. Any bubble that touches the explosion will pop, which " +
					"creates another explosion, creating a chain reaction. Choose wisely on where you tap " +
					"because you are limited on the number of clicks for each level. (free version is also available)");
		} else if (v.equals(btn_even_more)){
			Intent intent = new Intent(Intent.ACTION_VIEW);
			intent.setData(Uri.parse("market://search?q=pub:ExampleStudio"));
			openInStore(intent);
		}else if (v.equals(btn_tryit)){
			// The two sentinels are checked first. Any other value is parsed as a URI and passed
			// to openInStore.
			if(tryit_link.equals("initial")){
				toast.setText("Please select an app");
				toast.show();
			}
			else if (tryit_link.equals("in development")){
				toast.setText("This app is currently in development");
				toast.show();
			}
			else{
				Intent intent = new Intent(Intent.ACTION_VIEW);
				intent.setData(Uri.parse(tryit_link));
				openInStore(intent);
			}
		}
	}

	// A market: URI needs an app that handles it; without one, the toast says so.
	private void openInStore(Intent intent) {
		try {
			startActivity(intent);
		} catch (ActivityNotFoundException e) {
			toast.setText("No app store is installed");
			toast.show();
		}
	}
	
    @Override
    public void onResume(){         
        super.onResume();     
    }
 
    @Override
    public void onPause()
    {
        super.onPause();
    }

    @Override
    public void onDestroy() {
        // The ad view exists only when no donation is recorded.
        if (adView != null)
            adView.destroy();
        super.onDestroy();
    }
	
    /**
     * Back finishes the activity directly, the same as the on-screen back button.
     */
    @Override
    public void onBackPressed() {
    	finish();
    }	
}
