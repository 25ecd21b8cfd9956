/*
 * Lists every row of the "employees" table in the private "myspeed" SQLite database through an
 * EmployeeAdapter. The database is opened in onCreate, shared with the adapter, and closed in
 * onDestroy, so the adapter's handle is valid only while the activity lives. Ad handling matches
 * the settings screen: a banner and an interstitial on entry, and an interstitial before leaving.
 * A gift menu item opens either a stored link or MoreAppsAdsActivity.
 */
package com.garlenor.infosoft.internetspeed4gfast.activity;

import android.content.Context;
import android.content.Intent;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteException;
import android.os.Bundle;
import android.view.Menu;
import android.view.MenuInflater;
import android.view.MenuItem;
import android.view.View;
import android.widget.ListView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.Toolbar;

import com.garlenor.infosoft.internetspeed4gfast.AdsManager.AdCloseListener;
import com.garlenor.infosoft.internetspeed4gfast.AdsManager.AdsPreferences;
import com.garlenor.infosoft.internetspeed4gfast.AdsManager.BannerAdHelper;
import com.garlenor.infosoft.internetspeed4gfast.AdsManager.InterstitialAdManager;
import com.garlenor.infosoft.internetspeed4gfast.MyApp;
import com.garlenor.infosoft.internetspeed4gfast.R;

import java.util.ArrayList;
import java.util.List;

import adapter.EmployeeAdapter;
import util.Employee;

public class SpeedTestResultActivity extends AppCompatActivity {

    /**
     * The same handle is passed to EmployeeAdapter, so closing it in onDestroy also ends the
     * adapter's access.
     */
    SQLiteDatabase database;

    ListView listView;

    List<Employee> employees;
    EmployeeAdapter adapter;
    /**
     * This is held as a field but used only within loadEmployees, where it is closed after
     * reading.
     */
    Cursor cursor;

    @Override
    public void onBackPressed() {
        InterstitialAdManager.showInterstitialAd(this, new AdCloseListener() {
            @Override
            public void onDismissed() {
                // The qualified super avoids re-entering this override, which would request
                // another interstitial instead of leaving.
                SpeedTestResultActivity.super.onBackPressed();
            }
        });
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_speed_test_result);

        Toolbar toolbar = findViewById(R.id.toolbar);
        setSupportActionBar(toolbar);
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        getSupportActionBar().setDisplayShowHomeEnabled(true);

        toolbar.setNavigationOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                onBackPressed();
            }
        });

        BannerAdHelper.showBannerAd(findViewById(R.id.adLayout), "small");
        // The entry interstitial's listener is empty because loading the list does not wait for
        // it.
        InterstitialAdManager.showInterstitialAd(this, new AdCloseListener() {
            @Override
            public void onDismissed() {

            }
        });


        listView = findViewById(R.id.listViewEmployees);
        // The list is filled once by loadEmployees; nothing on this screen reloads it later.
        employees = new ArrayList<>();

        //openning our database
        database = openOrCreateDatabase("myspeed", Context.MODE_PRIVATE, null);

        //query to get all employees
        loadEmployees();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // super.onDestroy runs first and the shared database is closed afterwards.
        database.close();
    }



    private void loadEmployees() {
        try {
            // Columns are read by position as an int followed by three strings, so the table's
            // column order must match the Employee constructor's argument order.
            cursor = database.rawQuery("SELECT * FROM employees", null);
            // On an empty table moveToFirst returns false, so the loop is skipped and the adapter
            // receives an empty list.
            if (cursor.moveToFirst()) {
                do {
                    employees.add(new Employee(
                            cursor.getInt(0),
                            cursor.getString(1),
                            cursor.getString(2),
                            cursor.getString(3)
                    ));
                } while (cursor.moveToNext());
            }
            cursor.close();
            // The adapter is built only after the cursor is closed; it works from the copied
            // Employee list plus the database handle.
            adapter = new EmployeeAdapter(this, R.layout.list_layout_employee, employees, database);
            listView.setAdapter(adapter);
        } catch (SQLiteException e) {
        }
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        MenuInflater inflater = getMenuInflater();
        inflater.inflate(R.menu.menu_ads, menu);
        return true;
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        switch (item.getItemId()) {
            case R.id.iv_gift:
                // A stored URL that is empty sends the user to MoreAppsAdsActivity; any other
                // value is opened through MyApp.openUrl.
                if(new AdsPreferences().getUrl().isEmpty()){
                    Intent i4 = new Intent(SpeedTestResultActivity.this, MoreAppsAdsActivity.class);
                    startActivity(i4);
                }else{
                    MyApp.openUrl(SpeedTestResultActivity.this,new AdsPreferences().getUrl());
                }

                return true;
            // The action bar home item goes through the same onBackPressed, so it also waits for
            // the interstitial.
            case android.R.id.home:
                onBackPressed();
                return true;
            default:
                return super.onOptionsItemSelected(item);
        }
    }
}
