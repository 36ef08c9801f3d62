/*
 * Dagger members injector for MyListPresenter. It fills the loginHelper and api fields from the
 * two providers it is built with. Each injectMembers call asks every provider for a value, so
 * whether instances are shared depends on the providers.
 */
package com.wellevio.wifi.mylist.presenter;

import com.wellevio.wifi.connectivity.LoginHelper;
import com.evraro.net.Api;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class MyListPresenter_MembersInjector implements MembersInjector<MyListPresenter> {
  private final Provider<LoginHelper> loginHelperProvider;

  private final Provider<Api> apiProvider;

  public MyListPresenter_MembersInjector(
      Provider<LoginHelper> loginHelperProvider, Provider<Api> apiProvider) {
    // These asserts are checked only when JVM assertions are enabled.
    assert loginHelperProvider != null;
    this.loginHelperProvider = loginHelperProvider;
    assert apiProvider != null;
    this.apiProvider = apiProvider;
  }

  public static MembersInjector<MyListPresenter> create(
      Provider<LoginHelper> loginHelperProvider, Provider<Api> apiProvider) {
    return new MyListPresenter_MembersInjector(loginHelperProvider, apiProvider);
  }

  @Override
  public void injectMembers(MyListPresenter instance) {
    // A null target is rejected before any provider is asked for a value.
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    instance.loginHelper = loginHelperProvider.get();
    instance.api = apiProvider.get();
  }
}
