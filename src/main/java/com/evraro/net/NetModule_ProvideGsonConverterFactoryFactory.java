/*
 * Supplies a GsonConverterFactory on each get(): it pulls a Gson from its provider, hands it to
 * the module's provideGsonConverterFactory and turns a null result into a NullPointerException.
 */
package com.evraro.net;

import com.google.gson.Gson;
import retrofit2.converter.gson.GsonConverterFactory;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

/**
 * Builds the Gson converter from the Gson provider.
 */
public final class NetModule_ProvideGsonConverterFactoryFactory implements Factory<GsonConverterFactory> {
  private final NetModule module;
  private final Provider<Gson> gsonProvider;

  public NetModule_ProvideGsonConverterFactoryFactory(NetModule module, Provider<Gson> gsonProvider) {
    assert module != null;
    this.module = module;
    assert gsonProvider != null;
    this.gsonProvider = gsonProvider;
  }

  @Override
  public GsonConverterFactory get() {
    // The Gson provider runs before the module method on every call, so an exception it throws
    // leaves get() before the module is reached.
    return Preconditions.checkNotNull(
        module.provideGsonConverterFactory(gsonProvider.get()), "Cannot return null from a non-@Nullable @Provides method");
  }

  /**
   * Same as calling the constructor, but typed as the Factory interface so callers need not name
   * this class.
   */
  public static Factory<GsonConverterFactory> create(NetModule module, Provider<Gson> gsonProvider) {
    return new NetModule_ProvideGsonConverterFactoryFactory(module, gsonProvider);
  }
}
