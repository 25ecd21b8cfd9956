/*
 * InterstitialAdManager calls onDismissed when its ad closes, fails to show, or is missing.
 */
package com.garlenor.infosoft.internetspeed4gfast.AdsManager;

public interface AdCloseListener {
    void onDismissed();
}
