/*
 * Each annotation sets the JSON key, so password reads hotspot_password and credentials reads
 * _credentials.
 */
package com.evraro.net.model;

import com.google.gson.annotations.SerializedName;

/**
 * Parameters of Network
 */
public class NetParams {
	@SerializedName("hotspot_password")
	public String password;
	@SerializedName("_credentials")
	public NetCredentials credentials;
	@SerializedName("security")
	public int securityType;
}
