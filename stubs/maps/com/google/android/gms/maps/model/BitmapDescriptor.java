/*
 * Stand-in for the Google Maps SDK's BitmapDescriptor: the image of a marker, as a drawable
 * resource or a bitmap. Two descriptors of the same resource are equal.
 */
package com.google.android.gms.maps.model;

import android.graphics.Bitmap;

public final class BitmapDescriptor {
    private final int resourceId;
    private final Bitmap bitmap;

    BitmapDescriptor(int resourceId, Bitmap bitmap) {
        this.resourceId = resourceId;
        this.bitmap = bitmap;
    }

    @Override
    public boolean equals(Object o) {
        return o instanceof BitmapDescriptor && (bitmap != null ? bitmap == ((BitmapDescriptor) o).bitmap
                : ((BitmapDescriptor) o).bitmap == null && resourceId == ((BitmapDescriptor) o).resourceId);
    }

    @Override
    public int hashCode() {
        return bitmap != null ? bitmap.hashCode() : resourceId;
    }
}
