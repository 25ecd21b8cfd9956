/*
 * Fills a caller's container with a com.facebook.ads ad, picking the starting format from
 * showBannerAd's place argument and trying one format after another. Each loader reads its
 * placement ID from AdsPreferences at call time and starts an asynchronous load. On error it hands
 * the same container to the next loader, so the container changes only when an ad loads or the
 * final banner fails. All ad views are built on the application context from MyApp, not on the
 * container's activity.
 */
package com.garlenor.infosoft.internetspeed4gfast.AdsManager;

import android.annotation.SuppressLint;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import com.facebook.ads.Ad;
import com.facebook.ads.AdError;
import com.facebook.ads.AdListener;
import com.facebook.ads.AdSettings;
import com.facebook.ads.AdSize;
import com.facebook.ads.AdView;
import com.facebook.ads.NativeAd;
import com.facebook.ads.NativeAdBase;
import com.facebook.ads.NativeAdLayout;
import com.facebook.ads.NativeAdListener;
import com.facebook.ads.NativeAdView;
import com.facebook.ads.NativeBannerAd;
import com.facebook.ads.NativeBannerAdView;
import com.garlenor.infosoft.internetspeed4gfast.MyApp;

@SuppressLint("StaticFieldLeak")
public class BannerAdHelper {


    /**
     * Public, so a caller may also start directly at the 50dp banner, which is the last step of
     * the chain.
     */
    public static void loadBannerAd(ViewGroup adContainer) {

        try {
            final AdView adView = new AdView(MyApp.getInstance(), new AdsPreferences().getFbBanner(), AdSize.BANNER_HEIGHT_50);
            // The listener captures adView and adContainer, so the container receives the exact
            // view whose load succeeded.
            AdListener adListener = new AdListener() {
                @Override
                public void onError(Ad ad, AdError adError) {
                    // Last step of the fallback chain: on failure the container is emptied, so a
                    // fully failed chain leaves no ad and no placeholder.
                    adContainer.removeAllViews();
                }

                @Override
                public void onAdLoaded(Ad ad) {
                    // Cleared first so a loaded banner replaces whatever the container held rather
                    // than stacking beside it.
                    adContainer.removeAllViews();
                    adContainer.addView(adView);

                }

                @Override
                public void onAdClicked(Ad ad) {


                }

                @Override
                public void onLoggingImpression(Ad ad) {

                }

            };
            AdView.AdViewLoadConfig loadConfig = adView.buildLoadAdConfig()
                    .withAdListener(adListener)
                    .build();
            // loadAd returns at once and the listener callbacks fire later, so the catch below
            // only covers building and starting the request and leaves the container unchanged.
            adView.loadAd(loadConfig);
        } catch (Exception e) {
        }
    }

