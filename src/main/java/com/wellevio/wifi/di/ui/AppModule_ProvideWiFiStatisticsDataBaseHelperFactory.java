/*
 * Supplies Dagger's WiFiStatisticsDataBaseHelper binding. create keeps the module and a Context
 * provider, and each get passes the resolved Context to provideWiFiStatisticsDataBaseHelper.
 */
package com.wellevio.wifi.di.ui;

import android.content.Context;
import com.wellevio.wifi.db.WiFiStatisticsDataBaseHelper;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

/**
 * Resolves its providers on every get() and passes them to provideWiFiStatisticsDataBaseHelper; the component wraps it in a singleton.
 */
public final class AppModule_ProvideWiFiStatisticsDataBaseHelperFactory implements Factory<WiFiStatisticsDataBaseHelper> {
  private final AppModule module;
  private final Provider<Context> contextProvider;

  public AppModule_ProvideWiFiStatisticsDataBaseHelperFactory(AppModule module, Provider<Context> contextProvider) {
    // Checked only when assertions are enabled; otherwise a null module or provider fails later in
    // get.
    assert module != null;
    this.module = module;
    assert contextProvider != null;
    this.contextProvider = contextProvider;
  }

  @Override
  public WiFiStatisticsDataBaseHelper get() {
    // A null helper from the module raises a NullPointerException with the message below.
    return Preconditions.checkNotNull(
        module.provideWiFiStatisticsDataBaseHelper(contextProvider.get()), "Cannot return null from a non-@Nullable @Provides method");
  }

  public static Factory<WiFiStatisticsDataBaseHelper> create(AppModule module, Provider<Context> contextProvider) {
    return new AppModule_ProvideWiFiStatisticsDataBaseHelperFactory(module, contextProvider);
  }
}
