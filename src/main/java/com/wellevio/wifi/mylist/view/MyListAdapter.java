/*
 * Binds a list of WiFiNetworkMarker objects to rows that show each network's name, and forwards
 * row taps to the presenter. setData replaces the list reference and redraws every row; while no
 * list has been set, the adapter reports zero rows. Each holder remembers the item it last bound,
 * and its click listener reads that item when clicked, so a recycled row reports the network it
 * currently shows.
 */
package com.wellevio.wifi.mylist.view;

import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.wellevio.wifi.R;
import com.wellevio.wifi.map.WiFiNetworkMarker;
import com.wellevio.wifi.mylist.presenter.MyListPresenter;

import java.util.ArrayList;

class MyListAdapter extends RecyclerView.Adapter<MyListAdapter.NetHolder> {
    /**
     * Null until setData is called; getItemCount treats null as an empty list.
     */
    private ArrayList<WiFiNetworkMarker> networks = null;
    private MyListPresenter presenter;

    MyListAdapter(MyListPresenter presenter) {
        this.presenter = presenter;
    }

    public void setData(ArrayList<WiFiNetworkMarker> networks) {
        this.networks = networks;
        // Redraws all rows with no item-level diffing, because the whole list reference may have
        // changed.
        notifyDataSetChanged();
    }

    @Override
    public NetHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(
                R.layout.hospot_view, parent, false);
        return new NetHolder(view, presenter);
    }

    private WiFiNetworkMarker getItem(int position) {
        // Returns null when there is no list or the position is past its end; getItemCount keeps
        // bound positions inside the list.
        return networks != null && position < networks.size() ? networks.get(position) : null;
    }

    @Override
    public void onBindViewHolder(NetHolder holder, int position) {
        WiFiNetworkMarker item = getItem(position);
        holder.showNetwork(item);
    }

    @Override
    public int getItemCount() {
        return networks == null ? 0 : networks.size();
    }

    static class NetHolder extends RecyclerView.ViewHolder {
        private final TextView name;
        private final ImageView icon;
        /**
         * Updated on every bind and read only at click time, so the listener never needs to be
         * re-created.
         */
        private WiFiNetworkMarker item;

        void showNetwork(WiFiNetworkMarker item) {
            this.item = item;
            name.setText(item.getName());
        }

        NetHolder(View itemView, MyListPresenter presenter) {
            super(itemView);
            name = itemView.findViewById(R.id.txvHotspotNameID);
            icon = itemView.findViewById(R.id.open_lock_imageID);
            itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // No tap is forwarded before the holder's first bind or when no presenter was
                    // given.
                    if (item != null && presenter != null) {
                        presenter.wannaShowHotspot(item);
                    }
                }
            });
        }
    }
}
