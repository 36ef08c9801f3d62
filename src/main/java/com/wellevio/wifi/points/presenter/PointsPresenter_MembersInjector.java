/*
 * Sets PointsPresenter's injected fields from two providers, calling each provider's get once per
 * injectMembers call. The constructor's asserts only run when Java assertions are enabled. A null
 * instance throws NullPointerException before any field is touched.
 */
package com.wellevio.wifi.points.presenter;

import com.wellevio.wifi.connectivity.LoginHelper;
import com.evraro.net.Api;

import dagger.MembersInjector;

import javax.inject.Provider;

/**
 * Dagger inject
 */
public final class PointsPresenter_MembersInjector implements MembersInjector<PointsPresenter> {

  private final Provider<LoginHelper> loginHelperProvider;

  private final Provider<Api> apiProvider;

  public PointsPresenter_MembersInjector(
      Provider<LoginHelper> loginHelperProvider, Provider<Api> apiProvider) {
    assert loginHelperProvider != null;
    this.loginHelperProvider = loginHelperProvider;
    assert apiProvider != null;
    this.apiProvider = apiProvider;
  }

  public static MembersInjector<PointsPresenter> create(
      Provider<LoginHelper> loginHelperProvider, Provider<Api> apiProvider) {
    return new PointsPresenter_MembersInjector(loginHelperProvider, apiProvider);
  }

  @Override
  public void injectMembers(PointsPresenter instance) {
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    // Whether the same LoginHelper and Api come back on each injection depends on the providers'
    // scopes.
    instance.loginHelper = loginHelperProvider.get();
    instance.api = apiProvider.get();
  }
}
