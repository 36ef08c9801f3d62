/*
 * Drives the side drawer's content. It reads account data from loginHelper and pushes the name,
 * subscription status, points and cancel-button visibility to the view state, and it turns menu
 * actions into navigation commands. The view refreshes on first attach and again on every
 * UserUpdatedMessage from the event bus; the presenter registers on the bus at first attach and
 * unregisters in onDestroy. Cancelling auto-renewal sends a request through api, saves the
 * returned user through credentialsHelper and reports the outcome as a toast.
 */
package com.wellevio.wifi.drawer.presenter;

import android.support.annotation.StringRes;

import com.wellevio.helpers.AnalyticsTrackers;
import com.wellevio.wifi.R;
import com.wellevio.wifi.WiFiApplication;
import com.wellevio.wifi.connectivity.CredentialsHelper;
import com.wellevio.wifi.connectivity.LoginHelper;
import com.wellevio.wifi.connectivity.message.UserUpdatedMessage;
import com.wellevio.wifi.drawer.view.WaygDrawerView;
import com.arellomobile.mvp.InjectViewState;
import com.arellomobile.mvp.MvpPresenter;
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
public class WaygDrawerPresenterImpl extends MvpPresenter<WaygDrawerView> {

    @Inject
    LoginHelper loginHelper;

    @Inject
    CredentialsHelper credentialsHelper;

    @Inject
    Api api;

    @Inject
    EventBus bus;

    /**
     * Holds the latest cancel request, so a new click can cancel the one still in flight.
     */
    private Call<UserAnswer> call;

    public WaygDrawerPresenterImpl() {
        // Fills the four @Inject fields before any lifecycle callback uses them.
        WiFiApplication.getAppComponent().inject(this);
    }

    @Override
    protected void onFirstViewAttach() {
        super.onFirstViewAttach();

        bus.register(this);

        updateView();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();

        bus.unregister(this);
    }

    /**
     * Delivered on the main thread, so the view updates run there whatever thread posted the
     * message.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onMessageEvent(UserUpdatedMessage event) {
        updateView();
    }

    private void updateView() {
        getViewState().showName(loginHelper.getName());
        getViewState().showLastName(loginHelper.getLastName());

        // Only one status is shown, chosen in this order: a future expiration, then remaining
        // bytes, then the no-subscription text. For example, an expiration one day ahead with
        // renewal off shows the expiration date, and an expired plan with 500 bytes left shows the
        // bytes left.
        if (loginHelper.getExpiration() > System.currentTimeMillis()) {
            if (loginHelper.getRenewal()) {
                getViewState().showAutorenewalDate(loginHelper.getExpiration());
            }
            else{
                getViewState().showExpirationDate(loginHelper.getExpiration());
            }
        }
        else if (loginHelper.getBytesLeft() > 0) {
            getViewState().showBytesLeft(loginHelper.getBytesLeft());
        }
        else {
            getViewState().showNoSubscription();
        }

        getViewState().showPoints(loginHelper.getPoints());

        showCancelButton();
    }

    public void inviteFriends() {
        getViewState().showInvitationDialog();
    }

    public void addWiFi() {
        getViewState().goAddHotspot();
    }

    public void enterPromo() {
        getViewState().goToPromo();
    }

    public void wannaShop() {
        getViewState().goToPayment();
    }

    public void cancelAutorenew() {
        AnalyticsTrackers.sendEvent("cancel_autorenewal");

        String token = loginHelper.getToken();

        // Keeps only one cancel request in flight; the cancelled request ends in onFailure, where
        // isCanceled suppresses its error toast.
        if (call != null) call.cancel();
        call = api.cancelSubscription(token);

        call.enqueue(new Callback<UserAnswer>() {
            @Override
            public void onResponse(Call<UserAnswer> call, Response<UserAnswer> response) {

                if (response != null && response.isSuccessful()) {
                    credentialsHelper.saveUser(response.body());

                    showToast(R.string.drawer_cancelation_success_msg);
                    // Recomputes the button's visibility from loginHelper after the returned user
                    // has been saved.
                    showCancelButton();

                }
                else {
                    showToast(R.string.drawer_cancelation_error_msg);
                }
            }

            @Override
            public void onFailure(Call<UserAnswer> call, Throwable t) {
                if (!call.isCanceled()) showToast(R.string.drawer_cancelation_error_msg);
            }
        });
    }

    /**
     * Shows the button only when the subscription is active and set to renew.
     */
    private void showCancelButton() {
        getViewState().showCancelButton(loginHelper.isActiveSubscription() && loginHelper.getRenewal());
    }

    public void headerClicked() {
        getViewState().goProfile();
    }

    private void showToast(@StringRes int msg) {
        getViewState().showToast(msg);
    }
}
