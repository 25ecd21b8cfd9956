// Stand-in for the Google Mobile Ads SDK's InterstitialAd (ad service not rebuilt): a plain dialog reading "Ad".
package com.google.android.gms.ads.interstitial;

import android.content.Context;

import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.LoadAdError;
import com.google.android.gms.ads.StandInAds;

public final class InterstitialAd extends StandInAds.FullScreenAd {
    private InterstitialAd() {
    }

    public static void load(Context context, String adUnitId, AdRequest request,
            InterstitialAdLoadCallback loadCallback) {
        // Only the id decides success here, unlike the SDK's network load.
        StandInAds.load(adUnitId,
                () -> loadCallback.onAdLoaded(new InterstitialAd()),
                () -> loadCallback.onAdFailedToLoad(new LoadAdError("No ad unit id")));
    }
}
