/*
 * Builds the JSON body for adding a hotspot: the constructor fills the flat fields and the two
 * nested parameter objects, and the Gson annotations set the wire key names.
 */
package com.evraro.net.model;

import com.google.gson.annotations.SerializedName;

public class AddHotspotRequest {

	public String ssid;
	public String name;
	public LocationPar location;
	public String app;
	/**
	 * Java reserves the word public, so the field is renamed and the annotation keeps the JSON
	 * key.
	 */
	@SerializedName("public")
	public boolean publicFlag = false;
	public HotspotPar params;

	@SuppressWarnings("unused")
	public static class HotspotPar{
		@SerializedName("hotspot_password")
		public String hotspotPassword;
		public int security;
	}

	@SuppressWarnings("unused")
	public static class LocationPar{
		public double lat;
		public double lon;
	}

	public AddHotspotRequest(String ssid, String password, int security, double lat, double lon){
		this.ssid = ssid;
		name = ssid;
		location = new LocationPar();
		location.lat = lat;
		location.lon = lon;
		app = "wifi";
		publicFlag =  false;
		params = new HotspotPar();
		params.hotspotPassword = password;
		params.security = security;
	}

}
