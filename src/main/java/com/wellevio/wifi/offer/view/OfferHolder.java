/*
 * One offer row. It shows the offer's id, description and points price, and on a tap it asks the
 * presenter to buy the offer that was bound last.
 */
package com.wellevio.wifi.offer.view;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import com.wellevio.wifi.R;
import com.wellevio.wifi.offer.presenter.HotspotOfferPresenter;
import com.evraro.net.model.Offer;

class OfferHolder extends RecyclerView.ViewHolder {
	private HotspotOfferPresenter presenter;

	private final TextView id;
	private final TextView description;
	private final TextView price;

	/**
	 * Holders are recycled, so this is replaced on every bind. The click listener reads it at tap
	 * time.
	 */
	private Offer offer;

	OfferHolder(View itemView, HotspotOfferPresenter presenter) {
		super(itemView);
		this.presenter = presenter;
		id = itemView.findViewById(R.id.id);
		description = itemView.findViewById(R.id.description);
		price = itemView.findViewById(R.id.price);

		itemView.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				// Before the first bind, offer is null, and wannaBuyOffer then does nothing.
				OfferHolder.this.presenter.wannaBuyOffer(offer);
			}
		});
	}

	public void show(Offer offer) {
		this.offer = offer;
		// Appending "" turns the number into text, because setText with a bare int would be read
		// as a resource id.
		id.setText(offer.id + "");
		description.setText(offer.description);
		price.setText(offer.pointsPrice + "");
	}
}
