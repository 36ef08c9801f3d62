/*
 * Dagger factory for the Boolean qualified isDebugForBehaviour: each get() calls
 * AppModule.isDebugForBehaviour and throws if it returns null. No caching happens here, so
 * @Singleton behaviour depends on how the component wraps this factory.
 */
package com.wellevio.wifi.di.ui;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class AppModule_IsDebugForBehaviourFactory implements Factory<Boolean> {
  private final AppModule module;

  public AppModule_IsDebugForBehaviourFactory(AppModule module) {
    assert module != null;
    this.module = module;
  }

  @Override
  public Boolean get() {  
    return Preconditions.checkNotNull(
        module.isDebugForBehaviour(), "Cannot return null from a non-@Nullable @Provides method");
  }

  public static Factory<Boolean> create(AppModule module) {  
    return new AppModule_IsDebugForBehaviourFactory(module);
  }
}
