/*
 * A Dagger members injector for UpdateWifiListService. It stores one provider, and injectMembers
 * assigns that provider's result to the loginHelper field, throwing NullPointerException for a
 * null instance. The constructor's assert checks for a null provider only when assertions are
 * enabled.
 */
package com.evraro.net;

import com.wellevio.wifi.connectivity.LoginHelper;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class UpdateWifiListService_MembersInjector implements MembersInjector<UpdateWifiListService> {
  private final Provider<LoginHelper> loginHelperProvider;

  public UpdateWifiListService_MembersInjector(Provider<LoginHelper> loginHelperProvider) {  
    assert loginHelperProvider != null;
    this.loginHelperProvider = loginHelperProvider;
  }

  public static MembersInjector<UpdateWifiListService> create(Provider<LoginHelper> loginHelperProvider) {  
      return new UpdateWifiListService_MembersInjector(loginHelperProvider);
  }

  @Override
  public void injectMembers(UpdateWifiListService instance) {
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    instance.loginHelper = loginHelperProvider.get();
  }
}
