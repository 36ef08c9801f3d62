/*
 * Holds one set of login credentials from the server; toString prints id, realm, username and
 * password but leaves out the two timestamps.
 */
package com.evraro.net.model;

public class Credentials {

	public String id;

	public String realm;
	public String username;
	public String password;
	public Long created;
	public Long expiration;

	@Override
	public String toString() {
		return new StringBuilder()
			.append("id: ").append(id)
			.append(" realm: ").append(realm)
			.append(" username: ").append(username)
			.append(" password: ").append(password)
			.toString();
	}

}
