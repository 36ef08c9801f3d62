/*
 * Supplies Dagger's WifiManager binding. create wraps the module and a Context provider, and get
 * hands the resolved Context to provideWifiManager.
 */
package com.wellevio.wifi.di;

import android.content.Context;
import android.net.wifi.WifiManager;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

/**
 * Calls AndroidModule.provideWifiManager on every get(), with no caching, and fails when the service lookup returns null.
 */
public final class AndroidModule_ProvideWifiManagerFactory implements Factory<WifiManager> {
  private final AndroidModule module;
  private final Provider<Context> contextProvider;

  public AndroidModule_ProvideWifiManagerFactory(AndroidModule module, Provider<Context> contextProvider) {
    // Effective only with assertions enabled; otherwise a null module or provider goes unnoticed
    // until get runs.
    assert module != null;
    this.module = module;
    assert contextProvider != null;
    this.contextProvider = contextProvider;
  }

  @Override
  public WifiManager get() {
    // A null from the module turns into a NullPointerException with the message below.
    return Preconditions.checkNotNull(
        module.provideWifiManager(contextProvider.get()), "Cannot return null from a non-@Nullable @Provides method");
  }

  public static Factory<WifiManager> create(AndroidModule module, Provider<Context> contextProvider) {
    return new AndroidModule_ProvideWifiManagerFactory(module, contextProvider);
  }
}
