/*
 * Runs the login screen's three entry points: Facebook login, Digits phone login, and a hand-off
 * to email login. For Facebook, facebookLogin registers this presenter as the SDK callback, and
 * the activity then passes its result back through facebookLoginResult. onSuccess trades the
 * Facebook token for a server token through Api. A Digits success makes the same kind of trade
 * through loginDigits. Every result reaches the screen only through getViewState, and each use in
 * this class checks it for null first. After a successful Facebook exchange, the server token is
 * stored, the invite is cleared and the user is saved before the view is told that login
 * succeeded.
 */
package com.wellevio.wifi.login.main.preseter;

import android.app.Activity;
import android.content.Intent;
import android.support.v7.app.AppCompatActivity;

import com.wellevio.wifi.R;
import com.wellevio.helpers.AnalyticsHelper;
import com.wellevio.helpers.AnswersHelper;
import com.wellevio.wifi.WiFiApplication;
import com.wellevio.wifi.connectivity.CredentialsHelper;
import com.wellevio.wifi.connectivity.LoginHelper;
import com.wellevio.wifi.connectivity.SecurePrefsInstance;
import com.wellevio.wifi.digits.DigitsHelper;
import com.wellevio.wifi.digits.DigitsResult;
import com.wellevio.wifi.invite.InvitesHelper;
import com.wellevio.wifi.login.common.presenter.CommonLoginPresenterImpl;
import com.wellevio.wifi.login.main.view.LoginView;
import com.arellomobile.mvp.InjectViewState;
import com.digits.sdk.android.AuthCallback;
import com.digits.sdk.android.DigitsException;
import com.digits.sdk.android.DigitsSession;
import com.facebook.CallbackManager;
import com.facebook.FacebookCallback;
import com.facebook.FacebookException;
import com.facebook.FacebookSdk;
import com.facebook.login.LoginManager;
import com.facebook.login.LoginResult;
import com.evraro.net.Api;
import com.evraro.net.model.LoginAnswer;

import java.util.Arrays;
import java.util.Set;

import javax.inject.Inject;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

@InjectViewState
public class LoginPresenterImpl extends CommonLoginPresenterImpl<LoginView> implements AuthCallback, FacebookCallback<LoginResult> {

    /**
     * These injected fields stay null until the constructor calls inject, so nothing may use them
     * before construction finishes.
     */
    @Inject InvitesHelper invitesHelper;
    @Inject SecurePrefsInstance securePref;
    @Inject CredentialsHelper credentialsHelper;
    @Inject LoginHelper loginHelper;
    @Inject Api api;

    /**
     * Set on each Digits success; a later success replaces the reference.
     */
    private Call<LoginAnswer> phoneCall;
    /**
     * One manager serves the whole presenter, so facebookLoginResult feeds the same manager that
     * facebookLogin registered the callback on.
     */
    private CallbackManager callbackManager;

    public static LoginPresenterImpl createPresenter(String prefix) {
        return new LoginPresenterImpl();
    }

    private LoginPresenterImpl() {
        super();
        // Injection must happen here, before any login method touches api or the helpers.
        WiFiApplication.getAppComponent().inject(this);

        callbackManager = CallbackManager.Factory.create();
    }

    public void facebookLogin(Activity activity) {
        AnalyticsHelper.signIn_FB_start();

        FacebookSdk.sdkInitialize(activity.getApplicationContext());
        // registerCallback must come before logIn so that onSuccess, onCancel or onError reach
        // this presenter; each tap registers again on the same manager.
        LoginManager.getInstance().registerCallback(callbackManager, this);
        // Asks for email and public_profile; in onSuccess, only a denied public_profile stops the
        // login.
        LoginManager.getInstance().logInWithReadPermissions(activity, Arrays.asList("email", "public_profile"));
    }

    public void facebookLoginResult(int requestCode, int resultCode, Intent data) {
        // The activity's onActivityResult must call this, or the Facebook callbacks in this class
        // never run.
        callbackManager.onActivityResult(requestCode, resultCode, data);
    }

