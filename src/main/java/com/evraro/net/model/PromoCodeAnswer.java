/*
 * Reply with a success flag, Credentials and the User object.
 */
package com.evraro.net.model;

public class PromoCodeAnswer {
	public boolean success;
	public Credentials credentials;
	public User user;
}
