/*
 * Hands the MVP library a new PointsView$$State whenever it needs a view state for
 * PointsPresenter; nothing is cached here.
 */
package com.wellevio.wifi.points.presenter;

import com.wellevio.wifi.points.view.PointsView$$State;
import com.arellomobile.mvp.MvpView;
import com.arellomobile.mvp.ViewStateProvider;
import com.arellomobile.mvp.viewstate.MvpViewState;

public class PointsPresenter$$ViewStateProvider extends ViewStateProvider {
    @Override
    public MvpViewState<? extends MvpView> getViewState() {
        return new PointsView$$State();
    }
}
