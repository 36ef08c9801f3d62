/*
 * Stand-in for the Google Maps SDK's SupportMapFragment: a support Fragment (also inflatable from
 * a layout's <fragment> tag) whose view is a plain map surface. getMapAsync answers on the main
 * looper once the view exists.
 */
package com.google.android.gms.maps;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Point;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;

import com.google.android.gms.maps.model.Marker;

import java.util.ArrayList;
import java.util.List;

public class SupportMapFragment extends Fragment {
    private GoogleMap map;
    private final List<OnMapReadyCallback> waiting = new ArrayList<>();

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        MapSurface surface = new MapSurface(inflater.getContext());
        map = surface.map;
        for (OnMapReadyCallback callback : waiting) {
            answer(callback);
        }
        waiting.clear();
        return surface;
    }

    public void getMapAsync(OnMapReadyCallback callback) {
        if (map == null) {
            waiting.add(callback);
        } else {
            answer(callback);
        }
    }

    private void answer(final OnMapReadyCallback callback) {
        final GoogleMap ready = map;
        new Handler(Looper.getMainLooper()).post(new Runnable() {
            @Override
            public void run() {
                callback.onMapReady(ready);
            }
        });
    }

    /** Draws the markers as dots on a plain background and takes taps. */
    static final class MapSurface extends View {
        final GoogleMap map = new GoogleMap(this);
        private final Paint dot = new Paint(Paint.ANTI_ALIAS_FLAG);
        private final float radius;

        MapSurface(Context context) {
            super(context);
            setBackgroundColor(Color.rgb(0xE3, 0xEC, 0xE1));
            dot.setColor(Color.rgb(0x1E, 0x88, 0xE5));
            radius = 8 * getResources().getDisplayMetrics().density;
        }

        @Override
        protected void onDraw(Canvas canvas) {
            Projection projection = map.getProjection();
            for (Marker marker : map.markers) {
                Point p = projection.toScreenLocation(marker.getPosition());
                // Every marker is drawn as the same dot; its icon, which the real map draws, is
                // not used.
                canvas.drawCircle(p.x, p.y, radius, dot);
            }
        }

        @Override
        public boolean onTouchEvent(MotionEvent event) {
            if (event.getAction() == MotionEvent.ACTION_UP) {
                performClick();
                // A tap within 3 × 8 dp = 24 dp of a marker's point hits it, whereas the real map
                // tests the marker's icon area.
                return map.tap(event.getX(), event.getY(), 3 * radius);
            }
            // Other touches are swallowed with no pan or zoom, unlike the real map's gestures.
            return true;
        }
    }
}
