/*
 * Adapts BusModule.provideBus to Dagger's Factory interface. create takes the module, and get
 * returns the EventBus it holds.
 */
package com.wellevio.wifi.di.ui;

import org.greenrobot.eventbus.EventBus;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

/**
 * Calls provideBus on every get(); the component caches the result.
 */
public final class BusModule_ProvideBusFactory implements Factory<EventBus> {
  private final BusModule module;

  public BusModule_ProvideBusFactory(BusModule module) {
    // Enforced only when assertions are enabled.
    assert module != null;
    this.module = module;
  }

  @Override
  public EventBus get() {
    // A null bus makes checkNotNull throw with the message below.
    return Preconditions.checkNotNull(
        module.provideBus(), "Cannot return null from a non-@Nullable @Provides method");
  }

  public static Factory<EventBus> create(BusModule module) {
    return new BusModule_ProvideBusFactory(module);
  }
}
