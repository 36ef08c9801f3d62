/*
 * Profile fields of a user plus that user's Subscription under wifi.
 */
package com.evraro.net.model;

public class User {
	public String firstname;
	public String surname;
	public String email;
	public String phone;

	public Subscription wifi;
}
