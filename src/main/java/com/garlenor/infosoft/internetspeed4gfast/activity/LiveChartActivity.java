/*
 * Shows a live line chart of recent download and upload speeds read from the shared SpeedStats
 * histories, with the current speeds shown as text. onCreate builds the chart once through
 * setupChart and then starts a background thread. Once a second, that thread posts updateChart to
 * the main-thread handler, and updateChart rebuilds both data sets from the histories, rescales
 * the axes and moves a limit line to the current peak. The thread runs until onPause sets its name
 * to "stopped", and onResume renames it "started" or starts a fresh one. Back navigation and the
 * toolbar's up button wait for an interstitial ad to be dismissed before leaving.
 */
package com.garlenor.infosoft.internetspeed4gfast.activity;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.graphics.Color;
import android.graphics.Typeface;
import android.graphics.drawable.Drawable;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.util.Log;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.Toolbar;
import androidx.core.content.ContextCompat;

import com.github.mikephil.charting.charts.LineChart;
import com.github.mikephil.charting.components.AxisBase;
import com.github.mikephil.charting.components.Legend;
import com.github.mikephil.charting.components.LimitLine;
import com.github.mikephil.charting.components.XAxis;
import com.github.mikephil.charting.components.YAxis;
import com.github.mikephil.charting.data.Entry;
import com.github.mikephil.charting.data.LineData;
import com.github.mikephil.charting.data.LineDataSet;
import com.github.mikephil.charting.formatter.ValueFormatter;
import com.github.mikephil.charting.interfaces.datasets.ILineDataSet;
import com.github.mikephil.charting.utils.Utils;
import com.garlenor.infosoft.internetspeed4gfast.AdsManager.AdCloseListener;
import com.garlenor.infosoft.internetspeed4gfast.AdsManager.AdsPreferences;
import com.garlenor.infosoft.internetspeed4gfast.AdsManager.BannerAdHelper;
import com.garlenor.infosoft.internetspeed4gfast.AdsManager.InterstitialAdManager;
import com.garlenor.infosoft.internetspeed4gfast.MyApp;
import com.garlenor.infosoft.internetspeed4gfast.R;
import com.garlenor.infosoft.internetspeed4gfast.service.DataService;

import java.text.DecimalFormat;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.List;

import stats.SpeedStats;

public class LiveChartActivity extends AppCompatActivity {

    /**
     * Formats day keys for the "monthdata" preferences in the default locale, so a key only
     * matches one written with the same pattern and locale.
     */
    private final SimpleDateFormat dateFormat = new SimpleDateFormat("MMM dd, yyyy");
    /**
     * Keeps at most two decimals and drops trailing zeros, e.g. 1.5 prints as "1.5" and 2.0 as
     * "2".
     */
    private final DecimalFormat speedFormat = new DecimalFormat("#.##");
    LineChart chart;
    protected List<Long> downloadSpeeds;
    protected List<Long> uploadSpeeds;
    protected ArrayList<Float> downloadValues;
    protected ArrayList<Float> uploadValues;
    private ArrayList<Entry> downloadEntries;
    private ArrayList<Entry> uploadEntries;
    /**
     * First history index plotted; earlier samples are skipped and each plotted sample gets x = i
     * - startIndex, so with 300 samples the points run from x 0 to 59.
     */
    private int startIndex = 240;
    private TextView downloadText, uploadText;
    private TextView xAxisText;
    /**
     * Tick labels counting seconds back from now, chosen by the x-axis formatter in updateChart:
     * longAxisLabels when startIndex is non-zero (as with 240 here), shortAxisLabels otherwise.
     */
    protected String[] shortAxisLabels = {"30", "27", "24", "21", "18", "15", "12", "9", "6", "3", "0", "0"};
    protected String[] longAxisLabels = {"60", "54", "48", "42", "36", "30", "24", "18", "12", "6", "0", "0"};
    /**
     * Created with the thread that builds the activity, the main thread, so runnables posted from
     * updateThread run on the UI thread, where the chart views may be touched.
     */
    private Handler handler = new Handler();
    /**
     * Background ticker whose thread name doubles as the stop flag read by its own loop.
     */
    private Thread updateThread;
    private Toolbar toolbar;
    /**
     * Right edge of the x axis, matching the last x of a 60-sample window (0 to 59).
     */
    private float xAxisMax = 59.0f;
    LinearLayout mainLayout;

