/*
 * Sets PointsActivity's loginHelper from a provider, calling get once per injectMembers call; the
 * presenter field is set through the MVP library's binder instead. A null instance throws
 * NullPointerException, and the constructor assert only runs with assertions enabled.
 */
package com.wellevio.wifi.points.view;

import com.wellevio.wifi.connectivity.LoginHelper;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class PointsActivity_MembersInjector implements MembersInjector<PointsActivity> {
  private final Provider<LoginHelper> loginHelperProvider;

  public PointsActivity_MembersInjector(Provider<LoginHelper> loginHelperProvider) {
    assert loginHelperProvider != null;
    this.loginHelperProvider = loginHelperProvider;
  }

  public static MembersInjector<PointsActivity> create(Provider<LoginHelper> loginHelperProvider) {
    return new PointsActivity_MembersInjector(loginHelperProvider);
  }

  @Override
  public void injectMembers(PointsActivity instance) {
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    instance.loginHelper = loginHelperProvider.get();
  }
}
