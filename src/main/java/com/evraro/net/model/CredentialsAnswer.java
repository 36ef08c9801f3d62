/*
 * Server reply pairing a success flag with one Credentials object.
 */
package com.evraro.net.model;

public class CredentialsAnswer {
	public boolean success;
	public Credentials credentials;
}
