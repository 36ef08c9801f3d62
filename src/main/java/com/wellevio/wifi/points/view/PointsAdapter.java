/*
 * Feeds PointItemHolder rows from a list of point operations, passing the same sign prefix to
 * every holder it creates.
 */
package com.wellevio.wifi.points.view;

import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.wellevio.wifi.R;
import com.evraro.net.model.PointOperation;

import java.util.List;

class PointsAdapter extends RecyclerView.Adapter<PointItemHolder> {

    List<PointOperation> points;
    String prefix;

    public PointsAdapter(String prefix) {
        this.prefix = prefix;
    }

    /**
     * Keeps the caller's list itself and redraws every row; null is allowed and shows an empty
     * list.
     */
    public void setPoints(List<PointOperation> points) {
        this.points = points;
        notifyDataSetChanged();
    }

    @Override
    public PointItemHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.list_item_point, parent, false);
        return new PointItemHolder(view, prefix);
    }

    @Override
    public void onBindViewHolder(PointItemHolder holder, int position) {
        holder.show(points.get(position));
    }

    @Override
    public int getItemCount() {
        // Null before the first setPoints or after a failed load gives zero rows, so
        // onBindViewHolder is never asked for an item.
        return points == null ? 0 : points.size();
    }
}