    /**
     * Builds the first chart state from the histories: converts each sample from startIndex onward
     * to KB/s by dividing by 1024, tracks the highest download or upload value as countLine, and
     * sets the left-axis top to 512 when that peak is below 256, else 1024. Must run before
     * startUpdateThread, since updateChart does nothing while the chart has no data.
     */
    @SuppressLint("RestrictedApi")
    private void setupChart() {
        downloadSpeeds = SpeedStats.downloadHistory;
        uploadSpeeds = SpeedStats.uploadHistory;

        downloadEntries = new ArrayList<>();
        uploadEntries = new ArrayList<>();

        float countLine = 0.0f;
        for (int i = startIndex; i < downloadSpeeds.size(); i++) {

            float downloadY = (float) downloadSpeeds.get(i) / 1024;
            // The upload history is read at the same index, so it must be at least as long as the
            // download history.
            float uploadY = (float) uploadSpeeds.get(i) / 1024;

            downloadEntries.add(new Entry(i - startIndex, downloadY));
            uploadEntries.add(new Entry(i - startIndex, uploadY));

            if (countLine < downloadY) {
                countLine = downloadY;
            }

            if (countLine < uploadY) {
                countLine = uploadY;
            }
        }

        float speedMax1;
        speedMax1 = countLine < 256 ? 512.0f : 1024.0f;
        LineDataSet set1, set2;

        set1 = new LineDataSet(downloadEntries, "");
        set2 = new LineDataSet(uploadEntries, "");

        set1.enableDashedLine(10.0f, 5.0f, 0.0f);
        set1.enableDashedHighlightLine(10f, 5f, 0f);
        set1.setColor(getResources().getColor(R.color.primary_dark_green));
        set1.setLineWidth(1f);
        set1.setCircleRadius(3f);
        set1.setDrawCircles(false);
        set1.setDrawCircleHole(false);
        set1.setValueTextSize(9f);
        set1.setDrawFilled(true);
        set1.setFormLineWidth(1f);
        set1.setFormSize(15f);

        // Gradient fill drawables are used from API 18 (JELLY_BEAN_MR2) on; older devices get a
        // flat fill colour instead.
        if (Utils.getSDKInt() >= Build.VERSION_CODES.JELLY_BEAN_MR2) {
            Drawable drawable = ContextCompat.getDrawable(getApplicationContext(), R.drawable.fade_download);
            set1.setFillDrawable(drawable);

        } else {
            set1.setFillColor(getResources().getColor(R.color.primary_dark_green));

        }
        YAxis.AxisDependency axisDependency = YAxis.AxisDependency.LEFT;
        set1.setAxisDependency(axisDependency);

        set2.enableDashedLine(10f, 5f, 0f);
        set2.enableDashedHighlightLine(10f, 5f, 0f);
        set2.setColor(Color.RED);
        set2.setLineWidth(1f);
        set2.setCircleRadius(3f);
        set2.setDrawCircles(false);
        set2.setDrawCircleHole(false);
        set2.setValueTextSize(9f);
        set2.setDrawFilled(true);
        set2.setFormLineWidth(1f);
        set2.setFormSize(15f);
        if (Utils.getSDKInt() >= Build.VERSION_CODES.JELLY_BEAN_MR2) {
            Drawable drawable = ContextCompat.getDrawable(getApplicationContext(), R.drawable.fade_upload);
            set2.setFillDrawable(drawable);

        } else {
            set2.setFillColor(Color.RED);
        }
        set2.setAxisDependency(axisDependency);
        // Upload is added before download, so the download line and its fill are drawn on top.
        ArrayList<ILineDataSet> lineDataSets = new ArrayList<ILineDataSet>();
        lineDataSets.add(set2);
        lineDataSets.add(set1);

        // The limit line marks the peak at its KB/s height, e.g. a peak of 300.456 is labelled
        // "300.46 KB/s".
        String label = speedFormat.format(countLine) + " KB/s";
        LimitLine ll1 = new LimitLine(countLine, label);
        ll1.setLineWidth(1);
        ll1.enableDashedLine(10f, 10f, 0f);
        ll1.setLabelPosition(LimitLine.LimitLabelPosition.LEFT_TOP);
        ll1.setTextSize(12f);
        ll1.setTypeface(Typeface.DEFAULT);

        XAxis xAxis = chart.getXAxis();
        xAxis.enableGridDashedLine(10f, 10f, 0f);
        xAxis.setPosition(XAxis.XAxisPosition.BOTTOM);
        xAxis.setDrawGridLines(true);
        xAxis.setDrawAxisLine(true);
        // A forced count of 11 labels spreads ticks evenly from 0 to xAxisMax, about every 5.9
        // units for 59.
        xAxis.setLabelCount(11, true);
        xAxis.setAxisMinimum(0.0f);
        xAxis.setAxisMaximum(xAxisMax);
        xAxis.setDrawLabels(true);
        xAxis.setTypeface(Typeface.DEFAULT);
        xAxis.enableGridDashedLine(5f, 5f, 1f);

        YAxis leftAxis = chart.getAxisLeft();
        leftAxis.setLabelCount(9, true);
        leftAxis.setAxisMaximum(speedMax1);
        leftAxis.setAxisMinimum(0f);
        leftAxis.setTextSize(12.f);
        leftAxis.enableGridDashedLine(10f, 10f, 0f);
        leftAxis.removeAllLimitLines();
        leftAxis.addLimitLine(ll1);
        leftAxis.setDrawLimitLinesBehindData(true);

        // The right axis starts with a fixed 0 to 1024 range; updateChart later rescales it to
        // speedMax / 1024.
        chart.getAxisRight().setEnabled(true);
        YAxis rightAxis = chart.getAxisRight();
        rightAxis.enableGridDashedLine(10f, 10f, 0f);
        rightAxis.setLabelCount(9, true);
        rightAxis.setTextSize(12.f);
        rightAxis.setDrawGridLines(false);
        rightAxis.setAxisMaximum(1024f);
        rightAxis.setAxisMinimum(0.0f);

        // Setting data here is what lets updateChart pass its null check on the first tick.
        LineData data = new LineData(lineDataSets);
        chart.setData(data);
        chart.setDrawGridBackground(false);
        chart.setGridBackgroundColor(Color.rgb(230, 230, 230));
        chart.setTouchEnabled(true);
        chart.setDescription(null);
    }


