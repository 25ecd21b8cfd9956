/*
 * Builds a new Retrofit instance on each call, with Gson conversion and an executor that posts
 * every callback to the main thread through a Handler; Retrofit rejects a base URL that does not
 * end in "/".
 */
package api;

import android.os.Handler;
import android.os.Looper;

import com.garlenor.infosoft.internetspeed4gfast.activity.SplashActivity;

import retrofit2.Retrofit;
import retrofit2.converter.gson.GsonConverterFactory;

/**
 * Retrofit on the ad-configuration API whose base URL the native library gives. Callbacks run on
 * the main thread.
 */
public class ApiClient {

    public static Retrofit getClient() {
        Handler mainHandler = new Handler(Looper.getMainLooper());
        return new Retrofit.Builder()
                .baseUrl(SplashActivity.getDATA())
                .callbackExecutor(mainHandler::post)
                .addConverterFactory(GsonConverterFactory.create())
                .build();
    }
}
