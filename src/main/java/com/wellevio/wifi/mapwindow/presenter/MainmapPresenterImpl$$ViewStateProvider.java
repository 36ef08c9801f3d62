/*
 * Supplies the MVP library with a new MainmapView$$State each time getViewState is called, giving
 * MainmapPresenterImpl the view state that records and replays showHotspots.
 */
package com.wellevio.wifi.mapwindow.presenter;

import com.wellevio.wifi.mapwindow.view.MainmapView$$State;
import com.arellomobile.mvp.MvpView;
import com.arellomobile.mvp.ViewStateProvider;
import com.arellomobile.mvp.viewstate.MvpViewState;

public class MainmapPresenterImpl$$ViewStateProvider extends ViewStateProvider {
  @Override public MvpViewState<? extends MvpView> getViewState() {
    return new MainmapView$$State();
  }
}