    // Removes stored daily entries that are 40 to 1000 days old
    @SuppressLint("WrongConstant")
    void clearOldMonthData() {
        // Example: i = 40 gives a date 39 days back and i = 1000 gives 999 days back, one key per
        // day; only keys that exist are queued for removal.
        SharedPreferences sharedPref = getApplicationContext().getSharedPreferences("monthdata", Context.MODE_PRIVATE);

        SharedPreferences.Editor editor = sharedPref.edit();

        for (int i = 40; i <= 1000; i++) {
            Calendar cal = Calendar.getInstance();
            cal.add(Calendar.DATE, 1 - i);
            String key = dateFormat.format(cal.getTime());
            if (sharedPref.contains(key))
                editor.remove(key);

        }

        // apply updates the in-memory preferences at once and writes them to disk asynchronously.
        editor.apply();

    }

    // Refreshes the chart once a second until the thread is renamed "stopped"
    public void startUpdateThread() {
        // The loop re-reads the thread's name on each pass, so "stopped" set in onPause ends it
        // after at most one more sleep. Renaming it back to "started" before that keeps the same
        // thread running.
        updateThread = new Thread(new Runnable() {
            public void run() {
                while (!updateThread.getName().equals("stopped")) {
                    handler.post(new Runnable() {
                        public void run() {
                            updateChart();

                        }
                    });
                    try {
                        // The sleep paces updates to about one per second; an interruption is only
                        // logged and the loop carries on.
                        Thread.sleep(1000);
                    } catch (InterruptedException e) {
                        e.printStackTrace();
                    }
                }
            }
        });
        // Named before start so the loop condition sees "started" on its first check.
        updateThread.setName("started");
        updateThread.start();
    }

