/*
 * Fills the five injected fields of an AddHotspotPresenterImpl from Dagger providers. The
 * constructor and create only store the providers. injectMembers asks each provider for a value
 * and writes it to the presenter's package-visible fields. The presenter calls this injection from
 * its own constructor and reads these fields right after, so every field must be set before that
 * call returns.
 */
package com.wellevio.wifi.addhotspot.presenter;

import android.content.Context;
import android.location.LocationManager;
import android.net.wifi.WifiManager;

import com.wellevio.wifi.connectivity.LoginHelper;
import com.evraro.net.Api;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class AddHotspotPresenterImpl_MembersInjector implements MembersInjector<AddHotspotPresenterImpl> {
  private final Provider<LoginHelper> loginHelperProvider;

  private final Provider<LocationManager> locationManagerProvider;

  private final Provider<WifiManager> wifiManagerProvider;

  private final Provider<Context> contextProvider;

  private final Provider<Api> apiProvider;

  public AddHotspotPresenterImpl_MembersInjector(
      Provider<LoginHelper> loginHelperProvider,
      Provider<LocationManager> locationManagerProvider,
      Provider<WifiManager> wifiManagerProvider,
      Provider<Context> contextProvider,
      Provider<Api> apiProvider) {
    // Active only with JVM assertions enabled; otherwise a null provider surfaces at the first
    // injectMembers call.
    assert loginHelperProvider != null;
    this.loginHelperProvider = loginHelperProvider;
    assert locationManagerProvider != null;
    this.locationManagerProvider = locationManagerProvider;
    assert wifiManagerProvider != null;
    this.wifiManagerProvider = wifiManagerProvider;
    assert contextProvider != null;
    this.contextProvider = contextProvider;
    assert apiProvider != null;
    this.apiProvider = apiProvider;
  }

  public static MembersInjector<AddHotspotPresenterImpl> create(
      Provider<LoginHelper> loginHelperProvider,
      Provider<LocationManager> locationManagerProvider,
      Provider<WifiManager> wifiManagerProvider,
      Provider<Context> contextProvider,
      Provider<Api> apiProvider) {
    return new AddHotspotPresenterImpl_MembersInjector(
        loginHelperProvider,
        locationManagerProvider,
        wifiManagerProvider,
        contextProvider,
        apiProvider);
  }

  @Override
  public void injectMembers(AddHotspotPresenterImpl instance) {
    // A null target fails here, before any provider is asked for a value.
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    // Each injection calls get once per provider; provider scoping decides whether instances are
    // shared.
    instance.loginHelper = loginHelperProvider.get();
    instance.locationManager = locationManagerProvider.get();
    instance.wifiManager = wifiManagerProvider.get();
    instance.context = contextProvider.get();
    instance.api = apiProvider.get();
  }

}
