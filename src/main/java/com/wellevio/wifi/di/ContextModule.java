package com.wellevio.wifi.di;

import android.content.Context;

import javax.inject.Singleton;

import dagger.Module;
import dagger.Provides;

/**
 * Provides the application Context, so singletons never hold an Activity.
 */
@Module
public class ContextModule {

    private final Context context;

    public ContextModule(Context context) {
        // Converting once here means every injection gets the same application Context, whatever
        // Context was passed in.
        this.context = context.getApplicationContext();
    }

    @Provides
    @Singleton
    Context provideContext() {
        return context;
    }
}
