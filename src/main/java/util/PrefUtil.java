/*
 * Reads and writes boolean flags in the "settings" preferences file; DataService reads
 * "notification" from here.
 */
package util;

import android.content.Context;

/**
 * Boolean settings of the app, false until set.
 */
public class PrefUtil {

    private static final String PREFS = "settings";

    public static boolean getBoolean(Context context, String key) {
        return context.getSharedPreferences(PREFS, Context.MODE_PRIVATE).getBoolean(key, false);
    }

    public static void setBoolean(Context context, String key, boolean value) {
        // apply writes to disk in the background, but getBoolean sees the new value at once.
        context.getSharedPreferences(PREFS, Context.MODE_PRIVATE).edit().putBoolean(key, value).apply();
    }
}
