/*
 * Runs the launch screen. It first checks for a network and blocks on a retry dialog while
 * offline. It then asks the config API for this package's ad settings and copies the first
 * returned entry into AdsPreferences. If the entry carries a new app link it shows an update
 * dialog; otherwise it shows the splash interstitial, or an app-open ad when no interstitial id is
 * stored. Each ad path ends in openMainActivity, which starts StartActivity and finishes the
 * splash. When the request fails or returns nothing, the previously stored values drive the same
 * choice.
 */
package com.garlenor.infosoft.internetspeed4gfast.activity;

import android.app.Activity;
import android.app.Dialog;
import android.content.ActivityNotFoundException;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.PixelFormat;
import android.net.Uri;
import android.os.Bundle;
import android.view.View;
import android.view.Window;
import android.widget.Button;

import androidx.appcompat.app.AlertDialog;
import androidx.appcompat.app.AppCompatActivity;

import com.facebook.ads.AdSettings;
import com.facebook.ads.AudienceNetworkAds;
import com.google.android.gms.ads.AdError;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.FullScreenContentCallback;
import com.google.android.gms.ads.LoadAdError;
import com.google.android.gms.ads.MobileAds;
import com.google.android.gms.ads.appopen.AppOpenAd;
import com.google.android.gms.ads.initialization.InitializationStatus;
import com.google.android.gms.ads.interstitial.InterstitialAd;
import com.google.android.gms.ads.interstitial.InterstitialAdLoadCallback;
import com.garlenor.infosoft.internetspeed4gfast.AdsManager.AdsPreferences;
import com.garlenor.infosoft.internetspeed4gfast.AdsManager.AppOpenManager;
import com.garlenor.infosoft.internetspeed4gfast.AdsManager.InterstitialAdManager;
import com.garlenor.infosoft.internetspeed4gfast.MyApp;
import com.garlenor.infosoft.internetspeed4gfast.R;

import api.AdData;
import api.AdResponse;
import api.ApiClient;
import api.ApiInterface;

