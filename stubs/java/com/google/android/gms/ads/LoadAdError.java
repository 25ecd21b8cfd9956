// Stand-in for the Google Mobile Ads SDK's LoadAdError (ad service not rebuilt): an AdError for failed loads.
package com.google.android.gms.ads;

public class LoadAdError extends AdError {
    /**
     * Takes only a message, unlike the SDK's LoadAdError.
     */
    public LoadAdError(String message) {
        super(message);
    }
}
