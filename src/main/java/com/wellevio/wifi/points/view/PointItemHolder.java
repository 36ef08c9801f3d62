/*
 * Binds one point operation to a list row: a localized long date, the amount with the sign prefix
 * given by the adapter, and a reward label chosen by the operation type. Subscription rows also
 * get the matching plan's description, looked up from the stored plans.
 */
package com.wellevio.wifi.points.view;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import com.wellevio.wifi.R;
import com.wellevio.wifi.WiFiApplication;
import com.wellevio.wifi.subscription.SubscriptionHelper;
import com.evraro.net.model.PointOperation;
import com.evraro.net.model.SubscriptionPlan;

import java.text.DateFormat;
import java.util.ArrayList;
import java.util.Date;

class PointItemHolder extends RecyclerView.ViewHolder {

    private final TextView date;
    private final TextView name;
    private final TextView value;
    private final String prefix;

    PointItemHolder(View view, String prefix) {
        super(view);
        date = itemView.findViewById(R.id.point_date);
        name = itemView.findViewById(R.id.point_name);
        value = itemView.findViewById(R.id.point_value);
        this.prefix = prefix;
    }

    public void show(PointOperation pointOperation) {
        final DateFormat dateFormat = android.text.format.DateFormat.getLongDateFormat(itemView.getContext());
        // The operation date is in seconds; multiplying by 1000L gives milliseconds as a long, so
        // 1,600,000 s becomes 1,600,000,000 ms.
        Date d = new Date(pointOperation.date * 1000L);
        date.setText(dateFormat.format(d));

        // With prefix "+" and amount 25, this shows "+25".
        value.setText(prefix + pointOperation.amount);

        // Any other type shows no name.
        if ("HOTSPOT".equals(pointOperation.type)) {
            name.setText(R.string.reward_hotspot);
        } else if ("INVITE".equals(pointOperation.type)) {
            name.setText(R.string.reward_invite);
        } else if ("SUBSCRIB".equals(pointOperation.type)) {
            StringBuilder sb = new StringBuilder();
            sb.append(itemView.getContext().getString(R.string.reward_subscribe));
            if (pointOperation.extra != null && pointOperation.extra.item != null) {
                String item = pointOperation.extra.item;
                // Plans are reloaded on each bind. The first plan whose item equals the
                // operation's item adds its description after a space; with no match, the label
                // stays the plain subscribe text.
                ArrayList<SubscriptionPlan> plans = WiFiApplication.getAppComponent().getCredentialsHelper().loadSubscriptionPlans();
                for (SubscriptionPlan p : plans) {
                    if (item.equals(p.item)) {
                        SubscriptionHelper subscriptionHelper = new SubscriptionHelper(p, itemView.getContext());
                        sb.append(" ").append(subscriptionHelper.getFullDescription());
                        break;
                    }
                }
            }
            name.setText(sb.toString());
        } else {
            // Clearing matters because holders are reused and would otherwise keep a previous
            // row's label.
            name.setText(null);
        }
    }
}
