/*
 * Lists counter champions, showing each one's name, image, up and down vote counts and a bar with
 * the share of up votes, and lets the user vote. A vote button calls counterVote, which reads the
 * user's settings from the "Champion" shared preferences. If the summoner name or email is empty
 * it only shows a toast. If there is no GCM registration id it starts registration and sends
 * nothing. Otherwise it opens a progress dialog and posts the vote to the COUNTERVOTE URL with
 * this adapter as listener, and the success or failure callback closes the dialog and shows a
 * toast.
 */
package com.SysaRel.LeagueofLegendsChampions.Adapters;

import android.app.ProgressDialog;
import android.content.Context;
import android.content.SharedPreferences;
import android.graphics.BitmapFactory;
import android.util.Log;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;
import android.widget.Toast;

import com.SysaRel.LeagueofLegendsChampions.AsyncHttpConnection;
import com.SysaRel.LeagueofLegendsChampions.AsyncTaskCompleteListener;
import com.SysaRel.LeagueofLegendsChampions.DTO.CounterItem;
import com.SysaRel.LeagueofLegendsChampions.DTO.Image;
import com.SysaRel.LeagueofLegendsChampions.GCM.GCMUtil;
import com.SysaRel.LeagueofLegendsChampions.ImageCache;
import com.SysaRel.LeagueofLegendsChampions.R;
import com.SysaRel.LeagueofLegendsChampions.UrlCalls;
import com.loopj.android.http.RequestParams;

import java.util.ArrayList;

public class CountersAdapter extends BaseAdapter implements AsyncTaskCompleteListener<String>{
	private Context mContext;
	private ArrayList<CounterItem> mCounters;
	ImageCache mImageCache;
	UrlCalls mCall;
	/**
	 * Holds the one open progress dialog, or null when none is shown. showProgressDialog and
	 * dismissProgressDialog keep it that way.
	 */
	protected ProgressDialog mProgressDialog = null;
	
	public CountersAdapter(Context context, ArrayList<CounterItem> counters, ImageCache imageCache){
		mContext = context;
		mCounters = counters;
		mImageCache = imageCache;
		mImageCache.setPlaceHolderBitmap(BitmapFactory.decodeResource(mContext.getResources(), R.drawable.champ0));
	}
	
	class ViewHolder{
		TextView txt_name;
		ImageView img_champ;
		ProgressBar pgb_vote;
		Button btn_upVote, btn_downVote;
	}
	
	/**
	 * vote is 1 from the up button and -1 from the down button, and it is sent as a string
	 * parameter. donated and donatePayload are only passed on to GCMUtil.
	 */
	private void counterVote(String champId, String counterChampId, int vote){
		String[] allRegions = mContext.getResources().getStringArray(R.array.regions);
		SharedPreferences settings = mContext.getSharedPreferences("Champion", Context.MODE_PRIVATE);
		String summonerName = settings.getString("summonerName", "");
		// The region is stored as an index into the regions string array. It defaults to 0, the
		// first region, and an index past the end of the array throws.
		String region = allRegions[settings.getInt("region", 0)];
		String email = settings.getString("email", "");
		boolean donated = settings.getBoolean("donated", false);
		String donatePayload = settings.getString("donate_payload", "");
		if(summonerName.equals("") || email.equals("")){
			showToast(mContext.getString(R.string.setting_missing));
		}else{
			GCMUtil gcm = new GCMUtil(mContext, summonerName, region, email, donated, donatePayload);
			String gcm_id = gcm.getRegistrationId();
			// With no registration id only registration is started. The vote itself is not sent,
			// and nothing here retries it, so the user has to tap again.
			if(gcm_id.equals("")){
				gcm.registerInBackground();
			}else{
				// The dialog is opened before the post so that onAsyncTaskComplete or
				// onAsyncTaskFailure can close it.
				showProgressDialog("", mContext.getString(R.string.loading));
				mCall = UrlCalls.COUNTERVOTE;
				RequestParams params = new RequestParams();
				params.put("summoner_name", summonerName);
				params.put("region", region);
				params.put("email", email);
				params.put("gcm_id", gcm_id);
				params.put("champId", champId);
				params.put("counterChampId", counterChampId);
				params.put("vote", "" + vote);
				AsyncHttpConnection.post(this, mCall.toString(), params);
			}
		}
	}
	
