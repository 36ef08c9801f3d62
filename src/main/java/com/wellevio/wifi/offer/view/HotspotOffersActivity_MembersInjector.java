/*
 * Sets the activity's package-private mainHelper field from its provider, asking the provider once
 * per injectMembers call.
 */
package com.wellevio.wifi.offer.view;

import com.wellevio.helpers.MainHelper;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class HotspotOffersActivity_MembersInjector
    implements MembersInjector<HotspotOffersActivity> {
  private final Provider<MainHelper> mainHelperProvider;

  public HotspotOffersActivity_MembersInjector(Provider<MainHelper> mainHelperProvider) {
    assert mainHelperProvider != null;
    this.mainHelperProvider = mainHelperProvider;
  }

  public static MembersInjector<HotspotOffersActivity> create(
      Provider<MainHelper> mainHelperProvider) {
    return new HotspotOffersActivity_MembersInjector(mainHelperProvider);
  }

  @Override
  public void injectMembers(HotspotOffersActivity instance) {
    // A null activity is rejected explicitly, so the exception names the cause instead of coming
    // from the field write.
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    instance.mainHelper = mainHelperProvider.get();
  }
}
