/*
 * One plan entry; every field is a string except the long points price.
 */
package com.evraro.net.model;

public class SubscriptionPlan {
	public String plan;
	public String number;
	public String price;
	public String item;
	public long pointsPrice;
}
