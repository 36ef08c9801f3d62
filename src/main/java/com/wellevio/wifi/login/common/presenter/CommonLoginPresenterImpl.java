/*
 * Handles the answer to a login request for any presenter whose view implements CommonLoginView. A
 * failed call, an HTTP error status, or a body that is null or has success false hides progress,
 * shows an error and logs a sign-in failure to analytics. A successful body stores the token in
 * secure preferences and saves the user and subscription through CredentialsHelper. It then marks
 * the user as logged in, clears any pending invite and tells the view that login succeeded.
 * Subclasses pass this object to enqueue, since it is the Retrofit callback.
 */
package com.wellevio.wifi.login.common.presenter;

import com.wellevio.wifi.R;
import com.wellevio.helpers.AnalyticsHelper;
import com.wellevio.helpers.MainHelper;
import com.wellevio.wifi.WiFiApplication;
import com.wellevio.wifi.connectivity.CredentialsHelper;
import com.wellevio.wifi.connectivity.SecurePrefsInstance;
import com.wellevio.wifi.login.common.view.CommonLoginView;
import com.arellomobile.mvp.MvpPresenter;
import com.evraro.net.ErrorMessage;
import com.evraro.net.model.LoginAnswer;

import okhttp3.ResponseBody;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public abstract class CommonLoginPresenterImpl<V extends CommonLoginView> extends MvpPresenter<V> implements Callback<LoginAnswer> {

    @Override
    public void onFailure(Call<LoginAnswer> call, Throwable t) {
        getViewState().showProgress(false);
        getViewState().showError(R.string.error_smth_went_wrong);
        MainHelper.log(t);
        AnalyticsHelper.signIn_fail();
    }

    @Override
    public void onResponse(Call<LoginAnswer> call, Response<LoginAnswer> response) {
        // HTTP error status: the message is read from the error body, so the success-flag check
        // below is not reached.
        if (!response.isSuccessful()) {
            showError(response.errorBody());
            AnalyticsHelper.signIn_fail();
            return;
        }
        LoginAnswer loginAnswer = response.body();
        if (loginAnswer == null || !loginAnswer.success) {
            getViewState().showProgress(false);
            getViewState().showError(R.string.error_smth_went_wrong);
            AnalyticsHelper.signIn_fail();
            return;
        }
        SecurePrefsInstance pref = WiFiApplication.getAppComponent().getSecurePrefs();
        pref.put("goode23233no2uew23ha2e3ssswe6ARGEaergaAREsdvAaEWRbtmlWEk4w3ewe232098879873trljurhu92",
                loginAnswer.token);
        CredentialsHelper ch = WiFiApplication.getAppComponent().getCredentialsHelper();
        ch.saveUser(loginAnswer.user);
        ch.saveSubscription(loginAnswer.wifi);
        successfulLogin();
    }

    /**
     * Any exception while reading or translating the body, including a null error body, falls back
     * to the generic message. Progress is hidden last in both cases.
     */
    protected void showError(ResponseBody response) {
        try {
            getViewState().showError(ErrorMessage.getLocalizedErrorMessage(response.string(), R.string.error_smth_went_wrong));
        } catch (Exception e) {
            getViewState().showError(R.string.error_smth_went_wrong);
        }
        getViewState().showProgress(false);
    }

    /**
     * Progress is not switched off here; the view is expected to leave the screen when
     * loginSuccessful arrives.
     */
    private void successfulLogin() {
        WiFiApplication.getAppComponent().getLoginHelper().logUser();
        WiFiApplication.getAppComponent().getInvitesHelper().cleanInvite();
        AnalyticsHelper.signIn_success();
        getViewState().loginSuccessful();
    }
}
