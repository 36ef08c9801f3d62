/*
 * Buffers each PersonalDataView call as a command object, so that views attached now get the
 * update at once and views attached later, or recreated, get it replayed. Each interface method
 * wraps its arguments in a command and registers it with mViewCommands before delivery. It then
 * forwards the call to every attached view, recording the command in that view's current state,
 * and reports it afterwards. restoreState replays queued commands to a view, and the Moxy strategy
 * named in each command decides which commands stay queued after delivery.
 */
package com.wellevio.wifi.profile.view;

import com.arellomobile.mvp.viewstate.MvpViewState;
import com.arellomobile.mvp.viewstate.ViewCommand;
import com.arellomobile.mvp.viewstate.ViewCommands;
import com.arellomobile.mvp.viewstate.strategy.AddToEndSingleStrategy;
import com.arellomobile.mvp.viewstate.strategy.OneExecutionStateStrategy;

import java.util.Set;

public class PersonalDataView$$State extends MvpViewState<PersonalDataView> implements PersonalDataView {

    /**
     * Queue of commands kept for replay. It outlives the attached views, which is what lets
     * restoreState bring a fresh view up to date.
     */
    private ViewCommands<PersonalDataView> mViewCommands = new ViewCommands<>();

    @Override
    public void restoreState(PersonalDataView view, Set<ViewCommand<PersonalDataView>> currentState) {
        // Nothing has been queued, so a newly attached view needs no catch-up.
        if (mViewCommands.isEmpty()) {
            return;
        }

        // Commands already in currentState reached this view and are skipped. Each command's apply
        // adds itself to that set, so a second restore does not show it twice.
        mViewCommands.reapply(view, currentState);
    }

    @Override
    public void showName(String name) {
        ShowNameCommand showNameCommand = new ShowNameCommand(name);
        // Registered before the view check, so the command is queued even when no view is
        // attached.
        mViewCommands.beforeApply(showNameCommand);

        // With no views, afterApply is skipped and the command waits in the queue for the next
        // view that attaches.
        if (mViews == null || mViews.isEmpty()) {
            return;
        }
        for (PersonalDataView view : mViews) {
            // Marks the command as seen by this view, so restoreState will not replay it to the
            // same view.
            getCurrentState(view).add(showNameCommand);
            view.showName(name);
        }

        // Runs only after every attached view got the call. For OneExecutionStateStrategy commands
        // this is where the library drops them from the queue, so a recreated view does not get
        // them again.
        mViewCommands.afterApply(showNameCommand);
    }

    @Override
    public void showLastName(String lastName) {
        ShowLastNameCommand showLastNameCommand = new ShowLastNameCommand(lastName);
        mViewCommands.beforeApply(showLastNameCommand);

        if (mViews == null || mViews.isEmpty()) {
            return;
        }
        for (PersonalDataView view : mViews) {
            getCurrentState(view).add(showLastNameCommand);
            view.showLastName(lastName);
        }

        mViewCommands.afterApply(showLastNameCommand);
    }

    @Override
    public void showEmail(String email) {
        ShowEmailCommand showEmailCommand = new ShowEmailCommand(email);
        mViewCommands.beforeApply(showEmailCommand);

        if (mViews == null || mViews.isEmpty()) {
            return;
        }
        for (PersonalDataView view : mViews) {
            getCurrentState(view).add(showEmailCommand);
            view.showEmail(email);
        }

        mViewCommands.afterApply(showEmailCommand);
    }

    @Override
    public void showPhone(String phone) {
        // Unlike the name and email commands, the phone command stays queued after delivery. A
        // newer phone replaces the older queued one, so a recreated view shows only the latest
        // number.
        ShowPhoneCommand showPhoneCommand = new ShowPhoneCommand(phone);
        mViewCommands.beforeApply(showPhoneCommand);

        if (mViews == null || mViews.isEmpty()) {
            return;
        }
        for (PersonalDataView view : mViews) {
            getCurrentState(view).add(showPhoneCommand);
            view.showPhone(phone);
        }

        mViewCommands.afterApply(showPhoneCommand);
    }

