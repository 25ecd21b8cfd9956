/*
 * Drives the speed meter with fake traffic totals: each tick raises TrafficStats' counters and
 * advances the main looper one second, so DataService takes one reading. The tests check
 * SpeedStats, the daily usage preferences and the notification. They also check the home screen's
 * texts and saved speed test, and the live chart's scaling, units and pausing. SpeedStats and the
 * traffic counters are static, so reset runs before and after each test.
 */
package com.garlenor.infosoft.internetspeed4gfast.activity;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;
import static stats.SpeedStats.*;
import android.app.*;
import android.content.SharedPreferences;
import android.os.Looper;
import android.widget.TextView;
import com.garlenor.infosoft.internetspeed4gfast.R;
import com.garlenor.infosoft.internetspeed4gfast.service.DataService;
import org.junit.*;
import org.junit.runner.RunWith;
import org.robolectric.*;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowTrafficStats;
import java.text.SimpleDateFormat;
import java.time.Duration;
import java.util.*;
import util.PrefUtil;

@RunWith(RobolectricTestRunner.class)
public class MeterTest {

    private final Application app = RuntimeEnvironment.getApplication();
    private final SimpleDateFormat day = new SimpleDateFormat("MMM dd, yyyy");
    private final SharedPreferences month = app.getSharedPreferences("monthdata", 0);
    private int rx, tx;
    private ActivityController<LiveChartActivity> chart;

    @Before
    @After
    public void reset() {
        // Pausing an open chart first stops its updates from touching the lists being replaced.
        if (chart != null) chart.pause();
        currentDownload = currentUpload = 0L;
        downloadHistory = new ArrayList<>(Collections.nCopies(300, 0L));
        uploadHistory = new ArrayList<>(downloadHistory);
        ShadowTrafficStats.setTotalRxBytes(0);
        ShadowTrafficStats.setTotalTxBytes(0);
    }

    private void tick(int down, int up) {
        // rx and tx are cumulative, like the platform totals, so each tick adds its bytes to the
        // running sum; they start at 0 in each test instance, matching the reset counters.
        ShadowTrafficStats.setTotalRxBytes(rx += down);
        ShadowTrafficStats.setTotalTxBytes(tx += up);
        // One second of main-looper time runs exactly one pending reading of any created
        // DataService.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
    }

    /**
     * A real sleep lets background threads run before the main looper is emptied.
     */
    private void idle(long ms) throws Exception {
        Thread.sleep(ms);
        shadowOf(Looper.getMainLooper()).idle();
    }

    private String texts(Activity a, int... ids) {
        String s = "";
        for (int id : ids) s += ((TextView) a.findViewById(id)).getText() + ";";
        return s;
    }

    private String started(Activity a) {
        return shadowOf(a).getNextStartedActivity().getComponent().getClassName();
    }

    /**
     * Date key, in the service's format, for the day the given number of days back.
     */
    private String daysBack(int days) {
        var cal = Calendar.getInstance();
        cal.add(Calendar.DATE, -days);
        return day.format(cal.getTime());
    }

    private LiveChartActivity openChart() throws Exception {
        chart = Robolectric.buildActivity(LiveChartActivity.class).setup();
        idle(100);
        return chart.get();
    }

    @Test
    public void dataServiceMetersEachSecond() {
        // Created directly: its onCreate takes totals of 0 as the starting point and posts the
        // first reading.
        Robolectric.buildService(DataService.class).create();
        PrefUtil.setBoolean(app, "notification", true);
        tick(3000, 500);
        // Readings are per second: received totals of 3000, then 4000, give 3000 then 1000, and
        // the last two history slots hold them in that order.
        tick(1000, 200);
        assertEquals("[1000, 200, 300, [3000, 1000], [500, 200]]", "" + List.of(currentDownload, currentUpload,
                downloadHistory.size(), downloadHistory.subList(298, 300), uploadHistory.subList(298, 300)));
        var today = app.getSharedPreferences("todaydata", 0);
        // Today's totals add up to 3000+1000 down and 500+200 up, and the day's single month key
        // holds the sum, 4700.
        assertEquals("[4000, 700, 4700]", "" + List.of(today.getLong("download", 0), today.getLong("upload", 0),
                month.getLong(day.format(new Date()), 0)));
        var nm = app.getSystemService(NotificationManager.class);
        var n = shadowOf(shadowOf(nm).getAllNotifications().get(0));
        assertEquals("[true, Download 1000 B/s, Upload 200 B/s]",
                "" + List.of(n.isOngoing(), n.getContentTitle(), n.getContentText()));
        PrefUtil.setBoolean(app, "notification", false);
        // With the setting off, the next reading cancels the notification.
        tick(0, 0);
        assertTrue(shadowOf(nm).getAllNotifications().isEmpty());
    }

