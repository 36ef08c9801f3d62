/*
 * Supplies the server URL String by reading isDebugForServer from its provider and calling
 * NetModule.serverUrl on every get(). A null result throws through Preconditions.checkNotNull, and
 * the constructor asserts run only when assertions are enabled.
 */
package com.evraro.net;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class NetModule_ServerUrlFactory implements Factory<String> {
    private final NetModule module;
    private final Provider<Boolean> isDebugForServerProvider;

    public NetModule_ServerUrlFactory(NetModule module, Provider<Boolean> isDebugForServerProvider) {
        assert module != null;
        this.module = module;
        assert isDebugForServerProvider != null;
        this.isDebugForServerProvider = isDebugForServerProvider;
    }

    @Override
    public String get() {
        return Preconditions.checkNotNull(
                module.serverUrl(isDebugForServerProvider.get()),
                "Cannot return null from a non-@Nullable @Provides method");
    }

    public static Factory<String> create(NetModule module, Provider<Boolean> isDebugForServerProvider) {
        return new NetModule_ServerUrlFactory(module, isDebugForServerProvider);
    }
}
