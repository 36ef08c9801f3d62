/*
 * Lists plans; liveMode stays true when the JSON omits it, as Gson runs the implicit no-arg
 * constructor.
 */
package com.evraro.net.model;

import com.evraro.net.model.common.SimpleAnswer;

import java.util.List;

public class SubscriptionsAnswer extends SimpleAnswer {
	public List<SubscriptionPlan> subscriptions;
	public boolean liveMode = true;
}
