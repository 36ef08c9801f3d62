/*
 * Supplies the MVP view state for PersonalDataPresenter; getViewState builds a new
 * PersonalDataView$$State on every call, so calls never share one.
 */
package com.wellevio.wifi.profile.presenter;

import com.wellevio.wifi.profile.view.PersonalDataView$$State;
import com.arellomobile.mvp.MvpView;
import com.arellomobile.mvp.ViewStateProvider;
import com.arellomobile.mvp.viewstate.MvpViewState;

public class PersonalDataPresenter$$ViewStateProvider extends ViewStateProvider {
  @Override
  public MvpViewState<? extends MvpView> getViewState() {
    return new PersonalDataView$$State();
  }
}
