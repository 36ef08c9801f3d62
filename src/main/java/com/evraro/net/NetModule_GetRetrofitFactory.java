/*
 * Supplies the Retrofit binding by reading the server URL, HTTP client and Gson converter factory
 * from their providers and passing them to NetModule.getRetrofit. Each get() asks every provider
 * again and builds a new Retrofit. The constructor asserts guard against null providers only when
 * assertions are enabled. create() is a static shortcut for the constructor.
 */
package com.evraro.net;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

import okhttp3.OkHttpClient;

import retrofit2.Retrofit;
import retrofit2.converter.gson.GsonConverterFactory;

public final class NetModule_GetRetrofitFactory implements Factory<Retrofit> {
    private final NetModule module;
    private final Provider<String> serverUrlProvider;
    private final Provider<OkHttpClient> genericClientProvider;
    private final Provider<GsonConverterFactory> gsonConverterFactoryProvider;

    public NetModule_GetRetrofitFactory(
            NetModule module,
            Provider<String> serverUrlProvider,
            Provider<OkHttpClient> genericClientProvider,
            Provider<GsonConverterFactory> gsonConverterFactoryProvider) {
        assert module != null;
        this.module = module;
        assert serverUrlProvider != null;
        this.serverUrlProvider = serverUrlProvider;
        assert genericClientProvider != null;
        this.genericClientProvider = genericClientProvider;
        assert gsonConverterFactoryProvider != null;
        this.gsonConverterFactoryProvider = gsonConverterFactoryProvider;
    }

    @Override
    public Retrofit get() {
        // Providers are read in parameter order (URL, client, converter factory); a null Retrofit
        // raises the given message rather than being returned.
        return Preconditions.checkNotNull(
                module.getRetrofit(
                        serverUrlProvider.get(), genericClientProvider.get(), gsonConverterFactoryProvider.get()),
                "Cannot return null from a non-@Nullable @Provides method");
    }

    public static Factory<Retrofit> create(
            NetModule module,
            Provider<String> serverUrlProvider,
            Provider<OkHttpClient> genericClientProvider,
            Provider<GsonConverterFactory> gsonConverterFactoryProvider) {
        return new NetModule_GetRetrofitFactory(
                module, serverUrlProvider, genericClientProvider, gsonConverterFactoryProvider);
    }
}
