package com.evraro.net;

import com.google.gson.Gson;
import retrofit2.converter.gson.GsonConverterFactory;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

/**
 * Builds the Gson converter from the Gson provider.
 */
public final class NetModule_ProvieGsonConverterFactoryFactory implements Factory<GsonConverterFactory> {
  private final NetModule module;
  private final Provider<Gson> gsonProvider;

  public NetModule_ProvieGsonConverterFactoryFactory(NetModule module, Provider<Gson> gsonProvider) {
    assert module != null;
    this.module = module;
    assert gsonProvider != null;
    this.gsonProvider = gsonProvider;
  }

  @Override
  public GsonConverterFactory get() {
    return Preconditions.checkNotNull(
        module.provieGsonConverterFactory(gsonProvider.get()), "Cannot return null from a non-@Nullable @Provides method");
  }

  public static Factory<GsonConverterFactory> create(NetModule module, Provider<Gson> gsonProvider) {
    return new NetModule_ProvieGsonConverterFactoryFactory(module, gsonProvider);
  }
}
