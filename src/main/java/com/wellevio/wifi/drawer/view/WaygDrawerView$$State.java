/*
 * Records each call on the drawer view as a command object and forwards it to every attached view,
 * so that a view attaching later can be brought up to date. Each interface method builds its
 * command and passes it to the shared ViewCommands queue through beforeApply. It then marks the
 * command in each attached view's current-state set, calls the view, and finally calls afterApply.
 * The data commands use AddToEndSingleStrategy and stay queued for replay, while navigation,
 * dialog and toast commands use OneExecutionStateStrategy. restoreState replays the queue to a
 * newly attached view, skipping commands that view has already received.
 */
package com.wellevio.wifi.drawer.view;

import com.arellomobile.mvp.viewstate.MvpViewState;
import com.arellomobile.mvp.viewstate.ViewCommand;
import com.arellomobile.mvp.viewstate.ViewCommands;
import com.arellomobile.mvp.viewstate.strategy.AddToEndSingleStrategy;
import com.arellomobile.mvp.viewstate.strategy.OneExecutionStateStrategy;

import java.util.Set;

public class WaygDrawerView$$State extends MvpViewState<WaygDrawerView> implements WaygDrawerView
{

    /**
     * Shared queue of pending commands for all views of this state; the strategy class named in
     * each command's constructor decides what beforeApply and afterApply do to the queue.
     */
    private ViewCommands<WaygDrawerView> mViewCommands = new ViewCommands<>();

    /**
     * Called by the library when a view attaches; currentState is that view's set of commands it
     * has already run, and reapply applies only the queued commands missing from that set.
     */
    @Override
    public void restoreState(WaygDrawerView mvpView, Set<ViewCommand<WaygDrawerView>> currentState)
    {
        // With nothing queued there is nothing to replay, so the attaching view is left as it is.
        if (mViewCommands.isEmpty()) {
            return;
        }

        mViewCommands.reapply(mvpView, currentState);
    }


    @Override
    public void showName(String name)
    {
        ShowNameCommand showNameCommand = new ShowNameCommand(name);
        // beforeApply runs before the views check so the call is queued even when no view is
        // attached; AddToEndSingleStrategy drops any earlier ShowNameCommand, so showName("A")
        // then showName("B") with no view leaves only "B" to replay.
        mViewCommands.beforeApply(showNameCommand);

        // Returning here also skips afterApply, so the command stays queued and restoreState
        // delivers it when a view attaches.
        if (mViews == null || mViews.isEmpty()) {
            return;
        }

        for(WaygDrawerView view : mViews)
        {
            // Adding the command to the view's current-state set before calling the view keeps a
            // later restoreState from applying the same command to this view a second time.
            getCurrentState(view).add(showNameCommand);
            view.showName(name);
        }

        // For the data commands afterApply leaves the queue unchanged, so the latest value stays
        // available to views attaching later.
        mViewCommands.afterApply(showNameCommand);
    }

    @Override
    public void showLastName(String lastName)
    {
        ShowLastNameCommand showLastNameCommand = new ShowLastNameCommand(lastName);
        mViewCommands.beforeApply(showLastNameCommand);

        if (mViews == null || mViews.isEmpty()) {
            return;
        }

        for(WaygDrawerView view : mViews)
        {
            getCurrentState(view).add(showLastNameCommand);
            view.showLastName(lastName);
        }

        mViewCommands.afterApply(showLastNameCommand);
    }

    @Override
    public void showPoints(long points)
    {
        // Calling showPoints(120) and then showPoints(150) leaves one queued ShowPointsCommand
        // holding 150, which is all a later view receives.
        ShowPointsCommand showPointsCommand = new ShowPointsCommand(points);
        mViewCommands.beforeApply(showPointsCommand);

        if (mViews == null || mViews.isEmpty()) {
            return;
        }

        for(WaygDrawerView view : mViews)
        {
            getCurrentState(view).add(showPointsCommand);
            view.showPoints(points);
        }

        mViewCommands.afterApply(showPointsCommand);
    }

