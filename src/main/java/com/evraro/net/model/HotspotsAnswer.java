/*
 * Success reply with two hotspot lists; the user's own list arrives under the JSON key
 * user_hotspots.
 */
package com.evraro.net.model;

import com.google.gson.annotations.SerializedName;
import com.evraro.net.model.common.SimpleAnswer;

import java.util.List;

public class HotspotsAnswer extends SimpleAnswer {

	@SerializedName("user_hotspots")
	public List<Hotspot> userHotspots;

	public List<Hotspot> hotspots;

}
