/*
 * Runs the home screen. On creation it requests fine location and external storage permissions,
 * and the activity finishes if either is refused. It shows a large banner, wires buttons to
 * FirstActivity and to MyApp helpers, and sets up the rate dialog. Back does not leave directly;
 * it opens an exit bottom sheet with its own banner, and only that sheet's exit button finishes
 * the activity.
 */
package com.garlenor.infosoft.internetspeed4gfast.activity;

import android.Manifest;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.os.Bundle;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;
import androidx.core.app.ActivityCompat;
import androidx.core.content.ContextCompat;

import com.google.android.material.bottomsheet.BottomSheetDialog;
import com.garlenor.infosoft.internetspeed4gfast.AdsManager.AdsPreferences;
import com.garlenor.infosoft.internetspeed4gfast.AdsManager.BannerAdHelper;
import com.garlenor.infosoft.internetspeed4gfast.MyApp;
import com.garlenor.infosoft.internetspeed4gfast.R;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import rating.OnClickButtonListener;
import rating.RateDialogManager;

public class StartActivity extends AppCompatActivity  {

    ImageView startButton,privacyButton,moreButton,rateButton,shareButton,giftButton;
    /**
     * Both permissions are mandatory: a refusal of either one closes the activity in
     * onRequestPermissionsResult.
     */
    private static final String[] permissions = {
            Manifest.permission.ACCESS_FINE_LOCATION, Manifest.permission.WRITE_EXTERNAL_STORAGE
    };

    /**
     * Asks only for permissions not yet granted. When all are granted, it calls
     * onRequestPermissionsResult itself with every result PERMISSION_GRANTED, so both paths go
     * through the same check.
     */
    protected void requestPermissions() {

        List<String> remainingPermissions = new ArrayList<String>();
        for (String permission : permissions) {

            if (ContextCompat.checkSelfPermission(this, permission) != PackageManager.PERMISSION_GRANTED) {
                remainingPermissions.add(permission);
            }
        }
        if (!remainingPermissions.isEmpty()) {
            // Request code 1 is the only code onRequestPermissionsResult checks; the array holds
            // only the missing permissions.
            ActivityCompat.requestPermissions(StartActivity.this,
                    remainingPermissions.toArray(new String[remainingPermissions.size()]), 1);
        } else {

            int[] grantResults = new int[permissions.length];

            Arrays.fill(grantResults, PackageManager.PERMISSION_GRANTED);
            // With every result marked granted, the check in onRequestPermissionsResult finds no
            // refusal and the activity stays open.
            onRequestPermissionsResult(1, permissions, grantResults);
        }
    }

    @Override
    public void onBackPressed() {
        final BottomSheetDialog bottomSheetDialog = new BottomSheetDialog(this);
        View sheetView = LayoutInflater.from(this).inflate(R.layout.dia_exit_app, findViewById(R.id.bottomSheetRL));
        bottomSheetDialog.setContentView(sheetView);
        // Back and outside taps cannot close the sheet, so the user must tap exit or cancel.
        bottomSheetDialog.setCancelable(false);
        bottomSheetDialog.setCanceledOnTouchOutside(false);
        bottomSheetDialog.show();

        BannerAdHelper.showBannerAd(sheetView.findViewById(R.id.adLayout), "small");

        ImageView exitApp = sheetView.findViewById(R.id.iv_exit);
        ImageView cancelApp = sheetView.findViewById(R.id.iv_cancel);

        exitApp.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                bottomSheetDialog.dismiss();
                // Exit dismisses the sheet first and then finishes this activity.
                finish();
            }
        });
        cancelApp.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Cancel only closes the sheet, and the user stays on this screen.
                bottomSheetDialog.dismiss();

            }
        });
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_start);

        // Permissions are requested before the views are set up; a refusal closes the screen
        // later, from the result callback.
        requestPermissions();
        BannerAdHelper.showBannerAd(findViewById(R.id.adLayout), "big");

        startButton = findViewById(R.id.iv_start);
        moreButton = findViewById(R.id.iv_more);
        rateButton = findViewById(R.id.iv_rate);
        privacyButton = findViewById(R.id.iv_privacy);
        shareButton = findViewById(R.id.iv_share);
        giftButton = findViewById(R.id.iv_gift);


        startButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                Intent i = new Intent(StartActivity.this, FirstActivity.class);
                startActivity(i);
            }
        });
        privacyButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
               MyApp.openPrivacyPolicy(StartActivity.this);
            }
        });

        moreButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                MyApp.openDeveloperPage(StartActivity.this);
            }
        });

        rateButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                MyApp.openRatePage(StartActivity.this);
            }
        });


        shareButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                MyApp.shareApp(StartActivity.this);
            }
        });

        giftButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // An empty stored URL opens MoreAppsAdsActivity; any other value is opened as a
                // link.
                if(new AdsPreferences().getUrl().isEmpty()) {
                    Intent i4 = new Intent(StartActivity.this, MoreAppsAdsActivity.class);
                    startActivity(i4);
                }else
                {
                    MyApp.openUrl(StartActivity.this,new AdsPreferences().getUrl());
                }
            }
        });

        // These settings are applied and monitoring starts on every creation, before the dialog
        // check below; the listener only logs the rate value it receives.
        RateDialogManager.with(this)
                .setInstallDays(0)
                .setLaunchTimes(3)
                .setRemindInterval(2)
                .setShowLaterButton(true)
                .setDebug(false)
                .setOnClickButtonListener(new OnClickButtonListener() {
                    @Override
                    public void onClickButton(int rate) {
                        Log.d(StartActivity.class.getName(), Integer.toString(rate));
                    }
                })
                .monitor();
        RateDialogManager.showRateDialogIfMeetsConditions(this);


    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String permissions[],
                                           int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        // Results for any other request code are left to the superclass.
        if (requestCode == 1) {
            // The results are scanned from last to first, and the first refusal found stops the
            // scan. For example, with location granted and storage refused, the toast names
            // WRITE_EXTERNAL_STORAGE and the activity finishes. The indexes of permissions and
            // grantResults line up one to one.
            for (int index = permissions.length - 1; index >= 0; --index) {
                if (grantResults[index] != PackageManager.PERMISSION_GRANTED) {

                    Toast.makeText(this, "Required permission '" + permissions[index]
                            + "' not granted, exiting", Toast.LENGTH_LONG).show();
                    finish();
                    return;

                }
            }
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
    }
}
