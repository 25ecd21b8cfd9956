// Stand-in for the Audience Network SDK's AdSettings (ad service not rebuilt): test devices are ignored.
package com.facebook.ads;

public final class AdSettings {
    private AdSettings() {
    }

    public static void addTestDevice(String deviceIdHash) {
    }
}
