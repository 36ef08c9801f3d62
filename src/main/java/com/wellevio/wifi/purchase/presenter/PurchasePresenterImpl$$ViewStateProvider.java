/*
 * Creates a new PurchaseView$$State each time the MVP library asks this provider for a view state,
 * so no state is shared between calls.
 */
package com.wellevio.wifi.purchase.presenter;

import com.wellevio.wifi.purchase.view.PurchaseView$$State;
import com.arellomobile.mvp.MvpView;
import com.arellomobile.mvp.ViewStateProvider;
import com.arellomobile.mvp.viewstate.MvpViewState;

public class PurchasePresenterImpl$$ViewStateProvider extends ViewStateProvider
{
    @Override
    public MvpViewState<? extends MvpView> getViewState()
    {
        return new PurchaseView$$State();
    }

}
