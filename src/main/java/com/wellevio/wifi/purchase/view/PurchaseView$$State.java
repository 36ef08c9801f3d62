/*
 * Stands between the presenter and any attached PurchaseView. Each view method wraps its arguments
 * in a command object, queues it through mViewCommands, and forwards the call to every view
 * attached right now. When a view attaches later, restoreState replays the queued commands, so a
 * recreated activity gets back its list, dialogs and progress state. All seven commands use the
 * add-to-end-single strategy, under which a newer command with the same tag replaces the older one
 * in the queue. Each view's current-state set records what it has already received, so a replay
 * does not repeat it.
 */
package com.wellevio.wifi.purchase.view;

import com.wellevio.wifi.purchase.model.PurchaseItem;
import com.arellomobile.mvp.viewstate.MvpViewState;
import com.arellomobile.mvp.viewstate.ViewCommand;
import com.arellomobile.mvp.viewstate.ViewCommands;
import com.arellomobile.mvp.viewstate.strategy.AddToEndSingleStrategy;

import java.util.ArrayList;
import java.util.Set;

public class PurchaseView$$State extends MvpViewState<PurchaseView> implements PurchaseView
{
    /**
     * Queue shared by all views; it is the only record that replay draws on.
     */
    private ViewCommands<PurchaseView> mViewCommands = new ViewCommands<>();

    @Override
    public void restoreState(PurchaseView view, Set<ViewCommand<PurchaseView>> currentState)
    {
        // With nothing queued there is nothing to replay, so reapply is skipped.
        if (mViewCommands.isEmpty())
        {
            return;
        }

        // currentState holds the commands this view already has; reapply applies only the
        // remaining ones.
        mViewCommands.reapply(view, currentState);
    }

    /**
     * Keeps the list so the same list can be handed to a view that attaches later; the tag
     * "showItems" is what the strategy uses to find an earlier command to replace.
     */
    public class ShowItemsCommand extends ViewCommand<PurchaseView>
    {
        public final ArrayList<PurchaseItem> purchaseItems;

        ShowItemsCommand(ArrayList<PurchaseItem> purchaseItems)
        {
            super("showItems", AddToEndSingleStrategy.class);
            this.purchaseItems = purchaseItems;
        }

        @Override
        public void apply(PurchaseView mvpView)
        {
            mvpView.showItems(purchaseItems);
            // Recording itself marks this view as already holding the command, so the next
            // restoreState skips it.
            getCurrentState(mvpView).add(this);
        }
    }


    @Override
    public void showItems(ArrayList<PurchaseItem> purchaseItems)
    {
        ShowItemsCommand showItemsCommand = new ShowItemsCommand(purchaseItems);
        // Queued before the views are checked, so with no view attached the command still waits
        // for replay.
        mViewCommands.beforeApply(showItemsCommand);

        // With no views, this stops here and leaves the command queued; afterApply is not reached.
        if (mViews == null || mViews.isEmpty())
        {
            return;
        }

        for(PurchaseView view : mViews)
        {
            // Marked as delivered to this view before the call is made, so a later restoreState
            // skips it for this view.
            getCurrentState(view).add(showItemsCommand);
            view.showItems(purchaseItems);
        }

        // Gives the strategy its post-delivery step once every attached view has received the
        // call.
        mViewCommands.afterApply(showItemsCommand);
    }

    /**
     * Stores the plan, so a view that attaches later receives the card-payment request for it.
     */
    public class StartStripeCommand extends ViewCommand<PurchaseView>
    {
        public final String plan;

        StartStripeCommand(String plan)
        {
            super("startStripe", AddToEndSingleStrategy.class);
            this.plan = plan;
        }

        @Override
        public void apply(PurchaseView mvpView)
        {
            mvpView.startStripe(plan);
            getCurrentState(mvpView).add(this);
        }
    }


    @Override
    public void startStripe(String plan)
    {
        StartStripeCommand startStripeCommand = new StartStripeCommand(plan);
        mViewCommands.beforeApply(startStripeCommand);

        if (mViews == null || mViews.isEmpty())
        {
            return;
        }

        for(PurchaseView view : mViews)
        {
            getCurrentState(view).add(startStripeCommand);
            view.startStripe(plan);
        }

        mViewCommands.afterApply(startStripeCommand);
    }

    public class StartPurchaseByPointCommand extends ViewCommand<PurchaseView>
    {
        /**
         * Holds the item, so a view that attaches later receives the same confirmation request for
         * it.
         */
        public final PurchaseItem item;

        StartPurchaseByPointCommand(PurchaseItem item)
        {
            super("startPurchaseByPoint", AddToEndSingleStrategy.class);
            this.item = item;
        }

