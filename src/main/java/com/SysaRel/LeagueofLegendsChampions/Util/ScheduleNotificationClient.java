/*
 * Binds to ScheduleNotificationService and forwards alarm requests to it. Call doBindService
 * first: the service instance arrives later through the connection callback, and
 * setAlarmForNotification silently drops requests until then or after a disconnect.
 * doUnbindService releases the connection only when bindService reported success.
 */
package com.SysaRel.LeagueofLegendsChampions.Util;

import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.ServiceConnection;
import android.os.IBinder;

import java.util.Calendar;

public class ScheduleNotificationClient {
    private Context mContext;
    /**
     * True only between onServiceConnected and a disconnect or unbind, so mBoundService is used
     * only while this is set.
     */
    private boolean mIsBound;
    // The connection stays registered from bindService to unbindService, connected or not.
    private boolean mIsRegistered;
    private ScheduleNotificationService mBoundService;

    public ScheduleNotificationClient(Context context){
        mContext = context;
    }

    public void doBindService(){
        Intent intent = new Intent(mContext, ScheduleNotificationService.class);
        // bindService returns false when the service cannot be bound, and then no connection
        // callback follows.
        mIsRegistered = mContext.bindService(intent, mConnection, Context.BIND_AUTO_CREATE);
    }

    public void setAlarmForNotification(Calendar c){
        // Requests made before the asynchronous connection are discarded, not queued.
        if(mIsBound){
            mBoundService.setNotificationTimer(c);
        }
    }

    private ServiceConnection mConnection = new ServiceConnection() {
        @Override
        public void onServiceConnected(ComponentName className, IBinder service) {
            // The cast holds because onBind returns a ServiceBinder in the same process.
            mBoundService = ((ScheduleNotificationService.ServiceBinder)service).getService();
            mIsBound = true;
        }

        @Override
        public void onServiceDisconnected(ComponentName className) {
            mBoundService = null;
            mIsBound = false;
        }
    };

    /**
     * The guard keeps unbindService from being called for a connection that was never registered.
     */
    public void doUnbindService() {

        if (mIsRegistered) {
            mContext.unbindService(mConnection);
            // unbindService does not trigger onServiceDisconnected, so the flag is cleared here.
            mIsBound = false;
            mIsRegistered = false;
        }
    }

}
