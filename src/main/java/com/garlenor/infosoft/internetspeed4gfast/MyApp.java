/*
 * Keeps a static reference to itself from onCreate and schedules the hourly alarm. Static helpers
 * then use that reference, or a passed activity, to check connectivity and to open the store,
 * share and privacy links.
 */
package com.garlenor.infosoft.internetspeed4gfast;

import android.app.Activity;
import android.app.Application;
import android.content.Context;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.net.Uri;

import com.garlenor.infosoft.internetspeed4gfast.AdsManager.AdsPreferences;
import com.garlenor.infosoft.internetspeed4gfast.AppMonitorData.util.AlarmScheduler;

/**
 * Application: holds the instance the ad and storage helpers use, and the links shared by the
 * screens.
 */
public class MyApp extends Application {

    private static final String STORE_URL = "https://play.google.com/store/apps/details?id=";
    private static MyApp instance;

    @Override
    public void onCreate() {
        super.onCreate();
        // Set before anything else so that helpers calling getInstance, such as AdsPreferences,
        // work from here on; before onCreate it returns null.
        instance = this;
        AlarmScheduler.scheduleNext(this);
    }

    public static MyApp getInstance() {
        return instance;
    }

    /**
     * Returns false when no network is active.
     */
    public static boolean isNetworkAvailable() {
        ConnectivityManager manager = (ConnectivityManager) instance.getSystemService(Context.CONNECTIVITY_SERVICE);
        NetworkInfo info = manager.getActiveNetworkInfo();
        return info != null && info.isConnected();
    }

    public static void openUrl(Context context, String url) {
        context.startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse(url)));
    }

    /**
     * The store listing URL is the fixed prefix followed by this app's package name.
     */
    public static void openRatePage(Activity activity) {
        openUrl(activity, STORE_URL + activity.getPackageName());
    }

    public static void shareApp(Activity activity) {
        Intent share = new Intent(Intent.ACTION_SEND);
        share.setType("text/plain");
        share.putExtra(Intent.EXTRA_TEXT, "Check your internet speed with this app: " + STORE_URL + activity.getPackageName());
        activity.startActivity(Intent.createChooser(share, "Share via"));
    }

    public static void openPrivacyPolicy(Activity activity) {
        // Reads the stored link, so it opens whatever the ad configuration last saved.
        openUrl(activity, new AdsPreferences().getPrivacyPolicy());
    }

    // The store's search for the publisher's package prefix, e.g. "com.garlenor.infosoft".
    public static void openDeveloperPage(Activity activity) {
        String packageName = activity.getPackageName();
        // lastIndexOf('.') drops the last package segment, so "a.b.c" gives "a.b"; Android package
        // names always contain a dot, so the index is never -1.
        openUrl(activity, "https://play.google.com/store/search?q=" + packageName.substring(0, packageName.lastIndexOf('.')) + "&c=apps");
    }
}
