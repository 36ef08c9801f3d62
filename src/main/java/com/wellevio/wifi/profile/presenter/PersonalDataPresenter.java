/*
 * Drives the personal data screen. It pushes the stored name, last name, email and phone from
 * secure preferences to the view on construction and again on each UserUpdatedMessage from the
 * event bus. Phone changes pass through a Digits authentication callback into setNewPhone, and
 * profile edits pass through wannaSave. Both send an Api request with the login token, store the
 * returned user through credentialsHelper, and then read the stored values back for display.
 * Navigator starts null and must be set through setNavigator before logout, edit, or a successful
 * save.
 */
package com.wellevio.wifi.profile.presenter;

import com.wellevio.wifi.R;
import com.wellevio.wifi.WiFiApplication;
import com.wellevio.wifi.common.Navigator;
import com.wellevio.wifi.connectivity.CredentialsHelper;
import com.wellevio.wifi.connectivity.LoginHelper;
import com.wellevio.wifi.connectivity.SecurePrefsInstance;
import com.wellevio.wifi.connectivity.message.UserUpdatedMessage;
import com.wellevio.wifi.digits.DigitsHelper;
import com.wellevio.wifi.digits.DigitsResult;
import com.wellevio.wifi.profile.view.PersonalDataView;
import com.wellevio.wifi.util.NetworkUtil;
import com.arellomobile.mvp.InjectViewState;
import com.arellomobile.mvp.MvpPresenter;
import com.digits.sdk.android.AuthCallback;
import com.digits.sdk.android.DigitsException;
import com.digits.sdk.android.DigitsSession;
import com.evraro.net.Api;
import com.evraro.net.model.UserAnswer;

import javax.inject.Inject;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

@InjectViewState
public class PersonalDataPresenter extends MvpPresenter<PersonalDataView> {

    @Inject
    SecurePrefsInstance pref;
    @Inject
    EventBus bus;
    @Inject
    LoginHelper loginHelper;
    @Inject
    CredentialsHelper credentialsHelper;
    @Inject
    Api api;

    private Navigator navigator;
    private Call<UserAnswer> phoneCall;
    private Call<UserAnswer> profileCall;

    public PersonalDataPresenter() {
        // Injection must run first, since showDataFromPreferences and bus.register use injected
        // fields that are still null before it.
        WiFiApplication.getAppComponent().inject(this);
        showDataFromPreferences();
        bus.register(this);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Without this the bus keeps a reference to the presenter and keeps delivering
        // UserUpdatedMessage to it after the screen is gone.
        bus.unregister(this);
    }

    public void showDataFromPreferences() {
        // Each lookup passes an empty string as the default, so an absent key shows as blank
        // rather than failing.
        getViewState().showName(pref.getString("goodelslksdf9ss89w8wer1ksaksksjww72hnbsvsgddaqeueasdf75assnq3b3b4k2j3hsmnb234hjsds135v5msh", ""));
        getViewState().showLastName(pref.getString("goodeakhjjkhgasdf68qj1h2g398s65dsjh1g23g45jhg11231jhg23g4g55jhjhgfhdfghkhutwxcnvcncv", ""));
        getViewState().showEmail(pref.getString("goodesasda23233foefaofawouf8urho4384u409832ui2838ythwegfrqFQr3qf3FfewREsdvAaEWRbtrmlWEhu9", ""));
        getViewState().showPhone(pref.getString("goode567asdfkhtyrznbvcwisbsiiqb3487s56snmxcarysrnaakdutq29305757112bsvazxiatq", ""));
    }

    public void wannaLogout() {
        // Storage is cleared before reRunDispatcher runs, so the stored profile values are already
        // gone by the time the dispatcher restarts.
        pref.clear();
        WiFiApplication.getAppComponent().getMainHelper().resetNotificationCounter();
        navigator.reRunDispatcher();
    }

    public void wannaEditProfile() {
        navigator.goEditProfile();
    }

