/*
 * Delegates each get() to AppModule.isDebugForPayment and throws on null, giving the graph the
 * Boolean named isDebugForPayment, which AppComponent does not expose directly.
 */
package com.wellevio.wifi.di.ui;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class AppModule_IsDebugForPaymentFactory implements Factory<Boolean> {
  private final AppModule module;

  public AppModule_IsDebugForPaymentFactory(AppModule module) {
    assert module != null;
    this.module = module;
  }

  @Override
  public Boolean get() {  
    return Preconditions.checkNotNull(
        module.isDebugForPayment(), "Cannot return null from a non-@Nullable @Provides method");
  }

  public static Factory<Boolean> create(AppModule module) {  
    return new AppModule_IsDebugForPaymentFactory(module);
  }
}
