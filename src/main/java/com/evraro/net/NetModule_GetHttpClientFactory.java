/*
 * Supplies the OkHttpClient binding. Each get() reads isDebugForLog from its provider and calls
 * NetModule.getHttpClient again, building a new client each time, and a null result throws through
 * Preconditions.checkNotNull. The constructor asserts only run when Java assertions are enabled.
 */
package com.evraro.net;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

import okhttp3.OkHttpClient;

public final class NetModule_GetHttpClientFactory implements Factory<OkHttpClient> {
    private final NetModule module;
    private final Provider<Boolean> isDebugForLogProvider;

    public NetModule_GetHttpClientFactory(NetModule module, Provider<Boolean> isDebugForLogProvider) {
        assert module != null;
        this.module = module;
        assert isDebugForLogProvider != null;
        this.isDebugForLogProvider = isDebugForLogProvider;
    }

    @Override
    public OkHttpClient get() {
        return Preconditions.checkNotNull(
                module.getHttpClient(isDebugForLogProvider.get()),
                "Cannot return null from a non-@Nullable @Provides method");
    }

    public static Factory<OkHttpClient> create(NetModule module, Provider<Boolean> isDebugForLogProvider) {
        return new NetModule_GetHttpClientFactory(module, isDebugForLogProvider);
    }
}
