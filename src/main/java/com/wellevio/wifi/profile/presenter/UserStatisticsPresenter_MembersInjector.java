/*
 * Sets the bus and loginHelper fields of a UserStatisticsPresenter from two providers held since
 * construction. create wraps the constructor. injectMembers rejects a null target with
 * NullPointerException and calls each provider's get once per injection, so sharing of the bus or
 * helper depends on provider scoping.
 */
package com.wellevio.wifi.profile.presenter;

import com.wellevio.wifi.connectivity.LoginHelper;

import dagger.MembersInjector;

import javax.inject.Provider;

import org.greenrobot.eventbus.EventBus;

public final class UserStatisticsPresenter_MembersInjector implements MembersInjector<UserStatisticsPresenter> {
  private final Provider<EventBus> busProvider;

  private final Provider<LoginHelper> loginHelperProvider;

  public UserStatisticsPresenter_MembersInjector(Provider<EventBus> busProvider, Provider<LoginHelper> loginHelperProvider) {  
      // These checks take effect only with assertions enabled; otherwise a null provider surfaces
      // at injectMembers.
      assert busProvider != null;
    this.busProvider = busProvider;
      assert loginHelperProvider != null;
    this.loginHelperProvider = loginHelperProvider;
  }

  public static MembersInjector<UserStatisticsPresenter> create(Provider<EventBus> busProvider, Provider<LoginHelper> loginHelperProvider) {  
      return new UserStatisticsPresenter_MembersInjector(busProvider, loginHelperProvider);
  }

  @Override
  public void injectMembers(UserStatisticsPresenter instance) {  
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    instance.bus = busProvider.get();
    instance.loginHelper = loginHelperProvider.get();
  }
}
