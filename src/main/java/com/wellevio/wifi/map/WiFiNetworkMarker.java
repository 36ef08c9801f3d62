/*
 * Holds one hotspot or network as a map marker that the clustering library can place and that can
 * travel in a Parcel. Three constructors copy fields from a Hotspot, a Network or a Parcel, and
 * each builds the LatLng position once from lat and lon. writeToParcel and the Parcel constructor
 * must keep the same field order. getType turns the stored type into the icon category the
 * renderer reads.
 */
package com.wellevio.wifi.map;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.android.gms.maps.model.LatLng;
import com.google.maps.android.clustering.ClusterItem;
import com.evraro.net.model.Hotspot;
import com.evraro.net.model.Network;

public class WiFiNetworkMarker implements Parcelable, ClusterItem {

    public int type;
    public long id;
    public double lat;
    public double lon;
    public String name, description;
    public String ssid;
    /**
     * Built once in each constructor and never updated, so assigning lat or lon later leaves
     * getPosition returning the old point.
     */
    private final LatLng position;

    public WiFiNetworkMarker(long id, double lat, double lon, String name, String description, String ssid, int type) {
        this.id = id;
        this.lat = lat;
        this.lon = lon;
        this.name = name;
        this.description = description;
        this.ssid = ssid;
        this.type = type;
        position = new LatLng(lat, lon);
    }

    public WiFiNetworkMarker(Hotspot hotspot) {
        this.id = hotspot.id;
        this.lat = hotspot.lat;
        this.lon = hotspot.lon;
        this.name = hotspot.name;
        this.description = hotspot.description;
        this.ssid = hotspot.ssid;
        this.type = hotspot.type;
        this.position = new LatLng(lat, lon);
    }

    public WiFiNetworkMarker(Network network) {
        this.id = network.id;
        this.lat = network.latitude;
        this.lon = network.longitude;
        this.name = network.name;
        // A Network carries no description, so an empty string is stored.
        this.description = "";

        // Only the first SSID of the list is kept; a null or empty list yields an empty string.
        if (network.ssid != null && network.ssid.size() > 0) {
            this.ssid = network.ssid.get(0);
        } else {
            this.ssid = "";
        }

        this.type = network.type;
        this.position = new LatLng(lat, lon);
    }

    @Override
    public LatLng getPosition() {
        return position;
    }

    // Maps the network type to the icon type used by the map renderer
    public int getType() {
        // Type 0 becomes 1, type 3 stays 3, and every other value, for example 1 or 7, becomes 2;
        // the field itself is left unchanged.
        int type = 0;
        switch (this.type){
            case 0:{
                type = 1;
                break;
            }
            case 3:{
                type = 3;
                break;
            }
            default:{
                type = 2;
                break;
            }
        }
        return type;
    }

    public long getId() {
        return id;
    }

    public String getDescription() {
        return description;
    }

    public double getLatitude() {
        return lat;
    }

    public double getLongitude() {
        return lon;
    }

    public String getSsid() {
        return ssid;
    }

    public double getLat() {
        return lat;
    }

    public double getLon() {
        return lon;
    }

    public String getName() {
        return name;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel out, int flags) {
        // Fields go out as id, lat, lon, name, description, ssid, type, and the Parcel constructor
        // reads them back in this order, so both must change together. position is not written and
        // is rebuilt on reading.
        out.writeLong(id);
        out.writeDouble(lat);
        out.writeDouble(lon);
        out.writeString(name);
        out.writeString(description);
        out.writeString(ssid);
        out.writeInt(type);
    }

    public static final Creator<WiFiNetworkMarker> CREATOR = new Creator<WiFiNetworkMarker>() {
        @Override
        public WiFiNetworkMarker createFromParcel(Parcel in) {
            return new WiFiNetworkMarker(in);
        }

        @Override
        public WiFiNetworkMarker[] newArray(int size) {
            return new WiFiNetworkMarker[size];
        }
    };

    /**
     * Used by CREATOR; it rebuilds position from the freshly read coordinates.
     */
    public WiFiNetworkMarker(Parcel in) {
        this.id = in.readLong();
        this.lat = in.readDouble();
        this.lon = in.readDouble();
        this.name = in.readString();
        this.description = in.readString();
        this.ssid = in.readString();
        this.type = in.readInt();
        this.position = new LatLng(lat, lon);
    }
}
