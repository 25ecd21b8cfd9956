// Stand-in for the Audience Network SDK's NativeAdBase (ad service not rebuilt): loads by placement id only.
package com.facebook.ads;

import android.content.Context;

public abstract class NativeAdBase implements Ad {
    private final String placementId;

    public NativeAdBase(Context context, String placementId) {
        this.placementId = placementId;
    }

    public NativeAdLoadConfigBuilder buildLoadAdConfig() {
        return new NativeAdLoadConfigBuilder();
    }

    public void loadAd(NativeLoadAdConfig config) {
        Loads.load(this, placementId, config.listener);
    }

    public enum MediaCacheFlag {
        ALL
    }

    public static class NativeLoadAdConfig {
        NativeAdListener listener;
    }

    public static final class NativeAdLoadConfigBuilder extends NativeLoadAdConfig {
        public NativeAdLoadConfigBuilder withAdListener(NativeAdListener listener) {
            this.listener = listener;
            return this;
        }

        /**
         * The flag is ignored, and this stub never calls onMediaDownloaded, which the SDK calls
         * once media is cached.
         */
        public NativeAdLoadConfigBuilder withMediaCacheFlag(MediaCacheFlag flag) {
            return this;
        }

        public NativeLoadAdConfig build() {
            return this;
        }
    }
}
