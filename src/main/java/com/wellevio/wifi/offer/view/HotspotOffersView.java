package com.wellevio.wifi.offer.view;

import com.wellevio.wifi.map.WiFiNetworkMarker;
import com.arellomobile.mvp.MvpView;
import com.arellomobile.mvp.viewstate.strategy.AddToEndSingleStrategy;
import com.arellomobile.mvp.viewstate.strategy.OneExecutionStateStrategy;
import com.arellomobile.mvp.viewstate.strategy.StateStrategyType;
import com.evraro.net.model.Offer;

import java.util.List;

/**
 * View contract. Each call but the purchase result is kept once, latest last, and replayed to a
 * view that attaches later.
 */
public interface HotspotOffersView extends MvpView {
	@StateStrategyType(AddToEndSingleStrategy.class)
	void showSsid(WiFiNetworkMarker hotspot);

	@StateStrategyType(AddToEndSingleStrategy.class)
	void showProgress();

	@StateStrategyType(AddToEndSingleStrategy.class)
	void hideProgress();

	@StateStrategyType(AddToEndSingleStrategy.class)
	void showError();

	@StateStrategyType(AddToEndSingleStrategy.class)
	void showOffers(List<Offer> offers);

	/**
	 * The purchase result runs once, so its toast does not appear again after rotation.
	 */
	@StateStrategyType(OneExecutionStateStrategy.class)
	void purchaseSuccessful();

	@StateStrategyType(OneExecutionStateStrategy.class)
	void purchaseFail();
}
