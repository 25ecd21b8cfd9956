/*
 * Robolectric tests that serve SplashActivity its ad configuration from a local StubServer and
 * check what follows: an ad dialog, an update alert or an offline retry dialog, then StartActivity
 * starts and the splash finishes. Each test starts the server before building the activity. The
 * server runs either on the shared StubServer.DATA folder or, through serve, on a temporary folder
 * holding one JSON text. Ad dialogs are found through ShadowDialog and recognised by the text
 * "Ad". After each test, stopServer drops any interstitial and stops the server.
 */
package com.garlenor.infosoft.internetspeed4gfast.activity;

import static com.garlenor.infosoft.internetspeed4gfast.TestUtil.await;
import static com.garlenor.infosoft.internetspeed4gfast.TestUtil.dropInterstitial;
import static com.garlenor.infosoft.internetspeed4gfast.TestUtil.text;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.Looper;

import com.garlenor.infosoft.internetspeed4gfast.AdsManager.AdsPreferences;
import com.garlenor.infosoft.internetspeed4gfast.MyApp;
import com.sun.net.httpserver.HttpServer;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowDialog;

import java.nio.file.Files;
import java.nio.file.Path;

import stubs.StubServer;

@RunWith(RobolectricTestRunner.class)
public class SplashActivityTest {

    private HttpServer server;

    @After
    public void stopServer() throws ReflectiveOperationException {
        dropInterstitial();
        if (server != null) {
            server.stop(0);
        }
    }

    // Serves the given ad configuration for this package.
    private void serve(String config) throws Exception {
        // Each call writes to a fresh temporary folder, and the text goes out as given, so even
        // invalid JSON reaches the app.
        Path data = Files.createTempDirectory("config");
        Files.writeString(data.resolve(MyApp.getInstance().getPackageName() + ".json"), config);
        server = StubServer.start(data);
    }

    private static Dialog awaitAd() throws InterruptedException {
        // Waits until the newest dialog exists and is showing, not merely created.
        await(() -> ShadowDialog.getLatestDialog() != null && ShadowDialog.getLatestDialog().isShowing());
        Dialog ad = ShadowDialog.getLatestDialog();
        // The ad views read "Ad", which tells an ad dialog from the offline or update dialogs.
        assertEquals("Ad", text(ad.getWindow().getDecorView()));
        return ad;
    }

    private static void assertOpensStart(SplashActivity splash) {
        // Robolectric takes this intent off its queue, so each start can be checked only once.
        Intent next = shadowOf(splash).getNextStartedActivity();
        assertEquals(StartActivity.class.getName(), next.getComponent().getClassName());
        assertTrue(splash.isFinishing());
    }

    /**
     * Shared happy path: with the DATA configuration the splash shows its interstitial, must not
     * open anything while it is up, and opens StartActivity once it is dismissed.
     */
    private ActivityController<SplashActivity> startOnline() throws Exception {
        server = StubServer.start(StubServer.DATA);
        ActivityController<SplashActivity> controller = Robolectric.buildActivity(SplashActivity.class).setup();
        Dialog ad = awaitAd();
        assertNull(shadowOf(controller.get()).getNextStartedActivity());
        ad.dismiss();
        // Runs what the dismissal posted to the main thread before the start is checked.
        shadowOf(Looper.getMainLooper()).idle();
        assertOpensStart(controller.get());
        return controller;
    }

    @Test
    public void onlineStartStoresConfigAndOpensStartAfterSplashInterstitial() throws Exception {
        startOnline();
        AdsPreferences adData = new AdsPreferences();
        // The expected values are those in StubServer.DATA.
        assertEquals("stub-app-open", adData.getGglAppOpen());
        assertEquals("https://example.com/privacy-policy", adData.getPrivacyPolicy());
        SharedPreferences stored = MyApp.getInstance().getSharedPreferences("ads_data", Context.MODE_PRIVATE);
        assertEquals("stub-fb-banner", stored.getString("fbBanner", ""));
        assertEquals("stub-fb-banner-1", stored.getString("fbBanner1", ""));
    }

    @Test
    public void splashInterstitialThatCannotShowStillOpensStart() throws Exception {
        server = StubServer.start(StubServer.DATA);
        // The user leaves the app while the splash interstitial loads.
        SplashActivity splash = Robolectric.buildActivity(SplashActivity.class).create().start().resume().pause().stop().get();
        // Nothing is dismissed here: the splash has to finish by itself after the ad could not be
        // shown in the background.
        await(splash::isFinishing);
        assertOpensStart(splash);
    }

