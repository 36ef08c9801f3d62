/*
 * Request body built in one constructor call from a point id, a latitude and a longitude.
 */
package com.evraro.net.model;

public class SuccessInfoRequest {
	public long pointid;
	public double latitude;
	public double longitude;
	public SuccessInfoRequest(final long pointid, final double latitude, final double longitude){
		this.pointid = pointid;
		this.latitude = latitude;
		this.longitude = longitude;
	}
}
