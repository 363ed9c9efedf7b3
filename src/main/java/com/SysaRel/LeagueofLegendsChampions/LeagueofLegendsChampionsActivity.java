/*
 * Holds the champion table in static arrays that both background tasks read, so onCreate must fill
 * champions before any button starts a task. The Start button copies the whole table into intent
 * extras for the Start screen. The Free Week button downloads a list of champion indices, resolves
 * each one against the table into freeWeekChampions, and passes its NUM_OF_FREEWEEKCHAMPIONS slots
 * to FreeWeek. The other buttons open plain screens or end the activity. SharedPreferences under
 * the name "Champion" keep the chosen region and a launch counter.
 */
package com.SysaRel.LeagueofLegendsChampions;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.ProgressDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.res.Resources;
import android.os.AsyncTask;
import android.os.Bundle;
import android.view.Gravity;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.RelativeLayout;
import android.widget.RelativeLayout.LayoutParams;
import android.widget.Toast;

import com.google.ads.AdRequest;
import com.google.ads.AdSize;
import com.google.ads.AdView;

import java.io.BufferedInputStream;
import java.io.InputStream;
import java.net.SocketTimeoutException;
import java.net.URL;
import java.net.URLConnection;

import javax.net.ssl.HttpsURLConnection;

import net.robotmedia.billing.BillingController;

import org.apache.http.util.ByteArrayBuffer;

/**
 * Main menu. Builds the champion table from resources, asks for a region on first launch, and
 * shows a banner ad unless Donate.getDonationStatus reports a purchase.
 */
public class LeagueofLegendsChampionsActivity extends Activity implements View.OnClickListener {
	public static final String MY_AD_UNIT_ID = "YOUR_AD_UNIT_ID";
	/**
	 * Built in onCreate from resources. Entry i always carries index i, and getIndexFromChampIndex
	 * depends on that layout.
	 */
	public static Champion[] champions;
	/**
	 * Written by downloadFromURL on the background thread and read later in the free-week task's
	 * onPostExecute on the UI thread.
	 */
	public static Champion[] freeWeekChampions;
	public static int version = 2;
	/**
	 * Used by LoadChampionsTask. DownloadFreeWeekTask declares its own dialog field, which hides
	 * this one inside that task.
	 */
	public static ProgressDialog dialog;
	/**
	 * Sets the table size. The name, cost_ip and cost_rp arrays must each hold at least this many
	 * entries, and downloaded indices at or above it become placeholders.
	 */
	public static int NUM_OF_CHAMPIONS = 108;
	public static int NUM_OF_FREEWEEKCHAMPIONS = 10;
	
