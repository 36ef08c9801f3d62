/*
 * Reply with a success flag and a list of HotspotRule entries.
 */
package com.evraro.net.model;

import java.util.List;

public class RulesAnswer {
	public boolean success;
	public List<HotspotRule> rules;
}
