/*
 * Shows the offers of the hotspot passed in its start intent and lets the user buy one. onCreate
 * wires the views and the adapter, then hands the hotspot to the presenter. The presenter answers
 * through the HotspotOffersView methods here with progress, error text, the offer list and
 * purchase toasts.
 */
package com.wellevio.wifi.offer.view;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import com.wellevio.helpers.MainHelper;
import com.wellevio.wifi.R;
import com.wellevio.wifi.WiFiApplication;
import com.wellevio.wifi.common.NavigatorMvpActivity;
import com.wellevio.wifi.map.WiFiNetworkMarker;
import com.wellevio.wifi.offer.presenter.HotspotOfferPresenter;
import com.wellevio.wifi.progress.ProgressIndicator;
import com.arellomobile.mvp.presenter.InjectPresenter;
import com.evraro.net.UpdateCredentialsService;
import com.evraro.net.model.Offer;

import java.util.List;

import javax.inject.Inject;

public class HotspotOffersActivity extends NavigatorMvpActivity implements HotspotOffersView {
	/**
	 * getStartIntent and getHotspot must both use this same key.
	 */
	private static final String HOTSPOT_EXTRA = "hotspot_extra";

	@Inject
	MainHelper mainHelper;

	@InjectPresenter
	HotspotOfferPresenter presenter;
	private TextView ssidView;
	private ProgressIndicator progress;
	private TextView error;
	private RecyclerView list;

	private HotspotOffersAdapter adapter;

	/**
	 * getHotspot reads the marker back with getParcelableExtra, so WiFiNetworkMarker has to be
	 * Parcelable.
	 */
	public static Intent getStartIntent(Context context, WiFiNetworkMarker hotspot) {
		Intent intent = new Intent(context, HotspotOffersActivity.class);
		intent.putExtra(HOTSPOT_EXTRA, hotspot);
		return intent;
	}

	private WiFiNetworkMarker getHotspot() {
		return getIntent().getParcelableExtra(HOTSPOT_EXTRA);
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		// Injection comes first so that mainHelper is already set when a purchase command reaches
		// this view.
		WiFiApplication.getAppComponent().inject(this);
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_hotspot_offers);

		ssidView = findViewById(R.id.hello);
		progress = findViewById(R.id.progress);
		error = findViewById(R.id.error);
		list = findViewById(R.id.list);

		adapter = new HotspotOffersAdapter(presenter);

		list.setAdapter(adapter);
		list.setLayoutManager(new LinearLayoutManager(this));

		// This runs on every onCreate, so a recreated activity enqueues a fresh offers request and
		// replaces the presenter's stored call.
		presenter.setHotspot(getHotspot());
	}

	@Override
	protected void onStart() {
		super.onStart();
		// This repeats on each start, so the presenter holds the navigator from the latest
		// onStart.
		presenter.setNavigator(navigator);
	}

	@Override
	public void showSsid(WiFiNetworkMarker hotspot) {
		ssidView.setText(hotspot.getSsid());
	}

	@Override
	public void showProgress() {
		progress.show();
	}

	@Override
	public void hideProgress() {
		progress.hide();
	}

	@Override
	public void showError() {
		error.setVisibility(View.VISIBLE);
		error.setText("error");
	}

	@Override
	public void showOffers(List<Offer> offers) {
		// Null and empty lists are treated alike: the error view shows a no-offers message and the
		// list is hidden. The presenter's 400 branch ends here.
		if (offers == null || offers.size() == 0) {
			error.setVisibility(View.VISIBLE);
			error.setText("no offers for this hotspot");
			list.setVisibility(View.GONE);
		} else {
			error.setVisibility(View.GONE);
			list.setVisibility(View.VISIBLE);
			adapter.setOffers(offers);
		}
	}

	@Override
	public void purchaseSuccessful() {
		mainHelper.showToastLong(this, "Purchase uccessful");
		startService(UpdateCredentialsService.getStartIntent(this));
	}

	@Override
	public void purchaseFail() {
		mainHelper.showToastLong(this, "Purchase fail");
	}
}
