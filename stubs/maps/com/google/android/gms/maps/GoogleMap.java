/*
 * Stand-in for the Google Maps SDK's GoogleMap (a renderer that is not served here). It keeps the
 * camera and the markers of one map view, tells the camera listener of every move on the main
 * looper, and hands a tap near a marker to the marker click listener. It draws no tiles.
 */
package com.google.android.gms.maps;

import android.graphics.Point;
import android.os.Handler;
import android.os.Looper;
import android.view.View;

import com.google.android.gms.maps.model.CameraPosition;
import com.google.android.gms.maps.model.LatLng;
import com.google.android.gms.maps.model.Marker;
import com.google.android.gms.maps.model.MarkerOptions;

import java.util.ArrayList;
import java.util.List;

public final class GoogleMap {
    public interface OnMarkerClickListener {
        boolean onMarkerClick(Marker marker);
    }

    public interface OnCameraChangeListener {
        void onCameraChange(CameraPosition position);
    }

    public interface OnInfoWindowClickListener {
        void onInfoWindowClick(Marker marker);
    }

    public interface OnMarkerDragListener {
        void onMarkerDragStart(Marker marker);

        void onMarkerDrag(Marker marker);

        void onMarkerDragEnd(Marker marker);
    }

    public interface InfoWindowAdapter {
        View getInfoWindow(Marker marker);

        View getInfoContents(Marker marker);
    }

    public interface CancelableCallback {
        void onFinish();

        void onCancel();
    }

    final List<Marker> markers = new ArrayList<>();
    private final View view;
    private final Handler main = new Handler(Looper.getMainLooper());
    private final UiSettings uiSettings = new UiSettings();
    private CameraPosition camera = new CameraPosition(new LatLng(0, 0), 2, 0, 0);
    private boolean myLocationEnabled;
    private OnMarkerClickListener markerClickListener;
    private OnCameraChangeListener cameraChangeListener;

    GoogleMap(View view) {
        this.view = view;
    }

    public Marker addMarker(MarkerOptions options) {
        Marker marker = new Marker(markers, options);
        markers.add(marker);
        view.invalidate();
        return marker;
    }

    public CameraPosition getCameraPosition() {
        return camera;
    }

    public Projection getProjection() {
        return new Projection(camera, view.getWidth(), view.getHeight(), view.getResources().getDisplayMetrics().density);
    }

    public UiSettings getUiSettings() {
        return uiSettings;
    }

    public boolean isMyLocationEnabled() {
        return myLocationEnabled;
    }

    public void setMyLocationEnabled(boolean enabled) {
        // Only a flag here: no location dot is drawn and no permission is checked, while the real
        // map throws SecurityException without location permission.
        myLocationEnabled = enabled;
    }

    public void setOnMarkerClickListener(OnMarkerClickListener listener) {
        markerClickListener = listener;
    }

    public void setOnCameraChangeListener(OnCameraChangeListener listener) {
        cameraChangeListener = listener;
    }

    public void moveCamera(CameraUpdate update) {
        camera = update.apply(camera);
        view.invalidate();
        final CameraPosition moved = camera;
        main.post(new Runnable() {
            @Override
            public void run() {
                if (cameraChangeListener != null) cameraChangeListener.onCameraChange(moved);
            }
        });
    }

    /** The stand-in does not animate: the camera jumps, then the callback finishes. */
    public void animateCamera(CameraUpdate update) {
        moveCamera(update);
    }

    public void animateCamera(CameraUpdate update, final CancelableCallback callback) {
        moveCamera(update);
        main.post(new Runnable() {
            @Override
            public void run() {
                callback.onFinish();
            }
        });
    }

    /** A tap on the map view: the nearest marker within radius pixels is clicked. */
    boolean tap(float x, float y, float radius) {
        Projection projection = getProjection();
        Marker nearest = null;
        double best = radius * radius;
        for (Marker marker : new ArrayList<>(markers)) {
            Point p = projection.toScreenLocation(marker.getPosition());
            double d = (p.x - x) * (p.x - x) + (p.y - y) * (p.y - y);
            if (d <= best) {
                best = d;
                nearest = marker;
            }
        }
        // When no listener takes the tap, nothing more happens, whereas the real map then centres
        // the camera on the marker and opens its info window.
        return nearest != null && markerClickListener != null && markerClickListener.onMarkerClick(nearest);
    }
}
