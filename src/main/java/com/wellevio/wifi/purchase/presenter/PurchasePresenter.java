/*
 * Single entry point the list uses to ask to buy an item.
 */
package com.wellevio.wifi.purchase.presenter;

import com.wellevio.wifi.purchase.model.PurchaseItem;

public interface PurchasePresenter {
    void wannaBuy(PurchaseItem purchaseItem);
}
