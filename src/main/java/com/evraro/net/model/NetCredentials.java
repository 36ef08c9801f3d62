/*
 * Username and password pair nested in NetParams under the _credentials key.
 */
package com.evraro.net.model;

public class NetCredentials {
	public String username;
	public String password;
}
