/*
 * Shows a shuffled grid of promoted apps fetched from a remote JSON list, and opens an app's link
 * when its cell is tapped. onCreate sets up ads and three empty parallel lists, then calls
 * loadApps only when a network is available. loadApps posts a Volley request to the URL from
 * SplashActivity and hands the response to showApps, which fills the lists, shuffles them in step
 * and binds the grid. Back navigation waits for an interstitial ad to be dismissed.
 */
package com.garlenor.infosoft.internetspeed4gfast.activity;

import android.app.ProgressDialog;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.view.View;
import android.widget.AdapterView;
import android.widget.GridView;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;

import com.android.volley.Request;
import com.android.volley.RequestQueue;
import com.android.volley.VolleyError;
import com.android.volley.toolbox.JsonObjectRequest;
import com.android.volley.toolbox.Volley;
import com.garlenor.infosoft.internetspeed4gfast.AdsManager.AdCloseListener;
import com.garlenor.infosoft.internetspeed4gfast.AdsManager.BannerAdHelper;
import com.garlenor.infosoft.internetspeed4gfast.AdsManager.InterstitialAdManager;
import com.garlenor.infosoft.internetspeed4gfast.MyApp;
import com.garlenor.infosoft.internetspeed4gfast.R;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Random;

import adapter.AppGridAdapter;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class MoreAppsAdsActivity extends AppCompatActivity {

    private GridView gridView;

    /**
     * Parallel lists: the same index in each describes one app, which the grid click handler
     * relies on to find the path for a tapped cell.
     */
    private ArrayList<String> imageUrls;
    private ArrayList<String> appNames;
    public ArrayList<String> appPaths;

    /**
     * Nothing is requested when the URL is empty. The progress dialog cannot be cancelled, so each
     * callback dismisses it, and every error, whatever its cause, shows the same no-connection
     * toast.
     */
    private void loadApps() {

       String appURL = SplashActivity.AppsListURL();

        if (!appURL.equals("")) {
            final ProgressDialog progressDialog = ProgressDialog.show(this, "Please wait...", "Fetching data...", false, false);
            JsonObjectRequest request = new JsonObjectRequest(Request.Method.POST, appURL, (JSONObject) null, new com.android.volley.Response.Listener<JSONObject>() {
                @Override
                public void onResponse(JSONObject response) {
                    progressDialog.dismiss();
                    showApps(response);
                }
            }, new com.android.volley.Response.ErrorListener() {
                @Override
                public void onErrorResponse(VolleyError error) {
                    progressDialog.dismiss();
                    Toast.makeText(MoreAppsAdsActivity.this, "No Internet Connection", Toast.LENGTH_LONG).show();
                }
            });

            RequestQueue requestQueue = Volley.newRequestQueue(this);
            requestQueue.add(request);
        }

    }

    public void showApps(JSONObject response) {

        try {
            // Reads "image", "name" and "path" from each element of the "api" array; a
            // JSONException ends the loop at the failing entry and keeps what was already added.
            JSONArray jsonArray = response.getJSONArray("api");
            for (int i = 0; i < jsonArray.length(); i++) {
                JSONObject eachObject = jsonArray.getJSONObject(i);
                imageUrls.add(eachObject.getString("image"));
                appNames.add(eachObject.getString("name"));
                appPaths.add(eachObject.getString("path"));
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }

        long seed = System.nanoTime();

        // Same seed keeps the three lists in matching order
        Collections.shuffle(imageUrls, new Random(seed));
        Collections.shuffle(appNames, new Random(seed));
        Collections.shuffle(appPaths, new Random(seed));

        // The adapter only gets images and names; paths stay here for the click handler, which
        // turns the tapped position's path into a URI for an ACTION_VIEW intent.
        gridView.setAdapter(new AppGridAdapter(MoreAppsAdsActivity.this, imageUrls, appNames));

        gridView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            public void onItemClick(AdapterView<?> parent, View v, int position, long id) {

                Intent intent = new Intent(Intent.ACTION_VIEW);
                intent.setData(Uri.parse(appPaths.get(position)));
                startActivity(intent);

            }
        });
    }

    @Override
    public void onBackPressed() {
        InterstitialAdManager.showInterstitialAd(this, new AdCloseListener() {
            @Override
            public void onDismissed() {
                MoreAppsAdsActivity.super.onBackPressed();
            }
        });
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_more_apps_ads);

        BannerAdHelper.showBannerAd(findViewById(R.id.adLayout), "big");
        InterstitialAdManager.showInterstitialAd(this, new AdCloseListener() {
            @Override
            public void onDismissed() {

            }
        });


        gridView = findViewById(R.id.gv_top_grossing);

        // The lists must exist before loadApps runs, because showApps appends to them.
        imageUrls = new ArrayList<>();
        appNames = new ArrayList<>();
        appPaths = new ArrayList<>();


        if (MyApp.isNetworkAvailable()) {
            loadApps();
        }

    }


}
