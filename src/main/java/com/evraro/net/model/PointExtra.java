/*
 * Extra detail attached to a PointOperation, holding a single item string.
 */
package com.evraro.net.model;

public class PointExtra {
	public String item;
}
