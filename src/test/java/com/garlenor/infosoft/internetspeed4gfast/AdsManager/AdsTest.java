/*
 * Checks which banner ad BannerAdHelper places for each set of ids. It also checks that going back
 * from the settings screen waits for a loaded interstitial to close. show() fills a container that
 * starts with a plain placeholder View and reports what replaced it. The static interstitial is
 * dropped after each test so one test's ad cannot reach the next.
 */
package com.garlenor.infosoft.internetspeed4gfast.AdsManager;

import static com.garlenor.infosoft.internetspeed4gfast.TestUtil.dropInterstitial;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.os.Looper;
import android.view.View;
import android.widget.LinearLayout;

import com.facebook.ads.AdView;
import com.facebook.ads.NativeAdLayout;
import com.garlenor.infosoft.internetspeed4gfast.MyApp;
import com.garlenor.infosoft.internetspeed4gfast.activity.SettingsActivity;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

@RunWith(RobolectricTestRunner.class)
public class AdsTest {

    @After
    public void drop() throws ReflectiveOperationException {
        dropInterstitial();
    }

    // The ad a container holds after showBannerAd, with these Audience Network ids set.
    private static View show(String place, String nativeId, String nativeBannerId, String bannerId) {
        AdsPreferences adData = new AdsPreferences();
        adData.setFbNative(nativeId);
        adData.setFbNativeBanner(nativeBannerId);
        adData.setFbBanner(bannerId);
        LinearLayout container = new LinearLayout(MyApp.getInstance());
        container.addView(new View(MyApp.getInstance()));
        BannerAdHelper.showBannerAd(container, place);
        // Idling the main looper runs whatever the helper posted, so the ad is in place before the
        // container is read.
        shadowOf(Looper.getMainLooper()).idle();
        return container.getChildCount() == 0 ? null : container.getChildAt(0);
    }

    /**
     * The native banner has no type the test names, so it is recognised as any child that is not a
     * native layout, a banner view or the placeholder.
     */
    private static boolean isNativeBanner(View ad) {
        return ad != null && !(ad instanceof NativeAdLayout) && !(ad instanceof AdView) && ad.getClass() != View.class;
    }

    @Test
    public void bigFallsBackFromNativeToNativeBannerToBannerToNothing() {
        assertTrue(show("big", "n", "nb", "b") instanceof NativeAdLayout);
        assertTrue(isNativeBanner(show("big", "", "nb", "b")));
        assertTrue(show("big", "", "", "b") instanceof AdView);
        assertEquals(null, show("big", "", "", ""));
        assertTrue(isNativeBanner(show("small", "n", "nb", "b")));
    }

    @Test
    public void backWaitsForALoadedInterstitialToClose() {
        new AdsPreferences().setGglInterstitial("interstitial");
        // The activity exists before the manager is created, and idling lets the interstitial
        // finish loading.
        SettingsActivity settings = Robolectric.buildActivity(SettingsActivity.class).setup().get();
        new InterstitialAdManager();
        shadowOf(Looper.getMainLooper()).idle();

        // Back shows the ad as a dialog and leaves the activity open; only dismissing the ad lets
        // the screen finish.
        settings.onBackPressed();
        Dialog ad = ShadowDialog.getLatestDialog();
        assertTrue(ad.isShowing());
        assertFalse(settings.isFinishing());
        ad.dismiss();
        shadowOf(Looper.getMainLooper()).idle();
        assertTrue(settings.isFinishing());
    }

    @Test
    public void backLeavesAtOnceWithNoInterstitial() {
        SettingsActivity settings = Robolectric.buildActivity(SettingsActivity.class).setup().get();
        settings.onBackPressed();
        assertTrue(settings.isFinishing());
    }
}
