/*
 * Schedules AlarmService to start one hour from now, waking the device if needed.
 */
package com.garlenor.infosoft.internetspeed4gfast.AppMonitorData.util;

import android.app.AlarmManager;
import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;

import com.garlenor.infosoft.internetspeed4gfast.AppMonitorData.service.AlarmService;

public class AlarmScheduler {

    // One pending alarm at a time: scheduling again replaces the one set before.
    public static void scheduleNext(Context context) {
        // The same request code and intent are used each time, so the PendingIntent matches the
        // earlier one and set replaces its alarm; the alarm fires once, and a repeat needs another
        // call.
        PendingIntent intent = PendingIntent.getService(context, 0, new Intent(context, AlarmService.class),
                PendingIntent.FLAG_UPDATE_CURRENT | PendingIntent.FLAG_IMMUTABLE);
        AlarmManager alarmManager = (AlarmManager) context.getSystemService(Context.ALARM_SERVICE);
        alarmManager.set(AlarmManager.RTC_WAKEUP, System.currentTimeMillis() + AlarmManager.INTERVAL_HOUR, intent);
    }
}
