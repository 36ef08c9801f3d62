/*
 * Shared success reply extended with a list of Offer entries.
 */
package com.evraro.net.model;

import com.evraro.net.model.common.SimpleAnswer;

import java.util.List;

public class HotspotOffersAnswer extends SimpleAnswer{
	public List<Offer> offers;
}
