// Stand-in for the Google Mobile Ads SDK's OnInitializationCompleteListener (ad service not rebuilt).
package com.google.android.gms.ads.initialization;

@FunctionalInterface
public interface OnInitializationCompleteListener {
    void onInitializationComplete(InitializationStatus status);
}
