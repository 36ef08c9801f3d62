/*
 * Lists the five display calls the presenter makes on its screen; HotspotInfoActivity renders them
 * and HotspotInfoView$$State records and replays them.
 */
package com.wellevio.wifi.hotspotinfo.view;

import com.arellomobile.mvp.MvpView;
import com.google.android.gms.maps.model.LatLng;

public interface HotspotInfoView extends MvpView {
  void showSsid(String ssid);
  void showDescription(String description);
  void showPosition(LatLng latLng);
  void showAddress(String address);
  void showPassword(String password);
}
