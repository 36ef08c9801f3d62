package com.wellevio.wifi.util;

import android.Manifest;
import android.content.Context;
import android.content.pm.PackageManager;
import android.location.Location;
import android.location.LocationManager;
import android.support.v4.content.ContextCompat;

import java.util.concurrent.TimeUnit;

public class LocationUtil {
    private static final long TWO_MINUTES = TimeUnit.MINUTES.toMillis(2);

    /**
     * The best last-known fix over all enabled providers: the newest, unless an older one from
     * within two minutes is more accurate. Null without a fix or without the location permission.
     */
    public static Location getBestLocation(Context context, LocationManager locationManager) {
        // Either permission is enough; only with neither is null returned before any provider is
        // asked.
        if (ContextCompat.checkSelfPermission(context, Manifest.permission.ACCESS_FINE_LOCATION) != PackageManager.PERMISSION_GRANTED
                && ContextCompat.checkSelfPermission(context, Manifest.permission.ACCESS_COARSE_LOCATION) != PackageManager.PERMISSION_GRANTED) {
            return null;
        }
        Location best = null;
        // Only enabled providers are asked, so a switched-off one contributes nothing.
        for (String provider : locationManager.getProviders(true)) {
            Location fix = locationManager.getLastKnownLocation(provider);
            if (fix != null && (best == null || isBetter(fix, best))) {
                best = fix;
            }
        }
        return best;
    }

    private static boolean isBetter(Location fix, Location best) {
        long newer = fix.getTime() - best.getTime();
        // When the fixes are more than two minutes apart, the newer wins whatever its accuracy:
        // one three minutes newer at 50 m beats one at 5 m.
        if (Math.abs(newer) > TWO_MINUTES) {
            return newer > 0;
        }
        // Within two minutes the smaller accuracy radius wins, so a fix one minute older at 10 m
        // beats one at 30 m; equal radii go to the newer.
        return fix.getAccuracy() < best.getAccuracy() || (fix.getAccuracy() == best.getAccuracy() && newer > 0);
    }

    /**
     * True when the GPS or the network provider is switched on.
     */
    public static boolean checkIsLocationEnabled(LocationManager locationManager) {
        return locationManager.isProviderEnabled(LocationManager.GPS_PROVIDER)
                || locationManager.isProviderEnabled(LocationManager.NETWORK_PROVIDER);
    }
}
