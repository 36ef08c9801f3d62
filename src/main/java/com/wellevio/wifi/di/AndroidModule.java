/*
 * Dagger module that hands out four Android system services, each looked up from the injected
 * Context with getSystemService and cast to its manager type. None of the methods is scoped, so
 * every injection point triggers a fresh lookup.
 */
package com.wellevio.wifi.di;

import android.content.Context;
import android.location.LocationManager;
import android.net.ConnectivityManager;
import android.net.wifi.WifiManager;
import android.os.PowerManager;

import dagger.Module;
import dagger.Provides;

@Module
public class AndroidModule {

    @Provides
    LocationManager provideLocationManager(Context context) {
        // The cast must match the service constant; a mismatch fails with ClassCastException at
        // injection.
        return (LocationManager)context.getSystemService(Context.LOCATION_SERVICE);
    }

    @Provides
    WifiManager provideWifiManager(Context context) {
        return (WifiManager)context.getSystemService(Context.WIFI_SERVICE);
    }

    @Provides
    ConnectivityManager provideConnectivityManager(Context context) {
        return (ConnectivityManager)context.getSystemService(Context.CONNECTIVITY_SERVICE);
    }

    @Provides
    PowerManager providePowerManager(Context context) {
        return (PowerManager)context.getSystemService(Context.POWER_SERVICE);
    }
}
