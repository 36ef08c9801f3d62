/*
 * Sits between the presenter and its views. Each HotspotOffersView call is wrapped in a command
 * and logged in mViewCommands. The command is then applied to each attached view and recorded in
 * that view's current state. When a view attaches, restoreState replays the log against that
 * view's current state. Each command class carries its method's arguments and the strategy class
 * that decides how the log keeps the command.
 */
package com.wellevio.wifi.offer.view;

import com.wellevio.wifi.map.WiFiNetworkMarker;
import com.arellomobile.mvp.viewstate.MvpViewState;
import com.arellomobile.mvp.viewstate.ViewCommand;
import com.arellomobile.mvp.viewstate.ViewCommands;
import com.arellomobile.mvp.viewstate.strategy.AddToEndSingleStrategy;
import com.arellomobile.mvp.viewstate.strategy.OneExecutionStateStrategy;
import com.evraro.net.model.Offer;

import java.util.List;
import java.util.Set;

public class HotspotOffersView$$State extends MvpViewState<HotspotOffersView> implements HotspotOffersView
{
    /**
     * This log is shared by all views of this state. The strategies edit it in beforeApply and
     * afterApply.
     */
    private ViewCommands<HotspotOffersView> mViewCommands
            = new ViewCommands<>();

    @Override
    public void restoreState(HotspotOffersView view, Set<ViewCommand<HotspotOffersView>> currentState)
    {
        // With nothing logged yet, a newly attached view has nothing to replay.
        if (mViewCommands.isEmpty())
        {
            return;
        }

        mViewCommands.reapply(view, currentState);
    }

    @Override
    public void showSsid(WiFiNetworkMarker hotspot)
    {
        ShowSsidCommand showSsidCommand
                = new ShowSsidCommand(hotspot);
        // beforeApply runs before the view check. The command is therefore logged even when no
        // view is attached and can be replayed later, but afterApply is skipped in that case.
        mViewCommands.beforeApply(showSsidCommand);

        // mViews holds the views attached through MvpViewState. When it is null or empty, only the
        // log is updated.
        if (mViews == null || mViews.isEmpty())
        {
            return;
        }

        for (HotspotOffersView view : mViews)
        {
            // The command is recorded in the view's current state before the call, which keeps
            // restoreState from applying it to this view a second time.
            getCurrentState(view).add(showSsidCommand);
            view.showSsid(hotspot);
        }

        // afterApply lets the strategy drop commands that must not outlive delivery. For the
        // one-execution purchase commands, this removes them once they reach a view.
        mViewCommands.afterApply(showSsidCommand);
    }

    @Override
    public void showProgress()
    {
        ShowProgressCommand showProgressCommand
                = new ShowProgressCommand();
        mViewCommands.beforeApply(showProgressCommand);

        if (mViews == null || mViews.isEmpty())
        {
            return;
        }

        for (HotspotOffersView view : mViews)
        {
            getCurrentState(view).add(showProgressCommand);
            view.showProgress();
        }

        mViewCommands.afterApply(showProgressCommand);
    }

    @Override
    public void hideProgress()
    {
        HideProgressCommand hideProgressCommand
                = new HideProgressCommand();
        // showProgress and hideProgress are separate commands, so the log keeps both. After a load
        // it reads showSsid, showProgress, hideProgress, then showOffers, so a replay ends with
        // progress hidden. A second load moves showProgress to the end, and progress stays shown
        // until the next hideProgress.
        mViewCommands.beforeApply(hideProgressCommand);

        if (mViews == null || mViews.isEmpty())
        {
            return;
        }

        for (HotspotOffersView view : mViews)
        {
            getCurrentState(view).add(hideProgressCommand);
            view.hideProgress();
        }

        mViewCommands.afterApply(hideProgressCommand);
    }

    @Override
    public void showError()
    {
        ShowErrorCommand showErrorCommand
                = new ShowErrorCommand();
        // After a failed load and then a successful one, the log holds both showError and
        // showOffers. A replay applies the error first, and showOffers with a non-empty list then
        // hides the error view again.
        mViewCommands.beforeApply(showErrorCommand);

        if (mViews == null || mViews.isEmpty())
        {
            return;
        }

        for (HotspotOffersView view : mViews)
        {
            getCurrentState(view).add(showErrorCommand);
            view.showError();
        }

        mViewCommands.afterApply(showErrorCommand);
    }

