/*
 * Shows one skin image full screen, downloaded from UrlCalls.SKINS joined with the "FileName"
 * intent extra. onCreate starts DownloadImageTask, which shows a progress dialog, fetches and
 * decodes the image off the main thread, then shows either the bitmap or the noskin drawable. A
 * tap on the image or Back finishes the activity.
 */
package com.SysaRel.LeagueofLegendsChampions;

import android.app.Activity;
import android.app.ProgressDialog;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.AsyncTask;
import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.widget.ImageView;

import java.io.InputStream;

public class Skin extends Activity implements View.OnClickListener{
	
	ImageView btn_skin;
	private DownloadImageTask mDownloadTask;
	
	@Override
	public void onCreate(Bundle savedInstanceState){
		super.onCreate(savedInstanceState);
		setContentView(R.layout.skin);
        try { 
            Class.forName("android.os.AsyncTask"); 
        } catch(Throwable ignore) {
			// Ignored
		}
		
		btn_skin = (ImageView) findViewById(R.id.btn_skin);

		// With FileName "x.jpg", the request URL is UrlCalls.SKINS followed directly by "x.jpg",
		// with no separator added.
		String fileName = getIntent().getStringExtra("FileName");
		Log.d("TESTING", "image: " + UrlCalls.SKINS + fileName);
		
		mDownloadTask = new DownloadImageTask(btn_skin);
		mDownloadTask.execute(new String[] { UrlCalls.SKINS + fileName });
		
		btn_skin.setOnClickListener(this);
	}

	public void onClick(View v){
		if (v.equals(btn_skin)){
			this.finish();
		}
	}

    @Override
    public void onBackPressed(){
    		this.finish();
    }

    @Override
    public void onDestroy(){
    		// A download still running keeps its dialog on this activity; it is closed here.
    		if (mDownloadTask.mProgressDialog != null){
    			mDownloadTask.mProgressDialog.dismiss();
    		}
    		super.onDestroy();
    }

	//-- Download Image --
    private class DownloadImageTask extends AsyncTask<String, Void, Bitmap>{
            
    		ImageView mImage;
    		/**
    		 * Set in onPreExecute and reset to null in onPostExecute, so onDestroy can tell
    		 * whether a dialog is still showing.
    		 */
    		ProgressDialog mProgressDialog = null;
    		
            public DownloadImageTask(ImageView imageView){
                    this.mImage = imageView;
            }

            protected void onPreExecute(){
        		mProgressDialog = ProgressDialog.show(Skin.this, "", Skin.this.getString(R.string.loading), true);
            }

            /**
             * Only urls[0] is used; any failure opening or decoding yields null instead of an
             * exception.
             */
            protected Bitmap doInBackground(String... urls){
                    String urldisplay = urls[0];
                    Bitmap bitmap = null;
                    try{
                            InputStream in = new java.net.URL(urldisplay).openStream();
                            // decodeStream returns null for data it cannot decode, which also ends
                            // in the noskin fallback.
                            bitmap = BitmapFactory.decodeStream(in);
                            in.close();
                    }catch(Exception e){
                            // Ignored
                    }
                    return bitmap;
            }

            protected void onPostExecute(Bitmap result){
        		if (mProgressDialog != null){
    				mProgressDialog.dismiss();
    				mProgressDialog = null;
        		}
        		// A null result covers both network errors and undecodable data.
        		if (result != null){
        			mImage.setImageBitmap(result);
        		}else{
        			mImage.setImageResource(R.drawable.noskin);
        		}
            }
    }
    //-- End Download Image --
}
