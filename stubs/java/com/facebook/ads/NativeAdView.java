// Stand-in for the Audience Network SDK's NativeAdView (ad service not rebuilt): renders a plain view reading "Ad".
package com.facebook.ads;

import android.content.Context;
import android.view.View;

import com.google.android.gms.ads.StandInAds;

public final class NativeAdView {
    private NativeAdView() {
    }

    /**
     * The ad is ignored; only the context is used.
     */
    public static View render(Context context, NativeAd nativeAd) {
        return StandInAds.adView(context);
    }
}
