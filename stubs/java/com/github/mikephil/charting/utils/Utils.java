// Stand-in for the chart library's Utils (not served as a jar): reports the platform SDK level.
package com.github.mikephil.charting.utils;

import android.os.Build;

public class Utils {

    public static int getSDKInt() {
        return Build.VERSION.SDK_INT;
    }
}
