/*
 * Runs the settings screen. It shows a small banner and an interstitial when it opens, and it
 * routes both back paths through a second interstitial before leaving. The notification row flips
 * a stored "notification" flag and swaps the switch image to match. The reset row asks for
 * confirmation and then empties two preference files. The remaining rows hand off to MyApp helpers
 * or open MoreAppsAdsActivity.
 */
package com.garlenor.infosoft.internetspeed4gfast.activity;

import android.content.DialogInterface;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.Toast;

import androidx.appcompat.app.AlertDialog;
import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.Toolbar;

import com.garlenor.infosoft.internetspeed4gfast.AdsManager.AdCloseListener;
import com.garlenor.infosoft.internetspeed4gfast.AdsManager.BannerAdHelper;
import com.garlenor.infosoft.internetspeed4gfast.AdsManager.InterstitialAdManager;
import com.garlenor.infosoft.internetspeed4gfast.MyApp;
import com.garlenor.infosoft.internetspeed4gfast.R;

import util.PrefUtil;

public class SettingsActivity extends AppCompatActivity {

    RelativeLayout notificationLayout,resetLayout,rateAppLayout,shareAppLayout,privacyLayout,moreAppsLayout;

    ImageView notificationSwitch;

    @Override
    public void onBackPressed() {

        // Leaving waits on the ad: the real back handling runs only inside onDismissed, so the
        // screen closes only when InterstitialAdManager calls this listener.
        InterstitialAdManager.showInterstitialAd(this, new AdCloseListener() {
            @Override
            public void onDismissed() {
                // The qualified super call reaches AppCompatActivity's handling; a plain
                // onBackPressed() here would re-enter this override and ask for another ad.
                SettingsActivity.super.onBackPressed();
            }
        });
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_settings);


        Toolbar toolbar = findViewById(R.id.toolbar);
        setSupportActionBar(toolbar);
        // getSupportActionBar is non-null here because the toolbar was installed as the action bar
        // on the line above.
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        getSupportActionBar().setDisplayShowHomeEnabled(true);
        toolbar.setNavigationOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The toolbar arrow goes through the overridden onBackPressed, so it shows the
                // same exit interstitial as the hardware back key.
                onBackPressed();
            }
        });

        BannerAdHelper.showBannerAd(findViewById(R.id.adLayout), "small");
        // This is the entry interstitial; its listener is empty because nothing on this screen
        // waits for the ad to close.
        InterstitialAdManager.showInterstitialAd(this, new AdCloseListener() {
            @Override
            public void onDismissed() {
            }
        });

        notificationLayout = findViewById(R.id.lout_notification);
        resetLayout = findViewById(R.id.lout_reset);
        notificationSwitch = findViewById(R.id.ivnotification);

        rateAppLayout = findViewById(R.id.lout_rate_app);
        shareAppLayout = findViewById(R.id.lout_share_app);
        privacyLayout = findViewById(R.id.lout_privacy);
        moreAppsLayout = findViewById(R.id.lout_more_apps);

        // The switch image is set from the stored flag once at creation; after that only the click
        // handler below changes it, which keeps the image and the preference in step.
        if(PrefUtil.getBoolean(getApplicationContext(),"notification")){
            notificationSwitch.setBackgroundResource(R.drawable.iv_switch_on);
        }else {
            notificationSwitch.setBackgroundResource(R.drawable.iv_switch_off);
        }

        notificationLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                // Each tap reads the stored value, not a field, so the preference stays the single
                // source of truth: stored true becomes false with the off image, and stored false
                // becomes true with the on image.
                if(PrefUtil.getBoolean(getApplicationContext(),"notification")){
                    PrefUtil.setBoolean(getApplicationContext(),"notification",false);
                    notificationSwitch.setBackgroundResource(R.drawable.iv_switch_off);
                }else{
                    PrefUtil.setBoolean(getApplicationContext(),"notification",true);
                    notificationSwitch.setBackgroundResource(R.drawable.iv_switch_on);
                }
            }
        });

        resetLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The dialog is built with setCancelable(false), so back or an outside tap cannot
                // dismiss it; the user must pick Yes or No.
                final AlertDialog.Builder builder=new AlertDialog.Builder(SettingsActivity.this);

                builder.setMessage("All data will be removed!").setCancelable(false).setPositiveButton("Yes",
                        new DialogInterface.OnClickListener() {
                            public void onClick(DialogInterface dialog,final int id) {

                                // Only these two preference files are cleared here.
                                SharedPreferences sharedPreferences = getApplication().getSharedPreferences("todaydata",MODE_PRIVATE);
                                SharedPreferences sharedPreferences2 = getApplication().getSharedPreferences("monthdata",MODE_PRIVATE);
                                SharedPreferences.Editor editor  = sharedPreferences.edit();
                                SharedPreferences.Editor editor2  = sharedPreferences2.edit();

                                editor.clear();
                                editor2.clear();

                                // apply() updates the in-memory preferences at once and writes to
                                // disk in the background, so the toast can appear before the files
                                // are rewritten while readers already see empty data.
                                editor.apply();
                                editor2.apply();

                                Toast.makeText(getApplicationContext(), "Data Removed", Toast.LENGTH_LONG).show();


                            }

                        }).setNegativeButton("No",new DialogInterface.OnClickListener() {
                    public void onClick(DialogInterface dialog,final int id) {
                        // No only closes the dialog and leaves both preference files untouched.
                        dialog.cancel();
                    }
                }
                );

                final AlertDialog alertDialog=builder.create();
                // The title is set on the built dialog rather than the builder, and it still shows
                // because it is set before show().
                alertDialog.setTitle("Do you want to reset data?");
                alertDialog.show();
            }
        });


        rateAppLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                MyApp.openRatePage(SettingsActivity.this);
            }
        });

        shareAppLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                MyApp.shareApp(SettingsActivity.this);
            }
        });


        privacyLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                MyApp.openPrivacyPolicy(SettingsActivity.this);
            }
        });

        moreAppsLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // This row always opens MoreAppsAdsActivity; it does not consult any stored link.
                Intent i = new Intent(SettingsActivity.this, MoreAppsAdsActivity.class);
                startActivity(i);
            }
        });


    }


}
