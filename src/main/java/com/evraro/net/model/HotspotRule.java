/*
 * Holds one SSID rule built from a name, a prefix, a suffix and an active flag, with getters for
 * the two affixes.
 */
package com.evraro.net.model;

public class HotspotRule {

	public boolean active;
	public String prefix;
	public String ssid;
	public String suffix;

	public HotspotRule(String ssid, String prefix, String suffix, boolean active) {
		this.active = active;
		this.prefix = prefix;
		this.ssid = ssid;
		this.suffix = suffix;
	}

	public String getPrefix() {
		return prefix;
	}

	public String getSuffix() {
		return suffix;
	}

	/**
	 * Omits active; ssid "x", prefix "a" and a null suffix give ssid: 'x' prefix: 'a' suffix:
	 * 'null'.
	 */
	@Override
	public String toString() {
		return new StringBuilder()
			.append("ssid: '").append(ssid).append("'")
			.append(" prefix: '").append(prefix).append("'")
			.append(" suffix: '").append(suffix).append("'")
			.toString();
	}

}
