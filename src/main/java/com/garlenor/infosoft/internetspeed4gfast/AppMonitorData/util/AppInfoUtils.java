/*
 * Static helpers for checking whether a package is installed and for reading the current
 * wall-clock time in milliseconds.
 */
package com.garlenor.infosoft.internetspeed4gfast.AppMonitorData.util;

import android.content.pm.PackageManager;

public class AppInfoUtils {

    /**
     * Flag 0 asks for no extra info, since the lookup only has to succeed or throw
     * NameNotFoundException.
     */
    public static boolean isAppInstalled(PackageManager packageManager, String packageName) {
        try {
            packageManager.getPackageInfo(packageName, 0);
            return true;
        } catch (PackageManager.NameNotFoundException e) {
            return false;
        }
    }

    public static long getTimestamp() {
        return System.currentTimeMillis();
    }
}
