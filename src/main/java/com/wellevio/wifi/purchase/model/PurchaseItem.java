/*
 * Holder for one plan row: display texts, prices, plan id and two enable flags.
 */
package com.wellevio.wifi.purchase.model;

public class PurchaseItem {
    public String descriptionNumber;
    public String descriptionString;
    public String usdPrice;
    public String pointsPrice;
    public String plan;
    public boolean pointsEnabled;
    public boolean itemEnabled;
}
