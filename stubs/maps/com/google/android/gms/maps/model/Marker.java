/*
 * Stand-in for the Google Maps SDK's Marker: one marker that a GoogleMap keeps until it is
 * removed. Markers are equal only to themselves.
 */
package com.google.android.gms.maps.model;

import java.util.List;

public final class Marker {
    private final List<Marker> owner;
    private LatLng position;

    /** Made by GoogleMap.addMarker; owner is the map's marker list. */
    public Marker(List<Marker> owner, MarkerOptions options) {
        this.owner = owner;
        this.position = options.position;
    }

    public LatLng getPosition() {
        return position;
    }

    public void setPosition(LatLng position) {
        this.position = position;
    }

    public void remove() {
        owner.remove(this);
    }
}
