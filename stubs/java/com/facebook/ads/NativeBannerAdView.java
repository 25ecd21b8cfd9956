// Stand-in for the Audience Network SDK's NativeBannerAdView (ad service not rebuilt): renders a plain view reading "Ad".
package com.facebook.ads;

import android.content.Context;
import android.view.View;

import com.google.android.gms.ads.StandInAds;

public final class NativeBannerAdView {
    private NativeBannerAdView() {
    }

    /**
     * Both the ad and the type are ignored.
     */
    public static View render(Context context, NativeBannerAd nativeBannerAd, Type type) {
        return StandInAds.adView(context);
    }

    public enum Type {
        HEIGHT_120
    }
}
