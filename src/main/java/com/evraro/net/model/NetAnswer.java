/*
 * Reply with a success flag and the list of parsed Network entries.
 */
package com.evraro.net.model;

import java.util.ArrayList;

public class NetAnswer {
	public boolean success;
	public ArrayList<Network> networks;
}
