/*
 * Shows the user's hotspot and point counts from LoginHelper and shows them again whenever a
 * UserUpdatedMessage arrives. The constructor injects dependencies, displays the counts, then
 * registers on the bus, and onDestroy unregisters it. The two click handlers only forward to the
 * navigator, which must first be set through setNavigator because it starts null.
 */
package com.wellevio.wifi.profile.presenter;

import com.wellevio.wifi.WiFiApplication;
import com.wellevio.wifi.common.Navigator;
import com.wellevio.wifi.connectivity.LoginHelper;
import com.wellevio.wifi.connectivity.message.UserUpdatedMessage;
import com.wellevio.wifi.profile.view.UserStatisticsView;
import com.arellomobile.mvp.InjectViewState;
import com.arellomobile.mvp.MvpPresenter;

import javax.inject.Inject;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

@InjectViewState
public class UserStatisticsPresenter extends MvpPresenter<UserStatisticsView> {
    @Inject
    EventBus bus;
    @Inject
    LoginHelper loginHelper;

    private Navigator navigator;

    public UserStatisticsPresenter() {
        // Injection comes first because loginHelper and bus are null until it runs.
        WiFiApplication.getAppComponent().inject(this);
        showDataFromPreferences();
        bus.register(this);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        bus.unregister(this);
    }

    /**
     * Both counts are read from loginHelper on each call rather than cached, so every refresh
     * shows its current values.
     */
    private void showDataFromPreferences() {
        getViewState().showHotspotsCount(loginHelper.getHotspots());
        getViewState().showPointsCount(loginHelper.getPoints());
    }

    public void hotspotListClicked() {
        navigator.goHotspotsView();
    }

    public void pointsClicked() {
        navigator.goPointsView();
    }

    public void setNavigator(final Navigator navigator) {
        this.navigator = navigator;
    }

    /**
     * Delivered on the main thread, so the view state is updated there whichever thread posted the
     * message.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onMessageEvent(final UserUpdatedMessage event) {
        showDataFromPreferences();
    }
}
