/*
 * Stand-in for the Google Maps SDK's Projection: Web Mercator over a world of 256 dp at zoom 0,
 * centred on the camera target, in a view of the map's size.
 */
package com.google.android.gms.maps;

import android.graphics.Point;

import com.google.android.gms.maps.model.CameraPosition;
import com.google.android.gms.maps.model.LatLng;
import com.google.android.gms.maps.model.LatLngBounds;
import com.google.android.gms.maps.model.VisibleRegion;

public final class Projection {
    private final double world;
    private final double centerX, centerY;
    private final int width, height;

    /**
     * Only target and zoom shape this projection; tilt and bearing, which the real projection
     * applies, are ignored.
     */
    Projection(CameraPosition camera, int width, int height, float density) {
        this.world = 256 * density * Math.pow(2, camera.zoom);
        this.centerX = x(camera.target.longitude);
        this.centerY = y(camera.target.latitude);
        this.width = width;
        this.height = height;
    }

    private double x(double longitude) {
        return (longitude + 180) / 360 * world;
    }

    private double y(double latitude) {
        double sin = Math.sin(Math.toRadians(latitude));
        return (0.5 - Math.log((1 + sin) / (1 - sin)) / (4 * Math.PI)) * world;
    }

    private LatLng fromWorld(double x, double y) {
        double latitude = Math.toDegrees(Math.atan(Math.sinh(Math.PI * (1 - 2 * y / world))));
        return new LatLng(latitude, x / world * 360 - 180);
    }

    public Point toScreenLocation(LatLng point) {
        double dx = x(point.longitude) - centerX;
        // the world repeats sideways: take the copy nearest to the centre
        dx -= Math.rint(dx / world) * world;
        return new Point((int) Math.round(width / 2.0 + dx), (int) Math.round(height / 2.0 + y(point.latitude) - centerY));
    }

    public VisibleRegion getVisibleRegion() {
        double top = Math.max(0, centerY - height / 2.0), bottom = Math.min(world, centerY + height / 2.0);
        LatLng southwest, northeast;
        if (width >= world) {
            southwest = new LatLng(fromWorld(0, bottom).latitude, -180);
            northeast = new LatLng(fromWorld(0, top).latitude, 179.999999);
        } else {
            southwest = fromWorld(centerX - width / 2.0, bottom);
            northeast = fromWorld(centerX + width / 2.0, top);
        }
        return new VisibleRegion(new LatLngBounds(southwest, northeast));
    }
}