	private AdView adView;
	Button btn_start;
	Button btn_free_week;
	Button btn_exit;
	Button btn_changes;
	Button btn_donate;
	Button btn_howto;
	Button btn_more;
	Toast toast;
	
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
     
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN,    
        		WindowManager.LayoutParams.FLAG_FULLSCREEN);
        // Window features must be requested before setContentView, which throws if they come
        // after, so these calls stay above it.
        requestWindowFeature(Window.FEATURE_NO_TITLE); 	
        requestWindowFeature(Window.FEATURE_PROGRESS); 
       
        setContentView(R.layout.main);  
        
        champions = new Champion[NUM_OF_CHAMPIONS];
        freeWeekChampions = new Champion[NUM_OF_FREEWEEKCHAMPIONS];
        
        btn_start = (Button)findViewById(R.id.btn_start);
        btn_start.setOnClickListener(this);
        btn_free_week = (Button)findViewById(R.id.btn_rotation);
        btn_free_week.setOnClickListener(this);
        btn_changes = (Button)findViewById(R.id.btn_patchnotes);
        btn_changes.setOnClickListener(this);
        btn_howto = (Button)findViewById(R.id.btn_howto);
        btn_howto.setOnClickListener(this);
        btn_more = (Button)findViewById(R.id.btn_more);
        btn_more.setOnClickListener(this);
        btn_donate = (Button)findViewById(R.id.btn_donate);
        btn_donate.setOnClickListener(this);
        btn_exit = (Button)findViewById(R.id.btn_exit);
        btn_exit.setOnClickListener(this);    
        
        toast = Toast.makeText(this,"",2000);
        toast.setGravity(Gravity.CENTER,0,0);
        
        champions = getChampionsIndexName(); 
        BillingController.restoreTransactions(LeagueofLegendsChampionsActivity.this);
		boolean donated = Donate.getDonationStatus(LeagueofLegendsChampionsActivity.this);
		
		
        final CharSequence[] regions = {"North America", "EU West", "EU Nordic & East","Other"};
		final SharedPreferences settings = this.getSharedPreferences("Champion", Context.MODE_PRIVATE);
		final int region = settings.getInt("region",-1); //-1 = No region selected yet, default
		// Counts launches. With no stored value the read gives 1, so the first launch stores 2 and
		// each later launch adds 1.
		int timesOpened = settings.getInt("Opened", 1); 
		SharedPreferences.Editor editor = settings.edit();
		editor.putInt("Opened", timesOpened + 1);
		editor.commit();
		
		// The dialog shows once per install, because choosing an item stores its position under
		// "region" and later launches read it back.
		if(region==-1){
			//Region not selected yet
		   	AlertDialog.Builder builder = new AlertDialog.Builder(this);
		   	// Dismissing the list without choosing stores nothing, so region stays -1 and the
		   	// question comes back on the next launch.
		   	builder.setTitle("Which region do you play LoL on?");
		   	builder.setItems(regions, new DialogInterface.OnClickListener() {
		   	    @Override
		   	    public void onClick(DialogInterface dialog, int item) {
		   	    	SharedPreferences settings = LeagueofLegendsChampionsActivity.this.getSharedPreferences("Champion", Context.MODE_PRIVATE);
		   	    	SharedPreferences.Editor editor = settings.edit();
		   			// Stores the list position, 0 for North America through 3 for Other, so the
		   			// number only has meaning alongside the order of the regions array.
		   			editor.putInt("region", item);
		   			editor.commit();
		   	    }
		   	});
		   	AlertDialog alert = builder.create();
		   	alert.show();
		}
		
		// The ad unit id field is shared with More, which builds its banner the same way.
		if (!donated) {
			// Create the adView
			adView = new AdView(this, AdSize.BANNER, MY_AD_UNIT_ID);

			RelativeLayout layout = (RelativeLayout) findViewById(R.id.layout_main);

			// Add the adView to it
			LayoutParams myLayoutParams = new LayoutParams(
					LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT);
			myLayoutParams.addRule(RelativeLayout.ALIGN_PARENT_BOTTOM);
			layout.addView(adView, myLayoutParams);

			// Initiate a generic request to load it with an ad
			adView.loadAd(new AdRequest());
			
		}
    }
    
    /**
     * Parses both cost arrays with Double.parseDouble, so an entry such as "450" becomes 450.0 and
     * a non-numeric entry throws NumberFormatException. A resource array shorter than
     * NUM_OF_CHAMPIONS throws ArrayIndexOutOfBoundsException. Position i gets index i, so the
     * returned table is ordered and indexed the same way.
     */
    public Champion[] getChampionsIndexName (){
    	Champion[] champion = new Champion [NUM_OF_CHAMPIONS];
    	double[]ip = new double [NUM_OF_CHAMPIONS];
    	double[]rp = new double [NUM_OF_CHAMPIONS];
    	
    	final Resources res = getResources();
		final String[] name = res.getStringArray(R.array.name);
		final String[] str_ip = res.getStringArray(R.array.cost_ip);
		final String[] str_rp = res.getStringArray(R.array.cost_rp);

    	
		int i =0;
		for (i = 0; i < champion.length;i++) {
			ip[i] = Double.parseDouble(str_ip[i]);
			rp[i] = Double.parseDouble(str_rp[i]);	
	
			champion[i] = new Champion();
			champion[i].setIndex(i);
			champion[i].setName(name[i]);
			champion[i].setCostIP(ip[i]);
			champion[i].setCostRP(rp[i]);
		}
	
       	return champion;
    }
    
    @Override
    public void onClick(View v) {
        // Buttons are matched by identity against the fields set in onCreate. Any view that
        // matches none of them, btn_exit included, falls through to finish().
        if (v.equals(btn_start)){
            // The string argument is never read by the task.
            new LoadChampionsTask().execute(new String[] {""});
        }
        else if (v.equals(btn_free_week)){    
      	    new DownloadFreeWeekTask().execute("");        
        }
        else if (v.equals(btn_changes)){
        	final Intent intent_changes = new Intent(this.getApplicationContext(),Changes.class);
        	startActivity(intent_changes);
        }
        else if (v.equals(btn_howto)){
        	final Intent intent_howto = new Intent(this.getApplicationContext(),HowTo.class);
        	startActivity(intent_howto);
        }
        else if (v.equals(btn_more)){
        	final Intent intent_more = new Intent(this.getApplicationContext(),More.class);
        	startActivity(intent_more);
        }
        else if (v.equals(btn_donate)){
        	final Intent intent_donate = new Intent(this.getApplicationContext(),Donate.class);
        	startActivity(intent_donate);
        }
        else
        {
        	finish();
        }
    }
 
    
    /**
     * Fills an intent with four extras per champion, keyed by name plus position (for example
     * "Champion_ip3"), and starts Start once done, then dismisses the progress dialog.
     */
    private class LoadChampionsTask extends AsyncTask<String, Void, String>{
		Intent intent_start;
    	/**
    	 * Runs off the UI thread and only builds the intent. AsyncTask hands control to
    	 * onPostExecute on the UI thread after this returns, and the activity is started there.
    	 * The champions table must already be filled.
    	 */
    	@Override
		protected String doInBackground(String... item){
			String result="";
			intent_start = new Intent(LeagueofLegendsChampionsActivity.this.getApplicationContext(),Start.class);
			
			for (int i = 0; i < NUM_OF_CHAMPIONS; i++){
				intent_start.putExtra("Champion_name"+i,champions[i].getName());
				intent_start.putExtra("Champion_index"+i,champions[i].getIndex());
				intent_start.putExtra("Champion_ip"+i,champions[i].getCostIP());
				intent_start.putExtra("Champion_rp"+i,champions[i].getCostRP());
			}
			return result;
		}
 
		@Override
		protected void onPreExecute(){
			super.onPreExecute();
			// The dialog cannot be cancelled, so the user waits until onPostExecute dismisses it.
			dialog = ProgressDialog.show(LeagueofLegendsChampionsActivity.this,"", "Loading Champions...", true);
			dialog.setCancelable(false);
		}
 
		@Override
		protected void onPostExecute(String result){
			super.onPostExecute(result);
			// Starts Start first and then closes the dialog. Both calls run on the UI thread.
			startActivity(intent_start);
			dialog.dismiss();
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
    public void onBackPressed() {
    	finish();
    }
    
    /**
     * Searches champions for the entry whose stored index equals the argument. Because
     * getChampionsIndexName puts index i at position i, an argument of 5 returns 5. An argument of
     * NUM_OF_CHAMPIONS or more returns -1 without searching.
     */
    public int getIndexFromChampIndex(int index){
    	if (index < NUM_OF_CHAMPIONS){
	    	for (int i = 0; i < NUM_OF_CHAMPIONS; i++){
	    		if(champions[i].getIndex()==index)
	    			return i;
	    	}
    	}
    	else
    		return -1;
    	return 0;
    }

    /**
     * Runs downloadFromURL in the background and packs {argument, success flag} into the result.
     * result[1] is a boxed Boolean, so onPostExecute tests it with equals(true). On success,
     * onPostExecute turns the free-week slots into extras for FreeWeek; on failure it shows the
     * shared toast instead.
     */
    private class DownloadFreeWeekTask extends AsyncTask<Object, Void, Object[]>{
		ProgressDialog dialog;
		Intent intent_free_week;
    	@Override
		protected Object[] doInBackground(Object... item){
			// The file holds space-separated champion indices
    		intent_free_week = new Intent(LeagueofLegendsChampionsActivity.this.getApplicationContext(),FreeWeek.class);
		   	boolean worked = false;
		   	
		   	String site = "https://downloads.example/leagueoflegends/champions/freeweek.txt";
		   	worked = downloadFromURL(site);
			Object[] result = new Object[2];
			result[0] = item[0];
			result[1] = worked;
			return result;
		}
 
		@Override
		protected void onPreExecute(){
			super.onPreExecute();
			dialog = ProgressDialog.show(LeagueofLegendsChampionsActivity.this,"", "Loading Free Week Champions...", true);
			dialog.setCancelable(false);
		}
 
		@Override
		protected void onPostExecute(Object[] result){
			super.onPostExecute(result);
			// Every slot is read here; a slot left unfilled by a shorter list gets the placeholder.
			if (result[1].equals(true)){
				for(int i = 0; i < NUM_OF_FREEWEEKCHAMPIONS;i++){
	    			if(freeWeekChampions[i] != null && freeWeekChampions[i].getIndex() >= 0)
	    			{
	    				intent_free_week.putExtra("Champion_name"+i,freeWeekChampions[i].getName());
				    	intent_free_week.putExtra("Champion_index"+i,freeWeekChampions[i].getIndex());
				    	intent_free_week.putExtra("Champion_ip"+i,freeWeekChampions[i].getCostIP());
				    	intent_free_week.putExtra("Champion_rp"+i,freeWeekChampions[i].getCostRP());
	    			}
	    			else //Index = -1 or no slot, new champion, no information yet
	    			{
	    				intent_free_week.putExtra("Champion_name"+i,"New Champion");
	    				intent_free_week.putExtra("Champion_index"+i,-1);
				    	intent_free_week.putExtra("Champion_ip"+i,0.0);
				    	intent_free_week.putExtra("Champion_rp"+i,0.0);
	    			}
		    	}
				startActivity(intent_free_week);
			}
			else{
				toast.setText("Failed to retrieve Free Week Champions");
				toast.show();
			}
			// The task's own dialog is dismissed after either branch. The empty catch absorbs any
			// exception that dismiss throws.
			try{        
				dialog.dismiss(); 
				dialog = null;
			}catch(Exception e){}
		}	
	}

	/**
	 * Returns true only when the whole body completes. The connection is cast to
	 * HttpsURLConnection, so a non-HTTPS URL throws ClassCastException. That exception, the
	 * timeouts (5 s to connect, 10 s to read), parse errors and OutOfMemoryError are all caught
	 * and return false. Slots filled before a failing token keep their new values.
	 */
	public boolean downloadFromURL(String txtURL){
    	boolean worked = false;
    	try {

		URL url = new URL(txtURL);

		URLConnection ucon = url.openConnection();
		ucon.setConnectTimeout(5000);
		ucon.setReadTimeout(10000);
		HttpsURLConnection conn = (HttpsURLConnection) ucon;
		conn.setConnectTimeout(5000);
		conn.setReadTimeout(10000);
		conn.connect();

		/*
		 * Define InputStreams to read from the URLConnection.
		 */
		InputStream is = conn.getInputStream();
		// Reads one byte at a time through the buffered stream into a growable buffer that starts
		// at 50 bytes. The bytes become a String in the platform default charset.
		BufferedInputStream bis = new BufferedInputStream(is);

		/*
		 * Read bytes to the Buffer until there is nothing more to read(-1).
		 */
		ByteArrayBuffer baf = new ByteArrayBuffer(50);
		int current = 0;
		while ((current = bis.read()) != -1) {
			baf.append((byte) current);
		}

		/* Convert the Bytes read to a String. */
		final String freeWeekString = new String(baf.toByteArray());
		String delimiter = " ";
		String[] indexes = null;
		// Splits on single spaces after the trailing newline is trimmed. A double space makes a
		// token that parseInt rejects, which fails the whole download.
		indexes = freeWeekString.trim().split(delimiter);
		int champIndex;
		// For example, "12 5 107\n" trims to three tokens. Slots 0 to 2 get champions[12],
		// champions[5] and champions[107], and slots 3 to 9 are not written here.
		for(int i = 0; i < indexes.length && i < NUM_OF_FREEWEEKCHAMPIONS; i++){
			champIndex = Integer.parseInt(indexes[i]);
			// Indices of NUM_OF_CHAMPIONS or more become index -1 placeholders. Tokens after the
			// first ten are left out.
			if (champIndex<NUM_OF_CHAMPIONS)
				freeWeekChampions[i] = champions[getIndexFromChampIndex(champIndex)];
			else{
				freeWeekChampions[i] = new Champion();
				freeWeekChampions[i].setIndex(-1);				
			}
				
		}
		is.close();
		bis.close();
		worked = true;
	} catch (IllegalArgumentException e) {
	} catch (SocketTimeoutException e) {
	} catch (OutOfMemoryError e) {
	} catch (Exception e) {
	}
    	return worked;
    }
}