    /**
     * Formats the current speeds, read as bytes per second, as B/s, KB/s or MB/s text. Both Long
     * values are unboxed, so they must be set. Example: 1536 becomes "1.5 KB/s" and 2621440
     * becomes "2.5 MB/s".
     */
    public void updateSpeedText() {
        Long downloadSpeed = SpeedStats.currentDownload;
        Long uploadSpeed = SpeedStats.currentUpload;

        String download = " ";
        if (downloadSpeed < 1024) {
            download = downloadSpeed + " B/s";

        } else if (downloadSpeed < 1048576) {
            download = speedFormat.format(downloadSpeed / 1024.0) + " KB/s";

        } else if (downloadSpeed >= 1048576) {
            download = speedFormat.format(downloadSpeed / 1048576.0) + " MB/s";

        }

        String upload = " ";
        if (uploadSpeed < 1024) {
            upload = uploadSpeed + " B/s";
        } else if (uploadSpeed < 1048576) {
            upload = speedFormat.format(uploadSpeed / 1024.0) + " KB/s";
        } else if (uploadSpeed >= 1048576) {
            upload = speedFormat.format(uploadSpeed / 1048576.0) + " MB/s";
        }

        downloadText.setText(download);
        uploadText.setText(upload);

        downloadText.setTextSize(14);
        uploadText.setTextSize(14);
    }

