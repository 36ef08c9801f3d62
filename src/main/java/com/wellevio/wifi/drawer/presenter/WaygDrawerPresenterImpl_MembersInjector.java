/*
 * Fills the package-private @Inject fields of a WaygDrawerPresenterImpl from four javax.inject
 * providers. create and the constructor only store the providers, asserting that each is non-null
 * when Java assertions are enabled. injectMembers asks each provider for a value at the moment of
 * injection, so whether an instance is new or shared depends on how that provider was bound.
 */
package com.wellevio.wifi.drawer.presenter;

import com.wellevio.wifi.connectivity.CredentialsHelper;
import com.wellevio.wifi.connectivity.LoginHelper;
import com.evraro.net.Api;

import dagger.MembersInjector;

import javax.inject.Provider;

import org.greenrobot.eventbus.EventBus;

public final class WaygDrawerPresenterImpl_MembersInjector implements MembersInjector<WaygDrawerPresenterImpl> {
  private final Provider<LoginHelper> loginHelperProvider;
  private final Provider<CredentialsHelper> credentialsHelperProvider;
  private final Provider<Api> apiProvider;
  private final Provider<EventBus> busProvider;
  public WaygDrawerPresenterImpl_MembersInjector(Provider<LoginHelper> loginHelperProvider, Provider<CredentialsHelper> credentialsHelperProvider, Provider<Api> apiProvider, Provider<EventBus> busProvider) {  
    assert loginHelperProvider != null;
    this.loginHelperProvider = loginHelperProvider;
    assert credentialsHelperProvider != null;
    this.credentialsHelperProvider = credentialsHelperProvider;
    assert apiProvider != null;
    this.apiProvider = apiProvider;
    assert busProvider != null;
    this.busProvider = busProvider;
  }

  public static MembersInjector<WaygDrawerPresenterImpl> create(Provider<LoginHelper> loginHelperProvider, Provider<CredentialsHelper> credentialsHelperProvider, Provider<Api> apiProvider, Provider<EventBus> busProvider) {  
      return new WaygDrawerPresenterImpl_MembersInjector(loginHelperProvider, credentialsHelperProvider, apiProvider, busProvider);
  }

  /**
   * Rejects a null target before touching any field, then assigns loginHelper, credentialsHelper,
   * api and bus in that order.
   */
  @Override
  public void injectMembers(WaygDrawerPresenterImpl instance) {  
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    instance.loginHelper = loginHelperProvider.get();
    instance.credentialsHelper = credentialsHelperProvider.get();
    instance.api = apiProvider.get();
    instance.bus = busProvider.get();
  }
}
