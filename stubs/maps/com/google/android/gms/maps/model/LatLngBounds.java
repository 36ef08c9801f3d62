/*
 * Stand-in for the Google Maps SDK's LatLngBounds: a box from its south-west to its north-east
 * corner; a box whose west edge lies east of its east edge crosses the 180th meridian.
 */
package com.google.android.gms.maps.model;

public final class LatLngBounds {
    public final LatLng southwest;
    public final LatLng northeast;

    /**
     * Unlike the Maps SDK, this accepts south above north.
     */
    public LatLngBounds(LatLng southwest, LatLng northeast) {
        this.southwest = southwest;
        this.northeast = northeast;
    }

    public boolean contains(LatLng point) {
        if (point.latitude < southwest.latitude || point.latitude > northeast.latitude) return false;
        if (southwest.longitude <= northeast.longitude) {
            return point.longitude >= southwest.longitude && point.longitude <= northeast.longitude;
        }
        return point.longitude >= southwest.longitude || point.longitude <= northeast.longitude;
    }
}
