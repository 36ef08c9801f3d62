/*
 * Gives the MVP library a new HotspotOffersView$$State for each presenter. Each presenter
 * therefore keeps its own log of commands for the offers view.
 */
package com.wellevio.wifi.offer.presenter;

import com.wellevio.wifi.offer.view.HotspotOffersView$$State;
import com.arellomobile.mvp.MvpView;
import com.arellomobile.mvp.ViewStateProvider;
import com.arellomobile.mvp.viewstate.MvpViewState;

public class HotspotOfferPresenter$$ViewStateProvider extends ViewStateProvider
{
    public HotspotOfferPresenter$$ViewStateProvider()
    {
    }

    @Override
    public MvpViewState<? extends MvpView> getViewState()
    {
        return new HotspotOffersView$$State();
    }
}
