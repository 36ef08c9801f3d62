/*
 * Gives Moxy a new AddHotspotView$$State each time getViewState is called; this becomes the
 * presenter's view state.
 */
package com.wellevio.wifi.addhotspot.presenter;

import com.wellevio.wifi.addhotspot.view.AddHotspotView$$State;
import com.arellomobile.mvp.MvpView;
import com.arellomobile.mvp.ViewStateProvider;
import com.arellomobile.mvp.viewstate.MvpViewState;

public class AddHotspotPresenterImpl$$ViewStateProvider extends ViewStateProvider {

    @Override
    public MvpViewState<? extends MvpView> getViewState() {
        return new AddHotspotView$$State();
    }
}
