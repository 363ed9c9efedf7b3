/*
 * Plays the clip named by the "video" extra by streaming it from a URL built from that id. A media
 * controller is attached, and a buffering dialog stays up until the player is prepared. The
 * activity finishes when playback ends, when setup fails, or on back. playVideo and LoadVideoTask
 * form a second route: getDataSource downloads a network path to a temporary file and the local
 * copy is played, while a repeat of the current path restarts the existing view.
 */
package com.SysaRel.LeagueofLegendsChampions;

import android.app.Activity;
import android.app.ProgressDialog;
import android.media.MediaPlayer;
import android.net.Uri;
import android.os.AsyncTask;
import android.os.Bundle;
import android.util.Log;
import android.view.Window;
import android.view.WindowManager;
import android.webkit.URLUtil;
import android.widget.MediaController;
import android.widget.Toast;
import android.widget.VideoView;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.net.URL;
import java.net.URLConnection;

public class Video extends Activity {
	VideoView videoView;
	String current;
	// progress dialog
	private ProgressDialog progressDialog;
	@Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
     
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN,    
        		WindowManager.LayoutParams.FLAG_FULLSCREEN);
        requestWindowFeature(Window.FEATURE_NO_TITLE); 	
    	requestWindowFeature(Window.FEATURE_PROGRESS); 
        
        setContentView(R.layout.video);  

        // Only the id arrives in the intent. The full address is built below by putting the id
        // between a fixed prefix and ".mp4".
        final String id = getIntent().getStringExtra("video");

        
		videoView = (VideoView) findViewById(R.id.videoView);
		
		videoView.setOnCompletionListener(new MediaPlayer.OnCompletionListener() {

			@Override
			public void onCompletion(MediaPlayer mp) {
				Video.this.finish();
			}
		});
		// progress dialog
		progressDialog = ProgressDialog.show(this, "", "Buffering video...",
				true);
		// The dialog is cancelable, so back can hide it while buffering goes on.
		progressDialog.setCancelable(true);

		try {
			final MediaController mc = new MediaController(this);
			mc.setAnchorView(videoView);
			mc.setMediaPlayer(videoView);
			videoView.setMediaController(mc);

			final String videoUrl = "http://videos.example/Other/video/" + id + ".mp4";
			videoView.setMediaController(mc);

			videoView.setVideoURI(Uri.parse(videoUrl));
			/** Play video when MediaPlayer get prepared */
			videoView.setOnPreparedListener(new MediaPlayer.OnPreparedListener() {

				// Playback starts only here, once preparation is done, and this is also where the
				// buffering dialog closes.
				@Override
				public void onPrepared(MediaPlayer mp) {

					progressDialog.dismiss();
					videoView.start();
					videoView.requestFocus();
				}
			});
		} catch (Exception e) {

			// Any exception during setup closes the dialog and finishes the activity.
			progressDialog.dismiss();
			System.out.println("Video Play Error :" + e.toString());
			finish();
		}

	}
	
	/**
	 * A null or empty path only shows a toast. A path equal to current restarts the existing view
	 * without loading again. Any other path is stored in current and loaded by LoadVideoTask.
	 * Exceptions stop playback.
	 */
	private void playVideo(final String path) {

		try {

			if (path == null || path.length() == 0) {

				Toast.makeText(this, "File URL/path is empty", Toast.LENGTH_LONG).show();
			} else
			{
				if (path.equals(current) && videoView != null) {
					videoView.start();
					videoView.requestFocus();
				} else {
					current = path;

					new LoadVideoTask().execute(path);
	
				}

			}

		} catch (Exception e) {

			if (videoView != null) {
				videoView.stopPlayback();
			}
		}

	}
	
	/**
	 * The result array holds [0] the requested path, [1] whether getDataSource finished without an
	 * IOException, and [2] the playable path. onPostExecute plays [2] on success; otherwise it
	 * shows a toast and finishes.
	 */
	private class LoadVideoTask extends AsyncTask<Object, Void, Object[]>{
		ProgressDialog dialog;
		@Override
		protected Object[] doInBackground(Object... item){
			Object[] result = new Object[3];
			result[0] = item[0];
		  	try {
				result[2] = getDataSource((String) result[0]);
				result[1] = true;
			} catch (IOException e) {
				result[1] = false;
				e.printStackTrace();
			}
			return result;
		}
 
		@Override
		protected void onPreExecute(){
			super.onPreExecute();
			dialog = ProgressDialog.show(Video.this,"", "Loading Video...", true);
			dialog.setCancelable(true);
		}
 
		@Override
		protected void onPostExecute(Object[] result){
			super.onPostExecute(result);	
		  	if (result[1].equals(true)){
		  		videoView.setVideoPath((String)result[2]);
		  		videoView.start();
				videoView.requestFocus();
		  	}else{
	    		Toast.makeText(Video.this, "No video for this ability", Toast.LENGTH_LONG).show();
	    		Video.this.finish();
			  	}
			try{        
				dialog.dismiss(); 
				dialog = null;
			}catch(Exception e){}
		}	
	}
	/**
	 * A path that URLUtil does not treat as a network URL is returned unchanged. Otherwise the
	 * body is copied in 128-byte reads into a temp file marked deleteOnExit, and the file's
	 * absolute path is returned. A read of 0 or -1 bytes ends the copy, and a failure while
	 * closing the input is only logged.
	 */
	private String getDataSource(String path) throws IOException {
		if (!URLUtil.isNetworkUrl(path)) {
			return path;
		} else {
			final URL url = new URL(path);
			final URLConnection cn = url.openConnection();
			cn.setConnectTimeout(5000);
			cn.setReadTimeout(10000);
			cn.connect();
			final InputStream stream = cn.getInputStream();
			if (stream == null)
				throw new RuntimeException("stream is null");
			final File temp = File.createTempFile("mediaplayertmp", "dat");
			temp.deleteOnExit();
			final String tempPath = temp.getAbsolutePath();

			final FileOutputStream out = new FileOutputStream(temp);
			final byte buf[] = new byte[128];
			do {
				final int numread = stream.read(buf);
				if (numread <= 0)
					break;
				out.write(buf, 0, numread);
			} while (true);
			out.close();
			try {
				stream.close();
			} catch (final IOException ex) {
				Log.e("TESTING", "error: " + ex.getMessage(), ex);
			}
			return tempPath;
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
    	// Closes the buffering dialog in case it is still showing, then finishes the activity.
    	progressDialog.dismiss();
    	Video.this.finish();
    }
    
}
