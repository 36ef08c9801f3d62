/*
 * Supplies Dagger's LoginHelper binding, built by provideLoginHelper from the SecurePrefsInstance
 * that its provider yields each time get runs.
 */
package com.wellevio.wifi.di.ui;

import com.wellevio.wifi.connectivity.LoginHelper;
import com.wellevio.wifi.connectivity.SecurePrefsInstance;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

/**
 * Resolves its providers on every get() and passes them to provideLoginHelper; the component wraps it in a singleton.
 */
public final class AppModule_ProvideLoginHelperFactory implements Factory<LoginHelper> {
  private final AppModule module;
  private final Provider<SecurePrefsInstance> secPrefProvider;

  public AppModule_ProvideLoginHelperFactory(AppModule module, Provider<SecurePrefsInstance> secPrefProvider) {
    // Effective only when assertions are enabled; otherwise a null is stored silently.
    assert module != null;
    this.module = module;
    assert secPrefProvider != null;
    this.secPrefProvider = secPrefProvider;
  }

  @Override
  public LoginHelper get() {
    // A null LoginHelper from the module makes checkNotNull throw a NullPointerException with the
    // message below.
    return Preconditions.checkNotNull(
        module.provideLoginHelper(secPrefProvider.get()), "Cannot return null from a non-@Nullable @Provides method");
  }

  public static Factory<LoginHelper> create(AppModule module, Provider<SecurePrefsInstance> secPrefProvider) {
    return new AppModule_ProvideLoginHelperFactory(module, secPrefProvider);
  }
}
