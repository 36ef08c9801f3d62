/*
 * Supplies an Api on each get() by taking a Retrofit from its provider and passing it to the
 * module's getApi. A null result is turned into a NullPointerException carrying the message below.
 */
package com.evraro.net;

import retrofit2.Retrofit;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

/**
 * Builds the Api from the Retrofit provider.
 */
public final class NetModule_GetApiFactory implements Factory<Api> {
  private final NetModule module;
  private final Provider<Retrofit> retrofitProvider;

  public NetModule_GetApiFactory(NetModule module, Provider<Retrofit> retrofitProvider) {
    assert module != null;
    this.module = module;
    assert retrofitProvider != null;
    this.retrofitProvider = retrofitProvider;
  }

  @Override
  public Api get() {
    // The Retrofit provider is asked again on every get(), so whether two Api objects share one
    // Retrofit depends on that provider.
    return Preconditions.checkNotNull(
        module.getApi(retrofitProvider.get()), "Cannot return null from a non-@Nullable @Provides method");
  }

  public static Factory<Api> create(NetModule module, Provider<Retrofit> retrofitProvider) {
    return new NetModule_GetApiFactory(module, retrofitProvider);
  }
}