    public void wannaEnterPhone() {
        // On success the session and number become a DigitsResult that is sent to the server; on
        // failure only a generic error message is shown and nothing is stored.
        final AuthCallback authCallback = new AuthCallback() {
            @Override
            public void success(final DigitsSession session, final String phoneNumber) {
                final DigitsResult result = DigitsHelper.parseSuccessResult(session, phoneNumber);
                setNewPhone(result);
            }

            @Override
            public void failure(final DigitsException error) {
                getViewState().showMessage(R.string.error_smth_went_wrong);
            }
        };
        // The phone currently stored under the same key that showDataFromPreferences reads is
        // handed to the authentication call.
        DigitsHelper.authenticate(authCallback, pref.getString("goode567asdfkhtyrznbvcwisbsiiqb3487s56snmxcarysrnaakdutq29305757112bsvazxiatq", ""));
    }

    private void setNewPhone(final DigitsResult newPhone) {
        final String token = loginHelper.getToken();
        // At most one phone update is in flight; the cancelled call's onFailure sees isCanceled
        // and returns.
        if (phoneCall != null) {
            phoneCall.cancel();
        }
        // Every path through the callback but a cancelled call's calls hideProgress, and the
        // newer call that cancelled it does, so progress never stays shown.
        getViewState().showProgress();
        // The url and auth from the DigitsResult are sent together with the login token.
        phoneCall = api.setPhone(newPhone.url, newPhone.auth, token);
        phoneCall.enqueue(new Callback<UserAnswer>() {
            @Override
            public void onResponse(final Call<UserAnswer> call, final Response<UserAnswer> response) {
                // Progress is hidden before the error check, so it also goes away when the server
                // reports an error.
                getViewState().hideProgress();
                try {
                    // If this throws, saveUser and showPhone are skipped and the exception's error
                    // is shown instead.
                    NetworkUtil.checkServerErrors(response);
                    credentialsHelper.saveUser(response.body());
                    // The phone is read back from preferences after saveUser rather than taken
                    // from the response body.
                    getViewState().showPhone(pref.getString("goode567asdfkhtyrznbvcwisbsiiqb3487s56snmxcarysrnaakdutq29305757112bsvazxiatq", ""));
                } catch (NetworkUtil.WaygNetException e) {
                    getViewState().showMessage(e.getError());
                }
            }

            @Override
            public void onFailure(final Call<UserAnswer> call, final Throwable t) {
                // A call cancelled for a newer one leaves progress and messages to that one.
                if (call.isCanceled()) return;
                getViewState().hideProgress();
                getViewState().showMessage(R.string.error_smth_went_wrong);
            }
        });
    }

    public void wannaSave(final String name, final String lastName, final String email) {
        final String token = loginHelper.getToken();
        // profileCall is tracked apart from phoneCall, so a profile save never cancels a phone
        // update, or the reverse.
        if (profileCall != null) {
            profileCall.cancel();
        }
        getViewState().showProgress();
        // Alongside the three edited fields go the fixed "google" value and the FCM token from
        // loginHelper.
        profileCall = api.saveProfile(token, name, lastName, email, "google", loginHelper.getFcmToken());
        profileCall.enqueue(new Callback<UserAnswer>() {
            @Override
            public void onResponse(final Call<UserAnswer> call, final Response<UserAnswer> response) {
                getViewState().hideProgress();
                try {
                    NetworkUtil.checkServerErrors(response);
                    credentialsHelper.saveUser(response.body());
                    // All four fields are refreshed before navigating, and navigation happens only
                    // when no server error was thrown.
                    showDataFromPreferences();
                    navigator.goViewProfile();
                } catch (NetworkUtil.WaygNetException e) {
                    getViewState().showMessage(e.getError());
                }
            }

            @Override
            public void onFailure(final Call<UserAnswer> call, final Throwable t) {
                // A call cancelled for a newer one leaves progress and messages to that one.
                if (call.isCanceled()) return;
                getViewState().hideProgress();
                getViewState().showMessage(R.string.error_smth_went_wrong);
            }
        });
    }

    public void setNavigator(final Navigator navigator) {
        this.navigator = navigator;
    }

    /**
     * MAIN thread mode makes EventBus run this on the Android main thread, so view updates happen
     * there whichever thread posted the message.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onMessageEvent(final UserUpdatedMessage event) {
        showDataFromPreferences();
    }
}
