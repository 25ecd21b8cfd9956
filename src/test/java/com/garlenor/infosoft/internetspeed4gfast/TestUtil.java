/*
 * Helpers for Robolectric tests: waiting for work done on other threads, reading all visible text
 * in a view tree, and clearing the static loaded interstitial between tests.
 */
package com.garlenor.infosoft.internetspeed4gfast;

import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.garlenor.infosoft.internetspeed4gfast.AdsManager.InterstitialAdManager;

import java.lang.reflect.Field;
import java.util.function.BooleanSupplier;

public class TestUtil {

    // Runs the main looper until the condition holds, while network threads do their work.
    public static void await(BooleanSupplier condition) throws InterruptedException {
        // Gives up after ten seconds; each pass sleeps 20 ms so other threads can progress, then
        // runs what they posted to the main looper.
        long end = System.currentTimeMillis() + 10000;
        while (!condition.getAsBoolean()) {
            if (System.currentTimeMillis() > end) {
                throw new AssertionError("timed out");
            }
            Thread.sleep(20);
            shadowOf(Looper.getMainLooper()).idle();
        }
    }

    // The texts a view shows, its children's included.
    public static String text(View view) {
        if (view instanceof TextView) {
            return ((TextView) view).getText().toString();
        }
        // Views that are neither TextView nor ViewGroup give the empty string; a group joins its
        // children with spaces, so a results row reads like "a 1 2 Delete".
        StringBuilder text = new StringBuilder();
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                text.append(text(((ViewGroup) view).getChildAt(i))).append(' ');
            }
        }
        return text.toString().trim();
    }

    // The loaded interstitial is static: a test that loads one drops it before the next test.
    public static void dropInterstitial() throws ReflectiveOperationException {
        // The field is private and static, so reflection opens it and sets it to null with no
        // instance.
        Field loaded = InterstitialAdManager.class.getDeclaredField("interstitialAd");
        loaded.setAccessible(true);
        loaded.set(null, null);
    }
}
