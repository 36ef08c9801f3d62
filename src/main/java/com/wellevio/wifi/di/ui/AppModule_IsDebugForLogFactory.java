/*
 * Supplies the isDebugForLog Boolean to the graph by delegating each get() to
 * AppModule.isDebugForLog, with a null check; MainHelper receives this value as its debug-for-log
 * argument.
 */
package com.wellevio.wifi.di.ui;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class AppModule_IsDebugForLogFactory implements Factory<Boolean> {
  private final AppModule module;

  public AppModule_IsDebugForLogFactory(AppModule module) {
    assert module != null;
    this.module = module;
  }

  @Override
  public Boolean get() {  
    return Preconditions.checkNotNull(
        module.isDebugForLog(), "Cannot return null from a non-@Nullable @Provides method");
  }

  public static Factory<Boolean> create(AppModule module) {  
    return new AppModule_IsDebugForLogFactory(module);
  }
}