    @Override
    public void showNoSubscription()
    {
        // The command carries no arguments, so each call queues a fresh instance that replaces the
        // previous one; two calls in a row still leave one queued entry.
        ShowNoSubscriptionCommand showNoSubscriptionCommand = new ShowNoSubscriptionCommand();
        mViewCommands.beforeApply(showNoSubscriptionCommand);

        if (mViews == null || mViews.isEmpty()) {
            return;
        }

        for(WaygDrawerView view : mViews)
        {
            getCurrentState(view).add(showNoSubscriptionCommand);
            view.showNoSubscription();
        }

        mViewCommands.afterApply(showNoSubscriptionCommand);
    }

    @Override
    public void showBytesLeft(long bytes)
    {
        // The byte count is stored and passed on as the same long value, with no conversion here.
        ShowBytesLeftCommand showBytesLeftCommand = new ShowBytesLeftCommand(bytes);
        mViewCommands.beforeApply(showBytesLeftCommand);

        if (mViews == null || mViews.isEmpty()) {
            return;
        }

        for(WaygDrawerView view : mViews)
        {
            getCurrentState(view).add(showBytesLeftCommand);
            view.showBytesLeft(bytes);
        }

        mViewCommands.afterApply(showBytesLeftCommand);
    }

    @Override
    public void showAutorenewalDate(long millis)
    {
        ShowAutorenewalDateCommand showAutorenewalDateCommand = new ShowAutorenewalDateCommand(millis);
        mViewCommands.beforeApply(showAutorenewalDateCommand);

        if (mViews == null || mViews.isEmpty()) {
            return;
        }

        for(WaygDrawerView view : mViews)
        {
            getCurrentState(view).add(showAutorenewalDateCommand);
            view.showAutorenewalDate(millis);
        }

        mViewCommands.afterApply(showAutorenewalDateCommand);
    }

    @Override
    public void showExpirationDate(long millis)
    {
        ShowExpirationDateCommand showExpirationDateCommand = new ShowExpirationDateCommand(millis);
        mViewCommands.beforeApply(showExpirationDateCommand);

        if (mViews == null || mViews.isEmpty()) {
            return;
        }

        for(WaygDrawerView view : mViews)
        {
            getCurrentState(view).add(showExpirationDateCommand);
            view.showExpirationDate(millis);
        }

        mViewCommands.afterApply(showExpirationDateCommand);
    }

    @Override
    public void showCancelButton(boolean show)
    {
        // The flag is stored on the command, so a replay shows or hides the button by the last
        // value passed; true then false replays false.
        ShowCancelButtonCommand showCancelButtonCommand = new ShowCancelButtonCommand(show);
        mViewCommands.beforeApply(showCancelButtonCommand);

        if (mViews == null || mViews.isEmpty()) {
            return;
        }

        for(WaygDrawerView view : mViews)
        {
            getCurrentState(view).add(showCancelButtonCommand);
            view.showCancelButton(show);
        }

        mViewCommands.afterApply(showCancelButtonCommand);
    }

    @Override
    public void goAddHotspot()
    {
        GoAddHotspotCommand goAddHotspotCommand = new GoAddHotspotCommand();
        // Navigation runs once: a view attached afterwards is not navigated again.
        mViewCommands.beforeApply(goAddHotspotCommand);

        // For a run-once command, returning before afterApply keeps it queued, so the navigation
        // happens when the next view attaches instead of being lost.
        if (mViews == null || mViews.isEmpty()) {
            return;
        }

        for(WaygDrawerView view : mViews)
        {
            getCurrentState(view).add(goAddHotspotCommand);
            view.goAddHotspot();
        }

        // OneExecutionStateStrategy removes the command from the queue here, once every attached
        // view has run it.
        mViewCommands.afterApply(goAddHotspotCommand);
    }

    @Override
    public void showInvitationDialog()
    {
        ShowInvitationDialogCommand showInvitationDialogCommand = new ShowInvitationDialogCommand();
        // The dialog request runs once, so a view attached later does not open it again.
        mViewCommands.beforeApply(showInvitationDialogCommand);

        if (mViews == null || mViews.isEmpty()) {
            return;
        }

        for(WaygDrawerView view : mViews)
        {
            getCurrentState(view).add(showInvitationDialogCommand);
            view.showInvitationDialog();
        }

        mViewCommands.afterApply(showInvitationDialogCommand);
    }

