/*
 * Supplies Dagger's MainHelper binding. create keeps the module and three providers, and get
 * resolves the Context, the SharedPreferencesHelper and the Boolean flag in that order for
 * provideMainHelper.
 */
package com.wellevio.wifi.di.ui;

import android.content.Context;
import com.wellevio.helpers.MainHelper;
import com.wellevio.wifi.connectivity.SharedPreferencesHelper;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

/**
 * Resolves its providers on every get() and passes them to provideMainHelper; the component wraps it in a singleton.
 */
public final class AppModule_ProvideMainHelperFactory implements Factory<MainHelper> {
  private final AppModule module;
  private final Provider<Context> contextProvider;
  private final Provider<SharedPreferencesHelper> sharedPreferencesHelperProvider;
  /**
   * Provides the Boolean handed to provideMainHelper as its third argument; it is read anew on
   * each get.
   */
  private final Provider<Boolean> isDebugForLogProvider;

  public AppModule_ProvideMainHelperFactory(AppModule module, Provider<Context> contextProvider, Provider<SharedPreferencesHelper> sharedPreferencesHelperProvider, Provider<Boolean> isDebugForLogProvider) {
    // These asserts only run with assertions enabled; without them a null provider fails later
    // when get calls it.
    assert module != null;
    this.module = module;
    assert contextProvider != null;
    this.contextProvider = contextProvider;
    assert sharedPreferencesHelperProvider != null;
    this.sharedPreferencesHelperProvider = sharedPreferencesHelperProvider;
    assert isDebugForLogProvider != null;
    this.isDebugForLogProvider = isDebugForLogProvider;
  }

  @Override
  public MainHelper get() {
    // Arguments are evaluated left to right, so an exception from the Context or helper provider
    // stops the call before the flag is read. A null result throws with the message below.
    return Preconditions.checkNotNull(
        module.provideMainHelper(contextProvider.get(), sharedPreferencesHelperProvider.get(), isDebugForLogProvider.get()), "Cannot return null from a non-@Nullable @Provides method");
  }

  public static Factory<MainHelper> create(AppModule module, Provider<Context> contextProvider, Provider<SharedPreferencesHelper> sharedPreferencesHelperProvider, Provider<Boolean> isDebugForLogProvider) {
    return new AppModule_ProvideMainHelperFactory(module, contextProvider, sharedPreferencesHelperProvider, isDebugForLogProvider);
  }
}
