/*
 * Base activity that gives subclasses a main-thread Handler, created in onCreate, and an isInFront
 * flag that is true only between onResume and onPause. sendScreen reports a screen view to the
 * analytics tracker.
 */
package com.wellevio.wifi.mapwindow.view;

import android.content.Context;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.os.Handler;

import com.wellevio.helpers.AnalyticsTrackers;
import com.wellevio.wifi.WiFiApplication;
import com.wellevio.wifi.permissions.ALocationPermissionActivity;
import com.google.android.gms.analytics.HitBuilders;
import com.google.android.gms.analytics.Tracker;

public abstract class WiFiCaptiveActivity extends ALocationPermissionActivity {
    protected Handler handler;
    protected boolean isInFront = false;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Subclasses must call super.onCreate before using handler, which is null until this
        // point.
        handler = new Handler();
    }

    @Override
    protected void onResume() {
        super.onResume();
        isInFront = true;
    }

    @Override
    protected void onPause() {
        super.onPause();
        isInFront = false;
    }

    public void sendScreen(String screenName) {
        Tracker t = AnalyticsTrackers.getInstance(this).get(AnalyticsTrackers.Target.APP);
        SharedPreferences prefs = getSharedPreferences("aita", Context.MODE_PRIVATE);
        t.setScreenName(screenName);
        // Dimension 2 carries the install id from preferences, or noInstallId if none is stored;
        // dimension 3 carries the email from the login helper.
        t.send(new HitBuilders.AppViewBuilder()
                .setCustomDimension(2, attachInstallIdDimension(prefs))
                .setCustomDimension(3, WiFiApplication.getAppComponent().getLoginHelper().getEmail())
                .build());
    }

    private String attachInstallIdDimension(SharedPreferences prefs) {
        return prefs.getString("install_id", "noInstallId");
    }
}
