/*
 * Supplies the view state for HotspotBottomSheetPresenterImpl; each getViewState call builds a new
 * HotspotBottomSheetView$$State, which records view commands and replays them to attached views.
 */
package com.wellevio.wifi.hotspotbottom.presenter;

import com.wellevio.wifi.hotspotbottom.view.HotspotBottomSheetView$$State;
import com.arellomobile.mvp.MvpView;
import com.arellomobile.mvp.ViewStateProvider;
import com.arellomobile.mvp.viewstate.MvpViewState;

public class HotspotBottomSheetPresenterImpl$$ViewStateProvider extends ViewStateProvider {
  @Override
  public MvpViewState<? extends MvpView> getViewState() {
    return new HotspotBottomSheetView$$State();
  }
}
