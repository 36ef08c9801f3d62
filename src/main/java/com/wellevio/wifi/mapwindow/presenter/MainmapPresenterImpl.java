/*
 * Connects the map screen to HotspotInfoProvider: updateHotspots passes the visible bounds to
 * getHotspotsToShowAsync, and the provider reports back through onGetFreeHotspots, the listener
 * registered in the constructor. Results go to getViewState rather than straight to a view, so
 * they are recorded for views that attach later.
 */
package com.wellevio.wifi.mapwindow.presenter;

import android.support.v4.util.LongSparseArray;

import com.wellevio.wifi.WiFiApplication;
import com.wellevio.wifi.db.HotspotInfoProvider;
import com.wellevio.wifi.map.WiFiNetworkMarker;
import com.wellevio.wifi.mapwindow.view.MainmapView;
import com.arellomobile.mvp.InjectViewState;
import com.arellomobile.mvp.MvpPresenter;

import javax.inject.Inject;

@InjectViewState
public class MainmapPresenterImpl extends MvpPresenter<MainmapView> implements HotspotInfoProvider.OnGetFreeHotspotsListener{

    @Inject
    HotspotInfoProvider hotspotInfoProvider;

    public MainmapPresenterImpl() {
        // Injection must run before setListener, because hotspotInfoProvider is null until
        // injected.
        WiFiApplication.getAppComponent().inject(this);
        hotspotInfoProvider.setListener(this);
    }

    public void updateHotspots(final double minLat, final double maxLat, final double minLon, final double maxLon) {
        hotspotInfoProvider.getHotspotsToShowAsync(minLat, maxLat, minLon, maxLon);
    }

    @Override
    public void onGetFreeHotspots(LongSparseArray<WiFiNetworkMarker> markers) {
        // The array is passed on as is; the view clears the map and redraws it from this array.
        getViewState().showHotspots(markers);
    }
}
