/*
 * Stand-in for the Google Maps SDK's MarkerOptions: what GoogleMap.addMarker puts on the map.
 */
package com.google.android.gms.maps.model;

public final class MarkerOptions {
    LatLng position;
    private BitmapDescriptor icon;

    public MarkerOptions position(LatLng position) {
        this.position = position;
        return this;
    }

    public MarkerOptions icon(BitmapDescriptor icon) {
        this.icon = icon;
        return this;
    }

    public BitmapDescriptor getIcon() {
        return icon;
    }

    /** The stand-in map draws no info windows, so the title is not kept. */
    public MarkerOptions title(String title) {
        return this;
    }
}
