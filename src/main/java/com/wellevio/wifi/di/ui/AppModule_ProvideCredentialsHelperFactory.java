/*
 * Dagger factory for CredentialsHelper: get() resolves a SecurePrefsInstance and a Gson from their
 * providers, hands both to AppModule.provideCredentialsHelper and throws if the result is null.
 */
package com.wellevio.wifi.di.ui;

import com.wellevio.wifi.connectivity.CredentialsHelper;
import com.wellevio.wifi.connectivity.SecurePrefsInstance;
import com.google.gson.Gson;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class AppModule_ProvideCredentialsHelperFactory implements Factory<CredentialsHelper> {
  private final AppModule module;
  private final Provider<SecurePrefsInstance> prefProvider;
  private final Provider<Gson> gsonProvider;

  public AppModule_ProvideCredentialsHelperFactory(
      AppModule module, 
      Provider<SecurePrefsInstance> prefProvider, 
      Provider<Gson> gsonProvider) {
    // These asserts check arguments only when assertions are enabled.
    assert module != null;
    this.module = module;
    assert prefProvider != null;
    this.prefProvider = prefProvider;
    assert gsonProvider != null;
    this.gsonProvider = gsonProvider;
  }

  @Override
  public CredentialsHelper get() {  
    // Both providers are asked on every get(), in argument order, before the module method runs;
    // if they are scoped, the same instances come back each time.
    return Preconditions.checkNotNull(
        module.provideCredentialsHelper(prefProvider.get(), gsonProvider.get()), "Cannot return null from a non-@Nullable @Provides method");
  }

  public static Factory<CredentialsHelper> create(
      AppModule module, 
      Provider<SecurePrefsInstance> prefProvider, 
      Provider<Gson> gsonProvider) {  
    return new AppModule_ProvideCredentialsHelperFactory(module, prefProvider, gsonProvider);
  }
}
