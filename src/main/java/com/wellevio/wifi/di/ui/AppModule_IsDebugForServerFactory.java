/*
 * Same shape as the other flag factories: get() calls AppModule.isDebugForServer and null-checks
 * it; the module returns a constant false, so the check never fires for this module.
 */
package com.wellevio.wifi.di.ui;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class AppModule_IsDebugForServerFactory implements Factory<Boolean> {
  private final AppModule module;

  public AppModule_IsDebugForServerFactory(AppModule module) {
    assert module != null;
    this.module = module;
  }

  @Override
  public Boolean get() {  
    return Preconditions.checkNotNull(
        module.isDebugForServer(), "Cannot return null from a non-@Nullable @Provides method");
  }

  public static Factory<Boolean> create(AppModule module) {  
    return new AppModule_IsDebugForServerFactory(module);
  }
}
