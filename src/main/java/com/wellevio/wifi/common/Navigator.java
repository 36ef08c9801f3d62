/*
 * Screen-switching operations for the app's activities, plus destroy to release whatever the
 * implementation holds.
 */
package com.wellevio.wifi.common;

import com.wellevio.wifi.map.WiFiNetworkMarker;

public interface Navigator {

  void goHotspotsView();

  void goPointsView();

  void goViewProfile();

  void goEditProfile();

  void reRunDispatcher();

  void goHotspotInfo(WiFiNetworkMarker hotspot);

  void goHotspotOffers(WiFiNetworkMarker hotspot);

  void goAddHotspot();

  void goAddPhone();

  void destroy();

}
