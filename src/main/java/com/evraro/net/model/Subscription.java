/*
 * Subscription status; the auto_renew and bytes_left JSON keys map to camel-case fields.
 */
package com.evraro.net.model;

import com.google.gson.annotations.SerializedName;

public class Subscription {
	public long expiration;
	@SerializedName("auto_renew")
	public boolean autoRenew;
	@SerializedName("bytes_left")
	public long bytesLeft;
}
