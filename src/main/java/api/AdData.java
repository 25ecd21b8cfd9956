/*
 * Plain holder for one ad-configuration entry that Gson fills by matching JSON keys to the private
 * fields. There are no setters or constructor, so a key missing from the response leaves its field
 * null. Every value, including counts and links, arrives as a String and the getters return it
 * unchanged, so any number or flag must be parsed by the caller.
 */
package api;

/**
 * One entry of the ad-configuration response. Field names are the JSON keys.
 */
public class AdData {

    /**
     * A status string that nothing in this class checks; fbStatus is likewise plain text.
     */
    private String admobStatus;
    private String gglBanner;
    private String gglBanner1;
    private String gglSplashInterstitial;
    private String gglInterstitial;
    private String gglInterstitial1;
    private String gglNative;
    private String gglNative1;
    private String gglAppOpen;
    private String admobRewardedInterstitial;
    private String gglRewarded;
    private String fbBanner;
    private String fbStatus;
    private String fbBanner1;
    private String fbInterstitial;
    private String fbInterstitial1;
    private String fbNative;
    private String fbNativeBanner;
    private String fbMediumRectangle;
    private String fbRewarded;
    /**
     * AdsPreferences has a setter for each field here under the same key name, so an entry can be
     * copied field by field.
     */
    private String privacyPolicy;
    private String vkey;
    private String url;
    private String vlist;
    private String quereka;
    /**
     * Text, not a number, so parsing it can fail on null or on non-digit content.
     */
    private String adsCount;
    private String newAppLink;

    public String getAdmobStatus() {
        return admobStatus;
    }

    public String getGglBanner() {
        return gglBanner;
    }

    public String getGglBanner1() {
        return gglBanner1;
    }

    public String getGglSplashInterstitial() {
        return gglSplashInterstitial;
    }

    public String getGglInterstitial() {
        return gglInterstitial;
    }

    public String getGglInterstitial1() {
        return gglInterstitial1;
    }

    public String getGglNative() {
        return gglNative;
    }

    public String getGglNative1() {
        return gglNative1;
    }

    public String getGglAppOpen() {
        return gglAppOpen;
    }

    public String getAdmobRewardedInterstitial() {
        return admobRewardedInterstitial;
    }

    public String getGglRewarded() {
        return gglRewarded;
    }

    public String getFbBanner() {
        return fbBanner;
    }

    public String getFbStatus() {
        return fbStatus;
    }

    public String getFbBanner1() {
        return fbBanner1;
    }

    public String getFbInterstitial() {
        return fbInterstitial;
    }

    public String getFbInterstitial1() {
        return fbInterstitial1;
    }

    public String getFbNative() {
        return fbNative;
    }

    public String getFbNativeBanner() {
        return fbNativeBanner;
    }

    public String getFbMediumRectangle() {
        return fbMediumRectangle;
    }

    public String getFbRewarded() {
        return fbRewarded;
    }

    public String getPrivacyPolicy() {
        return privacyPolicy;
    }

    public String getVkey() {
        return vkey;
    }

    public String getUrl() {
        return url;
    }

    public String getVlist() {
        return vlist;
    }

    public String getQuereka() {
        return quereka;
    }

    public String getAdsCount() {
        return adsCount;
    }

    public String getNewAppLink() {
        return newAppLink;
    }
}
