// Stand-in for the Audience Network SDK's AdView (ad service not rebuilt): a plain view reading "Ad".
package com.facebook.ads;

import android.content.Context;
import android.widget.TextView;

public class AdView extends TextView implements Ad {
    private final String placementId;

    public AdView(Context context, String placementId, AdSize adSize) {
        super(context);
        this.placementId = placementId;
        setText("Ad");
    }

    public AdViewLoadConfigBuilder buildLoadAdConfig() {
        return new AdViewLoadConfigBuilder();
    }

    /**
     * Unlike the SDK, a config built without a listener loads nothing here, since Loads.load acts
     * only on a listener.
     */
    public void loadAd(AdViewLoadConfig config) {
        Loads.load(this, placementId, config.listener);
    }

    public static class AdViewLoadConfig {
        AdListener listener;
    }

    public static final class AdViewLoadConfigBuilder extends AdViewLoadConfig {
        public AdViewLoadConfigBuilder withAdListener(AdListener listener) {
            this.listener = listener;
            return this;
        }

        public AdViewLoadConfig build() {
            return this;
        }
    }
}
