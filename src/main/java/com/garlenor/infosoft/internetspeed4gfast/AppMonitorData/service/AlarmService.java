/*
 * Copies stored app records into a log database each time the service receives an intent, marking
 * each as installed or not, then writes a timestamped line to the logger. IntentService runs
 * onHandleIntent on a worker thread, one intent at a time. Each run ends by scheduling the next
 * alarm.
 */
package com.garlenor.infosoft.internetspeed4gfast.AppMonitorData.service;

import android.app.IntentService;
import android.content.Intent;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.List;
import java.util.Locale;

import com.garlenor.infosoft.internetspeed4gfast.AppMonitorData.util.AlarmScheduler;
import com.garlenor.infosoft.internetspeed4gfast.AppMonitorData.util.AppInfoUtils;

import k4.AppDatabase;
import k4.AppRecord;
import k4.LogRecord;
import l4.LogDatabase;
import m4.Logger;

public class AlarmService extends IntentService {
    public AlarmService() {
        // The name given to IntentService names its worker thread.
        super("alarm.service");
    }

    @Override
    protected void onHandleIntent(Intent intent) {
        // query records, find their install status and save them to the log database
        AppDatabase appDb = AppDatabase.getInstance();
        List<AppRecord> list = appDb.queryRecords(getApplicationContext(), 0, 1);
        for (AppRecord item : list) {
            LogRecord row = new LogRecord();
            row.id = item.id;
            row.packageName = item.packageName;
            row.type = item.type;
            // The install flag is stored as an integer: 1 when the package manager finds the
            // package, else 0.
            row.installed = AppInfoUtils.isAppInstalled(getPackageManager(), item.packageName) ? 1 : 0;
            row.count = item.count;
            row.timestamp = AppInfoUtils.getTimestamp();
            // The date text comes from the same timestamp stored in the row, so the two fields
            // always agree.
            row.dateText = new SimpleDateFormat("yyyy.MM.dd HH:mm:ss", Locale.getDefault()).format(new Date(row.timestamp));
            LogDatabase logDb = LogDatabase.getInstance();
            logDb.insert(row);
        }
        SimpleDateFormat tsFormat = new SimpleDateFormat("yyyy.MM.dd HH:mm:ss", Locale.getDefault());
        // This line is written once per run, after all rows are inserted, even when the query
        // returns no records.
        Logger.getInstance().log("alarm " + tsFormat.format(new Date(System.currentTimeMillis())) + "\n");

        // schedule the next alarm
        AlarmScheduler.scheduleNext(getApplicationContext());
	}
}
