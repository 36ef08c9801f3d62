/*
 * Stand-in for the Google Maps SDK's CameraUpdateFactory.
 */
package com.google.android.gms.maps;

import com.google.android.gms.maps.model.CameraPosition;
import com.google.android.gms.maps.model.LatLng;

public final class CameraUpdateFactory {
    private CameraUpdateFactory() {
    }

    public static CameraUpdate newCameraPosition(final CameraPosition position) {
        return new CameraUpdate() {
            @Override
            CameraPosition apply(CameraPosition current) {
                return position;
            }
        };
    }

    public static CameraUpdate newLatLngZoom(final LatLng target, final float zoom) {
        return new CameraUpdate() {
            @Override
            CameraPosition apply(CameraPosition current) {
                return new CameraPosition(target, zoom, current.tilt, current.bearing);
            }
        };
    }

    public static CameraUpdate newLatLng(final LatLng target) {
        return new CameraUpdate() {
            @Override
            CameraPosition apply(CameraPosition current) {
                return new CameraPosition(target, current.zoom, current.tilt, current.bearing);
            }
        };
    }

    public static CameraUpdate zoomTo(final float zoom) {
        return new CameraUpdate() {
            @Override
            CameraPosition apply(CameraPosition current) {
                // Zoom is not clamped here; the real map keeps it between its minimum and maximum
                // zoom levels.
                return new CameraPosition(current.target, zoom, current.tilt, current.bearing);
            }
        };
    }
}