        @Override
        public void apply(PurchaseView mvpView)
        {
            mvpView.startPurchaseByPoint(item);
            getCurrentState(mvpView).add(this);
        }
    }


    @Override
    public void startPurchaseByPoint(PurchaseItem item)
    {
        StartPurchaseByPointCommand startPurchaseByPointCommand = new StartPurchaseByPointCommand(item);
        mViewCommands.beforeApply(startPurchaseByPointCommand);

        if (mViews == null || mViews.isEmpty())
        {
            return;
        }

        for(PurchaseView view : mViews)
        {
            getCurrentState(view).add(startPurchaseByPointCommand);
            view.startPurchaseByPoint(item);
        }

        mViewCommands.afterApply(startPurchaseByPointCommand);
    }

    /**
     * No arguments to keep; the tag alone identifies it, so repeated calls leave a single queued
     * command.
     */
    public class ShowProgressCommand extends ViewCommand<PurchaseView>
    {
        ShowProgressCommand()
        {
            super("showProgress", AddToEndSingleStrategy.class);

        }

        @Override
        public void apply(PurchaseView mvpView)
        {
            mvpView.showProgress();
            getCurrentState(mvpView).add(this);
        }
    }


    @Override
    public void showProgress()
    {
        ShowProgressCommand showProgressCommand = new ShowProgressCommand();
        mViewCommands.beforeApply(showProgressCommand);

        if (mViews == null || mViews.isEmpty())
        {
            return;
        }

        for(PurchaseView view : mViews)
        {
            getCurrentState(view).add(showProgressCommand);
            view.showProgress();
        }

        mViewCommands.afterApply(showProgressCommand);
    }

    /**
     * Its tag differs from showProgress, so both can sit in the queue and replay in the order they
     * were queued.
     */
    public class HideProgressCommand extends ViewCommand<PurchaseView>
    {
        HideProgressCommand()
        {
            super("hideProgress", AddToEndSingleStrategy.class);

        }

        @Override
        public void apply(PurchaseView mvpView)
        {
            mvpView.hideProgress();
            getCurrentState(mvpView).add(this);
        }
    }


    @Override
    public void hideProgress()
    {
        HideProgressCommand hideProgressCommand = new HideProgressCommand();
        mViewCommands.beforeApply(hideProgressCommand);

        if (mViews == null || mViews.isEmpty())
        {
            return;
        }

        for(PurchaseView view : mViews)
        {
            getCurrentState(view).add(hideProgressCommand);
            view.hideProgress();
        }

        mViewCommands.afterApply(hideProgressCommand);
    }

    /**
     * Like the others, it stays queued after delivery, so a view that attaches later also receives
     * it.
     */
    public class SuccessPurchaseCommand extends ViewCommand<PurchaseView>
    {
        SuccessPurchaseCommand()
        {
            super("successPurchase", AddToEndSingleStrategy.class);

        }

        @Override
        public void apply(PurchaseView mvpView)
        {
            mvpView.successPurchase();
            getCurrentState(mvpView).add(this);
        }
    }


    @Override
    public void successPurchase()
    {
        SuccessPurchaseCommand successPurchaseCommand = new SuccessPurchaseCommand();
        mViewCommands.beforeApply(successPurchaseCommand);

        if (mViews == null || mViews.isEmpty())
        {
            return;
        }

        for(PurchaseView view : mViews)
        {
            getCurrentState(view).add(successPurchaseCommand);
            view.successPurchase();
        }

        mViewCommands.afterApply(successPurchaseCommand);
    }

    /**
     * Tagged "updateSubscription"; only the latest such command is kept for replay.
     */
    public class UpdateSubscriptionCommand extends ViewCommand<PurchaseView>
    {
        UpdateSubscriptionCommand()
        {
            super("updateSubscription", AddToEndSingleStrategy.class);

        }

        @Override
        public void apply(PurchaseView mvpView)
        {
            mvpView.updateSubscription();
            getCurrentState(mvpView).add(this);
        }
    }


    /**
     * Same flow as the other methods: queue the command, deliver it to each attached view while
     * recording it, then call afterApply.
     */
    @Override
    public void updateSubscription()
    {
        UpdateSubscriptionCommand updateSubscriptionCommand = new UpdateSubscriptionCommand();
        mViewCommands.beforeApply(updateSubscriptionCommand);

        if (mViews == null || mViews.isEmpty())
        {
            return;
        }

        for(PurchaseView view : mViews)
        {
            getCurrentState(view).add(updateSubscriptionCommand);
            view.updateSubscription();
        }

        mViewCommands.afterApply(updateSubscriptionCommand);
    }

}