	@Override
	public int getCount(){
		return mCounters.size();
	}
	@Override
	public Object getItem(int position){
		return mCounters.get(position);
	}
	@Override
	public long getItemId(int position){
		return position;
	}
	@Override
	public View getView(int position, View convertView, ViewGroup parent){
		ViewHolder view_counter;
		if(convertView == null){
			view_counter = new ViewHolder();
			LayoutInflater layoutInflater = (LayoutInflater)mContext.getSystemService
	      		(Context.LAYOUT_INFLATER_SERVICE);
			convertView = layoutInflater.inflate(R.layout.item_counter, null);
			view_counter.txt_name = (TextView)convertView.findViewById(R.id.txt_name);
			view_counter.img_champ = (ImageView)convertView.findViewById(R.id.img_champ);
			view_counter.pgb_vote = (ProgressBar)convertView.findViewById(R.id.pgb_vote);
			view_counter.btn_upVote = (Button)convertView.findViewById(R.id.btn_upVote);
			view_counter.btn_downVote = (Button)convertView.findViewById(R.id.btn_downVote);
			convertView.setTag(view_counter);
		}else
			view_counter = (ViewHolder)convertView.getTag();
		
		// item is final so the click listeners below can capture it.
		final CounterItem item = mCounters.get(position);
		Image image = item.getChampionShort().getImage();
		view_counter.txt_name.setText(item.getChampionShort().getName());
		
		String sprite = image.getSprite();
		// The drawable name is the sprite name without its last four characters, the file
		// extension.
		int resId = mContext.getResources().getIdentifier("com.SysaRel.LeagueofLegendsChampions:drawable/" + sprite.substring(0, sprite.length() - 4), null, null);
		
		mImageCache.loadBitmap(resId, view_counter.img_champ, image);

		view_counter.btn_upVote.setText(item.getUpVote() + "");
		view_counter.btn_downVote.setText(item.getDownVote() + "");
		// The bar shows the percentage of up votes with integer division. For example, 3 up and 1
		// down gives 300 / 4 = 75, and 2 up and 1 down gives 66. With no votes at all it shows 50,
		// which also avoids dividing by zero.
		view_counter.pgb_vote.setMax(100);
		if((item.getUpVote() + item.getDownVote()) == 0)
			view_counter.pgb_vote.setProgress(50);
		else
			view_counter.pgb_vote.setProgress((item.getUpVote() * 100) / (item.getUpVote() + item.getDownVote()));
		
		// The listeners are set on every bind, so a recycled row always votes for the item it
		// currently shows.
		view_counter.btn_upVote.setOnClickListener(new View.OnClickListener(){
			@Override
			public void onClick(View v) {
				counterVote(item.getId(), item.getCounterId(), 1);
			}
		});
		view_counter.btn_downVote.setOnClickListener(new View.OnClickListener(){
			@Override
			public void onClick(View v) {
				counterVote(item.getId(), item.getCounterId(), -1);
			}
		});
		
		return convertView;
	}
	
	@Override
	public void onAsyncTaskComplete(String result){
		Log.d("TESTING", "result: " + result);
		dismissProgressDialog();
		showToast(mContext.getString(R.string.success));
	}
	@Override
	public void onAsyncTaskFailure(final Throwable error, final String content){
		error.printStackTrace();
		dismissProgressDialog();
		showToast(mContext.getString(R.string.error_noInternet));
	}
	@Override
	public void onAsyncTaskFinish(){}

    protected void showProgressDialog(String title, String message){
		// Any earlier dialog is closed first, so only one is on screen and its reference is not
		// lost.
		dismissProgressDialog();
        mProgressDialog = ProgressDialog.show(mContext, title, message, true);
    }
    
    protected void dismissProgressDialog(){
        if (mProgressDialog != null){
            mProgressDialog.dismiss();
            mProgressDialog = null;
        }
    }
    
    private void showToast(String message){
    	Toast toast = Toast.makeText(mContext, message, Toast.LENGTH_LONG);
		// The long toast is centred on screen.
		toast.setGravity(Gravity.CENTER, 0, 0);
		toast.show();
    }
}
