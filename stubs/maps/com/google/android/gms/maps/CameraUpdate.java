/*
 * Stand-in for the Google Maps SDK's CameraUpdate: a change of the camera, applied by
 * GoogleMap.moveCamera and animateCamera.
 */
package com.google.android.gms.maps;

import com.google.android.gms.maps.model.CameraPosition;

public abstract class CameraUpdate {
    abstract CameraPosition apply(CameraPosition current);
}
