/*
 * Calls the bottom sheet presenter makes on its view: show the SSID, show the type icon, open
 * hotspot details.
 */
package com.wellevio.wifi.hotspotbottom.view;

import com.wellevio.wifi.map.WiFiNetworkMarker;
import com.arellomobile.mvp.MvpView;

public interface HotspotBottomSheetView extends MvpView {

    void showSsid(String ssid);

    void showIcon(int type);

    void goHotspotInfo(WiFiNetworkMarker hotspot);
}
