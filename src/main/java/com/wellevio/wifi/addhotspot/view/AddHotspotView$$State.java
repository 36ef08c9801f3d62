/*
 * Records every call made on the add-hotspot view as a command object and forwards it to the views
 * that are attached, so a view that attaches later can be brought to the same screen state. Each
 * view method builds its command and hands it to the shared mViewCommands history through
 * beforeApply. If any views are attached, it then marks the command in each view's current-state
 * set, calls the real view method and finishes with afterApply. Each command class carries a tag
 * and AddToEndSingleStrategy, which decide how beforeApply files it in the history. restoreState
 * later replays that history onto a given view through reapply, where each command's apply calls
 * the view and records itself the same way.
 */
package com.wellevio.wifi.addhotspot.view;

import com.arellomobile.mvp.viewstate.MvpViewState;
import com.arellomobile.mvp.viewstate.ViewCommand;
import com.arellomobile.mvp.viewstate.ViewCommands;
import com.arellomobile.mvp.viewstate.strategy.AddToEndSingleStrategy;

import java.util.Set;

public class AddHotspotView$$State extends com.arellomobile.mvp.viewstate.MvpViewState<com.wellevio.wifi.addhotspot.view.AddHotspotView> implements com.wellevio.wifi.addhotspot.view.AddHotspotView {
    /**
     * History of commands shared by every view method. beforeApply and afterApply fill it and
     * restoreState replays it, so it outlives any single attached view.
     */
    private ViewCommands<AddHotspotView> mViewCommands = new ViewCommands<>();

    /**
     * Replay unit for showProgress. The no-argument command classes below follow this same shape,
     * each with its own tag.
     */
    public class ShowProgressCommand extends ViewCommand<AddHotspotView> {
        ShowProgressCommand() {
            // The tag identifies the command within the history. With AddToEndSingleStrategy, a
            // repeated call keeps only one entry of this tag, moved to the end.
            super("showProgress", AddToEndSingleStrategy.class);
        }

        @Override
        public void apply(AddHotspotView mvpView) {
            mvpView.showProgress();
            // Recording the command in the view's current-state set after calling it lets later
            // restores see that this view already holds it.
            getCurrentState(mvpView).add(this);
        }
    }

    @Override
    public void showProgress() {
        ShowProgressCommand showProgressCommand = new ShowProgressCommand();
        // The command goes into the history before the attached-views check, so a call made while
        // no view is attached is still kept and replayed on restoreState.
        mViewCommands.beforeApply(showProgressCommand);

        // With no attached view the method stops here, so only beforeApply has run and afterApply
        // is skipped for this call.
        if (mViews == null || mViews.isEmpty()) {
            return;
        }
        for (AddHotspotView view : mViews) {
            // The state set is updated before the view method runs, so it already lists the
            // command while the view handles it.
            getCurrentState(view).add(showProgressCommand);
            view.showProgress();
        }

        mViewCommands.afterApply(showProgressCommand);
    }

    public class HideProgressCommand extends ViewCommand<AddHotspotView> {
        HideProgressCommand() {
            // The tag differs from showProgress, so both can sit in the history at once. After
            // showProgress then hideProgress the replay ends hidden, and a later showProgress
            // moves its entry to the end so the replay ends shown.
            super("hideProgress", AddToEndSingleStrategy.class);
        }

        @Override
        public void apply(AddHotspotView mvpView) {
            mvpView.hideProgress();
            getCurrentState(mvpView).add(this);
        }
    }

    @Override
    public void hideProgress() {
        HideProgressCommand hideProgressCommand = new HideProgressCommand();
        mViewCommands.beforeApply(hideProgressCommand);

        if (mViews == null || mViews.isEmpty()) {
            return;
        }
        for (AddHotspotView view : mViews) {
            getCurrentState(view).add(hideProgressCommand);
            view.hideProgress();
        }

        mViewCommands.afterApply(hideProgressCommand);
    }

    public class ShowSsidCommand extends ViewCommand<AddHotspotView> {
        /**
         * The argument is captured so a replay passes the view the same network name. After
         * showSsid("Home") then showSsid("Cafe"), the single showSsid entry holds "Cafe".
         */
        public final String currentNet;

        ShowSsidCommand(String currentNet) {
            super("showSsid", AddToEndSingleStrategy.class);
            this.currentNet = currentNet;
        }

        @Override
        public void apply(AddHotspotView mvpView) {
            mvpView.showSsid(currentNet);
            getCurrentState(mvpView).add(this);
        }
    }

    @Override
    public void showSsid(String currentNet) {
        ShowSsidCommand showSsidCommand = new ShowSsidCommand(currentNet);
        mViewCommands.beforeApply(showSsidCommand);

        if (mViews == null || mViews.isEmpty()) {
            return;
        }
        for (AddHotspotView view : mViews) {
            getCurrentState(view).add(showSsidCommand);
            // The view receives the raw argument directly; the command's copy only matters for
            // replays.
            view.showSsid(currentNet);
        }

        mViewCommands.afterApply(showSsidCommand);
    }

    /**
     * Clearing commands use their own tags, so clearSsid does not remove a recorded showSsid; both
     * are replayed in their recorded order.
     */
    public class ClearSsidCommand extends ViewCommand<AddHotspotView> {
        ClearSsidCommand() {
            super("clearSsid", AddToEndSingleStrategy.class);
        }

        @Override
        public void apply(AddHotspotView mvpView) {
            mvpView.clearSsid();
            getCurrentState(mvpView).add(this);
        }
    }

    @Override
    public void clearSsid() {
        ClearSsidCommand clearSsidCommand = new ClearSsidCommand();
        mViewCommands.beforeApply(clearSsidCommand);

        if (mViews == null || mViews.isEmpty()) {
            return;
        }
        for (AddHotspotView view : mViews) {
            getCurrentState(view).add(clearSsidCommand);
            view.clearSsid();
        }

        mViewCommands.afterApply(clearSsidCommand);
    }

