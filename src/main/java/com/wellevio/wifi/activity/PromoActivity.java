/*
 * Lets the user type a code and sends it together with the stored login token. Only an answer
 * whose success flag is true saves the returned credentials and user and closes the screen; any
 * other outcome shows an error toast and leaves the screen open. The pending request is kept in a
 * field so that onDestroy can cancel it.
 */
package com.wellevio.wifi.activity;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.view.View;
import android.widget.EditText;

import com.wellevio.helpers.MainHelper;
import com.wellevio.wifi.R;
import com.wellevio.wifi.WiFiApplication;
import com.wellevio.wifi.connectivity.CredentialsHelper;
import com.wellevio.wifi.connectivity.LoginHelper;
import com.wellevio.wifi.progress.ProgressIndicator;
import com.evraro.net.Api;
import com.evraro.net.ErrorMessage;
import com.evraro.net.model.PromoCodeAnswer;

import javax.inject.Inject;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

/**
 * Redeems a promo code; what the code grants (credentials and the updated user) is stored.
 */
public class PromoActivity extends AppCompatActivity {
    @Inject
    CredentialsHelper credentialsHelper;
    @Inject
    LoginHelper loginHelper;
    @Inject
    Api api;

    private EditText codeEt;
    private ProgressIndicator progress;
    /**
     * Holds the latest request only. A second tap replaces it, so onDestroy cancels just the last
     * one sent.
     */
    private Call<PromoCodeAnswer> call;

    public static Intent getStartIntent(Context context) {
        return new Intent(context, PromoActivity.class);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Injection must come before any use of api, loginHelper or credentialsHelper, which are
        // null until it runs.
        WiFiApplication.getAppComponent().inject(this);
        setContentView(R.layout.activity_promo);
        codeEt = findViewById(R.id.promo_code);
        progress = findViewById(R.id.progress);
        findViewById(R.id.promo_apply).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Trimming means a code made only of spaces counts as empty and is refused without
                // a request.
                enterPromo(codeEt.getText().toString().trim());
            }
        });
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Ends a request that is still in flight when the screen is destroyed.
        if (call != null) {
            call.cancel();
        }
    }

    private void enterPromo(String code) {
        if (code.isEmpty()) {
            codeEt.setError(getString(R.string.error_field_required));
            codeEt.requestFocus();
            return;
        }
        progress.show();
        call = api.enterPromo(code, loginHelper.getToken());
        call.enqueue(new Callback<PromoCodeAnswer>() {
            @Override
            public void onResponse(Call<PromoCodeAnswer> call, Response<PromoCodeAnswer> response) {
                progress.hide();
                PromoCodeAnswer answer = response.body();
                // Three outcomes: a non-2xx status shows the server's localized message, falling
                // back to the generic one. A 2xx with no body or with success false shows the
                // generic error. Only success true saves and closes.
                if (!response.isSuccessful()) {
                    MainHelper.showToastLong(PromoActivity.this, ErrorMessage.getLocalizedErrorMessage(response.errorBody(), R.string.error_smth_went_wrong));
                } else if (answer == null || !answer.success) {
                    MainHelper.showToastLong(PromoActivity.this, R.string.error_smth_went_wrong);
                } else {
                    // Both saves run before finish, so the stored credentials and user are updated
                    // by the time the screen closes.
                    credentialsHelper.saveCredentials(answer.credentials);
                    credentialsHelper.saveUser(answer.user);
                    MainHelper.showToastLong(PromoActivity.this, R.string.promo_applied);
                    finish();
                }
            }

            @Override
            public void onFailure(Call<PromoCodeAnswer> call, Throwable t) {
                // A network failure ends here too: the indicator is hidden and the generic error
                // is shown.
                progress.hide();
                MainHelper.showToastLong(PromoActivity.this, R.string.error_smth_went_wrong);
            }
        });
    }
}
