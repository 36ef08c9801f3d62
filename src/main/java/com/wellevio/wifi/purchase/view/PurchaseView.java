/*
 * Everything the presenter can ask of the purchase screen, from filling the list to opening a
 * payment route and refreshing subscriptions.
 */
package com.wellevio.wifi.purchase.view;

import com.wellevio.wifi.purchase.model.PurchaseItem;
import com.arellomobile.mvp.MvpView;

import java.util.ArrayList;

public interface PurchaseView extends MvpView {

    void showItems(ArrayList<PurchaseItem> purchaseItems );

    void startStripe(String plan);

    void startPurchaseByPoint(PurchaseItem item);

    void showProgress();

    void hideProgress();

    void successPurchase();

    void updateSubscription();
}
