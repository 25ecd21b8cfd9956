/*
 * Registers itself for the application's activity callbacks and counts started minus stopped
 * activities. When that count goes from 0 to 1 and an ad is loaded, the ad is shown over the
 * activity being started. A shown ad is taken out of the field first, and a fresh load starts when
 * it is dismissed or fails to show, so each loaded ad is shown at most once.
 */
package com.garlenor.infosoft.internetspeed4gfast.AdsManager;

import android.app.Activity;
import android.app.Application;
import android.os.Bundle;

import com.google.android.gms.ads.AdError;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.FullScreenContentCallback;
import com.google.android.gms.ads.LoadAdError;
import com.google.android.gms.ads.appopen.AppOpenAd;

/**
 * Loads an app-open ad and shows it when the app comes back to the foreground, that is when one
 * of its activities starts while none was started.
 */
public class AppOpenManager implements Application.ActivityLifecycleCallbacks {

    private AppOpenAd appOpenAd;
    // The activity that creates this manager is in the foreground.
    private int startedActivities = 1;

    public AppOpenManager(Activity activity) {
        activity.getApplication().registerActivityLifecycleCallbacks(this);
        // The first load uses the creating activity; later loads use whichever activity showed the
        // previous ad.
        loadAd(activity);
    }

    private void loadAd(Activity activity) {
        AppOpenAd.load(activity, new AdsPreferences().getGglAppOpen(), new AdRequest.Builder().build(), AppOpenAd.APP_OPEN_AD_ORIENTATION_PORTRAIT, new AppOpenAd.AppOpenAdLoadCallback() {
            @Override
            public void onAdLoaded(AppOpenAd ad) {
                appOpenAd = ad;
            }

            @Override
            public void onAdFailedToLoad(LoadAdError loadAdError) {
                appOpenAd = null;
            }
        });
    }

    @Override
    public void onActivityStarted(Activity activity) {
        // The post-increment compares the old value. After the last started activity stops, the
        // count is 0, so the next start reads 0, raises it to 1 and may show the ad; any further
        // start reads 1 or more and shows nothing.
        if (startedActivities++ == 0 && appOpenAd != null) {
            AppOpenAd ad = appOpenAd;
            // Cleared before show so that a repeated start cannot reuse the same ad.
            appOpenAd = null;
            ad.setFullScreenContentCallback(new FullScreenContentCallback() {
                @Override
                public void onAdDismissedFullScreenContent() {
                    loadAd(activity);
                }

                @Override
                public void onAdFailedToShowFullScreenContent(AdError adError) {
                    loadAd(activity);
                }
            });
            ad.show(activity);
        }
    }

    @Override
    public void onActivityStopped(Activity activity) {
        startedActivities--;
    }

    @Override
    public void onActivityCreated(Activity activity, Bundle savedInstanceState) {
    }

    @Override
    public void onActivityResumed(Activity activity) {
    }

    @Override
    public void onActivityPaused(Activity activity) {
    }

    @Override
    public void onActivitySaveInstanceState(Activity activity, Bundle outState) {
    }

    @Override
    public void onActivityDestroyed(Activity activity) {
    }
}
