/*
 * Supplies Dagger's SharedPreferencesHelper binding. create keeps the module and a Context
 * provider, and get passes the resolved Context to provideSharedPreferencesHelper.
 */
package com.wellevio.wifi.di.ui;

import android.content.Context;
import com.wellevio.wifi.connectivity.SharedPreferencesHelper;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

/**
 * Resolves its providers on every get() and passes them to provideSharedPreferencesHelper; the component wraps it in a singleton.
 */
public final class AppModule_ProvideSharedPreferencesHelperFactory implements Factory<SharedPreferencesHelper> {
  private final AppModule module;
  private final Provider<Context> contextProvider;

  public AppModule_ProvideSharedPreferencesHelperFactory(AppModule module, Provider<Context> contextProvider) {
    // Effective only with assertions on; without them a null is stored and fails at the first get.
    assert module != null;
    this.module = module;
    assert contextProvider != null;
    this.contextProvider = contextProvider;
  }

  @Override
  public SharedPreferencesHelper get() {
    // A null SharedPreferencesHelper raises a NullPointerException carrying the message below.
    return Preconditions.checkNotNull(
        module.provideSharedPreferencesHelper(contextProvider.get()), "Cannot return null from a non-@Nullable @Provides method");
  }

  public static Factory<SharedPreferencesHelper> create(AppModule module, Provider<Context> contextProvider) {
    return new AppModule_ProvideSharedPreferencesHelperFactory(module, contextProvider);
  }
}
