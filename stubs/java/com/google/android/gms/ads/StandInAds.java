// Stand-in helper shared by the two ad SDK stand-ins (ad service not rebuilt): loads, "Ad" views, full-screen dialogs.
package com.google.android.gms.ads;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.view.View;
import android.widget.TextView;

public final class StandInAds {
    private StandInAds() {
    }

    public static void post(Runnable task) {
        new Handler(Looper.getMainLooper()).post(task);
    }

    // A null or empty id fails, any other loads; the outcome is posted on the main thread.
    public static void load(String id, Runnable onLoaded, Runnable onFailed) {
        // Only the id decides the outcome in this stub, while the SDK fetches an ad over the
        // network and can fail for other reasons.
        post(id == null || id.isEmpty() ? onFailed : onLoaded);
    }

    public static View adView(Context context) {
        TextView view = new TextView(context);
        view.setText("Ad");
        return view;
    }

    // An interstitial or app-open ad: shows a plain dialog reading "Ad".
    public abstract static class FullScreenAd {
        private FullScreenContentCallback callback;

        public void setFullScreenContentCallback(FullScreenContentCallback callback) {
            this.callback = callback;
        }

        // On a stopped activity (isVisibleForAutofill turns false) the app is not in the
        // foreground, and showing fails; the failure is posted, for a callback set after show().
        public void show(Activity activity) {
            if (!activity.isVisibleForAutofill()) {
                post(() -> {
                    if (callback != null) {
                        callback.onAdFailedToShowFullScreenContent(new AdError("App not in foreground"));
                    }
                });
                return;
            }
            // A Dialog on the given activity stands in for the SDK's own full-screen ad activity.
            Dialog dialog = new Dialog(activity);
            dialog.setContentView(adView(activity));
            // The field is read at dismissal, so a callback set after show() still hears it.
            dialog.setOnDismissListener(d -> {
                if (callback != null) {
                    callback.onAdDismissedFullScreenContent();
                }
            });
            dialog.show();
            if (callback != null) {
                callback.onAdShowedFullScreenContent();
            }
        }
    }
}
