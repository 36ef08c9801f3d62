/*
 * Reverse-geocodes a map position into one line of text, using the platform Geocoder and asking
 * for a single result.
 */
package com.wellevio.wifi.util;

import android.content.Context;
import android.location.Address;
import android.location.Geocoder;

import com.google.android.gms.maps.model.LatLng;

import java.util.List;

public class GeocoderUtil {

    /**
     * The address lines of the point, joined by ", "; null when the geocoder has none or fails.
     */
    public static String getAddress(Context context, LatLng position) {
        // On devices without a geocoder backend this returns null at once, instead of failing
        // inside getFromLocation.
        if (!Geocoder.isPresent()) {
            return null;
        }
        try {
            List<Address> addresses = new Geocoder(context).getFromLocation(position.latitude, position.longitude, 1);
            if (addresses == null || addresses.isEmpty()) {
                return null;
            }
            Address address = addresses.get(0);
            StringBuilder sb = new StringBuilder();
            // getMaxAddressLineIndex is inclusive, hence the <=; an address with index -1 yields
            // an empty string, not null.
            for (int i = 0; i <= address.getMaxAddressLineIndex(); i++) {
                sb.append(i == 0 ? "" : ", ").append(address.getAddressLine(i));
            }
            return sb.toString();
        } catch (Exception e) {
            return null;
        }
    }
}
