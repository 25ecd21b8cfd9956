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

        public void show(Activity activity) {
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
