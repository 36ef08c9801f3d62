/*
 * Presenter for sign-in with email and password. loginByEmailAndPassword checks the form and sends
 * one login request at a time. The answer arrives in onResponse or onFailure, and loginInProgress
 * is shared between these paths as a guard. On success it stores the token, user and subscription.
 * It then routes through the navigator, which the activity must set beforehand, either to adding a
 * phone when none is stored or back to the dispatcher.
 */
package com.wellevio.wifi.login.email.presenter;

import android.text.TextUtils;

import com.wellevio.wifi.R;
import com.wellevio.helpers.AnalyticsHelper;
import com.wellevio.helpers.MainHelper;
import com.wellevio.wifi.WiFiApplication;
import com.wellevio.wifi.common.Navigator;
import com.wellevio.wifi.connectivity.CredentialsHelper;
import com.wellevio.wifi.connectivity.LoginHelper;
import com.wellevio.wifi.connectivity.SecurePrefsInstance;
import com.wellevio.wifi.connectivity.SharedPreferencesHelper;
import com.wellevio.wifi.invite.InvitesHelper;
import com.wellevio.wifi.login.email.view.EmailLoginView;
import com.arellomobile.mvp.InjectViewState;
import com.arellomobile.mvp.MvpPresenter;
import com.evraro.net.Api;
import com.evraro.net.ErrorMessage;
import com.evraro.net.model.LoginAnswer;

import javax.inject.Inject;

import okhttp3.ResponseBody;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

@InjectViewState
public class EmailLoginPresenterImpl extends MvpPresenter<EmailLoginView> implements Callback<LoginAnswer> {

    @Inject
    SharedPreferencesHelper prefs;

    @Inject
    SecurePrefsInstance securePrefs;

    @Inject
    InvitesHelper invitesHelper;

    @Inject
    CredentialsHelper credentialsHelper;

    @Inject
    LoginHelper loginHelper;

    @Inject
    Api api;

    /**
     * True from the moment a request is sent until onResponse or onFailure runs; while it is true,
     * new attempts are dropped.
     */
    private boolean loginInProgress;

    /**
     * Navigator that takes care of screen switching
     */
    private Navigator navigator;

    /**
     * The app component fills the injected fields here, so they are usable as soon as the
     * presenter exists.
     */
    public EmailLoginPresenterImpl() {
        WiFiApplication.getAppComponent().inject(this);
    }

    /**
     * Log user with email and password
     * @param email user's email
     * @param password user's password
     */
    public void loginByEmailAndPassword(String email, String password) {
        AnalyticsHelper.signIn_start();
        attemptLogin(email,password);
    }

    /**
     * Attempts to sign in with the given credentials.
     * If there are form errors (invalid email, missing password), the
     * errors are presented and no actual login attempt is made.
     */
    private void attemptLogin(String email, String password) {
        // Repeated taps while a request is pending return here, after signIn_start has already
        // been logged.
        if (loginInProgress) {
            return;
        }

        boolean cancel = false;

        // Only one error is shown per attempt: with an empty password the email is not checked, so
        // email "a" with password "" shows just the password error. A null email fails
        // isEmailValid, so trim below never sees null.
        if (TextUtils.isEmpty(password)) {
            getViewState().showPasswordError(R.string.error_field_required);
            cancel = true;
        } else if (!isEmailValid(email)) {
            getViewState().showEmailError(R.string.error_invalid_email);
            cancel = true;
        }

        if (!cancel) {
            getViewState().showProgress(true);
            loginInProgress = true;
            AnalyticsHelper.signIn_screen();
            // Only the email is trimmed; the password is sent exactly as typed.
            final Call<LoginAnswer> call = api.login(email.trim(), password, "google",
                    loginHelper.getFcmToken());
            call.enqueue(this);
        }
    }

    @Override
    public void onResponse(Call<LoginAnswer> call, Response<LoginAnswer> response) {
        // Cleared first so that every outcome below allows a new attempt.
        loginInProgress = false;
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
        securePrefs.put("goode23233no2uew23ha2e3ssswe6ARGEaergaAREsdvAaEWRbtmlWEk4w3ewe232098879873trljurhu92",
                loginAnswer.token);
        credentialsHelper.saveUser(loginAnswer.user);
        credentialsHelper.saveSubscription(loginAnswer.wifi);
        successfulLogin();
    }

    private void successfulLogin() {
        loginHelper.logUser();
        invitesHelper.cleanInvite();
        AnalyticsHelper.signIn_success();
        // A blank stored phone, such as the default "" or "   " after trimming, sends the user to
        // add one.
        String phone = securePrefs.getString(
                "goode567asdfkhtyrznbvcwisbsiiqb3487s56snmxcarysrnaakdutq29305757112bsvazxiatq", "");
        if (phone.trim().isEmpty()) {
            navigator.goAddPhone();
        } else {
            navigator.reRunDispatcher();
        }
    }

    @Override
    public void onFailure(Call<LoginAnswer> call, Throwable t) {
        getViewState().showProgress(false);
        getViewState().showError(R.string.error_smth_went_wrong);
        MainHelper.log(t);
        loginInProgress = false;
        AnalyticsHelper.signIn_fail();
    }

    /**
     * Requires only a non-null value that contains '@', so "a@" passes.
     */
    private boolean isEmailValid(String email) {
        return email != null && email.contains("@");
    }

    /**
     * Setting navigator to the presenter to make it able to switch between screens
     * @param navigator concrete Navigator
     */
    public void setNavigator(Navigator navigator) {
        this.navigator = navigator;
    }

    /**
     * Progress is hidden before the message is shown. Any exception while reading or parsing the
     * body gives the generic error.
     */
    private void showError(ResponseBody response) {
        getViewState().showProgress(false);
        try {
            getViewState().showError(ErrorMessage.getLocalizedErrorMessage(response.string(), R.string.error_smth_went_wrong));
        } catch (Exception e) {
            getViewState().showError(R.string.error_smth_went_wrong);
        }
    }
}
