package com.evraro.net.model;

/**
 * A hotspot on the map, as the hotspots answer lists it.
 */
public class Hotspot {
	public long id;
	public double lat;
	public double lon;
	public String name;
	public String description;
	public String ssid;
	public int type;

	/**
	 * Leaves every field at its default (0, 0.0 or null) for code that fills the public fields
	 * afterwards.
	 */
	public Hotspot() {
	}

	public Hotspot(long id, double lat, double lon, String name, String description, String ssid, int type) {
		this.id = id;
		this.lat = lat;
		this.lon = lon;
		this.name = name;
		this.description = description;
		this.ssid = ssid;
		this.type = type;
	}
}
