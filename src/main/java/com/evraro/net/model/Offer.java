/*
 * One offer entry: id, description text and an integer points price.
 */
package com.evraro.net.model;

public class Offer {
	public long id;
	public String description;
	public int pointsPrice;
}