    @Override
    public void showOffers(List<Offer> offers)
    {
        ShowOffersCommand showOffersCommand
                = new ShowOffersCommand(offers);
        mViewCommands.beforeApply(showOffersCommand);

        if (mViews == null || mViews.isEmpty())
        {
            return;
        }

        for (HotspotOffersView view : mViews)
        {
            getCurrentState(view).add(showOffersCommand);
            view.showOffers(offers);
        }

        mViewCommands.afterApply(showOffersCommand);
    }

    @Override
    public void purchaseSuccessful()
    {
        PurchaseSuccessfulCommand purchaseSuccessfulCommand
                = new PurchaseSuccessfulCommand();
        // This is logged before the view check like the other commands. A purchase result that
        // arrives with no view attached is delivered once when a view attaches.
        mViewCommands.beforeApply(purchaseSuccessfulCommand);

        if (mViews == null || mViews.isEmpty())
        {
            return;
        }

        for (HotspotOffersView view : mViews)
        {
            getCurrentState(view).add(purchaseSuccessfulCommand);
            view.purchaseSuccessful();
        }

        mViewCommands.afterApply(purchaseSuccessfulCommand);
    }

    @Override
    public void purchaseFail()
    {
        PurchaseFailCommand purchaseFailCommand
                = new PurchaseFailCommand();
        mViewCommands.beforeApply(purchaseFailCommand);

        if (mViews == null || mViews.isEmpty())
        {
            return;
        }

        for (HotspotOffersView view : mViews)
        {
            getCurrentState(view).add(purchaseFailCommand);
            view.purchaseFail();
        }

        mViewCommands.afterApply(purchaseFailCommand);
    }

    public class PurchaseFailCommand extends ViewCommand<HotspotOffersView>
    {
        PurchaseFailCommand()
        {
            // The name identifies the command, and the strategy class tells ViewCommands how to
            // keep it in the log.
            super("purchaseFail", OneExecutionStateStrategy.class);
        }

        @Override
        public void apply(HotspotOffersView mvpView)
        {
            mvpView.purchaseFail();

            // Replayed commands are added to the view's current state just as live calls are, so a
            // later restore does not send them to the same view again.
            getCurrentState(mvpView).add(this);
        }
    }

    public class PurchaseSuccessfulCommand extends ViewCommand<HotspotOffersView>
    {
        PurchaseSuccessfulCommand()
        {
            super("purchaseSuccessful", OneExecutionStateStrategy.class);
        }

        @Override
        public void apply(HotspotOffersView mvpView)
        {
            mvpView.purchaseSuccessful();

            getCurrentState(mvpView).add(this);
        }
    }

    public class ShowOffersCommand extends ViewCommand<HotspotOffersView>
    {
        public final List<Offer> offers;

        ShowOffersCommand(List<Offer> offers)
        {
            super("showOffers", AddToEndSingleStrategy.class);
            this.offers = offers;
        }

        @Override
        public void apply(HotspotOffersView mvpView)
        {
            mvpView.showOffers(offers);

            getCurrentState(mvpView).add(this);
        }
    }

    public class ShowErrorCommand extends ViewCommand<HotspotOffersView>
    {
        ShowErrorCommand()
        {
            super("showError", AddToEndSingleStrategy.class);
        }

        @Override
        public void apply(HotspotOffersView mvpView)
        {
            mvpView.showError();

            getCurrentState(mvpView).add(this);
        }
    }

    public class HideProgressCommand extends ViewCommand<HotspotOffersView>
    {
        HideProgressCommand()
        {
            super("hideProgress", AddToEndSingleStrategy.class);
        }

        @Override
        public void apply(HotspotOffersView mvpView)
        {
            mvpView.hideProgress();

            getCurrentState(mvpView).add(this);
        }
    }

    public class ShowProgressCommand extends ViewCommand<HotspotOffersView>
    {
        ShowProgressCommand()
        {
            super("showProgress", AddToEndSingleStrategy.class);
        }

        @Override
        public void apply(HotspotOffersView mvpView)
        {
            mvpView.showProgress();

            getCurrentState(mvpView).add(this);
        }
    }

    public class ShowSsidCommand extends ViewCommand<HotspotOffersView>
    {
        public final WiFiNetworkMarker hotspot;

        ShowSsidCommand(WiFiNetworkMarker hotspot)
        {
            super("showSsid", AddToEndSingleStrategy.class);
            // Keeps the marker so that a replay can set the SSID text on a recreated view.
            this.hotspot = hotspot;
        }

        @Override
        public void apply(HotspotOffersView mvpView)
        {
            mvpView.showSsid(hotspot);

            getCurrentState(mvpView).add(this);
        }
    }
}
