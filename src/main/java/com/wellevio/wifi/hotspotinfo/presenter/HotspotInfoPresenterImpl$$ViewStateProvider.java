/*
 * Hands out a new HotspotInfoView$$State on every call, the command-recording view state behind
 * HotspotInfoPresenterImpl's getViewState().
 */
package com.wellevio.wifi.hotspotinfo.presenter;

import com.wellevio.wifi.hotspotinfo.view.HotspotInfoView$$State;
import com.arellomobile.mvp.MvpView;
import com.arellomobile.mvp.ViewStateProvider;
import com.arellomobile.mvp.viewstate.MvpViewState;

public class HotspotInfoPresenterImpl$$ViewStateProvider extends ViewStateProvider {
    @Override
    public MvpViewState<? extends MvpView> getViewState() {
        // Each call builds a separate instance, so no recorded commands are shared between them.
        MvpViewState viewState = new HotspotInfoView$$State();
        return viewState;
    }
}
