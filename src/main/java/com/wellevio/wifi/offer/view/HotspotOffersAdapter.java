/*
 * Feeds the offer list to the RecyclerView. Each row is an OfferHolder that shares the one
 * presenter, so a tap can start a purchase.
 */
package com.wellevio.wifi.offer.view;

import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.wellevio.wifi.R;
import com.wellevio.wifi.offer.presenter.HotspotOfferPresenter;
import com.evraro.net.model.Offer;

import java.util.List;

class HotspotOffersAdapter extends RecyclerView.Adapter<OfferHolder> {
	private HotspotOfferPresenter presenter;

	HotspotOffersAdapter(HotspotOfferPresenter presenter) {
		this.presenter = presenter;
	}

	/**
	 * The list is null until setOffers runs. getItemCount reports 0 until then, so
	 * onBindViewHolder never sees a null list.
	 */
	private List<Offer> list = null;

	void setOffers(List<Offer> list) {
		// Keeps the caller's list reference and redraws every row. The activity passes only
		// non-empty lists here.
		this.list = list;
		notifyDataSetChanged();
	}

	@Override
	public OfferHolder onCreateViewHolder(ViewGroup parent, int viewType) {
		LayoutInflater inflater = LayoutInflater.from(parent.getContext());
		View view = inflater.inflate(R.layout.offer_item, parent, false);
		return new OfferHolder(view, presenter);
	}

	@Override
	public void onBindViewHolder(OfferHolder holder, int position) {
		Offer offer = list.get(position);
		holder.show(offer);
	}

	@Override
	public int getItemCount() {
		return list == null ? 0 : list.size();
	}
}
