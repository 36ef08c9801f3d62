/*
 * Success reply with the User and two boxed counts that stay null when absent.
 */
package com.evraro.net.model;

import com.evraro.net.model.common.SimpleAnswer;

public class UserAnswer extends SimpleAnswer {
	public User user;
	public Long userHotspots;
	public Long userPoints;
}
