package com.wellevio.wifi.map;

import android.content.Context;

import com.wellevio.wifi.R;
import com.google.android.gms.maps.GoogleMap;
import com.google.android.gms.maps.model.BitmapDescriptorFactory;
import com.google.android.gms.maps.model.MarkerOptions;
import com.google.maps.android.clustering.ClusterManager;
import com.google.maps.android.clustering.view.DefaultClusterRenderer;

/**
 * Draws each hotspot with the icon of its type, as the hotspot info screen does: type 2 is a free
 * hotspot, every other type the app's own.
 */
public class OwnIconRenderer extends DefaultClusterRenderer<WiFiNetworkMarker> {

    public OwnIconRenderer(Context context, GoogleMap map, ClusterManager<WiFiNetworkMarker> clusterManager) {
        super(context, map, clusterManager);
    }

    @Override
    protected void onBeforeClusterItemRendered(WiFiNetworkMarker item, MarkerOptions markerOptions) {
        // Runs for single hotspots only, while clusters keep the default look; any type other than
        // 2, unknown ones included, gets the app's own icon.
        markerOptions.icon(BitmapDescriptorFactory.fromResource(item.getType() == 2 ? R.drawable.dot_free_big : R.drawable.dot_aita_big));
    }
}
