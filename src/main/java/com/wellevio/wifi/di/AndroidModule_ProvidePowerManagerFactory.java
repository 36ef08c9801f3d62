/*
 * Dagger factory for the PowerManager binding: each get() takes a Context from contextProvider,
 * passes it to AndroidModule.providePowerManager and rejects a null result with a
 * NullPointerException carrying the shown message.
 */
package com.wellevio.wifi.di;

import android.content.Context;
import android.os.PowerManager;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class AndroidModule_ProvidePowerManagerFactory implements Factory<PowerManager> {
  private final AndroidModule module;
  private final Provider<Context> contextProvider;

  public AndroidModule_ProvidePowerManagerFactory(
      AndroidModule module, Provider<Context> contextProvider) {
    // These asserts run only with JVM assertions enabled; otherwise a null argument surfaces
    // later, in get().
    assert module != null;
    this.module = module;
    assert contextProvider != null;
    this.contextProvider = contextProvider;
  }

  @Override
  public PowerManager get() {  
    return Preconditions.checkNotNull(
        module.providePowerManager(contextProvider.get()),
        "Cannot return null from a non-@Nullable @Provides method");
  }

  public static Factory<PowerManager> create(
      AndroidModule module, Provider<Context> contextProvider) {  
    return new AndroidModule_ProvidePowerManagerFactory(module, contextProvider);
  }
}