    @Override
    public void goToPayment()
    {
        GoToPaymentCommand goToPaymentCommand = new GoToPaymentCommand();
        mViewCommands.beforeApply(goToPaymentCommand);

        if (mViews == null || mViews.isEmpty()) {
            return;
        }

        for(WaygDrawerView view : mViews)
        {
            getCurrentState(view).add(goToPaymentCommand);
            // With two views attached, both are sent to payment in this one loop, and the command
            // is removed from the queue only after both calls.
            view.goToPayment();
        }

        mViewCommands.afterApply(goToPaymentCommand);
    }

    @Override
    public void goToPromo()
    {
        GoToPromoCommand goToPromoCommand = new GoToPromoCommand();
        mViewCommands.beforeApply(goToPromoCommand);

        if (mViews == null || mViews.isEmpty()) {
            return;
        }

        for(WaygDrawerView view : mViews)
        {
            getCurrentState(view).add(goToPromoCommand);
            view.goToPromo();
        }

        mViewCommands.afterApply(goToPromoCommand);
    }

    @Override
    public void goProfile()
    {
        GoProfileCommand goProfileCommand = new GoProfileCommand();
        mViewCommands.beforeApply(goProfileCommand);

        if (mViews == null || mViews.isEmpty()) {
            return;
        }

        for(WaygDrawerView view : mViews)
        {
            getCurrentState(view).add(goProfileCommand);
            view.goProfile();
        }

        mViewCommands.afterApply(goProfileCommand);
    }

    @Override
    public void showToast(int msg)
    {
        ShowToastCommand showToastCommand = new ShowToastCommand(msg);
        // The toast runs once and is not shown again to a view that attaches later.
        mViewCommands.beforeApply(showToastCommand);

        if (mViews == null || mViews.isEmpty()) {
            return;
        }

        for(WaygDrawerView view : mViews)
        {
            getCurrentState(view).add(showToastCommand);
            view.showToast(msg);
        }

        mViewCommands.afterApply(showToastCommand);
    }

    /**
     * Holds the showName argument so the call can be replayed later; each command class below
     * follows this same shape.
     */
    public class ShowNameCommand extends ViewCommand<WaygDrawerView>
    {
        public final String name;

        ShowNameCommand(String name)
        {
            // The first argument is the command's tag and the second picks the strategy class the
            // queue consults; it matches the @StateStrategyType on WaygDrawerView.showName.
            super("showName", AddToEndSingleStrategy.class);
            this.name = name;
        }

        @Override
        public void apply(WaygDrawerView mvpView)
        {
            mvpView.showName(name);
            // apply runs during restoreState's replay; recording itself in the current-state set
            // marks this view as having received the command so it is not applied again.
            getCurrentState(mvpView).add(this);
        }
    }

    public class ShowLastNameCommand extends ViewCommand<WaygDrawerView>
    {
        public final String lastName;

        ShowLastNameCommand(String lastName)
        {
            super("showLastName", AddToEndSingleStrategy.class);
            this.lastName = lastName;
        }

        @Override
        public void apply(WaygDrawerView mvpView)
        {
            mvpView.showLastName(lastName);
            getCurrentState(mvpView).add(this);
        }
    }

    public class ShowPointsCommand extends ViewCommand<WaygDrawerView>
    {
        public final long points;

        ShowPointsCommand(long points)
        {
            super("showPoints", AddToEndSingleStrategy.class);
            this.points = points;
        }

        @Override
        public void apply(WaygDrawerView mvpView)
        {
            mvpView.showPoints(points);
            getCurrentState(mvpView).add(this);
        }
    }

    /**
     * No fields, since showNoSubscription takes no argument.
     */
    public class ShowNoSubscriptionCommand extends ViewCommand<WaygDrawerView>
    {
        ShowNoSubscriptionCommand()
        {
            super("showNoSubscription", AddToEndSingleStrategy.class);
        }

        @Override
        public void apply(WaygDrawerView mvpView)
        {
            mvpView.showNoSubscription();
            getCurrentState(mvpView).add(this);
        }
    }

    public class ShowBytesLeftCommand extends ViewCommand<WaygDrawerView>
    {
        public final long bytes;

