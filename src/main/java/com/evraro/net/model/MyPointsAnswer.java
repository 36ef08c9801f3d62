/*
 * Success reply with a point count and the list of point operations.
 */
package com.evraro.net.model;

import com.evraro.net.model.common.SimpleAnswer;

import java.util.List;

public class MyPointsAnswer extends SimpleAnswer{

	public long count;
	public List<PointOperation> points;

}
