/*
 * Supplies Dagger's WiFiNetworkMapsDataBaseHelper binding. create keeps the module and a Context
 * provider, and each get passes the resolved Context to provideWiFiNetworkMapsDataBaseHelper.
 */
package com.wellevio.wifi.di.ui;

import android.content.Context;
import com.wellevio.wifi.db.WiFiNetworkMapsDataBaseHelper;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

/**
 * Resolves its providers on every get() and passes them to provideWiFiNetworkMapsDataBaseHelper; the component wraps it in a singleton.
 */
public final class AppModule_ProvideWiFiNetworkMapsDataBaseHelperFactory implements Factory<WiFiNetworkMapsDataBaseHelper> {
  private final AppModule module;
  private final Provider<Context> contextProvider;

  public AppModule_ProvideWiFiNetworkMapsDataBaseHelperFactory(AppModule module, Provider<Context> contextProvider) {
    // Only checked when assertions are enabled; otherwise a null argument surfaces as a
    // NullPointerException inside get.
    assert module != null;
    this.module = module;
    assert contextProvider != null;
    this.contextProvider = contextProvider;
  }

  @Override
  public WiFiNetworkMapsDataBaseHelper get() {
    // A null result from the module makes checkNotNull throw with the message below.
    return Preconditions.checkNotNull(
        module.provideWiFiNetworkMapsDataBaseHelper(contextProvider.get()), "Cannot return null from a non-@Nullable @Provides method");
  }

  public static Factory<WiFiNetworkMapsDataBaseHelper> create(AppModule module, Provider<Context> contextProvider) {
    return new AppModule_ProvideWiFiNetworkMapsDataBaseHelperFactory(module, contextProvider);
  }
}
