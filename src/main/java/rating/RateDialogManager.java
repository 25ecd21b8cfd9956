/*
 * Decides when to show a rating dialog from counters kept in the "rate_dialog" preferences. with()
 * creates the instance that the static showRateDialogIfMeetsConditions later uses, so it and the
 * chained setters must run first. monitor() is called once per launch to count launches and record
 * the install date. The dialog's buttons write back to the same preferences, and the optional
 * listener hears which button was pressed.
 */
package rating;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.SharedPreferences;

import com.garlenor.infosoft.internetspeed4gfast.MyApp;

/**
 * Asks for a rating once the app has been launched often enough, installed long enough and the
 * last "Later" is old enough. Rate and "No thanks" stop it for good.
 */
public class RateDialogManager {

    /**
     * One day in milliseconds, used to turn stored timestamps into whole days.
     */
    private static final long DAY_MILLIS = 24L * 60 * 60 * 1000;
    /**
     * Replaced by every with() call; the static show method always uses the most recent instance.
     */
    private static RateDialogManager instance;

    private final SharedPreferences preferences;
    private int installDays = 10;
    private int launchTimes = 10;
    private int remindInterval = 1;
    private boolean showLaterButton = true;
    /**
     * When set, the dialog shows on every check, ignoring the counters and the "show" flag.
     */
    private boolean debug;
    private OnClickButtonListener listener;

    private RateDialogManager(Context context) {
        preferences = context.getSharedPreferences("rate_dialog", Context.MODE_PRIVATE);
    }

    public static RateDialogManager with(Context context) {
        instance = new RateDialogManager(context);
        return instance;
    }

    public RateDialogManager setInstallDays(int installDays) {
        this.installDays = installDays;
        return this;
    }

    public RateDialogManager setLaunchTimes(int launchTimes) {
        this.launchTimes = launchTimes;
        return this;
    }

    public RateDialogManager setRemindInterval(int remindInterval) {
        this.remindInterval = remindInterval;
        return this;
    }

    public RateDialogManager setShowLaterButton(boolean showLaterButton) {
        this.showLaterButton = showLaterButton;
        return this;
    }

    public RateDialogManager setDebug(boolean debug) {
        this.debug = debug;
        return this;
    }

    public RateDialogManager setOnClickButtonListener(OnClickButtonListener listener) {
        this.listener = listener;
        return this;
    }

    // Counts a launch, and keeps the date of the first one as the install date.
    public void monitor() {
        SharedPreferences.Editor editor = preferences.edit();
        // The contains check keeps the first install date from being overwritten; both edits are
        // saved by the single apply below.
        if (!preferences.contains("install_date")) {
            editor.putLong("install_date", System.currentTimeMillis());
        }
        editor.putInt("launch_times", preferences.getInt("launch_times", 0) + 1).apply();
    }

    public static boolean showRateDialogIfMeetsConditions(Activity activity) {
        // Debug bypasses every condition, even a Rate or No thanks already given.
        boolean show = instance.debug || instance.meetsConditions();
        if (show) {
            instance.showDialog(activity);
        }
        return show;
    }

    /**
     * All four must hold: not opted out through Rate or No thanks, enough launches, enough days
     * since install, and enough days since the last Later.
     */
    private boolean meetsConditions() {
        return preferences.getBoolean("show", true)
                && preferences.getInt("launch_times", 0) >= launchTimes
                && daysSince("install_date") >= installDays
                && daysSince("remind_date") >= remindInterval;
    }

    private long daysSince(String key) {
        // Integer division floors to whole days, so 36 hours gives 1. A missing key reads as 0,
        // which counts days from the epoch, so an unset remind date always passes.
        return (System.currentTimeMillis() - preferences.getLong(key, 0)) / DAY_MILLIS;
    }

    private void showDialog(Activity activity) {
        // Not cancelable, so the dialog closes only through a button and every close records a
        // choice.
        AlertDialog.Builder builder = new AlertDialog.Builder(activity)
                .setTitle("Rate this app")
                .setMessage("If you enjoy this app, please take a moment to rate it.")
                .setCancelable(false)
                .setPositiveButton("Rate", (dialog, which) -> {
                    // Clearing "show" before opening the rating page stops the dialog for good.
                    preferences.edit().putBoolean("show", false).apply();
                    MyApp.openRatePage(activity);
                    onClick(which);
                })
                .setNegativeButton("No thanks", (dialog, which) -> {
                    preferences.edit().putBoolean("show", false).apply();
                    onClick(which);
                });
        if (showLaterButton) {
            // Later only stamps the remind date, so the dialog returns once remindInterval days
            // have passed and the other conditions still hold.
            builder.setNeutralButton("Later", (dialog, which) -> {
                preferences.edit().putLong("remind_date", System.currentTimeMillis()).apply();
                onClick(which);
            });
        }
        builder.show();
    }

    /**
     * The listener is optional; each button writes its preference before the listener is told.
     */
    private void onClick(int which) {
        if (listener != null) {
            listener.onClickButton(which);
        }
    }
}
