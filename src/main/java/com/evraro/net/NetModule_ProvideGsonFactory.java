/*
 * Lets the object graph ask one NetModule for Gson through the Factory interface; a null from the
 * module becomes a NullPointerException with the message below.
 */
package com.evraro.net;

import com.google.gson.Gson;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

/**
 * Calls NetModule.provideGson on every get(); the component caches the shared Gson.
 */
public final class NetModule_ProvideGsonFactory implements Factory<Gson> {
  private final NetModule module;

  public NetModule_ProvideGsonFactory(NetModule module) {
    assert module != null;
    this.module = module;
  }

  @Override
  public Gson get() {
    return Preconditions.checkNotNull(
        module.provideGson(), "Cannot return null from a non-@Nullable @Provides method");
  }

  public static Factory<Gson> create(NetModule module) {
    return new NetModule_ProvideGsonFactory(module);
  }
}
