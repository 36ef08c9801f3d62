/*
 * Holds the hotspot marker for the bottom sheet: loadHotspot stores it and pushes its SSID and
 * type to the view, and infoClicked reuses the stored marker, so loadHotspot must come first.
 */
package com.wellevio.wifi.hotspotbottom.presenter;

import com.wellevio.wifi.hotspotbottom.view.HotspotBottomSheetView;
import com.wellevio.wifi.map.WiFiNetworkMarker;
import com.arellomobile.mvp.MvpPresenter;

public class HotspotBottomSheetPresenterImpl extends MvpPresenter<HotspotBottomSheetView> {

    private WiFiNetworkMarker hotspot;

    public void loadHotspot(WiFiNetworkMarker hotspot) {
        this.hotspot = hotspot;
        getViewState().showSsid(hotspot.getSsid());
        getViewState().showIcon(hotspot.getType());
    }

    public void infoClicked() {
        getViewState().goHotspotInfo(hotspot);
    }
}