    @Test
    public void firstActivityShowsUsageAndSavesTest() {
        var cal = Calendar.getInstance();
        cal.set(Calendar.DATE, 1);
        // Key for the first of this month, which counts toward the month total; the same day in
        // the year 2000 and in the next month must not count.
        String other = day.format(cal.getTime());
        cal.set(Calendar.MONTH, (cal.get(Calendar.MONTH) + 1) % 12);
        month.edit().putLong(other, 512).putLong(other.replaceAll("\\d{4}", "2000"), 1 << 20)
                .putLong(day.format(cal.getTime()), 1 << 20).apply();
        // The activity's service start is only recorded, so the test creates a DataService itself
        // to feed readings.
        Robolectric.buildService(DataService.class).create();
        var a = Robolectric.buildActivity(FirstActivity.class).setup().get();
        assertEquals(DataService.class.getName(), shadowOf(app).getNextStartedService().getComponent().getClassName());
        tick(1536, 512);
        // 1536 B/s shows as 1.5 KB/s; today is 1536+512 = 2048 bytes, shown as 2 KB; the month is
        // 512+2048 = 2560 bytes, shown as 2.5 KB, without the other-year and other-month keys.
        assertEquals("Download 1.5 KB/s;Upload 512 B/s;Today: 2 KB;This month: 2.5 KB;",
                texts(a, R.id.tv_download, R.id.tv_upload, R.id.tv_today, R.id.tv_month));
        a.findViewById(R.id.btn_speed_test).performClick();
        // The saved row must hold 4 KB/s down and 2 KB/s up, the peaks 4096 and 2048 of the first
        // five readings; the sixth reading, 9999, is not counted.
        for (int[] t : new int[][]{{9, 9}, {4096, 9}, {9, 9}, {9, 9}, {9, 2048}, {9999, 9999}}) tick(t[0], t[1]);
        var c = app.openOrCreateDatabase("myspeed", 0, null).rawQuery("SELECT * FROM employees", null);
        c.moveToFirst();
        assertEquals("[1, true, 4 KB/s, 2 KB/s]", "" + List.of(c.getCount(),
                c.getString(1).startsWith(day.format(new Date())), c.getString(2), c.getString(3)));
        c.close();
        // Each remaining home button must open its screen.
        for (var b : Map.of(R.id.btn_live_chart, LiveChartActivity.class, R.id.btn_results,
                SpeedTestResultActivity.class, R.id.btn_settings, SettingsActivity.class).entrySet()) {
            a.findViewById(b.getKey()).performClick();
            assertEquals(b.getValue().getName(), started(a));
        }
    }