        ShowBytesLeftCommand(long bytes)
        {
            super("showBytesLeft", AddToEndSingleStrategy.class);
            this.bytes = bytes;
        }

        @Override
        public void apply(WaygDrawerView mvpView)
        {
            mvpView.showBytesLeft(bytes);
            getCurrentState(mvpView).add(this);
        }
    }

    public class ShowAutorenewalDateCommand extends ViewCommand<WaygDrawerView>
    {
        public final long millis;

        ShowAutorenewalDateCommand(long millis)
        {
            super("showAutorenewalDate", AddToEndSingleStrategy.class);
            this.millis = millis;
        }

        @Override
        public void apply(WaygDrawerView mvpView)
        {
            mvpView.showAutorenewalDate(millis);
            getCurrentState(mvpView).add(this);
        }
    }

    public class ShowExpirationDateCommand extends ViewCommand<WaygDrawerView>
    {
        public final long millis;

        ShowExpirationDateCommand(long millis)
        {
            super("showExpirationDate", AddToEndSingleStrategy.class);
            this.millis = millis;
        }

        @Override
        public void apply(WaygDrawerView mvpView)
        {
            mvpView.showExpirationDate(millis);
            getCurrentState(mvpView).add(this);
        }
    }

    public class ShowCancelButtonCommand extends ViewCommand<WaygDrawerView>
    {
        public final boolean show;

        ShowCancelButtonCommand(boolean show)
        {
            super("showCancelButton", AddToEndSingleStrategy.class);
            this.show = show;
        }

        @Override
        public void apply(WaygDrawerView mvpView)
        {
            mvpView.showCancelButton(show);
            getCurrentState(mvpView).add(this);
        }
    }

    public class GoAddHotspotCommand extends ViewCommand<WaygDrawerView>
    {
        GoAddHotspotCommand()
        {
            // Under this strategy a replayed run is followed by afterApply in reapply, which takes
            // the command out of the queue.
            super("goAddHotspot", OneExecutionStateStrategy.class);
        }

        @Override
        public void apply(WaygDrawerView mvpView)
        {
            mvpView.goAddHotspot();
            getCurrentState(mvpView).add(this);
        }
    }

    public class ShowInvitationDialogCommand extends ViewCommand<WaygDrawerView>
    {
        ShowInvitationDialogCommand()
        {
            super("showInvitationDialog", OneExecutionStateStrategy.class);
        }

        @Override
        public void apply(WaygDrawerView mvpView)
        {
            mvpView.showInvitationDialog();
            getCurrentState(mvpView).add(this);
        }
    }

    public class GoToPaymentCommand extends ViewCommand<WaygDrawerView>
    {
        GoToPaymentCommand()
        {
            super("goToPayment", OneExecutionStateStrategy.class);
        }

        @Override
        public void apply(WaygDrawerView mvpView)
        {
            mvpView.goToPayment();
            getCurrentState(mvpView).add(this);
        }
    }

    public class GoToPromoCommand extends ViewCommand<WaygDrawerView>
    {
        GoToPromoCommand()
        {
            super("goToPromo", OneExecutionStateStrategy.class);
        }

        @Override
        public void apply(WaygDrawerView mvpView)
        {
            mvpView.goToPromo();
            getCurrentState(mvpView).add(this);
        }
    }

    public class GoProfileCommand extends ViewCommand<WaygDrawerView>
    {
        GoProfileCommand()
        {
            super("goProfile", OneExecutionStateStrategy.class);
        }

        @Override
        public void apply(WaygDrawerView mvpView)
        {
            mvpView.goProfile();
            getCurrentState(mvpView).add(this);
        }
    }

    public class ShowToastCommand extends ViewCommand<WaygDrawerView>
    {
        /**
         * Stores the resource id, not resolved text, which the view looks up.
         */
        public final int msg;

        ShowToastCommand(int msg)
        {
            // The toast is replayed only if it was queued while no view was attached; otherwise it
            // has already been removed after running.
            super("showToast", OneExecutionStateStrategy.class);
            this.msg = msg;
        }

        @Override
        public void apply(WaygDrawerView mvpView)
        {
            mvpView.showToast(msg);
            getCurrentState(mvpView).add(this);
        }
    }

}
