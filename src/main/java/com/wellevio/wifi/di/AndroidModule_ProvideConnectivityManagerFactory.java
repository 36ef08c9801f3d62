/*
 * Supplies Dagger's ConnectivityManager binding. create builds the factory from the module and a
 * Context provider, and get resolves the Context and hands it to the module's method.
 */
package com.wellevio.wifi.di;

import android.content.Context;
import android.net.ConnectivityManager;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

/**
 * Calls AndroidModule.provideConnectivityManager on every get(), with no caching, and fails when the service lookup returns null.
 */
public final class AndroidModule_ProvideConnectivityManagerFactory implements Factory<ConnectivityManager> {
  private final AndroidModule module;
  private final Provider<Context> contextProvider;

  public AndroidModule_ProvideConnectivityManagerFactory(AndroidModule module, Provider<Context> contextProvider) {
    // These asserts only run when assertions are enabled; otherwise a null is stored and only
    // fails later, inside get.
    assert module != null;
    this.module = module;
    assert contextProvider != null;
    this.contextProvider = contextProvider;
  }

  @Override
  public ConnectivityManager get() {
    // The Context is fetched from its provider again on every call.
    return Preconditions.checkNotNull(
        module.provideConnectivityManager(contextProvider.get()), "Cannot return null from a non-@Nullable @Provides method");
  }

  public static Factory<ConnectivityManager> create(AndroidModule module, Provider<Context> contextProvider) {
    return new AndroidModule_ProvideConnectivityManagerFactory(module, contextProvider);
  }
}
