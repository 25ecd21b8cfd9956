/*
 * Starts DataService, then while resumed runs a self-reposting one-second refresh. Each refresh
 * shows the current speeds from SpeedStats, today's total from "todaydata" and this month's sum
 * from "monthdata". A speed-test press arms a countdown during which the following readings keep
 * the peak download and upload. When the countdown reaches zero, the peaks are inserted into the
 * "employees" table that EmployeeAdapter lists and deletes from.
 */
package com.garlenor.infosoft.internetspeed4gfast.activity;

import android.content.Intent;
import android.content.SharedPreferences;
import android.database.sqlite.SQLiteDatabase;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.widget.Button;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;

import com.garlenor.infosoft.internetspeed4gfast.R;
import com.garlenor.infosoft.internetspeed4gfast.service.DataService;

import java.text.DecimalFormat;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Map;

import stats.SpeedStats;

/**
 * The meter's screen: current speeds and today's and this month's usage, refreshed each second,
 * a speed test over the next five readings, and the way to the chart, results and settings.
 */
public class FirstActivity extends AppCompatActivity {

    /**
     * At one reading per refresh, a test spans about five seconds of resumed time.
     */
    private static final int SPEED_TEST_READINGS = 5;

    private final Handler handler = new Handler(Looper.getMainLooper());
    TextView downloadText, uploadText, todayText, monthText;
    private int speedTestReadings;
    private long speedTestDownload, speedTestUpload;

    /**
     * Reposts itself after each run, so one chain runs from the post in onResume until
     * removeCallbacks in onPause.
     */
    private final Runnable refresh = new Runnable() {
        @Override
        public void run() {
            showReadings();
            handler.postDelayed(this, 1000);
        }
    };

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_first);
        startService(new Intent(this, DataService.class));

        downloadText = findViewById(R.id.tv_download);
        uploadText = findViewById(R.id.tv_upload);
        todayText = findViewById(R.id.tv_today);
        monthText = findViewById(R.id.tv_month);

        Button speedTestButton = findViewById(R.id.btn_speed_test);
        speedTestButton.setOnClickListener(v -> {
            // Pressing again mid-test restarts the countdown and discards the peaks gathered so
            // far.
            speedTestReadings = SPEED_TEST_READINGS;
            speedTestDownload = 0;
            speedTestUpload = 0;
        });
        findViewById(R.id.btn_live_chart).setOnClickListener(v -> startActivity(new Intent(this, LiveChartActivity.class)));
        findViewById(R.id.btn_results).setOnClickListener(v -> startActivity(new Intent(this, SpeedTestResultActivity.class)));
        findViewById(R.id.btn_settings).setOnClickListener(v -> startActivity(new Intent(this, SettingsActivity.class)));
    }

    @Override
    protected void onResume() {
        super.onResume();
        handler.post(refresh);
    }

    @Override
    protected void onPause() {
        super.onPause();
        // Stops the chain, so a running test pauses while the screen is away and takes its
        // remaining readings on return.
        handler.removeCallbacks(refresh);
    }

    private void showReadings() {
        downloadText.setText("Download " + SpeedStats.format(SpeedStats.currentDownload));
        uploadText.setText("Upload " + SpeedStats.format(SpeedStats.currentUpload));

        SharedPreferences todayData = getSharedPreferences("todaydata", MODE_PRIVATE);
        // Missing keys count as 0, so with no stored data this shows "0 B".
        todayText.setText("Today: " + formatBytes(todayData.getLong("download", 0) + todayData.getLong("upload", 0)));

        // monthdata keys are "MMM dd, yyyy": this month's are those of this month's name and year.
        Date now = new Date();
        // Both parts use the default locale, so a key written with another locale's month name is
        // not counted.
        String month = new SimpleDateFormat("MMM").format(now);
        String year = new SimpleDateFormat("yyyy").format(now);
        long monthBytes = 0;
        for (Map.Entry<String, ?> day : getSharedPreferences("monthdata", MODE_PRIVATE).getAll().entrySet()) {
            if (day.getKey().startsWith(month) && day.getKey().endsWith(year)) {
                // Every monthdata value must be stored as a long, since any other type throws
                // ClassCastException here.
                monthBytes += (Long) day.getValue();
            }
        }
        monthText.setText("This month: " + formatBytes(monthBytes));

        if (speedTestReadings > 0) {
            // Keeps the peak over the readings: for downloads of 100, 300, 200, 0 and 50, the
            // saved value is 300.
            speedTestDownload = Math.max(speedTestDownload, SpeedStats.currentDownload);
            speedTestUpload = Math.max(speedTestUpload, SpeedStats.currentUpload);
            // The pre-decrement saves exactly once, on the last reading, and leaves the counter at
            // 0 so later refreshes skip this block.
            if (--speedTestReadings == 0) {
                saveSpeedTest();
            }
        }
    }

    private void saveSpeedTest() {
        SQLiteDatabase database = openOrCreateDatabase("myspeed", MODE_PRIVATE, null);
        // Created if missing, so the first save also creates the table the results screen reads.
        database.execSQL("CREATE TABLE IF NOT EXISTS employees (id INTEGER PRIMARY KEY AUTOINCREMENT, date TEXT, download TEXT, upload TEXT)");
        // Values are stored as formatted text, not numbers, so the table cannot be sorted or
        // summed numerically.
        database.execSQL("INSERT INTO employees (date, download, upload) VALUES (?, ?, ?)", new Object[]{
                new SimpleDateFormat("MMM dd, yyyy HH:mm").format(new Date()),
                SpeedStats.format(speedTestDownload), SpeedStats.format(speedTestUpload)});
        database.close();
        Toast.makeText(this, "Speed test saved", Toast.LENGTH_SHORT).show();
    }

    /**
     * Steps are powers of 1024: 1536 gives "1.5 KB" and 1048576 gives "1 MB"; the "#.##" pattern
     * keeps at most two decimals and drops trailing zeros.
     */
    static String formatBytes(long bytes) {
        DecimalFormat format = new DecimalFormat("#.##");
        if (bytes < 1024) {
            return bytes + " B";
        } else if (bytes < 1048576) {
            return format.format(bytes / 1024.0) + " KB";
        } else if (bytes < 1073741824) {
            return format.format(bytes / 1048576.0) + " MB";
        }
        return format.format(bytes / 1073741824.0) + " GB";
    }
}