import java.util.List;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class SplashActivity extends AppCompatActivity {

    /**
     * This instance holds the ad ids that later loads read, and fetchAdConfig overwrites them when
     * the API returns data.
     */
    AdsPreferences adData;
    AppOpenManager appOpenManager;
    /**
     * This counter is never reset: failures at counts 0, 1 and 2 each send another request, and
     * the fourth failure falls through, so at most four requests are made per launch.
     */
    private int configRetries;

    @Override
    public void onAttachedToWindow() {
        super.onAttachedToWindow();
        this.getWindow().setFormat(PixelFormat.RGBA_8888);
    }

    static {
        // The static block loads the library when the class initialises, before any call to the
        // native methods below can be made.
        System.loadLibrary("native-lib");
    }

    public static native String getDATA();
    public static native String AppsListURL();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_splash);
        adData = new AdsPreferences();
        // The whole launch flow starts from this single call; nothing else is scheduled in
        // onCreate.
        checkInternet();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        Runtime.getRuntime().gc();
    }

    private void fetchAdConfig() {
        ApiInterface apiInterface = ApiClient.getClient().create(ApiInterface.class);
        // The package name is sent as the lookup key, so the returned config is specific to this
        // app.
        Call<AdResponse> call = apiInterface.getAdConfig(getApplicationContext().getPackageName());
        call.enqueue(new Callback<AdResponse>() {
            @Override
            public void onResponse(Call<AdResponse> call, Response<AdResponse> response) {
                // A response must carry a body with at least one entry, and only the entry at
                // index 0 is used.
                if (response != null && response.body() != null && response.body().getData().size() > 0) {
                    List<AdData> data = response.body().getData();
                    adData.setAdmobStatus(data.get(0).getAdmobStatus());
                    adData.setGglBanner(data.get(0).getGglBanner());
                    adData.setGglBanner1(data.get(0).getGglBanner1());
                    adData.setGglSplashInterstitial(data.get(0).getGglSplashInterstitial());
                    adData.setGglInterstitial(data.get(0).getGglInterstitial());
                    adData.setGglInterstitial1(data.get(0).getGglInterstitial1());
                    adData.setGglNative(data.get(0).getGglNative());
                    adData.setGglNative1(data.get(0).getGglNative1());
                    adData.setGglAppOpen(data.get(0).getGglAppOpen());
                    adData.setAdmobRewardedInterstitial(data.get(0).getAdmobRewardedInterstitial());
                    adData.setGglRewarded(data.get(0).getGglRewarded());

                    adData.setFbBanner(data.get(0).getFbBanner());
                    adData.setFbStatus(data.get(0).getFbStatus());
                    adData.setFbBanner1(data.get(0).getFbBanner1());
                    adData.setFbInterstitial(data.get(0).getFbInterstitial());
                    adData.setFbInterstitial1(data.get(0).getFbInterstitial1());
                    adData.setFbNative(data.get(0).getFbNative());
                    adData.setFbNativeBanner(data.get(0).getFbNativeBanner());
                    adData.setFbMediumRectangle(data.get(0).getFbMediumRectangle());
                    adData.setFbRewarded(data.get(0).getFbRewarded());


                    adData.setPrivacyPolicy(data.get(0).getPrivacyPolicy());
                    adData.setVkey(data.get(0).getVkey());
                    adData.setUrl(data.get(0).getUrl());
                    adData.setVlist(data.get(0).getVlist());
                    adData.setQuereka(data.get(0).getQuereka());
                    adData.setAdsCount(data.get(0).getAdsCount());

                    // Update With New Link
                    adData.setNewAppLink(data.get(0).getNewAppLink());

                    // The ad SDKs are initialised after the new ids are stored, so the loads that
                    // follow read the fresh values.
                    MobileAds.initialize(SplashActivity.this, status -> onAdsInitialized(status));
                    AudienceNetworkAds.initialize(SplashActivity.this);
                    AdSettings.addTestDevice("c8221618-5bf2-4041-bd5a-21bb93aa388e");
                    AdSettings.addTestDevice("c8b5fe81-16fd-4c51-8115-4ea196039328");
                    new InterstitialAdManager();


                    // A non-empty new app link wins, and no ad is shown. Otherwise an empty splash
                    // interstitial id picks the app-open ad, and any other id picks the
                    // interstitial.
                    if(!data.get(0).getNewAppLink().equals("")){
                        showUpdateDialog(data.get(0).getNewAppLink());
                    }else{
                        if (data.get(0).getGglSplashInterstitial().equals(""))
                            new AppOpen(SplashActivity.this);
                        else
                            showInterstitialAd();
                    }

                } else {
                    // This branch covers a missing body or an empty list; the choice uses whatever
                    // AdsPreferences already holds from earlier launches.
                    new InterstitialAdManager();
                    if (adData.getGglSplashInterstitial().equals(""))
                        new AppOpen(SplashActivity.this);
                    else
                        showInterstitialAd();
                }
            }

            @Override
            public void onFailure(Call<AdResponse> call, Throwable t) {
                // While a network is still available, the request is sent again at once, up to
                // three times; after that the splash goes on with the stored values.
                if (MyApp.isNetworkAvailable() && configRetries++ < 3) {
                    fetchAdConfig();
                } else {
                    new InterstitialAdManager();
                    if (adData.getGglSplashInterstitial().equals(""))
                        new AppOpen(SplashActivity.this);
                    else
                        showInterstitialAd();
                }
            }

            private void onAdsInitialized(InitializationStatus status) {
                // Nothing to set up once the SDK is ready.
            }
        });
    }

    private void checkInternet() {
        // While offline, a full-width dialog that cannot be cancelled is shown, and its OK button
        // runs this check again, so the flow repeats until a network is found.
        if (MyApp.isNetworkAvailable()) {
            fetchAdConfig();
        } else {
            Dialog dialog = new Dialog(this, R.style.FullWidth_Dialog);
            dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
            dialog.setCancelable(false);
            dialog.setContentView(R.layout.layout_dialog_no_internet);
            dialog.show();
            Button ok = dialog.findViewById(R.id.textView_ok_them);
            // The retry dismisses the current dialog before checking again, so at most one
            // no-internet dialog is on screen at a time.
            ok.setOnClickListener(view -> onRetryClicked(dialog, view));
        }
    }

    private void openMainActivity() {
        appOpenManager = new AppOpenManager(this);

        Intent startIntent = new Intent(SplashActivity.this, StartActivity.class);
        startActivity(startIntent);

        // The splash is finished so that back from StartActivity does not return here.
        SplashActivity.this.finish();
    }

    private void onRetryClicked(Dialog dialog, View view) {
        dialog.dismiss();
        checkInternet();
    }

    private void openPlayStore(String packages, DialogInterface dialogInterface, int i) {
        try {
            // The web store page is tried first; when no activity can handle it, the market:
            // scheme is tried instead.
            startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse("https://play.google.com/store/apps/details?id=" + packages)));
        } catch (ActivityNotFoundException anfe) {
            startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse("market://details?id=" + packages)));
        }
    }

    private void exitApp(DialogInterface dialogInterface, int i) {
        // Exit only finishes the splash; StartActivity is never opened on this path.
        finish();
    }

    private void showUpdateDialog(String packages) {
        // The update dialog cannot be cancelled, so the user must install or exit; neither button
        // continues to StartActivity.
        AlertDialog alertDialog = new AlertDialog.Builder(this)
                .setTitle("New Application Available")
                .setMessage("Please, Install app to get new features !")
                .setCancelable(false)
                .setPositiveButton("Install", (dialogInterface, i) -> openPlayStore(packages, dialogInterface, i))
                .setNegativeButton("Exit", (dialogInterface, i) -> exitApp(dialogInterface, i))
                .show();
    }

    /**
     * Loads an app-open ad with the stored id as soon as it is constructed and shows it once it
     * loads. Load failure, show failure and dismissal each call openMainActivity, so the splash
     * moves on in every case.
     */
    public class AppOpen extends Activity {
        Activity activity;
        private AppOpenAd appOpenAd = null;
        private AppOpenAd.AppOpenAdLoadCallback loadCallback;
        /**
         * This flag is true from the moment the ad is shown until it is dismissed, which stops
         * showAd from showing the same ad twice.
         */
        private boolean isShowing = false;

        public AppOpen(SplashActivity context) {
            this.activity = context;
            loadAd();
        }

        private AdRequest createAdRequest() {
            return new AdRequest.Builder().build();
        }

        public void loadAd() {
            // When an ad is already held, no second load is started.
            if (isAdAvailable()) {
                return;
            }

            loadCallback = new AppOpenAd.AppOpenAdLoadCallback() {
                @Override
                public void onAdLoaded(AppOpenAd ad) {
                    appOpenAd = ad;
                    showAd();
                }

                @Override
                public void onAdFailedToLoad(LoadAdError loadAdError) {
                    // A failed load goes straight on to StartActivity, so the splash does not
                    // stall without an ad.
                    openMainActivity();
                }
            };

            AdRequest request = createAdRequest();

            AppOpenAd.load(SplashActivity.this, adData.getGglAppOpen(), request, AppOpenAd.APP_OPEN_AD_ORIENTATION_PORTRAIT, loadCallback);
        }

        public boolean isAdAvailable() {
            return appOpenAd != null;
        }

        public void showAd() {
            // With no ad held this starts a load, which shows the ad on arrival. When an ad is
            // held and already showing, loadAd returns at once, so the call does nothing.
            if (isShowing || !isAdAvailable()) {
                loadAd();
                return;
            }

            FullScreenContentCallback fullScreenContentCallback = new FullScreenContentCallback() {
                @Override
                public void onAdDismissedFullScreenContent() {
                    isShowing = false;
                    openMainActivity();
                }

                @Override
                public void onAdFailedToShowFullScreenContent(AdError adError) {
                    openMainActivity();
                }

                @Override
                public void onAdShowedFullScreenContent() {
                    isShowing = true;
                }
            };

            // The callback is attached before show() so that dismissal and failure events reach
            // it.
            appOpenAd.setFullScreenContentCallback(fullScreenContentCallback);
            appOpenAd.show(activity);
        }
    }

    public void showInterstitialAd() {
        try {
            AdRequest adRequest = new AdRequest.Builder().build();
            // The interstitial is shown as soon as it loads. Its dismissal, or a failure to show
            // it, opens StartActivity.
            InterstitialAd.load(this, adData.getGglSplashInterstitial(), adRequest, new InterstitialAdLoadCallback() {
                @Override
                public void onAdLoaded(InterstitialAd interstitialAd) {
                    interstitialAd.show(SplashActivity.this);
                    interstitialAd.setFullScreenContentCallback(new FullScreenContentCallback() {
                        @Override
                        public void onAdDismissedFullScreenContent() {
                            super.onAdDismissedFullScreenContent();
                            openMainActivity();
                        }

                        @Override
                        public void onAdFailedToShowFullScreenContent(AdError adError) {
                            openMainActivity();
                        }
                    });
                }

                @Override
                public void onAdFailedToLoad(LoadAdError loadAdError) {
                    // A failed interstitial load falls back to an app-open ad, which in turn opens
                    // StartActivity if it also fails.
                    new AppOpen(SplashActivity.this);
                }
            });
        } catch (Exception e) {
            // A synchronous exception from the load takes the same fallback to an app-open ad.
            new AppOpen(SplashActivity.this);
        }
    }
}
