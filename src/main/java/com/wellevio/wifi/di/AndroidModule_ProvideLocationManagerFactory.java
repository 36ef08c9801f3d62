/*
 * Supplies Dagger's LocationManager binding. The static create method builds the factory, and each
 * get passes a freshly resolved Context to AndroidModule.
 */
package com.wellevio.wifi.di;

import android.content.Context;
import android.location.LocationManager;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

/**
 * Calls AndroidModule.provideLocationManager on every get(), with no caching, and fails when the service lookup returns null.
 */
public final class AndroidModule_ProvideLocationManagerFactory implements Factory<LocationManager> {
  private final AndroidModule module;
  private final Provider<Context> contextProvider;

  public AndroidModule_ProvideLocationManagerFactory(AndroidModule module, Provider<Context> contextProvider) {
    // Checked only when the JVM runs with assertions on; without them nothing stops a null here.
    assert module != null;
    this.module = module;
    assert contextProvider != null;
    this.contextProvider = contextProvider;
  }

  @Override
  public LocationManager get() {
    // checkNotNull throws a NullPointerException carrying the message below when the module
    // returns null.
    return Preconditions.checkNotNull(
        module.provideLocationManager(contextProvider.get()), "Cannot return null from a non-@Nullable @Provides method");
  }

  public static Factory<LocationManager> create(AndroidModule module, Provider<Context> contextProvider) {
    return new AndroidModule_ProvideLocationManagerFactory(module, contextProvider);
  }
}