    private static void loadNativeBannerAd(final ViewGroup adContainer) {

        // Exceptions here are swallowed with no further fallback, leaving the container as it was.
        try {
            // The ID is read on each call, so a value stored after an earlier load is picked up by
            // the next one.
            final NativeBannerAd nativeBannerAd = new NativeBannerAd(MyApp.getInstance(), new AdsPreferences().getFbNativeBanner());
            NativeAdListener nativeAdListener = new NativeAdListener() {

                @Override
                public void onMediaDownloaded(Ad ad) {
                    // Native ad finished downloading all assets
                }

                @Override
                public void onError(Ad ad, AdError adError) {
                    // Native banner ad failed to load, fall back to a banner ad
                    loadBannerAd(adContainer);
                }

                @Override
                public void onAdLoaded(Ad ad) {
                    // Native banner ad is loaded and ready to be displayed
                    adContainer.removeAllViews();
                    // Rendered by the SDK with its 120dp template rather than a custom layout.
                    View adView = NativeBannerAdView.render(MyApp.getInstance(), nativeBannerAd, NativeBannerAdView.Type.HEIGHT_120);
                    adContainer.addView(adView);
                }

                @Override
                public void onAdClicked(Ad ad) {
                    // Native ad clicked
                }

                @Override
                public void onLoggingImpression(Ad ad) {
                    // Native ad impression
                }
            };
            NativeBannerAd.NativeAdLoadConfigBuilder builder = nativeBannerAd.buildLoadAdConfig();
            builder.withAdListener(nativeAdListener);
            NativeBannerAd.NativeLoadAdConfig loadAdConfig = builder.build();
            // The listener must be set on the builder before build, since the load config is what
            // carries it to loadAd.
            nativeBannerAd.loadAd(loadAdConfig);
        } catch (Exception e) {
        }
    }
    /**
     * Fallback chain for "big": native ad, then native banner on error, then a 50dp banner. The
     * "small" path starts at the native banner.
     */
    private static void loadNativeAd(final ViewGroup adContainer) {
        // Built outside the try, so if this constructor throws, the exception skips the
        // native-banner fallback and reaches the catch in showBannerAd instead.
        final NativeAdLayout nativeAdLayout = new NativeAdLayout(MyApp.getInstance());

        // Any exception while building or starting the request goes straight to the native-banner
        // fallback, as a load error does.
        try {
            final NativeAd nativeAd = new NativeAd(MyApp.getInstance(), new AdsPreferences().getFbNative());
            NativeAdListener nativeAdListener = new NativeAdListener() {

                @Override
                public void onMediaDownloaded(Ad ad) {
                    // Native ad finished downloading all assets
                }

                @Override
                public void onError(Ad ad, AdError adError) {
                    // Native ad failed to load, fall back to a native banner ad
                    loadNativeBannerAd(adContainer);
                }

                @Override
                public void onAdLoaded(Ad ad) {
                    // Native ad is loaded and ready to be displayed
                    adContainer.removeAllViews();
                    // Rendered with the SDK's default native template.
                    View adView = NativeAdView.render(MyApp.getInstance(), nativeAd);
                    // LayoutParams sizes are in pixels, so 800 is raw pixels and the on-screen
                    // height varies with screen density.
                    int height = 800;
                    // The rendered view goes full width into the NativeAdLayout wrapper, and the
                    // wrapper is what gets added to the container.
                    nativeAdLayout.addView(adView, new LinearLayout.LayoutParams(LinearLayout.
                            LayoutParams.MATCH_PARENT, height));
                    adContainer.addView(nativeAdLayout);
                }

                @Override
                public void onAdClicked(Ad ad) {
                    // Native ad clicked
                }

                @Override
                public void onLoggingImpression(Ad ad) {
                    // Native ad impression
                }
            };
            NativeAd.NativeAdLoadConfigBuilder builder = nativeAd.buildLoadAdConfig();
            builder.withAdListener(nativeAdListener);
            // MediaCacheFlag.ALL asks the SDK to cache all media assets, so the rendered view has
            // its images and video at hand.
            NativeAd.NativeLoadAdConfig loadAdConfig = builder.withMediaCacheFlag(NativeAdBase.MediaCacheFlag.ALL).build();
            nativeAd.loadAd(loadAdConfig);
        } catch (Exception e) {

            loadNativeBannerAd(adContainer);
        }

    }

    public static void showBannerAd(ViewGroup verticalAdContainer, String place) {
        AdSettings.addTestDevice("YOUR_TEST_DEVICE_HASH");
        try {
            // Only "big" and "small" load anything; any other value leaves the container
            // untouched, and a null place throws inside the try and is swallowed.
            if (place.equals("big")) {
                // "big" starts at the native ad, so up to three loads may run one after another
                // before the container settles.
                loadNativeAd(verticalAdContainer);
            } else if (place.equals("small")) {
                // "small" skips the native ad and starts one step later in the chain.
                loadNativeBannerAd(verticalAdContainer);
            }
        } catch (Exception e) {
        }
    }


}
