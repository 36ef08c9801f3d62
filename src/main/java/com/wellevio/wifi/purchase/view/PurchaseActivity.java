/*
 * Shows the plan list and carries out what the presenter asks: it fills the adapter, opens card
 * payment or a points confirmation dialog, toggles progress, and finishes on success. Every return
 * from another activity triggers a subscription refresh, which starts the credentials service now
 * and again after 30 and 120 seconds. The prefix extra from the start intent feeds both the
 * adapter and the analytics event names.
 */
package com.wellevio.wifi.purchase.view;

import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.support.v7.app.AlertDialog;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.widget.Toast;

import com.wellevio.helpers.AnalyticsTrackers;
import com.wellevio.wifi.R;
import com.wellevio.wifi.activity.StripePaymentActivity;
import com.wellevio.wifi.common.NavigatorMvpActivity;
import com.wellevio.wifi.progress.ProgressIndicator;
import com.wellevio.wifi.purchase.model.PurchaseItem;
import com.wellevio.wifi.purchase.presenter.PurchasePresenterImpl;
import com.evraro.net.UpdateCredentialsService;

import java.util.ArrayList;

public class PurchaseActivity extends NavigatorMvpActivity implements PurchaseView {
    /**
     * Package-private so the presenters binder can assign it; nothing in this class sets it.
     */
    PurchasePresenterImpl presenter;
    private RecyclerView purchaseItemList;
    private PurchasesScreenRecyclerViewAdapter adapter;
    private ProgressIndicator progress;
    private Handler handler;

    /**
     * Callers pass the prefix here; getPrefix reads it back and gets null if the extra is missing.
     */
    public static Intent getStartIntent(Context context, String prefix) {
        Intent intent = new Intent(context, PurchaseActivity.class);
        intent.putExtra("prefix", prefix);
        return intent;
    }

    private String getPrefix() {
        return getIntent().getStringExtra("prefix");
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.purchase_activity_layout);
        purchaseItemList = findViewById(R.id.purchase_item_list);
        purchaseItemList.setLayoutManager(new LinearLayoutManager(this));
        // The presenter must already be bound here, because its current value is what the adapter
        // gets; items arrive later through showItems.
        adapter = new PurchasesScreenRecyclerViewAdapter(getPrefix(), presenter);
        purchaseItemList.setAdapter(adapter);

        progress = findViewById(R.id.progress);

        handler = new Handler();
    }

    @Override
    public void showItems(ArrayList<PurchaseItem> purchaseItems) {
        adapter.setObjects(purchaseItems);
    }

    @Override
    public void startStripe(String plan) {
        sendEvent("tap", plan);
        final Intent intent = StripePaymentActivity.getStartIntent(this, plan, getPrefix());
        // onActivityResult checks for request code 122 to recognise the return from this payment
        // screen.
        startActivityForResult(intent, 122);
    }

    @Override
    public void startPurchaseByPoint(final PurchaseItem item) {
        final AlertDialog.Builder builder = new AlertDialog.Builder(this)
                .setMessage("Buy by points")
                .setPositiveButton("ok", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int id) {
                        presenter.confirmedPurchaseByPoints(item);
                    }
                })
                .setNegativeButton("cancel", null);
        builder.show();
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Runs for every result, whatever the request code, before the code is checked.
        updateSubscription();
        if (requestCode == 122) {
            // Only a result code of 122 from the payment screen closes this screen; any other
            // result keeps it open.
            if (resultCode == 122) {
                finish();
            }
        } else {
            super.onActivityResult(requestCode, resultCode, data);
        }
    }

    private void sendEvent(String action, String label) {
        // Example: prefix "home" and action "tap" give the event name "home_subscribe_tap"; a
        // missing prefix formats as "null_subscribe_tap".
        AnalyticsTrackers.sendEvent(String.format("%s_subscribe_%s", getPrefix(), action), label);
    }

    @Override
    public void showProgress() {
        progress.show();
    }

    @Override
    public void hideProgress() {
        progress.hide();
    }

    @Override
    public void successPurchase() {
        Toast.makeText(this, "Success", Toast.LENGTH_SHORT).show();
        finish();
    }

    @Override
    public void updateSubscription() {
        startService(UpdateCredentialsService.getStartIntent(this));
        // The handler was created in onCreate on the UI thread, so these runnables run there;
        // delays are in milliseconds, 30000 being 30 seconds.
        handler.postDelayed(new Runnable() {
            @Override
            public void run() {
                startService(UpdateCredentialsService.getStartIntent(PurchaseActivity.this));
            }
        }, 30000);
        handler.postDelayed(new Runnable() {
            @Override
            public void run() {
                startService(UpdateCredentialsService.getStartIntent(PurchaseActivity.this));
            }
        }, 120000);
    }
}
