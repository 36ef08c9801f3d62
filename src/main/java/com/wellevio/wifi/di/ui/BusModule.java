package com.wellevio.wifi.di.ui;

import org.greenrobot.eventbus.EventBus;

import javax.inject.Singleton;

import dagger.Module;
import dagger.Provides;

/**
 * Provides the one EventBus on which user updates are posted and heard.
 */
@Module
public class BusModule {

    private final EventBus bus;

    /**
     * The bus is passed in, so the component shares whatever instance the caller hands over.
     */
    public BusModule(EventBus bus) {
        this.bus = bus;
    }

    @Provides
    @Singleton
    EventBus provideBus() {
        return bus;
    }
}
