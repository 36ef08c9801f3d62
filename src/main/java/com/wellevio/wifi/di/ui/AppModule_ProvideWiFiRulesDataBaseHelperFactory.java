/*
 * Supplies Dagger's WiFiRulesDataBaseHelper binding. create keeps the module plus Context and
 * SharedPreferencesHelper providers, and get resolves both and passes them to
 * provideWiFiRulesDataBaseHelper.
 */
package com.wellevio.wifi.di.ui;

import android.content.Context;
import com.wellevio.wifi.connectivity.SharedPreferencesHelper;
import com.wellevio.wifi.db.WiFiRulesDataBaseHelper;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

/**
 * Resolves its providers on every get() and passes them to provideWiFiRulesDataBaseHelper; the component wraps it in a singleton.
 */
public final class AppModule_ProvideWiFiRulesDataBaseHelperFactory implements Factory<WiFiRulesDataBaseHelper> {
  private final AppModule module;
  private final Provider<Context> contextProvider;
  /**
   * Its value is the second argument of provideWiFiRulesDataBaseHelper and is fetched again on
   * every get.
   */
  private final Provider<SharedPreferencesHelper> sharedPreferencesHelperProvider;

  public AppModule_ProvideWiFiRulesDataBaseHelperFactory(AppModule module, Provider<Context> contextProvider, Provider<SharedPreferencesHelper> sharedPreferencesHelperProvider) {
    // Asserts only run with assertions enabled; without them a null provider is kept and fails
    // when get calls it.
    assert module != null;
    this.module = module;
    assert contextProvider != null;
    this.contextProvider = contextProvider;
    assert sharedPreferencesHelperProvider != null;
    this.sharedPreferencesHelperProvider = sharedPreferencesHelperProvider;
  }

  @Override
  public WiFiRulesDataBaseHelper get() {
    // The Context is resolved before the helper, so an exception from the Context provider means
    // the helper provider is never called. A null result throws with the message below.
    return Preconditions.checkNotNull(
        module.provideWiFiRulesDataBaseHelper(contextProvider.get(), sharedPreferencesHelperProvider.get()), "Cannot return null from a non-@Nullable @Provides method");
  }

  public static Factory<WiFiRulesDataBaseHelper> create(AppModule module, Provider<Context> contextProvider, Provider<SharedPreferencesHelper> sharedPreferencesHelperProvider) {
    return new AppModule_ProvideWiFiRulesDataBaseHelperFactory(module, contextProvider, sharedPreferencesHelperProvider);
  }
}