    @Test
    public void appOpenAdShowsWhenTheAppComesBack() throws Exception {
        ActivityController<SplashActivity> splash = startOnline();
        ActivityController<StartActivity> start = Robolectric.buildActivity(StartActivity.class).setup();
        // Clearing the recorded dialogs means any later dialog comes from StartActivity.
        splash.pause().stop().destroy();
        ShadowDialog.reset();
        start.pause().stop();
        // Going to the background alone must not show an ad; only the return with restart, start
        // and resume does.
        assertNull(ShadowDialog.getLatestDialog());
        start.restart().start().resume();
        awaitAd();
    }

    @Test
    public void emptySplashInterstitialShowsAppOpenAd() throws Exception {
        // The splash interstitial id is empty while gglAppOpen is "open", so the dialog awaited is
        // the app-open ad used in its place.
        serve("{\"data\": [{\"gglSplashInterstitial\": \"\", \"gglAppOpen\": \"open\", \"newAppLink\": \"\"}]}");
        SplashActivity splash = Robolectric.buildActivity(SplashActivity.class).setup().get();
        awaitAd().dismiss();
        shadowOf(Looper.getMainLooper()).idle();
        assertOpensStart(splash);
    }

    @Test
    public void newAppLinkShowsUpdateDialog() throws Exception {
        serve("{\"data\": [{\"gglSplashInterstitial\": \"x\", \"newAppLink\": \"com.example.newapp\"}]}");
        SplashActivity splash = Robolectric.buildActivity(SplashActivity.class).setup().get();
        await(() -> ShadowAlertDialog.getLatestAlertDialog() != null);
        AlertDialog update = ShadowAlertDialog.getLatestAlertDialog();
        assertEquals("New Application Available", shadowOf(update).getTitle());
        update.getButton(AlertDialog.BUTTON_POSITIVE).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        // The package from newAppLink is appended to the store's details URL as its id parameter.
        assertEquals("https://play.google.com/store/apps/details?id=com.example.newapp",
                shadowOf(splash).getNextStartedActivity().getDataString());
        // Opening the store keeps the splash alive; only the negative button finishes it.
        assertFalse(splash.isFinishing());
        update.getButton(AlertDialog.BUTTON_NEGATIVE).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertTrue(splash.isFinishing());
    }

    @Test
    public void offlineShowsRetryUntilTheNetworkIsBack() throws Exception {
        server = StubServer.start(StubServer.DATA);
        ConnectivityManager connectivity = (ConnectivityManager) MyApp.getInstance().getSystemService(Context.CONNECTIVITY_SERVICE);
        NetworkInfo online = connectivity.getActiveNetworkInfo();
        shadowOf(connectivity).setActiveNetworkInfo(null);
        Robolectric.buildActivity(SplashActivity.class).setup();
        Dialog offline = ShadowDialog.getLatestDialog();
        assertEquals("No Internet Connection Retry", text(offline.getWindow().getDecorView()));

        // Retrying while still offline must replace the dialog with a new, showing one and dismiss
        // the old.
        offline.findViewById(com.garlenor.infosoft.internetspeed4gfast.R.id.textView_ok_them).performClick();
        Dialog again = ShadowDialog.getLatestDialog();
        assertTrue(again != offline && again.isShowing());
        assertFalse(offline.isShowing());

        shadowOf(connectivity).setActiveNetworkInfo(online);
        // With the network back, the retry fetches the configuration and the ad follows.
        again.findViewById(com.garlenor.infosoft.internetspeed4gfast.R.id.textView_ok_them).performClick();
        awaitAd();
        assertEquals("stub-app-open", new AdsPreferences().getGglAppOpen());
    }

    @Test
    public void failingConfigRequestGoesOnAfterItsRetries() throws Exception {
        // The body cannot be parsed, so no ad is awaited and the splash must still open
        // StartActivity.
        serve("not json");
        SplashActivity splash = Robolectric.buildActivity(SplashActivity.class).setup().get();
        await(splash::isFinishing);
        assertOpensStart(splash);
    }

    @Test
    public void emptyConfigGoesOnWithStoredValues() throws Exception {
        // Stored before the splash starts; the empty data array must leave it as it is and the ad
        // still shows.
        new AdsPreferences().setGglAppOpen("stored-open");
        serve("{\"data\": []}");
        SplashActivity splash = Robolectric.buildActivity(SplashActivity.class).setup().get();
        awaitAd().dismiss();
        shadowOf(Looper.getMainLooper()).idle();
        assertOpensStart(splash);
        assertEquals("stored-open", new AdsPreferences().getGglAppOpen());
    }
}
