/*
 * Meters network traffic once a second on the main thread. A Runnable that reposts itself calls
 * readSpeed, which subtracts the previous TrafficStats totals from the current ones to get bytes
 * per second. Each reading goes to SpeedStats for the screens and is added to the daily totals in
 * the "todaydata" and "monthdata" preferences. It then refreshes or removes one ongoing
 * notification, following the "notification" setting. onCreate seeds the previous totals and
 * starts the loop; onDestroy stops it.
 */
package com.garlenor.infosoft.internetspeed4gfast.service;

import android.app.Notification;
import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.app.Service;
import android.content.Intent;
import android.content.SharedPreferences;
import android.net.TrafficStats;
import android.os.Handler;
import android.os.IBinder;
import android.os.Looper;

import java.text.SimpleDateFormat;
import java.util.Date;

import stats.SpeedStats;
import util.PrefUtil;

/**
 * The meter. Every second it turns the bytes received and sent since the last reading into the
 * current speeds, adds them to today's and the day's usage, and keeps the speed notification up
 * while the "notification" setting is on.
 */
public class DataService extends Service {

    public static boolean isForeground;
    private static final int NOTIFICATION_ID = 1;
    /**
     * The channel is created with low importance on every reading while the setting is on;
     * recreating an existing channel id with the same values has no effect.
     */
    private static final String CHANNEL_ID = "speed";

    /**
     * Formats today's date into the key that "todaydata" and "monthdata" share; SimpleDateFormat
     * uses the default locale, so month names in stored keys follow it.
     */
    private final SimpleDateFormat dateFormat = new SimpleDateFormat("MMM dd, yyyy");
    /**
     * Bound to the main looper, so readings, preference writes and notification updates all run on
     * the main thread, and tests drive the meter by advancing that looper.
     */
    private final Handler handler = new Handler(Looper.getMainLooper());
    /**
     * Device-wide byte totals at the previous reading; each reading's speed is its difference from
     * these.
     */
    private long lastReceived, lastSent;

    private final Runnable reading = new Runnable() {
        @Override
        public void run() {
            readSpeed();
            handler.postDelayed(this, 1000);
        }
    };

    @Override
    public void onCreate() {
        super.onCreate();
        // Seeding with the current totals makes the first reading cover only the last second, not
        // all traffic since boot.
        lastReceived = TrafficStats.getTotalRxBytes();
        lastSent = TrafficStats.getTotalTxBytes();
        handler.postDelayed(reading, 1000);
    }

    @Override
    public int onStartCommand(Intent intent, int flags, int startId) {
        return START_STICKY;
    }

    @Override
    public void onDestroy() {
        // Removing the pending reading stops the loop; without it the handler would keep calling
        // readSpeed after the service is destroyed.
        handler.removeCallbacks(reading);
        super.onDestroy();
    }

    @Override
    public IBinder onBind(Intent intent) {
        return null;
    }

    private void readSpeed() {
        long received = TrafficStats.getTotalRxBytes();
        long sent = TrafficStats.getTotalTxBytes();
        // Readings are one second apart, so the difference is bytes per second: received totals
        // going from 3000 to 4000 give a download of 1000.
        long download = received - lastReceived;
        long upload = sent - lastSent;
        lastReceived = received;
        lastSent = sent;
        SpeedStats.add(download, upload);

        String today = dateFormat.format(new Date());
        SharedPreferences todayData = getSharedPreferences("todaydata", MODE_PRIVATE);
        // A missing date reads as the empty string and never matches, so on a new day or a first
        // run the totals restart from this reading.
        boolean sameDay = today.equals(todayData.getString("date", ""));
        todayData.edit().putString("date", today)
                .putLong("download", (sameDay ? todayData.getLong("download", 0) : 0) + download)
                .putLong("upload", (sameDay ? todayData.getLong("upload", 0) : 0) + upload)
                .apply();
        SharedPreferences monthData = getSharedPreferences("monthdata", MODE_PRIVATE);
        // Each day has its own key holding download plus upload; a reading of 1000 down and 200 up
        // adds 1200 to today's entry.
        monthData.edit().putLong(today, monthData.getLong(today, 0) + download + upload).apply();

        NotificationManager manager = (NotificationManager) getSystemService(NOTIFICATION_SERVICE);
        if (PrefUtil.getBoolean(this, "notification")) {
            manager.createNotificationChannel(new NotificationChannel(CHANNEL_ID, "Speed meter", NotificationManager.IMPORTANCE_LOW));
            Notification notification = new Notification.Builder(this, CHANNEL_ID)
                    .setSmallIcon(android.R.drawable.stat_sys_download)
                    .setContentTitle("Download " + SpeedStats.format(download))
                    .setContentText("Upload " + SpeedStats.format(upload))
                    .setOngoing(true)
                    .build();
            // Posting under the same id replaces the earlier notification, so only one
            // notification shows, carrying the latest speeds.
            manager.notify(NOTIFICATION_ID, notification);
        } else {
            // The setting is read on every reading, so turning it off removes the notification
            // within about a second.
            manager.cancel(NOTIFICATION_ID);
        }
    }
}
