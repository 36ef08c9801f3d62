/*
 * Shows a list of purchase items as rows, and sends a tap on an enabled row to the presenter as a
 * purchase request. setObjects swaps in the list and redraws everything. onCreateViewHolder
 * inflates a row and wires its click listener once. onBindViewHolder then points that holder at
 * the item for the position and fills its texts, colours and visibility. The click handler reads
 * the holder's current item, so each rebind changes what a later tap buys.
 */
package com.wellevio.wifi.purchase.view;

import android.support.v4.content.ContextCompat;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.wellevio.wifi.R;
import com.wellevio.wifi.purchase.model.PurchaseItem;
import com.wellevio.wifi.purchase.presenter.PurchasePresenter;

import java.util.ArrayList;

class PurchasesScreenRecyclerViewAdapter extends RecyclerView.Adapter<PurchasesScreenRecyclerViewAdapter.ViewHolder> {
    /**
     * Stays null until setObjects is called, and getItemCount reports 0 in that case, so binding
     * is never asked for before a list exists.
     */
    private ArrayList<PurchaseItem> objects = null;

    // data Parameters
    private String prefix;
    /**
     * Receives wannaBuy for tapped rows whose item is enabled.
     */
    PurchasePresenter presenter;

    PurchasesScreenRecyclerViewAdapter(String prefix, PurchasePresenter presenter) {
        this.prefix = prefix;
        this.presenter = presenter;
    }

    /**
     * Keeps the caller's list reference and redraws all rows, so later changes to that list only
     * show after another call or notify.
     */
    void setObjects(ArrayList<PurchaseItem> objects) {
        this.objects = objects;
        notifyDataSetChanged();
    }

    @Override
    public long getItemId(int position) {
        // The id is the row index, so an item's id shifts whenever the list order changes.
        return position;
    }

    @Override
    public int getItemCount() {
        return objects == null ? 0 : objects.size();
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup viewGroup, int viewType) {

        // attachToRoot is false because RecyclerView attaches the row itself; the parent is still
        // passed so the row's layout params are resolved.
        View view = LayoutInflater.from(viewGroup.getContext()).inflate(R.layout.list_item_purchase, viewGroup, false);
        return new ViewHolder(view);
    }

    @Override
    public void onBindViewHolder(ViewHolder holder, int position) {
        PurchaseItem purchaseItem = getPlan(position);
        holder.show(purchaseItem);
    }

    private PurchaseItem getPlan (int position) {
        return objects.get(position);
    }

    /**
     * Holds the row's views, looked up once, plus the item last bound to it.
     */
    class ViewHolder extends RecyclerView.ViewHolder {
        /**
         * Replaced on every show call, so a recycled holder always refers to the item it currently
         * displays.
         */
        private PurchaseItem item;

        ViewGroup rootLayout;
        TextView descriptionTextView;
        TextView amountTextView;
        TextView button;
        TextView available;
        TextView usdPrice;
        TextView pointsPriceSubtitle;

        ViewHolder(View convertView) {
            super(convertView);

            //init elements, save views to fields for future use
            rootLayout = convertView.findViewById(R.id.viewgroup_root);
            descriptionTextView = convertView.findViewById(R.id.textview_description);
            amountTextView = convertView.findViewById(R.id.textview_amount);
            button = convertView.findViewById(R.id.textview_price);
            available = convertView.findViewById(R.id.textview_unavailable);
            usdPrice = convertView.findViewById(R.id.textview_dollars_price);
            pointsPriceSubtitle = convertView.findViewById(R.id.textview_price_subtitles);

            rootLayout.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Disabled rows swallow the tap, so nothing reaches the presenter.
                    if(item.itemEnabled){
                        presenter.wannaBuy(item);
                    }
                }
            });

        }

        /**
         * A points-enabled item hides the dollar price (INVISIBLE keeps its space) and colours the
         * points texts bg2. Any other item shows usdPrice and uses colorPrimaryDark. The
         * unavailable label appears only when itemEnabled is false.
         */
        public void show(PurchaseItem purchaseItem) {
            item = purchaseItem;
            amountTextView.setText(purchaseItem.descriptionNumber);
            descriptionTextView.setText(purchaseItem.descriptionString);
            button.setText(purchaseItem.pointsPrice);
            if(purchaseItem.pointsEnabled){
                usdPrice.setVisibility(View.INVISIBLE);
                pointsPriceSubtitle.setTextColor(ContextCompat.getColor(itemView.getContext(), R.color.bg2));
                button.setTextColor(ContextCompat.getColor(itemView.getContext(), R.color.bg2));
            } else {
                usdPrice.setVisibility(View.VISIBLE);
                usdPrice.setText(purchaseItem.usdPrice);
                pointsPriceSubtitle.setTextColor(ContextCompat.getColor(itemView.getContext(), R.color.colorPrimaryDark));
                button.setTextColor(ContextCompat.getColor(itemView.getContext(), R.color.colorPrimaryDark));
            }
            if (item.itemEnabled) {
                available.setVisibility(View.GONE);
            } else {
                available.setVisibility(View.VISIBLE);
            }
        }
    }
}
