/*
 * A bound service that hands its own instance to clients through a binder and turns a calendar
 * time into a notification alarm through NotificationTimerTask.
 */
package com.SysaRel.LeagueofLegendsChampions.Util;

import android.app.Service;
import android.content.Intent;
import android.os.Binder;
import android.os.IBinder;
import android.util.Log;

import java.util.Calendar;

public class ScheduleNotificationService extends Service {
    public class ServiceBinder extends Binder {
        /**
         * Package-private, so only classes in this package can reach the service instance.
         */
        ScheduleNotificationService getService() {
            return ScheduleNotificationService.this;
        }
    }
    private final IBinder mBinder = new ServiceBinder();

    public ScheduleNotificationService() {
    }

    @Override
    public int onStartCommand(Intent intent, int flags, int startId) {
        Log.i("ScheduleNotificationService", "Received start id " + startId + ": " + intent);
        // If the system kills the started service, it recreates it.
        return START_STICKY;
    }

    @Override
    public IBinder onBind(Intent intent) {
        return mBinder;
    }

    public void setNotificationTimer(Calendar c) {
        // run is called directly, so the alarm is registered synchronously on the caller's thread,
        // with this service as the context.
        new NotificationTimerTask(this, c).run();
    }

}
