/*
 * Dagger MembersInjector for MainmapPresenterImpl; it holds only the Provider and writes into the
 * presenter's package-visible field directly.
 */
package com.wellevio.wifi.mapwindow.presenter;

import com.wellevio.wifi.db.HotspotInfoProvider;

import dagger.MembersInjector;

import javax.inject.Provider;

/**
 * Sets the presenter's hotspotInfoProvider field from the provider. A new provider value is
 * fetched on each injectMembers call.
 */
public final class MainmapPresenterImpl_MembersInjector implements MembersInjector<MainmapPresenterImpl> {
  private final Provider<HotspotInfoProvider> hotspotInfoProvider;

  public MainmapPresenterImpl_MembersInjector(Provider<HotspotInfoProvider> hotspotInfoProvider) {  
    // Checked only when the JVM runs with assertions enabled; otherwise a null Provider fails
    // later, in injectMembers.
    assert hotspotInfoProvider != null;
    this.hotspotInfoProvider = hotspotInfoProvider;
  }

  public static MembersInjector<MainmapPresenterImpl> create(Provider<HotspotInfoProvider> hotspotInfoProvider) {  
      return new MainmapPresenterImpl_MembersInjector(hotspotInfoProvider);
  }

  @Override
  public void injectMembers(MainmapPresenterImpl instance) {  
    // A null instance is rejected with an explicit message instead of failing on the field write.
    if (instance  == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    instance.hotspotInfoProvider = hotspotInfoProvider.get();
  }
}
