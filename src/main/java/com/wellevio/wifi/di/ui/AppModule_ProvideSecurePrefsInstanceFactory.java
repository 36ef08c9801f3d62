/*
 * Supplies Dagger's SecurePrefsInstance binding. create keeps the module and a Context provider,
 * and get passes the resolved Context to provideSecurePrefsInstance.
 */
package com.wellevio.wifi.di.ui;

import android.content.Context;
import com.wellevio.wifi.connectivity.SecurePrefsInstance;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

/**
 * Resolves its providers on every get() and passes them to provideSecurePrefsInstance; the component wraps it in a singleton.
 */
public final class AppModule_ProvideSecurePrefsInstanceFactory implements Factory<SecurePrefsInstance> {
  private final AppModule module;
  private final Provider<Context> contextProvider;

  public AppModule_ProvideSecurePrefsInstanceFactory(AppModule module, Provider<Context> contextProvider) {
    // Checked only when assertions are enabled; a null otherwise slips through to get.
    assert module != null;
    this.module = module;
    assert contextProvider != null;
    this.contextProvider = contextProvider;
  }

  @Override
  public SecurePrefsInstance get() {
    // When the module returns null, checkNotNull throws a NullPointerException with the message
    // below.
    return Preconditions.checkNotNull(
        module.provideSecurePrefsInstance(contextProvider.get()), "Cannot return null from a non-@Nullable @Provides method");
  }

  public static Factory<SecurePrefsInstance> create(AppModule module, Provider<Context> contextProvider) {
    return new AppModule_ProvideSecurePrefsInstanceFactory(module, contextProvider);
  }
}
