package com.android.app.quanmama.service;

import android.app.Service;
import android.content.Intent;
import android.os.Handler;
import android.os.IBinder;
import android.os.Looper;

import androidx.localbroadcastmanager.content.LocalBroadcastManager;

/**
 * Counts the minutes the app is in use and sends the local use-time broadcast that MainActivity
 * listens for, once a minute, with the minute count as "index".
 */
public class UseTimeService extends Service {
    public static final String ACTION = "com.android.app.quanmama.USETIME_BROADCAST";
    private static final long MINUTE = 60 * 1000L;

    private final Handler handler = new Handler(Looper.getMainLooper());
    private int minutes;
    private final Runnable tick = new Runnable() {
        @Override
        public void run() {
            minutes++;
            Intent intent = new Intent(ACTION);
            intent.putExtra("index", String.valueOf(minutes));
            LocalBroadcastManager.getInstance(UseTimeService.this).sendBroadcast(intent);
            handler.postDelayed(this, MINUTE);
        }
    };

    @Override
    public int onStartCommand(Intent intent, int flags, int startId) {
        handler.removeCallbacks(tick);
        handler.postDelayed(tick, MINUTE);
        return START_NOT_STICKY;
    }

    @Override
    public void onDestroy() {
        handler.removeCallbacks(tick);
        super.onDestroy();
    }

    @Override
    public IBinder onBind(Intent intent) {
        return null;
    }
}
