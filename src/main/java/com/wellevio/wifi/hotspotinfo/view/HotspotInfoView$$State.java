/*
 * Stands between the presenter and its views. Every display call is wrapped in a named command,
 * logged in a command queue and forwarded to each attached view, so a view that attaches later or
 * is recreated can be brought up to date by replaying the queue. All five display methods follow
 * the same steps, and each command's apply both calls the view and records itself in that view's
 * current state. Commands use AddToEndSingleStrategy, so the queue keeps only the latest call of
 * each kind.
 */
package com.wellevio.wifi.hotspotinfo.view;

import com.arellomobile.mvp.viewstate.MvpViewState;
import com.arellomobile.mvp.viewstate.ViewCommand;
import com.arellomobile.mvp.viewstate.ViewCommands;
import com.arellomobile.mvp.viewstate.strategy.AddToEndSingleStrategy;
import com.google.android.gms.maps.model.LatLng;

import java.util.Set;

public class HotspotInfoView$$State extends MvpViewState<HotspotInfoView> implements HotspotInfoView {

    /**
     * Holds the commands to replay; the beforeApply and afterApply calls let the strategy add,
     * replace or drop entries around each delivery.
     */
    private ViewCommands<HotspotInfoView> mViewCommands = new ViewCommands<>();

    @Override
    public void restoreState(HotspotInfoView mvpView, Set<ViewCommand<HotspotInfoView>> currentState) {
        // An empty queue means nothing has been shown yet, so the newly attached view is left
        // untouched.
        if (mViewCommands.isEmpty()) {
            return;
        }

        // Example: showSsid("A") followed by showSsid("B") while no view is attached leaves only
        // the "B" command, so the view receives showSsid("B") once.
        mViewCommands.reapply(mvpView, currentState);
    }

    @Override
    public void showSsid(String ssid) {
        ShowSsidCommand showSsidCommand = new ShowSsidCommand(ssid);
        // The command is queued before the attached-view check, so it is kept for replay even when
        // no view is present.
        mViewCommands.beforeApply(showSsidCommand);

        // With no views attached, afterApply is not called for this command, and it stays queued
        // as beforeApply left it.
        if (mViews == null || mViews.isEmpty()) {
            return;
        }

        for (HotspotInfoView hotspotInfoView : mViews) {
            Set<ViewCommand<HotspotInfoView>> currentState = getCurrentState(hotspotInfoView);
            // Recording the command in the view's current state marks it as already delivered to
            // that view.
            currentState.add(showSsidCommand);
            hotspotInfoView.showSsid(ssid);
        }

        mViewCommands.afterApply(showSsidCommand);
    }

    @Override
    public void showDescription(String description) {
        ShowDescriptionCommand showDescriptionCommand = new ShowDescriptionCommand(description);
        mViewCommands.beforeApply(showDescriptionCommand);

        if (mViews == null || mViews.isEmpty()) {
            return;
        }

        for (HotspotInfoView hotspotInfoView : mViews) {
            Set<ViewCommand<HotspotInfoView>> currentState = getCurrentState(hotspotInfoView);
            currentState.add(showDescriptionCommand);
            hotspotInfoView.showDescription(description);
        }

        mViewCommands.afterApply(showDescriptionCommand);
    }

    @Override
    public void showPosition(LatLng latLng) {
        ShowPositionCommand showPositionCommand = new ShowPositionCommand(latLng);
        mViewCommands.beforeApply(showPositionCommand);

        if (mViews == null || mViews.isEmpty()) {
            return;
        }

        for (HotspotInfoView hotspotInfoView : mViews) {
            Set<ViewCommand<HotspotInfoView>> currentState = getCurrentState(hotspotInfoView);
            currentState.add(showPositionCommand);
            hotspotInfoView.showPosition(latLng);
        }

        mViewCommands.afterApply(showPositionCommand);
    }

    @Override
    public void showAddress(String address) {
        ShowAddressCommand showAddressCommand = new ShowAddressCommand(address);
        mViewCommands.beforeApply(showAddressCommand);

        if (mViews == null || mViews.isEmpty()) {
            return;
        }

        for (HotspotInfoView hotspotInfoView : mViews) {
            Set<ViewCommand<HotspotInfoView>> currentState = getCurrentState(hotspotInfoView);
            currentState.add(showAddressCommand);
            hotspotInfoView.showAddress(address);
        }

        mViewCommands.afterApply(showAddressCommand);
    }

    @Override
    public void showPassword(String password) {
        ShowPasswordCommand showPasswordCommand = new ShowPasswordCommand(password);
        mViewCommands.beforeApply(showPasswordCommand);

        if (mViews == null || mViews.isEmpty()) {
            return;
        }

        for (HotspotInfoView hotspotInfoView : mViews) {
            Set<ViewCommand<HotspotInfoView>> currentState = getCurrentState(hotspotInfoView);
            currentState.add(showPasswordCommand);
            hotspotInfoView.showPassword(password);
        }

        mViewCommands.afterApply(showPasswordCommand);
    }

    public class ShowSsidCommand extends ViewCommand<HotspotInfoView> {
        /**
         * The value is captured at call time, so a replay shows exactly what the presenter sent.
         */
        public final String ssid;

        ShowSsidCommand(String ssid) {
            // The tag names the command, and AddToEndSingleStrategy governs how this command
            // replaces earlier showSsid commands in the queue.
            super("showSsid", AddToEndSingleStrategy.class);
            this.ssid = ssid;
        }

        @Override
        public void apply(HotspotInfoView mvpView) {
            mvpView.showSsid(ssid);
            // Replayed commands record themselves too, so a restored view's current state matches
            // that of a view that received the call live.
            getCurrentState(mvpView).add(this);
        }
    }

    public class ShowDescriptionCommand extends ViewCommand<HotspotInfoView> {
        public final String description;

        ShowDescriptionCommand(String description) {
            super("showDescription", AddToEndSingleStrategy.class);
            this.description = description;
        }

        @Override
        public void apply(HotspotInfoView mvpView) {
            mvpView.showDescription(description);
            getCurrentState(mvpView).add(this);
        }
    }

    public class ShowPositionCommand extends ViewCommand<HotspotInfoView> {
        /**
         * Only the LatLng is kept; on replay the activity stores it again and draws the marker
         * once its map is ready.
         */
        public final LatLng latLng;

        ShowPositionCommand(LatLng latLng) {
            super("showPosition", AddToEndSingleStrategy.class);
            this.latLng = latLng;
        }

        @Override
        public void apply(HotspotInfoView mvpView) {
            mvpView.showPosition(latLng);
            getCurrentState(mvpView).add(this);
        }
    }

    public class ShowAddressCommand extends ViewCommand<HotspotInfoView> {
        public final String address;

        ShowAddressCommand(String address) {
            super("showAddress", AddToEndSingleStrategy.class);
            this.address = address;
        }

        @Override
        public void apply(HotspotInfoView mvpView) {
            mvpView.showAddress(address);
            getCurrentState(mvpView).add(this);
        }
    }

    public class ShowPasswordCommand extends ViewCommand<HotspotInfoView> {
        public final String password;

        ShowPasswordCommand(String password) {
            super("showPassword", AddToEndSingleStrategy.class);
            this.password = password;
        }

        @Override
        public void apply(HotspotInfoView mvpView) {
            mvpView.showPassword(password);
            getCurrentState(mvpView).add(this);
        }
    }
}
