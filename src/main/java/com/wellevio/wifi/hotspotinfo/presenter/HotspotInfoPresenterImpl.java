/*
 * Loads one WiFi hotspot marker, pushes its SSID, description, stored password, position and
 * geocoded address to the view state, and then serves the route and offers buttons for that same
 * hotspot. loadHotspot must run first because it stores the marker that routeToClicked and
 * wannaShowOffers read, and a null marker turns both into no-ops. Context and the rules database
 * helper are injected in the constructor. The navigator must be supplied separately through
 * setNavigator before offers can open.
 */
package com.wellevio.wifi.hotspotinfo.presenter;

import android.content.Context;
import android.database.Cursor;
import android.location.Location;

import com.wellevio.wifi.WiFiApplication;
import com.wellevio.wifi.common.Navigator;
import com.wellevio.wifi.db.WiFiRulesDataBaseHelper;
import com.wellevio.wifi.hotspotinfo.view.HotspotInfoView;
import com.wellevio.wifi.map.WiFiNetworkMarker;
import com.wellevio.wifi.model.WiFiNetworkRule;
import com.wellevio.wifi.util.GeocoderUtil;
import com.wellevio.wifi.util.RouteUtil;
import com.arellomobile.mvp.MvpPresenter;
import com.google.android.gms.maps.model.LatLng;

import javax.inject.Inject;

public class HotspotInfoPresenterImpl extends MvpPresenter<HotspotInfoView> {
    @Inject
    Context context;

    @Inject
    WiFiRulesDataBaseHelper wifiRules;

    private Navigator navigator;
    private WiFiNetworkMarker hotspot;

    public HotspotInfoPresenterImpl() {
        super();
        // Injection runs here so that context and wifiRules are set before any loadHotspot call
        // reads them.
        WiFiApplication.getAppComponent().inject(this);
    }

    public void loadHotspot(WiFiNetworkMarker hotspot){
        this.hotspot = hotspot;

        // A null marker shows nothing at all and leaves every view field with its previous
        // contents.
        if (hotspot != null) {
            // ssid
            getViewState().showSsid(hotspot.getSsid());

            // description
            getViewState().showDescription(hotspot.getDescription());

            // search associated WiFiNetworkRule to show WiFi password, if possible
            final Location location= new Location("wifi");
            location.setLatitude(hotspot.lat);
            location.setLongitude(hotspot.lon);
            // The rules lookup works by location, so the marker's coordinates are wrapped in a
            // Location, and the cursor's rows are then matched against the marker's SSID.
            final Cursor cur= wifiRules.loadFreeWiFiNetworkRuleByLocation(location);
            final WiFiNetworkRule rule=wifiRules.loadFreeWiFiNetworkFromCursor(cur, hotspot.ssid);
            // If no rule matches, showPassword is never called and the view keeps whatever
            // password state it already had.
            if (rule != null) {
                getViewState().showPassword(rule.getPassword());
            }

            // position
            final LatLng position = new LatLng(hotspot.getLat(), hotspot.getLon());
            getViewState().showPosition(position);

            // address
            String address = GeocoderUtil.getAddress(context, position);
            // A geocoder result made only of spaces trims to empty and is not shown.
            if (address != null) {
                address = address.trim();
                if (!address.isEmpty()) {
                    getViewState().showAddress(address);
                }
            }
        }
    }

    public void routeToClicked(){
        if(hotspot !=null) {
            RouteUtil.routeTo(context, hotspot.getLat(), hotspot.getLon());
        }
    }

    public void wannaShowOffers(){
        if(hotspot !=null) {
            // Requires setNavigator to have run first; the activity does this in onStart.
            navigator.goHotspotOffers(hotspot);
        }
    }

    public void setNavigator(Navigator navigator) {
        this.navigator = navigator;
    }

}
