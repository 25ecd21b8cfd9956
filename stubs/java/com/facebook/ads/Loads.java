// Stand-in load logic shared by the Audience Network SDK stand-ins (ad service not rebuilt).
package com.facebook.ads;

import com.google.android.gms.ads.StandInAds;

final class Loads {
    private Loads() {
    }

    static void load(Ad ad, String placementId, AdListener listener) {
        // A missing listener skips the load entirely.
        if (listener != null) {
            StandInAds.load(placementId, () -> listener.onAdLoaded(ad), () -> listener.onError(ad, new AdError()));
        }
    }
}
