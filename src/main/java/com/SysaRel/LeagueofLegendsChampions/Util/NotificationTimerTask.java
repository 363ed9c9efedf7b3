/*
 * Registers a one-time wall-clock alarm that, at the given calendar time, starts GCMIntentService
 * with extras describing an event notification; run does all the work on the caller's thread.
 */
package com.SysaRel.LeagueofLegendsChampions.Util;

import android.app.AlarmManager;
import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;

import com.SysaRel.LeagueofLegendsChampions.GCM.GCMIntentService;

import java.util.Calendar;

public class NotificationTimerTask implements Runnable {
    private final AlarmManager mManager;
    private final Calendar mDate;
    private final Context mContext;

    public NotificationTimerTask(Context context, Calendar date){
        mContext = context;
        mManager = (AlarmManager)context.getSystemService(Context.ALARM_SERVICE);
        mDate = date;
    }

    @Override
    public void run() {
        Intent intent = new Intent(mContext, GCMIntentService.class);
        intent.putExtra("type", "event");
        intent.putExtra("title", "Champions");
        intent.putExtra("message", "Event point is ready");
        // With request code 0 and no flags, a later call with an equal intent gets the same
        // PendingIntent, so the new alarm replaces the earlier one instead of adding another.
        PendingIntent pendingIntent = PendingIntent.getService(mContext, 0, intent, 0);
        // RTC does not wake a sleeping device, and a time already in the past fires at once.
        mManager.set(AlarmManager.RTC, mDate.getTimeInMillis(), pendingIntent);
    }
}