    public class ClearPasswordCommand extends ViewCommand<AddHotspotView> {
        ClearPasswordCommand() {
            super("clearPassword", AddToEndSingleStrategy.class);
        }

        @Override
        public void apply(AddHotspotView mvpView) {
            mvpView.clearPassword();
            getCurrentState(mvpView).add(this);
        }
    }

    @Override
    public void clearPassword() {
        ClearPasswordCommand clearPasswordCommand = new ClearPasswordCommand();
        mViewCommands.beforeApply(clearPasswordCommand);

        if (mViews == null || mViews.isEmpty()) {
            return;
        }
        for (AddHotspotView view : mViews) {
            getCurrentState(view).add(clearPasswordCommand);
            view.clearPassword();
        }

        mViewCommands.afterApply(clearPasswordCommand);
    }

    public class ShowMessageCommand extends ViewCommand<AddHotspotView> {
        /**
         * The stored int is handed to the view's showMessage, whose parameter the interface names
         * resId.
         */
        public final int error;

        ShowMessageCommand(int error) {
            super("showMessage", AddToEndSingleStrategy.class);
            this.error = error;
        }

        @Override
        public void apply(AddHotspotView mvpView) {
            mvpView.showMessage(error);
            getCurrentState(mvpView).add(this);
        }
    }

    @Override
    public void showMessage(int error) {
        ShowMessageCommand showMessageCommand = new ShowMessageCommand(error);
        mViewCommands.beforeApply(showMessageCommand);

        if (mViews == null || mViews.isEmpty()) {
            return;
        }
        for (AddHotspotView view : mViews) {
            getCurrentState(view).add(showMessageCommand);
            view.showMessage(error);
        }

        mViewCommands.afterApply(showMessageCommand);
    }

    /**
     * Like clearSsid, this is a separate entry beside showMessage rather than a replacement for
     * it.
     */
    public class ClearMessageCommand extends ViewCommand<AddHotspotView> {
        ClearMessageCommand() {
            super("clearMessage", AddToEndSingleStrategy.class);
        }

        @Override
        public void apply(AddHotspotView mvpView) {
            mvpView.clearMessage();
            getCurrentState(mvpView).add(this);
        }
    }

    @Override
    public void clearMessage() {
        ClearMessageCommand clearMessageCommand = new ClearMessageCommand();
        mViewCommands.beforeApply(clearMessageCommand);

        if (mViews == null || mViews.isEmpty()) {
            return;
        }
        for (AddHotspotView view : mViews) {
            getCurrentState(view).add(clearMessageCommand);
            view.clearMessage();
        }

        mViewCommands.afterApply(clearMessageCommand);
    }

    /**
     * No command here removes the success entry, so once recorded it is replayed to each view
     * restored afterwards.
     */
    public class SuccessCommand extends ViewCommand<AddHotspotView> {
        SuccessCommand() {
            super("success", AddToEndSingleStrategy.class);
        }

        @Override
        public void apply(AddHotspotView mvpView) {
            mvpView.success();
            getCurrentState(mvpView).add(this);
        }
    }

    @Override
    public void success() {
        SuccessCommand successCommand = new SuccessCommand();
        mViewCommands.beforeApply(successCommand);

        if (mViews == null || mViews.isEmpty()) {
            return;
        }
        for (AddHotspotView view : mViews) {
            getCurrentState(view).add(successCommand);
            view.success();
        }

        mViewCommands.afterApply(successCommand);
    }

    /**
     * enableButton and disableButton use distinct tags, so their replay order, not their count,
     * decides the button's final state.
     */
    public class EnableButtonCommand extends ViewCommand<AddHotspotView> {
        EnableButtonCommand() {
            super("enableButton", AddToEndSingleStrategy.class);
        }

        @Override
        public void apply(AddHotspotView mvpView) {
            mvpView.enableButton();
            getCurrentState(mvpView).add(this);
        }
    }

    @Override
    public void enableButton() {
        EnableButtonCommand enableButtonCommand = new EnableButtonCommand();
        mViewCommands.beforeApply(enableButtonCommand);

        if (mViews == null || mViews.isEmpty()) {
            return;
        }
        for (AddHotspotView view : mViews) {
            getCurrentState(view).add(enableButtonCommand);
            view.enableButton();
        }

        mViewCommands.afterApply(enableButtonCommand);
    }

    public class DisableButtonCommand extends ViewCommand<AddHotspotView> {
        DisableButtonCommand() {
            super("disableButton", AddToEndSingleStrategy.class);
        }

        @Override
        public void apply(AddHotspotView mvpView) {
            mvpView.disableButton();
            getCurrentState(mvpView).add(this);
        }
    }

    @Override
    public void disableButton() {
        DisableButtonCommand disableButtonCommand = new DisableButtonCommand();
        mViewCommands.beforeApply(disableButtonCommand);

        if (mViews == null || mViews.isEmpty()) {
            return;
        }
        for (AddHotspotView view : mViews) {
            getCurrentState(view).add(disableButtonCommand);
            view.disableButton();
        }

        mViewCommands.afterApply(disableButtonCommand);
    }

    /**
     * Replay entry point when a view attaches; an empty history means there is nothing to restore.
     */
    @Override
    public void restoreState(AddHotspotView view, Set<ViewCommand<AddHotspotView>> currentState) {
        if (this.mViewCommands.isEmpty()) {
            return;
        }
        // reapply receives the view's current-state set alongside the view, so the commands that
        // view already holds are known during replay.
        this.mViewCommands.reapply(view, currentState);
    }
}
