package com.wellevio.wifi.connectivity;

import android.Manifest;
import android.app.Activity;
import android.app.Service;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.location.Location;
import android.location.LocationListener;
import android.location.LocationManager;
import android.os.Bundle;
import android.os.IBinder;
import android.support.v4.content.ContextCompat;

import java.util.HashSet;
import java.util.Set;
import java.util.concurrent.TimeUnit;

/**
 * Keeps location updates coming, so that the last-known fix stays fresh, for as long as any
 * client needs it. An activity is a client of its own; every other context counts as the one
 * background client. A client may start several times; its stop ends only its own monitoring.
 */
public class LocationMonitorService extends Service implements LocationListener {
    /**
     * Client ids. Only touched inside the two synchronized static methods, which share the class
     * lock.
     */
    private static final Set<String> clients = new HashSet<>();

    public static synchronized void startMonitoring(Context context) {
        // A set, so repeated starts by one client collapse. A single stop then removes that
        // client.
        clients.add(clientOf(context));
        context.startService(new Intent(context, LocationMonitorService.class));
    }

    public static synchronized void stopMonitoring(Context context) {
        clients.remove(clientOf(context));
        // The service is stopped only once the last client has left. Stopping an unknown client
        // changes nothing else.
        if (clients.isEmpty()) {
            context.stopService(new Intent(context, LocationMonitorService.class));
        }
    }

    private static String clientOf(Context context) {
        // The identity hash tells two live instances of the same activity class apart. All
        // non-activity callers share "background", so one background stop ends monitoring for all
        // of them.
        return context instanceof Activity ? "activity@" + System.identityHashCode(context) : "background";
    }

    @Override
    public void onCreate() {
        super.onCreate();
        // Without the fine location permission, no updates are requested and the service stays
        // idle until it is stopped.
        if (ContextCompat.checkSelfPermission(this, Manifest.permission.ACCESS_FINE_LOCATION) != PackageManager.PERMISSION_GRANTED) {
            return;
        }
        LocationManager locationManager = (LocationManager) getSystemService(Context.LOCATION_SERVICE);
        // Only providers enabled at creation are used. One enabled later is not picked up until
        // the service is created again.
        for (String provider : locationManager.getProviders(true)) {
            // The passive provider is skipped: it produces no fixes of its own.
            if (!LocationManager.PASSIVE_PROVIDER.equals(provider)) {
                // Minimum interval 30 s (30000 ms), minimum distance 0. Updates arrive on the main
                // thread, whose looper is the one current in onCreate.
                locationManager.requestLocationUpdates(provider, TimeUnit.SECONDS.toMillis(30), 0, this);
            }
        }
    }

    @Override
    public int onStartCommand(Intent intent, int flags, int startId) {
        // If the process is killed, the service is not restarted. Monitoring resumes only on a new
        // startMonitoring.
        return START_NOT_STICKY;
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        ((LocationManager) getSystemService(Context.LOCATION_SERVICE)).removeUpdates(this);
    }

    @Override
    public IBinder onBind(Intent intent) {
        // Start-only service; binding is not supported.
        return null;
    }

    @Override
    public void onLocationChanged(Location location) {
        // the fix is kept by the LocationManager as its last-known location
    }

    @Override
    public void onStatusChanged(String provider, int status, Bundle extras) {
    }

    @Override
    public void onProviderEnabled(String provider) {
    }

    @Override
    public void onProviderDisabled(String provider) {
    }
}
