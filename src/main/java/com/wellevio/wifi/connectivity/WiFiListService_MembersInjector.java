/*
 * Fills four injected fields of a WiFiListService (mainHelper, loginHelper, wifiRules and
 * isDebugForBehaviour) from Providers held since construction; create is a static shortcut to the
 * constructor. The service's context field and ADD_TIMEOUT are left to its onCreate, which derives
 * ADD_TIMEOUT from the injected flag.
 */
package com.wellevio.wifi.connectivity;

import com.wellevio.helpers.MainHelper;
import com.wellevio.wifi.db.WiFiRulesDataBaseHelper;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class WiFiListService_MembersInjector implements MembersInjector<WiFiListService> {
  private final Provider<MainHelper> mainHelperProvider;

  private final Provider<LoginHelper> loginHelperProvider;

  private final Provider<WiFiRulesDataBaseHelper> wifiRulesProvider;

  private final Provider<Boolean> isDebugForBehaviourProvider;

  public WiFiListService_MembersInjector(Provider<MainHelper> mainHelperProvider,
      Provider<LoginHelper> loginHelperProvider,
      Provider<WiFiRulesDataBaseHelper> wifiRulesProvider,
      Provider<Boolean> isDebugForBehaviourProvider) {
    assert mainHelperProvider != null;
    this.mainHelperProvider = mainHelperProvider;
    assert loginHelperProvider != null;
    this.loginHelperProvider = loginHelperProvider;
    assert wifiRulesProvider != null;
    this.wifiRulesProvider = wifiRulesProvider;
    assert isDebugForBehaviourProvider != null;
    this.isDebugForBehaviourProvider = isDebugForBehaviourProvider;
  }

  public static MembersInjector<WiFiListService> create(Provider<MainHelper> mainHelperProvider,
      Provider<LoginHelper> loginHelperProvider,
      Provider<WiFiRulesDataBaseHelper> wifiRulesProvider,
      Provider<Boolean> isDebugForBehaviourProvider) {
    return new WiFiListService_MembersInjector(
        mainHelperProvider, loginHelperProvider, wifiRulesProvider, isDebugForBehaviourProvider);
  }

  @Override
  public void injectMembers(WiFiListService instance) {
    // A null service is rejected with a NullPointerException before any provider is asked for a
    // value.
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    // Each provider's get() is called at every injection, in this order; whether the service
    // shares objects with others depends on how those providers are scoped.
    instance.mainHelper = mainHelperProvider.get();
    instance.loginHelper = loginHelperProvider.get();
    instance.wifiRules = wifiRulesProvider.get();
    instance.isDebugForBehaviour = isDebugForBehaviourProvider.get();
  }
}
