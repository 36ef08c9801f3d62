/*
 * Turns a SubscriptionPlan into display strings for one context. The period name is localized for
 * Month, Year and Day, and the amount and prices come out as text. getFullDescription joins the
 * amount, the period name and a fixed period suffix.
 */
package com.wellevio.wifi.subscription;

import android.content.Context;

import com.wellevio.wifi.R;
import com.evraro.net.model.SubscriptionPlan;

public class SubscriptionHelper {
    SubscriptionPlan purchaseItem;
    Context mContext;

    public SubscriptionHelper(SubscriptionPlan purchaseItem, Context context) {
        this.purchaseItem = purchaseItem;
        this.mContext = context;
    }

    /**
     * Matches ignoring case, so "month" or "MONTH" maps to subscription_month. Any other value,
     * such as "Week", is returned unchanged as the plan's own text.
     */
    public String getItemDescription() {
        return "Month".equalsIgnoreCase(purchaseItem.item)?
                mContext.getString(R.string.subscription_month):
                "Year".equalsIgnoreCase(purchaseItem.item)?
                        mContext.getString(R.string.subscription_year):
                        "Day".equalsIgnoreCase(purchaseItem.item)?
                                mContext.getString(R.string.subscription_day):
                                purchaseItem.item;
    }

    public String getAmount() {
        return String.valueOf(purchaseItem.number);
    }

    /**
     * For a plan with number 3 and item "Month", this builds "3", a space, the subscription_month
     * text, a space, then the subscription_period text.
     */
    public String getFullDescription(){
        StringBuilder stringBuilder = new StringBuilder()
                .append(getAmount())
                .append(" ")
                .append(getItemDescription())
                .append(" ")
                .append(mContext.getString(R.string.subscription_period));
        return stringBuilder.toString();
    }

    public String getUsdPrice() {
        return purchaseItem.price;
    }

    public String getPointsPrice() {
        return String.valueOf(purchaseItem.pointsPrice);
    }

}
