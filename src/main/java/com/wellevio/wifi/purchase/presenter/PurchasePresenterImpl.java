/*
 * Drives the purchase screen. On first attach it turns stored subscription plans into list items
 * with prices and enable flags. A tap then goes either to a points confirmation or to card payment
 * through the view state. A confirmed points purchase keeps one subscribe request at a time and
 * reports success, or hides progress on failure.
 */
package com.wellevio.wifi.purchase.presenter;

import android.content.Context;
import android.os.Handler;

import com.wellevio.wifi.WiFiApplication;
import com.wellevio.wifi.connectivity.CredentialsHelper;
import com.wellevio.wifi.connectivity.LoginHelper;
import com.wellevio.wifi.purchase.model.PurchaseItem;
import com.wellevio.wifi.purchase.view.PurchaseView;
import com.wellevio.wifi.subscription.SubscriptionHelper;
import com.arellomobile.mvp.MvpPresenter;
import com.evraro.net.Api;
import com.evraro.net.model.SubscribeAnswer;
import com.evraro.net.model.SubscriptionPlan;

import java.util.ArrayList;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

import javax.inject.Inject;

public class PurchasePresenterImpl extends MvpPresenter<PurchaseView> implements PurchasePresenter, Callback<SubscribeAnswer> {
    private final Handler handler;
    @Inject
    CredentialsHelper credentialsHelper;
    @Inject
    LoginHelper loginHelper;
    @Inject
    Context context;
    @Inject
    Api api;
    private Call<SubscribeAnswer> purchaseCall;

    public PurchasePresenterImpl() {
        // Dependencies are injected here, not by the caller, so the @Inject fields are ready
        // before onFirstViewAttach runs.
        WiFiApplication.getAppComponent().inject(this);
        handler = new Handler();
    }

    @Override
    protected void onFirstViewAttach() {
        super.onFirstViewAttach();
        ArrayList<PurchaseItem> list = new ArrayList<>();
        ArrayList<SubscriptionPlan> purchaseItems = credentialsHelper.loadSubscriptionPlans();
        for (SubscriptionPlan p : purchaseItems) {
            final SubscriptionHelper purchaseItemHelper = new SubscriptionHelper(p, context);
            PurchaseItem item = new PurchaseItem();

            item.descriptionNumber = purchaseItemHelper.getAmount();
            item.descriptionString = purchaseItemHelper.getItemDescription();
            item.usdPrice = purchaseItemHelper.getUsdPrice();
            item.plan = p.plan;
            // Every item gets the same value: with an active subscription, all items are disabled
            // and wannaBuy ignores taps on them.
            item.itemEnabled = !loginHelper.isActiveSubscription();
            item.pointsPrice = purchaseItemHelper.getPointsPrice();
            // Example: 500 points against a plan priced 300 routes the tap to points; 200 against
            // 300 sends it to card payment.
            item.pointsEnabled = loginHelper.getPoints() >= p.pointsPrice;
            list.add(item);
        }
        getViewState().showItems(list);
    }

    @Override
    public void wannaBuy(final PurchaseItem item) {
        if (!item.itemEnabled) return;
        if (item.pointsEnabled) {
            getViewState().startPurchaseByPoint(item);
        } else {
            getViewState().startStripe(item.plan);
        }
    }

    public void confirmedPurchaseByPoints(PurchaseItem item) {
        getViewState().showProgress();
        String token = loginHelper.getToken();
        // Cancels any earlier request still in flight, so purchaseCall only tracks the latest one.
        if (purchaseCall != null) purchaseCall.cancel();
        purchaseCall = api.subscribeByPoints(token, item.plan, "wifi");
        purchaseCall.enqueue(this);
    }

    /**
     * Neither the status nor the body is read here; the view shows success and then starts
     * refreshing subscription data.
     */
    @Override
    public void onResponse(Call<SubscribeAnswer> call, Response<SubscribeAnswer> response) {
        getViewState().successPurchase();
        getViewState().updateSubscription();
    }

    /**
     * Retrofit also calls this when a call is cancelled; only the progress overlay is hidden.
     */
    @Override
    public void onFailure(Call<SubscribeAnswer> call, Throwable t) {
        getViewState().hideProgress();
    }
}
