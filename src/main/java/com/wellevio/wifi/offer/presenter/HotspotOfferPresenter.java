/*
 * Loads the offers for one hotspot and buys a chosen offer through asynchronous Retrofit calls.
 * Every outcome goes to the view state, not to a view directly. setHotspot reads the token from
 * loginHelper, so it depends on the injection done in the constructor. Both requests are kept in
 * fields so that onDestroy can cancel whichever one is still pending.
 */
package com.wellevio.wifi.offer.presenter;

import com.wellevio.wifi.WiFiApplication;
import com.wellevio.wifi.common.Navigator;
import com.wellevio.wifi.connectivity.LoginHelper;
import com.wellevio.wifi.map.WiFiNetworkMarker;
import com.wellevio.wifi.offer.view.HotspotOffersView;
import com.arellomobile.mvp.MvpPresenter;
import com.evraro.net.Api;
import com.evraro.net.model.BuyOfferAnswer;
import com.evraro.net.model.HotspotOffersAnswer;
import com.evraro.net.model.Offer;

import javax.inject.Inject;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class HotspotOfferPresenter extends MvpPresenter<HotspotOffersView> {
	@Inject
	Api api;
	@Inject
	LoginHelper loginHelper;

	private Call<HotspotOffersAnswer> callOfferList;
	private Call<BuyOfferAnswer> callBuyOffer;

	public HotspotOfferPresenter() {
		// Sets api and loginHelper here, because setHotspot and wannaBuyOffer dereference both of
		// them.
		WiFiApplication.getAppComponent().inject(this);
	}

	public void setHotspot(WiFiNetworkMarker hotspot) {
		getViewState().showSsid(hotspot);

		String token = loginHelper.getToken();
		callOfferList = api.hotspotOffers(token, hotspot.id);
		callOfferList.enqueue(new Callback<HotspotOffersAnswer>() {
			@Override
			public void onResponse(Call<HotspotOffersAnswer> call, Response<HotspotOffersAnswer> response) {
				getViewState().hideProgress();

				if (response == null) {
					getViewState().showError();
					return;
				}

				// 400 means the hotspot has no offers
				if (response.code() == 400) {
					// A null list makes the activity show its no-offers message instead of the
					// plain error text.
					getViewState().showOffers(null);
					return;
				}

				if (!response.isSuccessful()) {
					getViewState().showError();
					return;
				} else {
					HotspotOffersAnswer answer = response.body();
					// A 2xx reply that has no body or no offers list is reported as an error. An
					// empty list still goes to showOffers.
					if (answer != null && answer.offers != null) {
						getViewState().showOffers(answer.offers);
					} else {
						getViewState().showError();
					}
				}
			}

			@Override
			public void onFailure(Call<HotspotOffersAnswer> call, Throwable t) {
				getViewState().hideProgress();
				getViewState().showError();
			}
		});
		// Progress is shown once the call is enqueued, and both callbacks hide it again.
		getViewState().showProgress();
	}

	private Navigator navigator;

	public void setNavigator(Navigator navigator) {
		this.navigator = navigator;
	}

	@Override
	public void onDestroy() {
		super.onDestroy();
		if (callOfferList != null) {
			callOfferList.cancel();
		}
		if (callBuyOffer != null) {
			callBuyOffer.cancel();
		}
	}

	public void wannaBuyOffer(Offer offer) {
		// A null offer sends no request and leaves the progress indicator as it is.
		if (offer != null) {
			String token = loginHelper.getToken();
			callBuyOffer = api.buyOffer(token, offer.id);
			callBuyOffer.enqueue(new Callback<BuyOfferAnswer>() {
				@Override
				public void onResponse(Call<BuyOfferAnswer> call, Response<BuyOfferAnswer> response) {
					getViewState().hideProgress();
					// A purchase succeeds only when the status is 2xx and the body's success flag
					// is set. Any other reply reports a failure.
					if (response != null && response.isSuccessful() && response.body().success) {
						getViewState().purchaseSuccessful();
					} else {
						getViewState().purchaseFail();
					}
				}

				@Override
				public void onFailure(Call<BuyOfferAnswer> call, Throwable t) {
					getViewState().hideProgress();
					getViewState().purchaseFail();
				}
			});

			getViewState().showProgress();
		}
	}
}