    @Override
    public void showProgress() {
        // Show and hide use different tags, so both can sit in the queue at once. A repeated call
        // moves its command to the end: show, hide, show leaves hide then show, and replay ends
        // with the indicator visible.
        ShowProgressCommand showProgressCommand = new ShowProgressCommand();
        mViewCommands.beforeApply(showProgressCommand);

        if (mViews == null || mViews.isEmpty()) {
            return;
        }
        for (PersonalDataView view : mViews) {
            getCurrentState(view).add(showProgressCommand);
            view.showProgress();
        }

        mViewCommands.afterApply(showProgressCommand);
    }

    @Override
    public void hideProgress() {
        HideProgressCommand hideProgressCommand = new HideProgressCommand();
        mViewCommands.beforeApply(hideProgressCommand);

        if (mViews == null || mViews.isEmpty()) {
            return;
        }
        for (PersonalDataView view : mViews) {
            getCurrentState(view).add(hideProgressCommand);
            view.hideProgress();
        }

        mViewCommands.afterApply(hideProgressCommand);
    }

    @Override
    public void showMessage(int defaultError) {
        // Messages are one-shot: once delivered, the command leaves the queue, so a recreated view
        // does not repeat the message.
        ShowMessageCommand showMessageCommand = new ShowMessageCommand(defaultError);
        mViewCommands.beforeApply(showMessageCommand);

        if (mViews == null || mViews.isEmpty()) {
            return;
        }
        for (PersonalDataView view : mViews) {
            getCurrentState(view).add(showMessageCommand);
            view.showMessage(defaultError);
        }

        mViewCommands.afterApply(showMessageCommand);
    }

    /**
     * Command behind showName. The tag passed to super identifies it to the strategy, and apply
     * repeats the call on a view being restored.
     */
    public class ShowNameCommand extends ViewCommand<PersonalDataView> {
        public final String name;

        ShowNameCommand(String name) {
            super("showName", OneExecutionStateStrategy.class);
            this.name = name;
        }

        @Override
        public void apply(PersonalDataView mvpView) {
            mvpView.showName(name);
            // Recorded so that later restores skip this command for this view.
            getCurrentState(mvpView).add(this);
        }
    }

    public class ShowLastNameCommand extends ViewCommand<PersonalDataView> {
        public final String lastName;

        ShowLastNameCommand(String lastName) {
            super("showLastName", OneExecutionStateStrategy.class);
            this.lastName = lastName;
        }

        @Override
        public void apply(PersonalDataView mvpView) {
            mvpView.showLastName(lastName);
            getCurrentState(mvpView).add(this);
        }
    }

    public class ShowEmailCommand extends ViewCommand<PersonalDataView> {
        public final String email;

        ShowEmailCommand(String email) {
            super("showEmail", OneExecutionStateStrategy.class);
            this.email = email;
        }

        @Override
        public void apply(PersonalDataView mvpView) {
            mvpView.showEmail(email);
            getCurrentState(mvpView).add(this);
        }
    }

    public class ShowPhoneCommand extends ViewCommand<PersonalDataView> {
        public final String phone;

        ShowPhoneCommand(String phone) {
            super("showPhone", AddToEndSingleStrategy.class);
            this.phone = phone;
        }

        @Override
        public void apply(PersonalDataView mvpView) {
            mvpView.showPhone(phone);
            getCurrentState(mvpView).add(this);
        }
    }

    public class ShowProgressCommand extends ViewCommand<PersonalDataView> {
        ShowProgressCommand() {
            super("showProgress", AddToEndSingleStrategy.class);
        }

        @Override
        public void apply(PersonalDataView mvpView) {
            mvpView.showProgress();
            getCurrentState(mvpView).add(this);
        }
    }

    public class HideProgressCommand extends ViewCommand<PersonalDataView> {
        HideProgressCommand() {
            super("hideProgress", AddToEndSingleStrategy.class);
        }

        @Override
        public void apply(PersonalDataView mvpView) {
            mvpView.hideProgress();
            getCurrentState(mvpView).add(this);
        }
    }

    public class ShowMessageCommand extends ViewCommand<PersonalDataView> {
        public final int defaultError;

        ShowMessageCommand(int defaultError) {
            super("showMessage", OneExecutionStateStrategy.class);
            this.defaultError = defaultError;
        }

        @Override
        public void apply(PersonalDataView mvpView) {
            mvpView.showMessage(defaultError);
            getCurrentState(mvpView).add(this);
        }
    }
}
