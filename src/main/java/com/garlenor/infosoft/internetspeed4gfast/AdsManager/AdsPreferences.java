/*
 * Stores the ad-configuration strings under fixed keys in the private "ads_data" preferences file,
 * with one setter per key, and reads back the subset that the ad helpers and MyApp need. Every
 * instance opens the same file, so a value set through one instance can be read through any other.
 * A setter and its getter must use the identical key string, since a mismatch silently reads "".
 */
package com.garlenor.infosoft.internetspeed4gfast.AdsManager;

import android.content.Context;
import android.content.SharedPreferences;

import com.garlenor.infosoft.internetspeed4gfast.MyApp;

/**
 * The ad configuration fetched on the splash, kept in SharedPreferences so every screen reads the
 * last one stored. Unset values read as "".
 */
public class AdsPreferences {

    /**
     * Initialised from MyApp.getInstance(), so an instance can only be built after MyApp.onCreate
     * has set it; before that, this line throws a NullPointerException.
     */
    private final SharedPreferences preferences = MyApp.getInstance().getSharedPreferences("ads_data", Context.MODE_PRIVATE);

    private void set(String key, String value) {
        // apply updates the in-memory copy at once and writes to disk in the background, so an
        // immediate get sees the new value, but no write failure is reported.
        preferences.edit().putString(key, value).apply();
    }

    private String get(String key) {
        // A missing key returns "", and putString with a null value removes the key, so setting
        // null also reads back as "".
        return preferences.getString(key, "");
    }

    /**
     * Keys are the same as the AdData field names.
     */
    public void setAdmobStatus(String value) {
        set("admobStatus", value);
    }

    public void setGglBanner(String value) {
        set("gglBanner", value);
    }

    public void setGglBanner1(String value) {
        set("gglBanner1", value);
    }

    public void setGglSplashInterstitial(String value) {
        set("gglSplashInterstitial", value);
    }

    public void setGglInterstitial(String value) {
        set("gglInterstitial", value);
    }

    public void setGglInterstitial1(String value) {
        set("gglInterstitial1", value);
    }

    public void setGglNative(String value) {
        set("gglNative", value);
    }

    public void setGglNative1(String value) {
        set("gglNative1", value);
    }

    public void setGglAppOpen(String value) {
        set("gglAppOpen", value);
    }

    public void setAdmobRewardedInterstitial(String value) {
        set("admobRewardedInterstitial", value);
    }

    public void setGglRewarded(String value) {
        set("gglRewarded", value);
    }

    public void setFbBanner(String value) {
        set("fbBanner", value);
    }

    public void setFbStatus(String value) {
        set("fbStatus", value);
    }

    public void setFbBanner1(String value) {
        set("fbBanner1", value);
    }

    public void setFbInterstitial(String value) {
        set("fbInterstitial", value);
    }

    public void setFbInterstitial1(String value) {
        set("fbInterstitial1", value);
    }

    public void setFbNative(String value) {
        set("fbNative", value);
    }

    public void setFbNativeBanner(String value) {
        set("fbNativeBanner", value);
    }

    public void setFbMediumRectangle(String value) {
        set("fbMediumRectangle", value);
    }

    public void setFbRewarded(String value) {
        set("fbRewarded", value);
    }

    public void setPrivacyPolicy(String value) {
        set("privacyPolicy", value);
    }

    public void setVkey(String value) {
        set("vkey", value);
    }

    public void setUrl(String value) {
        set("url", value);
    }

    public void setVlist(String value) {
        set("vlist", value);
    }

    public void setQuereka(String value) {
        set("quereka", value);
    }

    public void setAdsCount(String value) {
        set("adsCount", value);
    }

    public void setNewAppLink(String value) {
        set("newAppLink", value);
    }

    /**
     * Only these keys have getters; the other keys are written but never read through this class.
     */
    public String getGglSplashInterstitial() {
        return get("gglSplashInterstitial");
    }

    public String getGglInterstitial() {
        return get("gglInterstitial");
    }

    public String getGglAppOpen() {
        return get("gglAppOpen");
    }

    public String getFbBanner() {
        return get("fbBanner");
    }

    public String getFbNative() {
        return get("fbNative");
    }

    public String getFbNativeBanner() {
        return get("fbNativeBanner");
    }

    public String getPrivacyPolicy() {
        return get("privacyPolicy");
    }

    public String getUrl() {
        return get("url");
    }
}
