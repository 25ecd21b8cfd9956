// Stand-in for the Google Mobile Ads SDK's MobileAds (ad service not rebuilt): reports initialised on the main thread.
package com.google.android.gms.ads;

import android.content.Context;

import com.google.android.gms.ads.initialization.InitializationStatus;
import com.google.android.gms.ads.initialization.OnInitializationCompleteListener;

public final class MobileAds {
    private MobileAds() {
    }

    public static void initialize(Context context, OnInitializationCompleteListener listener) {
        if (listener != null) {
            // Reports completion at once, without the setup the SDK does first.
            StandInAds.post(() -> listener.onInitializationComplete(new InitializationStatus() {
            }));
        }
    }
}
