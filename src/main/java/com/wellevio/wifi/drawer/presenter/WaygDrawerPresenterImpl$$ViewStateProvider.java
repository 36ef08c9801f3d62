/*
 * Gives the drawer presenter a new WaygDrawerView$$State, the object through which its
 * getViewState() calls reach the drawer view.
 */
package com.wellevio.wifi.drawer.presenter;

import com.wellevio.wifi.drawer.view.WaygDrawerView$$State;
import com.arellomobile.mvp.MvpView;
import com.arellomobile.mvp.ViewStateProvider;
import com.arellomobile.mvp.viewstate.MvpViewState;

public class WaygDrawerPresenterImpl$$ViewStateProvider extends ViewStateProvider {

    @Override
    public MvpViewState<? extends MvpView> getViewState() {
        return new WaygDrawerView$$State();
    }

}
