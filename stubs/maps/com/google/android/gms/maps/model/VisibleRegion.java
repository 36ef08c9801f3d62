/*
 * Stand-in for the Google Maps SDK's VisibleRegion: the part of the world the map view shows.
 */
package com.google.android.gms.maps.model;

public final class VisibleRegion {
    public final LatLngBounds latLngBounds;

    /**
     * Unlike the Maps SDK, no corner points are kept.
     */
    public VisibleRegion(LatLngBounds latLngBounds) {
        this.latLngBounds = latLngBounds;
    }
}