    @Test
    public void liveChartPlotsLastMinute() throws Exception {
        // The last sixty download slots rise by 1 KB/s each, from 0 to 59 KB/s, and one upload
        // slot holds 1500 KB/s.
        for (int i = 240; i < 300; i++) downloadHistory.set(i, (i - 240) * 1024L);
        uploadHistory.set(240, 1500 * 1024L);
        currentDownload = 512L;
        currentUpload = 3L << 20;
        int[] days = {38, 39, 999, 1000};
        for (int d : days) month.edit().putLong(daysBack(d), d).apply();
        var a = openChart();
        String kept = "";
        for (int d : days) kept += month.contains(daysBack(d)) + " ";
        // Of these four keys, opening the chart keeps only those 38 and 1000 days back.
        assertEquals("true false false true ", kept);
        var left = a.chart.getAxisLeft();
        var sets = a.chart.getData().getDataSets();
        var down = sets.get(1).getEntries();
        var x = a.chart.getXAxis().getValueFormatter();
        // The chart plots the last 60 readings in KB/s. Upload's first point is 1500, and
        // download's last point is at x 59, y 59. The axis top is 2048, and the peak line reads
        // 1.46 MB/s (1500/1024). X labels count seconds back: 60 at the left, 0 at the right.
        assertEquals("[60, 1500.0, 59.0, 59.0, 2048.0, 1.46 MB/s, 60, 0]", "" + List.of(down.size(),
                sets.get(0).getEntries().get(0).getY(), down.get(59).getX(), down.get(59).getY(), left.getAxisMaximum(),
                left.getLimitLines().get(0).getLabel(), x.getAxisLabel(0, null), x.getAxisLabel(59, null)));
        assertEquals("512 B/s;3 MB/s;", texts(a, R.id.text_download, R.id.text_upload));
        // While paused the chart stops updating, so removing the 1500 peak leaves the axis at 2048
        // even after a second.
        chart.pause();
        idle(0);
        uploadHistory.set(240, 0L);
        idle(1100);
        assertEquals(2048f, left.getAxisMaximum(), 0);
        chart.resume();
        idle(100);
        // After resuming, the peak is 59 KB/s and the axis shrinks to its smallest top, 256.
        assertEquals(256f, left.getAxisMaximum(), 0);
        shadowOf(a).clickMenuItem(R.id.iv_gift);
        assertEquals(MoreAppsAdsActivity.class.getName(), started(a));
        a.onBackPressed();
        assertTrue(a.isFinishing());
    }

    @Test
    public void scaleEdges() throws Exception {
        // Each row gives peak KB, extra bytes, expected axis top and unit. A peak of exactly 224
        // KB/s keeps 256, while one byte more doubles it to 512. From 1024 KB/s the label unit
        // turns to MB while the axis top stays in KB, and exactly 1792 KB/s already gives 4096.
        String[] rows = {"224 0 256 KB", "224 1 512 KB", "256 0 512 KB", "256 1 1024 KB", "896 0 1024 KB",
                "896 1 2048 KB", "1024 -1 2048 KB", "1024 0 2048 MB", "1792 -1 2048 MB", "1792 0 4096 MB",
                "3584 -1 4096 MB", "3584 0 8192 MB", "7168 -1 8192 MB", "7168 0 16384 MB", "14336 -1 16384 MB",
                "14336 0 32768 MB"};
        var a = openChart();
        // updateChart is private, so reflection calls it to recompute the scale from the current
        // history.
        var update = a.getClass().getDeclaredMethod("updateChart");
        update.setAccessible(true);
        for (String row : rows) {
            var r = row.split(" ");
            downloadHistory.set(299, Long.parseLong(r[0]) * 1024 + Long.parseLong(r[1]));
            update.invoke(a);
            var left = a.chart.getAxisLeft();
            assertEquals(row, r[2] + " " + r[3] + "/s", (int) left.getAxisMaximum() + " "
                    + left.getLimitLines().get(0).getLabel().split(" ")[1]);
        }
    }

    @Test
    public void speedTextUnits() throws Exception {
        var a = openChart();
        // Speeds on each side of the 1024 and 1048576 unit boundaries; 1048575 shows as 1024 KB/s
        // because two decimals round 1023.999 up.
        long[] speeds = {1023, 1024, 1048575, 1048576};
        String[] shown = {"1023 B/s", "1 KB/s", "1024 KB/s", "1 MB/s"};
        for (int i = 0; i < 4; i++) {
            currentDownload = currentUpload = speeds[i];
            a.updateSpeedText();
            assertEquals(shown[i] + ";" + shown[i] + ";", texts(a, R.id.text_download, R.id.text_upload));
        }
    }
}
