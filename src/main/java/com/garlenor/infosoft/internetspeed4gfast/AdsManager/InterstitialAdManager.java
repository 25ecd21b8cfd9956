/*
 * Shares one static interstitial across all instances. Each constructor starts a load that
 * overwrites the field on success and nulls it on failure, and the static show method consumes it.
 */
package com.garlenor.infosoft.internetspeed4gfast.AdsManager;

import android.app.Activity;

import com.garlenor.infosoft.internetspeed4gfast.MyApp;
import com.google.android.gms.ads.AdError;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.FullScreenContentCallback;
import com.google.android.gms.ads.LoadAdError;
import com.google.android.gms.ads.interstitial.InterstitialAd;
import com.google.android.gms.ads.interstitial.InterstitialAdLoadCallback;

/**
 * Keeps one interstitial loaded. Constructing it starts a load; showing one starts the next.
 */
public class InterstitialAdManager {

    private static InterstitialAd interstitialAd;

    public InterstitialAdManager() {
        InterstitialAd.load(MyApp.getInstance(), new AdsPreferences().getGglInterstitial(), new AdRequest.Builder().build(), new InterstitialAdLoadCallback() {
            @Override
            public void onAdLoaded(InterstitialAd ad) {
                interstitialAd = ad;
            }

            @Override
            public void onAdFailedToLoad(LoadAdError loadAdError) {
                interstitialAd = null;
            }
        });
    }

    /**
     * Shows the loaded interstitial and calls onDismissed once it closes. With none loaded,
     * onDismissed is called at once.
     */
    public static void showInterstitialAd(Activity activity, AdCloseListener listener) {
        // A caller can put its next step in onDismissed, since every path of this method leads
        // there.
        if (interstitialAd == null) {
            listener.onDismissed();
            return;
        }
        interstitialAd.setFullScreenContentCallback(new FullScreenContentCallback() {
            @Override
            public void onAdDismissedFullScreenContent() {
                listener.onDismissed();
                // Starts the next load after the ad closes; the new instance itself is discarded.
                new InterstitialAdManager();
            }

            @Override
            public void onAdFailedToShowFullScreenContent(AdError adError) {
                listener.onDismissed();
                new InterstitialAdManager();
            }
        });
        interstitialAd.show(activity);
        // Cleared right after show, so a second call while the ad is on screen takes the
        // missing-ad path and calls its listener at once.
        interstitialAd = null;
    }
}
