/*
 * One entry of the MyPointsAnswer list: amount, type, date and a PointExtra.
 */
package com.evraro.net.model;

public class PointOperation {

	public long amount;
	public PointExtra extra;
	public String type;
	public long date;

}
