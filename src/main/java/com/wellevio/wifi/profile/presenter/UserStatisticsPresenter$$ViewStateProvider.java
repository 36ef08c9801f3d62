/*
 * Supplies the MVP view state for UserStatisticsPresenter; getViewState builds a new
 * UserStatisticsView$$State on every call.
 */
package com.wellevio.wifi.profile.presenter;

import com.wellevio.wifi.profile.view.UserStatisticsView$$State;
import com.arellomobile.mvp.MvpView;
import com.arellomobile.mvp.ViewStateProvider;
import com.arellomobile.mvp.viewstate.MvpViewState;

public class UserStatisticsPresenter$$ViewStateProvider extends ViewStateProvider {
  @Override
  public MvpViewState<? extends MvpView> getViewState() {
    return new UserStatisticsView$$State();
  }
}
