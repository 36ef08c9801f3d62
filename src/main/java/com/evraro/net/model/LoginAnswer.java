/*
 * Login reply carrying the success flag, a token, the user and the subscription.
 */
package com.evraro.net.model;

public class LoginAnswer {
	public boolean success;
	public String token;
	public User user;
	public Subscription wifi;
}
