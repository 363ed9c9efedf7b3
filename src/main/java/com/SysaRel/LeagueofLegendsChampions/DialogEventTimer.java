/*
 * Shows a countdown dialog that starts at a given number of seconds, ticks down once per second
 * and shows the remaining time as green hours : minutes : seconds text. A java.util.Timer thread
 * decrements mTime and posts the new value through a Handler, whose handleMessage runs on the
 * thread that created the dialog and updates the text view there. The timer task is cancelled when
 * the dialog stops or when a tick finds the count already at zero.
 */
package com.SysaRel.LeagueofLegendsChampions;

import android.app.Dialog;
import android.content.Context;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.text.Html;
import android.text.Spanned;
import android.view.View;
import android.view.Window;
import android.widget.Button;
import android.widget.TextView;

import java.util.Timer;
import java.util.TimerTask;

public class DialogEventTimer extends Dialog implements View.OnClickListener 
{
    final String TIME = "time";
    
    Context mContext;
    
    TextView txt_timer;
    Button btn_ok;
    
    int mTime;
    TimerTask mTimerTask;
    
    public DialogEventTimer(Context context, int time)
    {
        super(context);
        mContext = context;
        mTime = time;
    }
    
    @Override
    protected void onCreate(Bundle savedInstanceState) 
    {
        super.onCreate(savedInstanceState);
        
        // remove title bar
        this.requestWindowFeature(Window.FEATURE_NO_TITLE);            
        this.getWindow().setBackgroundDrawable(new ColorDrawable(android.graphics.Color.TRANSPARENT));
        
        setContentView(R.layout.dialog_event_timer);
        
        // Find views
        txt_timer = (TextView)findViewById(R.id.txt_timer);
        btn_ok = (Button)findViewById(R.id.btn_ok);
        
        // Register callbacks
        btn_ok.setOnClickListener(this);
        
        // Sort out time
        txt_timer.setText(htmlSecToTime(mTime));
        startTimer();
    }
    
    @Override
    public void onStop()
    {
    	stopTimer();
    	super.onStop();
    }
    
    @Override
    public void onClick(View view)
    {
        if (view.equals(btn_ok))
            dismiss();
    }
    
    private void startTimer()
    {
    	Timer t = new Timer();
        
        mTimerTask = new TimerTask() 
        { 
          @Override
		  public void run()
		  { 
        	// At zero the task cancels itself but still sends one last message, so the display
        	// stays at 00 : 00 : 00.
        	if (mTime > 0)
        		mTime--;
        	else
        		stopTimer();
        	
        	// The remaining seconds travel in the message's what field, so no extra data needs to
        	// be attached.
        	mDialogHandler.sendEmptyMessage(mTime);
		  } 
        };
		// The first tick comes one second after onCreate, so the starting value set there stays
		// visible for that second.
		t.scheduleAtFixedRate(mTimerTask, 1000, 1000);
    }
	
	private void stopTimer()
    {
		mTimerTask.cancel();
    }
    
    private Handler mDialogHandler = new Handler()
    {
    	@Override
    	public void handleMessage(Message msg)
    	{
    		updateTime(msg.what);
    	}
    	
    	public void updateTime(int time)
    	{
    		txt_timer.setText(htmlSecToTime(time));
    	}
    };
    
    /**
     * Turn Sec into HMS format in html format
     * @param sec	Seconds
     * @return HMS format as Spanned
     */
    public Spanned htmlSecToTime(int sec)
   {
	   // Convert to spanned HTML
	   int hours = sec / 3600;
	   // For example, 3725 seconds gives 1 hour, (3725 % 3600) / 60 = 125 / 60 = 2 minutes and
	   // 3725 % 60 = 5 seconds, shown as 01 : 02 : 05.
	   int minutes = (sec % 3600) / 60;
	   int seconds = sec % 60;
	   
	   String str_hrs = "" + hours;
	   String str_mins = "" + minutes;
	   String str_secs = "" + seconds;
	   
	   // Hours are not capped, so 100 hours or more print with three digits and no padding.
	   if (hours < 10)
		   str_hrs = "0" + str_hrs;
	   if (minutes < 10)
		   str_mins = "0" + str_mins;
	   if (seconds < 10)
		   str_secs = "0" + str_secs;
	   
	   return Html.fromHtml("<font color=\"green\">" + str_hrs + " : " + str_mins + " : " + str_secs + "</font>");
   }
}