    @Override public void onSuccess(LoginResult loginResult) {
        AnswersHelper.loginSuccess("FB");
        AnalyticsHelper.signIn_FB_getFbToken_success();
        String fbToken = loginResult.getAccessToken().getToken();

        loginResult.getRecentlyGrantedPermissions();
        Set<String> deniedPermissions = loginResult.getRecentlyDeniedPermissions();

        // Only public_profile is checked, so denied = {"email"} gives true and login goes on,
        // while denied = {"public_profile"} gives false.
        boolean allRequestedPermissionsGranted = !deniedPermissions.contains("public_profile");
        /*
        если public_profile не дали - показываем ошибку
         */
        if (!allRequestedPermissionsGranted) {
            if (getViewState() != null) {
                getViewState().showError(R.string.error_fb_public_profile);
            }

        /*
        иначе продолжаем
         */
        } else {
            // Builds the server exchange from the Facebook token, the pending invite token, the
            // literal "google" and the FCM token; nothing is sent until enqueue.
            Call<LoginAnswer> call = api.loginFb(fbToken, invitesHelper.getInviteToken(), "google", loginHelper.getFcmToken());

            if (getViewState() != null) {
                // Progress is shown before the request is queued, so the indicator covers the
                // whole round trip.
                getViewState().showProgress(true);
            }

            call.enqueue(new Callback<LoginAnswer>() {
                @Override
                public void onResponse(Call<LoginAnswer> call, Response<LoginAnswer> response) {
                    // A non-2xx reply passes its error body to the inherited showError overload.
                    if (!response.isSuccessful()) {
                        showError(response.errorBody());
                        AnalyticsHelper.signIn_FB_getOurToken_fail();
                        return; //error
                    }

                    LoginAnswer answer = response.body();
                    // A 2xx reply can still carry success set to false; then the raw response body
                    // is passed to showError.
                    if (!answer.success) {
                        showError(response.raw().body());
                        AnalyticsHelper.signIn_FB_getOurToken_fail();
                        return; //other error
                    }

                    // The token is saved first, then the invite is cleared and the user stored;
                    // loginSuccessful is sent only after all three steps.
                    securePref.put("goode23233no2uew23ha2e3ssswe6ARGEaergaAREsdvAaEWRbtmlWEk4w3ewe232098879873trljurhu92", answer.token);

                    invitesHelper.cleanInvite();
                    credentialsHelper.saveUser(answer.user);

                    AnalyticsHelper.signIn_FB_getOurToken_success();

                    if (getViewState() != null) {
                        getViewState().showProgress(false);
                        getViewState().loginSuccessful();
                    }
                }

                @Override
                public void onFailure(Call<LoginAnswer> call, Throwable t) {
                    // Covers network or conversion failures: progress is hidden and the generic
                    // error is shown.
                    if (getViewState() != null) {
                        getViewState().showProgress(false);
                        getViewState().showError(R.string.error_smth_went_wrong);
                    }

                    AnalyticsHelper.signIn_FB_getOurToken_fail();
                }
            });
        }
    }

    /**
     * The user closed the Facebook dialog, so progress is hidden and no error message is shown.
     */
    @Override public void onCancel() {
        AnalyticsHelper.signIn_FB_getFbToken_cancelled();

        if (getViewState() != null) {
            getViewState().showProgress(false);
        }

        AnswersHelper.loginFailed("FB");
    }

    @Override public void onError(FacebookException error) {
        AnalyticsHelper.signIn_FB_getFbToken_fail();

        error.printStackTrace();

        if (getViewState() != null) {
            getViewState().showProgress(false);
            getViewState().showError(R.string.error_smth_went_wrong);
        }

        AnswersHelper.loginFailed("FB");
    }

    public void digitsLogin(AppCompatActivity activity) {
        AnalyticsHelper.signIn_Digits_start();

        // Passes this presenter as the AuthCallback, so the outcome arrives in success or failure
        // below.
        DigitsHelper.authenticate(this);
    }

    /**
     * Goes through the view state, so the navigation command is recorded as well as sent.
     */
    public void wannaEmailLogin() {
        if (getViewState() != null) {
            getViewState().goEmailLogin();
        }
    }

    @Override public void success(DigitsSession session, String phoneNumber) {
        AnalyticsHelper.signIn_Digits_getDigitsToken_success();
        DigitsResult result = DigitsHelper.parseSuccessResult(session, phoneNumber);

        // Same exchange as the Facebook path, but it sends the Digits URL and auth values in place
        // of a Facebook token.
        phoneCall = api.loginDigits(result.url, result.auth, invitesHelper.getInviteToken(), "google", loginHelper.getFcmToken());
        // enqueue takes a Callback<LoginAnswer>, and this class declares no onResponse, so the
        // reply is handled by callback methods inherited from CommonLoginPresenterImpl.
        phoneCall.enqueue(this);
    }

    /**
     * Only records the failure in analytics; the view gets no message on this path.
     */
    @Override public void failure(DigitsException exception) {
        AnalyticsHelper.signIn_Digits_getDigitsToken_fail();
    }
}