    /**
     * Runs on the UI thread each tick. It rebuilds both entry lists from the histories the same
     * way setupChart does, refreshes the speed text and picks an axis scale from the peak. It then
     * swaps the new sets into the existing LineData and redraws. It does nothing until setupChart
     * has given the chart data.
     */
    private void updateChart() {

        LineData data = chart.getData();

        if (data != null) {

            downloadSpeeds = SpeedStats.downloadHistory;
            uploadSpeeds = SpeedStats.uploadHistory;

            downloadEntries = new ArrayList<>();
            uploadEntries = new ArrayList<>();

            updateSpeedText();

            String UnitType = " KB/s";
            float speedMax;

            float countLine = 0.0f;
            for (int i = startIndex; i < downloadSpeeds.size(); i++) {

                float downloadY = (float) downloadSpeeds.get(i) / 1024;
                float uploadY = (float) uploadSpeeds.get(i) / 1024;

                downloadEntries.add(new Entry(i - startIndex, downloadY));
                uploadEntries.add(new Entry(i - startIndex, uploadY));

                if (countLine < downloadY) {
                    countLine = downloadY;
                }

                if (countLine < uploadY) {
                    countLine = uploadY;
                }
            }

            // The limit line stays at the KB/s peak; only its label is scaled to MB/s
            float labelValue = countLine;
            // The peak in KB/s picks the left-axis top. Example: a peak of 300 falls in the 896
            // band, giving 1024 and the label "300 KB/s"; a peak of 1500 falls under 1792, giving
            // 2048 and the label "1.46 MB/s" (1500 / 1024).
            if (countLine <= 224.0f) {
                speedMax = 256.0f;
            } else if (countLine <= 256.0f) {
                speedMax = 512.0f;
            } else if (countLine <= 896.0f) {
                speedMax = 1024.0f;
            } else if (countLine < 1024.0f) {
                speedMax = 2048.0f;
            } else if (countLine < 1792.0f) {
                labelValue = countLine / 1024.0f;
                speedMax = 2048.0f;
                UnitType = " MB/s";
            } else if (countLine < 3584f) {
                labelValue = countLine / 1024.0f;
                speedMax = 4096.0f;
                UnitType = " MB/s";
            } else if (countLine < 7168f) {
                labelValue = countLine / 1024.0f;
                speedMax = 8192.0f;
                UnitType = " MB/s";
            } else if (countLine < 14336f) {
                labelValue = countLine / 1024.0f;
                speedMax = 16384.0f;
                UnitType = " MB/s";
            } else {
                labelValue = countLine / 1024.0f;
                speedMax = 32768.0f;
                UnitType = " MB/s";
            }

            LineDataSet set1, set2;

            set1 = new LineDataSet(downloadEntries, "");
            set2 = new LineDataSet(uploadEntries, "");

            set1.enableDashedLine(10.0f, 5.0f, 0.0f);
            set1.enableDashedHighlightLine(10f, 5f, 0f);
            set1.setColor(getResources().getColor(R.color.primary_dark_green));
            set1.setLineWidth(1f);
            set1.setCircleRadius(3f);
            set1.setDrawCircles(false);
            set1.setDrawCircleHole(false);
            set1.setValueTextSize(9f);
            set1.setDrawFilled(true);
            set1.setFormLineWidth(1f);
            set1.setFormSize(15f);

            if (Utils.getSDKInt() >= Build.VERSION_CODES.JELLY_BEAN_MR2) {
                Drawable drawable = ContextCompat.getDrawable(getApplicationContext(), R.drawable.fade_download);
                set1.setFillDrawable(drawable);

            } else {
                set1.setFillColor(getResources().getColor(R.color.primary_dark_green));

            }

            // Overrides the 9f value text size set above, for the download set only.
            set1.setValueTextSize(15f);
            YAxis.AxisDependency axisDependency = YAxis.AxisDependency.LEFT;
            set1.setAxisDependency(axisDependency);

            set2.enableDashedLine(10f, 5f, 0f);
            set2.enableDashedHighlightLine(10f, 5f, 0f);
            set2.setColor(Color.RED);
            set2.setLineWidth(1f);
            set2.setCircleRadius(3f);
            set2.setDrawCircles(false);
            set2.setDrawCircleHole(false);
            set2.setValueTextSize(9f);
            set2.setDrawFilled(true);
            set2.setFormLineWidth(1f);
            set2.setFormSize(15f);
            if (Utils.getSDKInt() >= Build.VERSION_CODES.JELLY_BEAN_MR2) {
                Drawable drawable = ContextCompat.getDrawable(getApplicationContext(), R.drawable.fade_upload);
                set2.setFillDrawable(drawable);

            } else {
                set2.setFillColor(Color.RED);
            }

            set2.setAxisDependency(axisDependency);

            String label = speedFormat.format(labelValue) + UnitType;
            LimitLine ll1 = new LimitLine(countLine, label);
            ll1.setLineWidth(1);
            ll1.enableDashedLine(10f, 10f, 0f);
            ll1.setLabelPosition(LimitLine.LimitLabelPosition.LEFT_TOP);
            ll1.setTextSize(12f);
            ll1.setLineColor(Color.rgb(51, 153, 51));
            ll1.setTypeface(Typeface.DEFAULT);

            XAxis xAxis = chart.getXAxis();
            xAxis.enableGridDashedLine(10f, 10f, 0f);
            xAxis.setPosition(XAxis.XAxisPosition.BOTTOM);
            xAxis.setDrawGridLines(true);
            xAxis.setDrawAxisLine(true);
            xAxis.setLabelCount(11, true);
            xAxis.setAxisMinimum(0.0f);
            xAxis.setAxisMaximum(xAxisMax);
            xAxis.setDrawLabels(true);
            xAxis.setTypeface(Typeface.DEFAULT);
            xAxis.enableGridDashedLine(5f, 5f, 1f);
            // Maps an x value to a seconds-ago label. With startIndex 240 the long table is used:
            // ticks at 0, about 5.9 and 59 give indexes ceil(0/6)=0, ceil(0.98)=1 and
            // ceil(9.83)=10, that is "60", "54" and "0".
            xAxis.setValueFormatter(new ValueFormatter() {

                @Override
                public String getAxisLabel(float value, AxisBase vAxis) {

                    if (startIndex != 0) {
                        return longAxisLabels[(int) Math.ceil(value / 6.0f)];
                    } else {
                        return shortAxisLabels[(int) Math.ceil(value / 180.0f)];
                    }

                }

            });

            YAxis leftAxis = chart.getAxisLeft();
            leftAxis.setLabelCount(9, true);
            leftAxis.setAxisMaximum(speedMax);
            // No extra headroom above the data, so the top grid line sits exactly at speedMax.
            leftAxis.setSpaceTop(0f);
            leftAxis.enableGridDashedLine(10f, 10f, 0f);
            leftAxis.removeAllLimitLines();
            leftAxis.addLimitLine(ll1);
            leftAxis.setDrawLimitLinesBehindData(true);

            chart.getAxisRight().setEnabled(true);
            YAxis rightAxis = chart.getAxisRight();
            rightAxis.enableGridDashedLine(10f, 10f, 0f);
            rightAxis.setLabelCount(9, true);
            rightAxis.setDrawGridLines(false);
            // The right axis shows the same scale divided by 1024, e.g. a left top of 2048 gives a
            // right top of 2.
            rightAxis.setAxisMaximum(speedMax / 1024.0f);
            rightAxis.setAxisMinimum(0.0f);

            // The old sets are replaced in the same LineData object, which the null check above
            // relies on, and the new ones are added upload first so download draws on top.
            data.removeDataSet(0);
            data.removeDataSet(1);
            data.clearValues();
            data.addDataSet(set2); // add the data sets
            data.addDataSet(set1);

            Legend l = chart.getLegend();
            l.setTextSize(10f);
            l.setTypeface(Typeface.DEFAULT);
            l.setForm(Legend.LegendForm.NONE);
            l.setHorizontalAlignment(Legend.LegendHorizontalAlignment.CENTER);
            l.setVerticalAlignment(Legend.LegendVerticalAlignment.TOP);

            chart.setData(data);

            // Both the data and the chart are told of the change before invalidate, so axis ranges
            // are recomputed for the redraw.
            data.notifyDataChanged();
            chart.notifyDataSetChanged();
            chart.invalidate();
        }
    }

