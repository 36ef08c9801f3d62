/*
 * Drives the add-phone screen. A button tap starts Digits phone verification with this presenter
 * as the callback, and a verified number is sent to the server with the user's login token. A
 * reply that passes the server check is saved as the current user, and then the navigator's
 * dispatcher runs again. Server errors and Digits failures reach the view state as string resource
 * ids. The navigator must be set before a verification completes, because the response handler
 * calls it.
 */
package com.wellevio.wifi.login.addphone.presenter;

import com.wellevio.wifi.R;
import com.wellevio.wifi.WiFiApplication;
import com.wellevio.wifi.common.Navigator;
import com.wellevio.wifi.connectivity.CredentialsHelper;
import com.wellevio.wifi.connectivity.LoginHelper;
import com.wellevio.wifi.digits.DigitsHelper;
import com.wellevio.wifi.digits.DigitsResult;
import com.wellevio.wifi.login.addphone.view.AddphoneView;
import com.wellevio.wifi.util.NetworkUtil;
import com.arellomobile.mvp.InjectViewState;
import com.arellomobile.mvp.MvpPresenter;
import com.digits.sdk.android.AuthCallback;
import com.digits.sdk.android.DigitsException;
import com.digits.sdk.android.DigitsSession;
import com.evraro.net.Api;
import com.evraro.net.model.UserAnswer;

import javax.inject.Inject;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

/**
 * Verifies the user's phone number with Digits, stores it on the account and then lets the
 * dispatcher pick the next screen.
 */
@InjectViewState
public class AddphonePresenterImpl extends MvpPresenter<AddphoneView> implements AuthCallback {

    @Inject
    LoginHelper loginHelper;

    @Inject
    CredentialsHelper credentialsHelper;

    @Inject
    Api api;

    private Navigator navigator;
    /**
     * The latest phone request, kept so that a repeated verification or onDestroy can cancel it.
     */
    private Call<UserAnswer> phoneCall;

    public AddphonePresenterImpl() {
        // Fills the three @Inject fields here, so they are set before any Digits or network
        // callback can use them.
        WiFiApplication.getAppComponent().inject(this);
    }

    public void setNavigator(Navigator navigator) {
        this.navigator = navigator;
    }

    public void wannaAddPhone() {
        DigitsHelper.authenticate(this);
    }

    @Override
    public void success(DigitsSession session, String phoneNumber) {
        DigitsResult result = DigitsHelper.parseSuccessResult(session, phoneNumber);
        // Cancels a request still pending from an earlier verification, so only the newest number
        // can save a user and rerun the dispatcher.
        if (phoneCall != null) {
            phoneCall.cancel();
        }
        getViewState().showProgress(true);
        phoneCall = api.setPhone(result.url, result.auth, loginHelper.getToken());
        phoneCall.enqueue(new Callback<UserAnswer>() {
            @Override
            public void onResponse(Call<UserAnswer> call, Response<UserAnswer> response) {
                // Progress is hidden before the reply is checked, so it goes off on both the
                // success path and the error path.
                getViewState().showProgress(false);
                try {
                    NetworkUtil.checkServerErrors(response);
                    credentialsHelper.saveUser(response.body());
                    navigator.reRunDispatcher();
                } catch (NetworkUtil.WaygNetException e) {
                    getViewState().showError(e.getError());
                }
            }

            @Override
            public void onFailure(Call<UserAnswer> call, Throwable t) {
                getViewState().showProgress(false);
                getViewState().showError(R.string.error_smth_went_wrong);
            }
        });
    }

    @Override
    public void failure(DigitsException exception) {
        getViewState().showError(R.string.error_smth_went_wrong);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        if (phoneCall != null) {
            phoneCall.cancel();
        }
    }
}
