/*
 * Sits between AddphonePresenterImpl and its attached views. Each command is recorded in a command
 * queue, passed to every attached view, and replayed by restoreState to views that attach later.
 * showProgress uses AddToEndSingleStrategy, so only the latest progress value is kept for replay.
 * showError uses OneExecutionStateStrategy, so each error is delivered once.
 */
package com.wellevio.wifi.login.addphone.view;

import com.arellomobile.mvp.viewstate.MvpViewState;
import com.arellomobile.mvp.viewstate.ViewCommand;
import com.arellomobile.mvp.viewstate.ViewCommands;
import com.arellomobile.mvp.viewstate.strategy.AddToEndSingleStrategy;
import com.arellomobile.mvp.viewstate.strategy.OneExecutionStateStrategy;

import java.util.Set;

/**
 * Records the add-phone view's commands so they can be applied again to views that attach later.
 */
public class AddphoneView$$State extends MvpViewState<AddphoneView> implements AddphoneView {
    private ViewCommands<AddphoneView> mViewCommands = new ViewCommands<>();

    @Override
    public void restoreState(AddphoneView view, Set<ViewCommand<AddphoneView>> currentState) {
        if (mViewCommands.isEmpty()) return;
        mViewCommands.reapply(view, currentState);
    }

    @Override
    public void showProgress(boolean show) {
        ShowProgressCommand showProgressCommand = new ShowProgressCommand(show);
        mViewCommands.beforeApply(showProgressCommand);

        // With no view attached, the command stays recorded by beforeApply and is not sent, so a
        // view that attaches later receives it through restoreState.
        if (mViews == null || mViews.isEmpty()) return;

        for (AddphoneView view : mViews) {
            getCurrentState(view).add(showProgressCommand);
            view.showProgress(show);
        }

        mViewCommands.afterApply(showProgressCommand);
    }

    @Override
    public void showError(int message) {
        ShowErrorCommand showErrorCommand = new ShowErrorCommand(message);
        mViewCommands.beforeApply(showErrorCommand);

        if (mViews == null || mViews.isEmpty()) return;

        for (AddphoneView view : mViews) {
            getCurrentState(view).add(showErrorCommand);
            view.showError(message);
        }

        mViewCommands.afterApply(showErrorCommand);
    }

    public class ShowProgressCommand extends ViewCommand<AddphoneView> {
        public final boolean show;

        ShowProgressCommand(boolean show) {
            super("showProgress", AddToEndSingleStrategy.class);
            this.show = show;
        }

        @Override
        public void apply(AddphoneView mvpView) {
            mvpView.showProgress(show);
            // Marks the command as applied to this view, so a later restore does not apply it to
            // the same view again.
            getCurrentState(mvpView).add(this);
        }
    }

    public class ShowErrorCommand extends ViewCommand<AddphoneView> {
        public final int message;

        ShowErrorCommand(int message) {
            super("showError", OneExecutionStateStrategy.class);
            this.message = message;
        }

        @Override
        public void apply(AddphoneView mvpView) {
            mvpView.showError(message);
            getCurrentState(mvpView).add(this);
        }
    }
}
