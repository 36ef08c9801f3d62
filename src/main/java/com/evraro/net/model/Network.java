/*
 * Gson maps one network record; ssid is a list of names, and wispr_enabled fills wisprEnabled.
 */
package com.evraro.net.model;

import com.google.gson.annotations.SerializedName;

import java.util.List;

/**
 * Model of Network. Use in Gson parsing
 */
public class Network {

	public long   id;
	public List<String> ssid;
	public String name;
	public int    type;
	public double latitude;
	public double longitude;

	@SerializedName("wispr_enabled")
	public boolean wisprEnabled;
	public String url;
	public String regex;
	public long   created;

	public boolean paid;

	public NetParams params;

	/**
	 * Prints only id and regex, so id 7 with a null regex gives Network [id=7; regex=null].
	 */
	@Override
	public String toString() {
		return new StringBuilder()
			.append("Network [")
			.append("id=").append(id)
			.append("; regex=").append(regex)
			.append("]")
			.toString();
	}

}