    /**
     * Leaving is deferred to the ad's dismissal callback; the activity only goes back when
     * onDismissed runs.
     */
    @Override
    public void onBackPressed() {

        InterstitialAdManager.showInterstitialAd(this, new AdCloseListener() {
            @Override
            public void onDismissed() {
                LiveChartActivity.super.onBackPressed();
            }
        });


    }

    /**
     * Order matters here: views are looked up before setupChart uses chart, and setupChart runs
     * before startUpdateThread so that the first tick finds data.
     */
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_livechart);

        toolbar = findViewById(R.id.toolbar);
        setSupportActionBar(toolbar);

        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        getSupportActionBar().setDisplayShowHomeEnabled(true);
        toolbar.setNavigationOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                onBackPressed();
            }
        });

        BannerAdHelper.showBannerAd(findViewById(R.id.adLayout), "small");
        // An interstitial is requested on entry, with a listener that does nothing on dismissal.
        InterstitialAdManager.showInterstitialAd(this, new AdCloseListener() {
            @Override
            public void onDismissed() {

            }
        });

        // Sends a broadcast whose action is the app's package name, with no extras.
        Intent i = new Intent();
        i.setAction(LiveChartActivity.this.getApplicationContext().getPackageName());
        LiveChartActivity.this.sendBroadcast(i);

        mainLayout = findViewById(R.id.loutMain);

        // Prunes old daily entries each time the screen is created.
        clearOldMonthData();

        downloadText = findViewById(R.id.text_download);
        uploadText = findViewById(R.id.text_upload);

        downloadText.setText(" ");
        uploadText.setText(" ");

        chart = findViewById(R.id.lineChart);
        downloadValues = new ArrayList<>();
        uploadValues = new ArrayList<>();

        xAxisText = findViewById(R.id.id_xaxisValue);
        xAxisText.setText(((char) 0x2190) + " Seconds " + ((char) 0x2192));

        setupChart();
        startUpdateThread();
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        getMenuInflater().inflate(R.menu.menu_ads, menu);
        return true;
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
    }

    /**
     * When AdsPreferences has no URL, the gift item opens the in-app list of apps; otherwise it
     * opens that URL. The home item follows the same ad-gated back path.
     */
    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        int id = item.getItemId();
        if (id == R.id.iv_gift) {
            if (new AdsPreferences().getUrl().isEmpty()) {
                startActivity(new Intent(this, MoreAppsAdsActivity.class));
            } else {
                MyApp.openUrl(this, new AdsPreferences().getUrl());
            }
            return true;
        } else if (item.getItemId() == android.R.id.home) {
            onBackPressed();
            return true;
        }
        return super.onOptionsItemSelected(item);
    }

    @Override
    public void onPause() {
        super.onPause();
        // Signals the update loop to exit at its next check instead of interrupting it.
        updateThread.setName("stopped");
        Log.e("astatus", "onPause");
    }

    @Override
    public void onResume() {
        super.onResume();
        DataService.isForeground = true;
        // Renaming keeps a thread that is still inside its last sleep running; only a thread that
        // has already exited is replaced by a new one. This relies on onCreate having created
        // updateThread.
        updateThread.setName("started");
        if (!updateThread.isAlive()) {
            startUpdateThread();
        }

    }

    @Override
    public void onStart() {
        super.onStart();
    }

    @Override
    public void onStop() {
        super.onStop();
    }
}
