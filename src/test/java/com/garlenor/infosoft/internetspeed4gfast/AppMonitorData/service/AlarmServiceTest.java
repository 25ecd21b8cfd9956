/*
 * Checks the hourly app-monitor alarm. One alarm is already pending when a test begins. Each run
 * of AlarmService logs every watched app with whether it is installed, appends a line to
 * monitor.log, and schedules the next run an hour after its log time.
 */
package com.garlenor.infosoft.internetspeed4gfast.AppMonitorData.service;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;
import android.app.*;
import android.content.pm.PackageInfo;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.*;
import java.text.SimpleDateFormat;
import java.util.List;
import k4.AppDatabase;

@RunWith(RobolectricTestRunner.class)
public class AlarmServiceTest {

    private final Application app = RuntimeEnvironment.getApplication();
    private final AlarmManager alarms = app.getSystemService(AlarmManager.class);

    /**
     * The next alarm must fire one hour after the given time, within a second, and must start
     * AlarmService as a service.
     */
    private void assertNextAlarm(long from) {
        var alarm = shadowOf(alarms).getNextScheduledAlarm();
        assertEquals(from + AlarmManager.INTERVAL_HOUR, alarm.triggerAtTime, 1000);
        assertTrue(shadowOf(alarm.operation).isServiceIntent());
        assertEquals(AlarmService.class.getName(),
                shadowOf(alarm.operation).getSavedIntent().getComponent().getClassName());
    }

    @Test
    public void firstAlarmIsScheduledAtStart() {
        assertNextAlarm(System.currentTimeMillis());
    }

    @Test
    public void alarmLogsAppAndSchedulesNext() throws Exception {
        // Taking the pending start-up alarm out of the list leaves only the one the service
        // schedules, for the final check.
        shadowOf(alarms).getNextScheduledAlarm();
        // The query runs only to create the "apps" table so the row can be inserted.
        AppDatabase.getInstance().queryRecords(app, 0, 1);
        var db = app.openOrCreateDatabase("appmonitor", 0, null);
        db.execSQL("INSERT INTO apps VALUES (7, 'app.here', 'game', 3)");
        var info = new PackageInfo();
        info.packageName = "app.here";
        shadowOf(app.getPackageManager()).installPackage(info);
        Robolectric.buildIntentService(AlarmService.class).handleIntent();
        // Renaming the row to a package that is not installed makes the second run log installed
        // as 0.
        db.execSQL("UPDATE apps SET packageName = 'app.gone'");
        Robolectric.buildIntentService(AlarmService.class).handleIntent();
        var logs = db.rawQuery("SELECT * FROM logs ORDER BY rowid", null);
        assertEquals(2, logs.getCount());
        long time = 0;
        // Each row must match id, name, type, count and installed, followed by the date text
        // formatted from that row's own timestamp.
        for (String row : new String[]{"[7, app.here, game, 3, 1, ", "[7, app.gone, game, 3, 0, "}) {
            logs.moveToNext();
            time = logs.getLong(5);
            assertEquals(row + new SimpleDateFormat("yyyy.MM.dd HH:mm:ss").format(time) + "]", "" + List.of(
                    logs.getInt(0), logs.getString(1), logs.getString(2), logs.getInt(3), logs.getInt(4), logs.getString(6)));
        }
        db.close();
        String log = new String(app.openFileInput("monitor.log").readAllBytes());
        assertTrue(log, log.matches("(alarm \\d{4}(\\.\\d\\d){2} \\d\\d(:\\d\\d){2}\n){2}"));
        assertNextAlarm(time);
    }
}
