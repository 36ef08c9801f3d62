/*
 * Builds the object graph once in onCreate and publishes it through a static getter that the rest
 * of the app reads. It then starts analytics, crash reporting and the sign-in kits.
 */
package com.wellevio.wifi;

import android.app.Application;

import com.wellevio.helpers.AnalyticsTrackers;
import com.wellevio.wifi.di.ContextModule;
import com.wellevio.wifi.di.ui.AppComponent;
import com.wellevio.wifi.di.ui.AppModule;
import com.wellevio.wifi.di.ui.BusModule;
import com.wellevio.wifi.di.ui.DaggerAppComponent;
import com.crashlytics.android.Crashlytics;
import com.digits.sdk.android.Digits;
import com.evraro.net.NetModule;
import com.twitter.sdk.android.core.TwitterAuthConfig;
import com.twitter.sdk.android.core.TwitterCore;

import org.greenrobot.eventbus.EventBus;

import io.fabric.sdk.android.Fabric;

/**
 * Builds the app's object graph before anything else runs, and starts analytics, crash reporting
 * and the phone sign-in kit.
 */
public class WiFiApplication extends Application {

    /**
     * Stays null until onCreate has assigned it, so a caller of getAppComponent that runs earlier
     * gets null.
     */
    private static AppComponent appComponent;

    public static AppComponent getAppComponent() {
        return appComponent;
    }

    @Override
    public void onCreate() {
        super.onCreate();
        // Each module receives this application as its context. The bus is a new EventBus, not the
        // library's default instance, so subscribers must register on the instance the graph hands
        // out.
        appComponent = DaggerAppComponent.builder()
                .appModule(new AppModule(this))
                .contextModule(new ContextModule(this))
                .busModule(new BusModule(new EventBus()))
                .netModule(new NetModule(this))
                .build();
        AnalyticsTrackers.initialize(this);
        // The sign-in kit's consumer key and secret come from string resources, so changing them
        // needs no change here.
        TwitterAuthConfig authConfig = new TwitterAuthConfig(getString(R.string.twitter_consumer_key), getString(R.string.twitter_consumer_secret));
        Fabric.with(this, new Crashlytics(), new TwitterCore(authConfig), new Digits());
    }
}
