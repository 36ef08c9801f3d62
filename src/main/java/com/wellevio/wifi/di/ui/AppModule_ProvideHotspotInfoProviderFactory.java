/*
 * Supplies Dagger's HotspotInfoProvider binding. create stores the module and five providers, and
 * get resolves each provider and passes the results, in order, to provideHotspotInfoProvider.
 */
package com.wellevio.wifi.di.ui;

import android.content.Context;
import com.evraro.net.Api;
import com.wellevio.wifi.connectivity.LoginHelper;
import com.wellevio.wifi.db.HotspotInfoProvider;
import com.wellevio.wifi.db.WiFiNetworkMapsDataBaseHelper;
import com.wellevio.wifi.db.WiFiRulesDataBaseHelper;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

/**
 * Resolves its providers on every get() and passes them to provideHotspotInfoProvider; the component wraps it in a singleton.
 */
public final class AppModule_ProvideHotspotInfoProviderFactory implements Factory<HotspotInfoProvider> {
  private final AppModule module;
  /**
   * The providers are kept in the same order as the parameters of provideHotspotInfoProvider, and
   * each is asked for its value on every get.
   */
  private final Provider<Context> contextProvider;
  private final Provider<LoginHelper> loginHelperProvider;
  private final Provider<WiFiRulesDataBaseHelper> rulesDbProvider;
  private final Provider<WiFiNetworkMapsDataBaseHelper> hotspotsDbProvider;
  private final Provider<Api> apiProvider;

  public AppModule_ProvideHotspotInfoProviderFactory(AppModule module, Provider<Context> contextProvider, Provider<LoginHelper> loginHelperProvider, Provider<WiFiRulesDataBaseHelper> rulesDbProvider, Provider<WiFiNetworkMapsDataBaseHelper> hotspotsDbProvider, Provider<Api> apiProvider) {
    // Each assert runs only when assertions are enabled. Without them a null provider is kept and
    // fails with a NullPointerException when get calls it.
    assert module != null;
    this.module = module;
    assert contextProvider != null;
    this.contextProvider = contextProvider;
    assert loginHelperProvider != null;
    this.loginHelperProvider = loginHelperProvider;
    assert rulesDbProvider != null;
    this.rulesDbProvider = rulesDbProvider;
    assert hotspotsDbProvider != null;
    this.hotspotsDbProvider = hotspotsDbProvider;
    assert apiProvider != null;
    this.apiProvider = apiProvider;
  }

  @Override
  public HotspotInfoProvider get() {
    // Java evaluates the arguments left to right, so the Context is resolved first and the Api
    // last. An exception from any provider stops the call before the module runs, and a null
    // result throws with the message below.
    return Preconditions.checkNotNull(
        module.provideHotspotInfoProvider(contextProvider.get(), loginHelperProvider.get(), rulesDbProvider.get(), hotspotsDbProvider.get(), apiProvider.get()), "Cannot return null from a non-@Nullable @Provides method");
  }

  /**
   * Takes the same arguments in the same order as the constructor.
   */
  public static Factory<HotspotInfoProvider> create(AppModule module, Provider<Context> contextProvider, Provider<LoginHelper> loginHelperProvider, Provider<WiFiRulesDataBaseHelper> rulesDbProvider, Provider<WiFiNetworkMapsDataBaseHelper> hotspotsDbProvider, Provider<Api> apiProvider) {
    return new AppModule_ProvideHotspotInfoProviderFactory(module, contextProvider, loginHelperProvider, rulesDbProvider, hotspotsDbProvider, apiProvider);
  }
}
