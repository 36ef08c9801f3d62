package com.wellevio.wifi.mapwindow.presenter;

import com.wellevio.wifi.db.HotstpotInfoProvider;

import dagger.MembersInjector;

import javax.inject.Provider;

/**
 * Sets the presenter's hotstpotInfoProvider field from the provider. A new provider value is
 * fetched on each injectMembers call.
 */
public final class MainmapPresenterImpl_MembersInjector implements MembersInjector<MainmapPresenterImpl> {
  private final Provider<HotstpotInfoProvider> hotstpotInfoProvider;

  public MainmapPresenterImpl_MembersInjector(Provider<HotstpotInfoProvider> hotstpotInfoProvider) {  
    assert hotstpotInfoProvider != null;
    this.hotstpotInfoProvider = hotstpotInfoProvider;
  }

  public static MembersInjector<MainmapPresenterImpl> create(Provider<HotstpotInfoProvider> hotstpotInfoProvider) {  
      return new MainmapPresenterImpl_MembersInjector(hotstpotInfoProvider);
  }

  @Override
  public void injectMembers(MainmapPresenterImpl instance) {  
    // A null target fails with an explicit message instead of a bare dereference.
    if (instance  == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    instance.hotstpotInfoProvider = hotstpotInfoProvider.get();
  }
}
