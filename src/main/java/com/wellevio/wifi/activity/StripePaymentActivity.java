/*
 * Checks a card number, an MM/YY expiry and a CVC, then asks Stripe for a card token using the
 * test or live key. That token, the chosen plan and the user's login token go to the backend's
 * subscribe call, with the product fixed as "wifi". A success saves the returned credentials and
 * user, logs an analytics event and finishes with result 122. A server error logs a fail event and
 * shows a toast. The plan and the event prefix travel in the start intent.
 */
package com.wellevio.wifi.activity;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.view.View;
import android.widget.EditText;

import com.wellevio.helpers.AnalyticsTrackers;
import com.wellevio.helpers.MainHelper;
import com.wellevio.wifi.R;
import com.wellevio.wifi.WiFiApplication;
import com.wellevio.wifi.connectivity.CredentialsHelper;
import com.wellevio.wifi.connectivity.LoginHelper;
import com.wellevio.wifi.progress.ProgressIndicator;
import com.wellevio.wifi.util.NetworkUtil;
import com.evraro.net.Api;
import com.evraro.net.model.SubscribeAnswer;
import com.stripe.android.Stripe;
import com.stripe.android.TokenCallback;
import com.stripe.android.model.Card;
import com.stripe.android.model.Token;

import javax.inject.Inject;
import javax.inject.Named;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

/**
 * Pays a plan by card: the card becomes a token at the payment service, the backend subscribes
 * with it, and the result code 122 tells the plans screen that it is done.
 */
public class StripePaymentActivity extends AppCompatActivity {
    @Inject
    LoginHelper loginHelper;
    @Inject
    CredentialsHelper credentialsHelper;
    @Inject
    Api api;
    /**
     * Chooses between the test and live key in pay. It is unboxed there, so the graph must supply
     * a non-null value under this name.
     */
    @Inject @Named("isDebugForPayment")
    Boolean isDebugForPayment;

    private EditText numberEt;
    private EditText expiryEt;
    private EditText cvcEt;
    private ProgressIndicator progress;
    /**
     * Only the subscribe request is held here for onDestroy to cancel; the tokenization step is
     * not tracked.
     */
    private Call<SubscribeAnswer> call;

    /**
     * The plan is sent to the backend and used as the success event's label. The prefix starts
     * every event name: prefix "map" with action "success" gives "map_subscribe_success".
     */
    public static Intent getStartIntent(Context context, String plan, String prefix) {
        Intent intent = new Intent(context, StripePaymentActivity.class);
        intent.putExtra("plan", plan);
        intent.putExtra("prefix", prefix);
        return intent;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        WiFiApplication.getAppComponent().inject(this);
        setContentView(R.layout.activity_stripe_payment);
        numberEt = findViewById(R.id.card_number);
        expiryEt = findViewById(R.id.card_expiry);
        cvcEt = findViewById(R.id.card_cvc);
        progress = findViewById(R.id.progress);
        findViewById(R.id.pay).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                pay();
            }
        });
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        if (call != null) {
            call.cancel();
        }
    }

    /**
     * The expiry is read as MM/YY; an empty number or CVC, or an expiry that is not a month and a
     * year, is refused on its field.
     */
    private void pay() {
        // Spaces are stripped, so "1234 5678" is read as "12345678".
        String number = numberEt.getText().toString().replace(" ", "");
        String cvc = cvcEt.getText().toString().trim();
        Integer month = null;
        Integer year = null;
        try {
            // Example: "07/25" gives month 7 and year 25. "0725" has no slash, so month becomes
            // 725 and then expiry[1] throws, leaving year null. "ab/cd" throws on the month, so
            // both stay null.
            String[] expiry = expiryEt.getText().toString().split("/");
            month = Integer.valueOf(expiry[0].trim());
            year = Integer.valueOf(expiry[1].trim());
        } catch (Exception e) {
            // not a month and a year
        }
        // Fields are checked in the order number, expiry, CVC, and only the first failing one gets
        // an error. The month must be 1 to 12, so "13/25" is refused on the expiry field.
        if (number.isEmpty()) {
            numberEt.setError(getString(R.string.error_field_required));
        } else if (month == null || year == null || month < 1 || month > 12) {
            expiryEt.setError(getString(R.string.error_card_expiry));
        } else if (cvc.isEmpty()) {
            cvcEt.setError(getString(R.string.error_field_required));
        } else {
            progress.show();
            String key = getString(isDebugForPayment ? R.string.stripe_key_test : R.string.stripe_key_live);
            new Stripe(this, key).createToken(new Card(number, month, year, cvc), new TokenCallback() {
                @Override
                public void onError(Exception error) {
                    progress.hide();
                    // A tokenization failure logs a fail event labelled with the error message and
                    // never reaches the backend.
                    sendEvent("fail", error.getMessage());
                    MainHelper.showToastLong(StripePaymentActivity.this, error.getLocalizedMessage());
                }

                @Override
                public void onSuccess(Token token) {
                    // The progress indicator stays shown through subscribe and is hidden only when
                    // that request ends.
                    subscribe(token.getId());
                }
            });
        }
    }

    private void subscribe(String source) {
        final String plan = getIntent().getStringExtra("plan");
        // The last argument fixes the product as "wifi" for every subscription sent from this
        // screen.
        call = api.subscribe(loginHelper.getToken(), source, plan, "wifi");
        call.enqueue(new Callback<SubscribeAnswer>() {
            @Override
            public void onResponse(Call<SubscribeAnswer> call, Response<SubscribeAnswer> response) {
                progress.hide();
                try {
                    // If this throws WaygNetException, the saves, the success event and the result
                    // code are all skipped, and the catch below logs a fail event and shows the
                    // exception's error.
                    NetworkUtil.checkServerErrors(response);
                    credentialsHelper.saveCredentials(response.body().credentials);
                    credentialsHelper.saveUser(response.body().user);
                    sendEvent("success", plan);
                    // The result is set before finish, so the starting screen receives 122 when
                    // this one closes.
                    setResult(122);
                    finish();
                } catch (NetworkUtil.WaygNetException e) {
                    sendEvent("fail", plan);
                    MainHelper.showToastLong(StripePaymentActivity.this, e.getError());
                }
            }

            @Override
            public void onFailure(Call<SubscribeAnswer> call, Throwable t) {
                // A network failure shows only the generic toast; unlike the server-error path, it
                // sends no analytics event.
                progress.hide();
                MainHelper.showToastLong(StripePaymentActivity.this, R.string.error_smth_went_wrong);
            }
        });
    }

    private void sendEvent(String action, String label) {
        // The action and label are sent as one event. A missing prefix extra is formatted by %s as
        // "null", giving for example "null_subscribe_fail".
        AnalyticsTrackers.sendEvent(String.format("%s_subscribe_%s", getIntent().getStringExtra("prefix"), action), label);
    }
}
