/*
 * Copies one Api and one LoginHelper from their providers into a presenter's package-private
 * fields.
 */
package com.wellevio.wifi.offer.presenter;

import com.wellevio.wifi.connectivity.LoginHelper;
import com.evraro.net.Api;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class HotspotOfferPresenter_MembersInjector implements MembersInjector<HotspotOfferPresenter> {
  private final Provider<Api> apiProvider;
  private final Provider<LoginHelper> loginHelperProvider;

  public HotspotOfferPresenter_MembersInjector(
      Provider<Api> apiProvider, Provider<LoginHelper> loginHelperProvider) {
    // These asserts check only when assertions are enabled. Otherwise a null provider shows up
    // later as a NullPointerException in injectMembers.
    assert apiProvider != null;
    this.apiProvider = apiProvider;
    assert loginHelperProvider != null;
    this.loginHelperProvider = loginHelperProvider;
  }

  public static MembersInjector<HotspotOfferPresenter> create(
      Provider<Api> apiProvider, Provider<LoginHelper> loginHelperProvider) {
    return new HotspotOfferPresenter_MembersInjector(apiProvider, loginHelperProvider);
  }

  @Override
  public void injectMembers(HotspotOfferPresenter instance) {
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    // Each injection asks the providers again, so whether instances are shared depends on the
    // providers' scope.
    instance.api = apiProvider.get();
    instance.loginHelper = loginHelperProvider.get();
  }
}
