/*
 * Declares the single view operation of the map screen; SingleStateStrategy makes the view state
 * keep only the latest showHotspots call for replay.
 */
package com.wellevio.wifi.mapwindow.view;

import android.support.v4.util.LongSparseArray;

import com.wellevio.wifi.map.WiFiNetworkMarker;
import com.arellomobile.mvp.MvpView;
import com.arellomobile.mvp.viewstate.strategy.SingleStateStrategy;
import com.arellomobile.mvp.viewstate.strategy.StateStrategyType;

public interface MainmapView extends MvpView{

    @StateStrategyType(SingleStateStrategy.class)
    void showHotspots(LongSparseArray<WiFiNetworkMarker> hotspots);
}
