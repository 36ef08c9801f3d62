/*
 * Moxy view state for MyListView. It stands between the presenter and the attached views,
 * recording each call as a command and replaying recorded commands to a view that attaches later.
 * Each show method wraps its arguments in a command and registers it with mViewCommands through
 * beforeApply. It then forwards the call to every attached view, adding the command to that view's
 * current-state set, and finishes with afterApply. All three commands use SingleStateStrategy,
 * under which the queue keeps only the latest command, so a reattached view sees just the last of
 * progress, data or error.
 */
package com.wellevio.wifi.mylist.view;

import com.wellevio.wifi.map.WiFiNetworkMarker;
import com.arellomobile.mvp.viewstate.MvpViewState;
import com.arellomobile.mvp.viewstate.ViewCommand;
import com.arellomobile.mvp.viewstate.ViewCommands;
import com.arellomobile.mvp.viewstate.strategy.SingleStateStrategy;

import java.util.ArrayList;
import java.util.Set;

public class MyListView$$State extends MvpViewState<MyListView> implements MyListView {

    private ViewCommands<MyListView> mViewCommands = new ViewCommands<>();

    @Override
    public void restoreState(MyListView view, Set<ViewCommand<MyListView>> currentState) {
        // With nothing recorded there is nothing to replay.
        if (mViewCommands.isEmpty()) {
            return;
        }

        // Passes the view's current-state set so reapply can tell which commands that view already
        // has.
        mViewCommands.reapply(view, currentState);

    }


    @Override
    public void showData(ArrayList<WiFiNetworkMarker> data) {
        ShowDataCommand showDataCommand = new ShowDataCommand(data);
        // Registered before the view check, so the call is still recorded for replay when no view
        // is attached.
        mViewCommands.beforeApply(showDataCommand);

        // With no attached views the method returns here, and afterApply is skipped.
        if (mViews == null || mViews.isEmpty()) {
            return;
        }

        for (MyListView view : mViews) {
            // Marks the command as applied to this view before the view receives the call.
            getCurrentState(view).add(showDataCommand);
            view.showData(data);
        }

        mViewCommands.afterApply(showDataCommand);
    }

    @Override
    public void showProgress() {
        ShowProgressCommand showProgressCommand = new ShowProgressCommand();
        mViewCommands.beforeApply(showProgressCommand);

        if (mViews == null || mViews.isEmpty()) {
            return;
        }

        for (MyListView view : mViews) {
            getCurrentState(view).add(showProgressCommand);
            view.showProgress();
        }

        mViewCommands.afterApply(showProgressCommand);
    }

    @Override
    public void showError(Throwable e) {
        ShowErrorCommand showErrorCommand = new ShowErrorCommand(e);
        mViewCommands.beforeApply(showErrorCommand);

        if (mViews == null || mViews.isEmpty()) {
            return;
        }

        for (MyListView view : mViews) {
            getCurrentState(view).add(showErrorCommand);
            view.showError(e);
        }

        mViewCommands.afterApply(showErrorCommand);
    }

    public class ShowDataCommand extends ViewCommand<MyListView> {
        /**
         * Holds the same list reference the presenter passed, so replay shows that list object.
         */
        public final ArrayList<WiFiNetworkMarker> data;

        ShowDataCommand(ArrayList<WiFiNetworkMarker> data) {
            super("showData", SingleStateStrategy.class);
            this.data = data;
        }

        @Override
        public void apply(MyListView mvpView) {
            mvpView.showData(data);
            // Used on replay, and also records the command in this view's current state so it is
            // not treated as missing.
            getCurrentState(mvpView).add(this);
        }
    }

    public class ShowProgressCommand extends ViewCommand<MyListView> {
        ShowProgressCommand() {
            super("showProgress", SingleStateStrategy.class);
        }

        @Override
        public void apply(MyListView mvpView) {
            mvpView.showProgress();
            getCurrentState(mvpView).add(this);
        }
    }

    public class ShowErrorCommand extends ViewCommand<MyListView> {
        public final Throwable e;

        ShowErrorCommand(Throwable e) {
            super("showError", SingleStateStrategy.class);
            this.e = e;
        }

        @Override
        public void apply(MyListView mvpView) {
            mvpView.showError(e);
            getCurrentState(mvpView).add(this);
        }
    }
}
