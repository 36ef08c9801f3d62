/*
 * Stand-in for Google Play services' LocationServices (a device part, not served here): the fused
 * last location is the newest last-known fix of Android's own LocationManager, and asking it before
 * the client has connected throws, as Play services does.
 */
package com.google.android.gms.location;

import android.content.Context;
import android.location.Location;
import android.location.LocationManager;

import com.google.android.gms.common.api.Api;
import com.google.android.gms.common.api.GoogleApiClient;

public final class LocationServices {
    public static final Api API = new Api("LocationServices.API");

    public static final FusedLocationProviderApi FusedLocationApi = new FusedLocationProviderApi() {
        @Override
        public Location getLastLocation(GoogleApiClient client) {
            if (!client.isConnected()) throw new IllegalStateException("GoogleApiClient is not connected yet.");
            LocationManager manager = (LocationManager) client.getContext().getSystemService(Context.LOCATION_SERVICE);
            Location newest = null;
            for (String provider : manager.getProviders(true)) {
                try {
                    Location fix = manager.getLastKnownLocation(provider);
                    if (fix != null && (newest == null || fix.getTime() > newest.getTime())) newest = fix;
                } catch (SecurityException noPermission) {
                    // A missing permission gives null here, where Play services throws
                    // SecurityException.
                    return null;
                }
            }
            return newest;
        }
    };

    private LocationServices() {
    }
}
