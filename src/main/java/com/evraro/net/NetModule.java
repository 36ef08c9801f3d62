/*
 * Dagger module that builds the network stack as singletons, in this order: Gson, then its
 * converter factory; the server URL and the OkHttpClient; then Retrofit from those three; and
 * finally the Api implementation from Retrofit. Two @Named Boolean flags, bound outside this
 * module, choose the debug server and turn on full HTTP logging. Each provider first passes the
 * stored context to Logger.log.
 */
package com.evraro.net;

import android.content.Context;

import com.wellevio.wifi.common.Logger;
import com.google.gson.FieldNamingPolicy;
import com.google.gson.Gson;
import com.google.gson.GsonBuilder;

import javax.inject.Named;
import javax.inject.Singleton;

import dagger.Module;
import dagger.Provides;

import okhttp3.OkHttpClient;
import okhttp3.logging.HttpLoggingInterceptor;

import retrofit2.Retrofit;
import retrofit2.converter.gson.GsonConverterFactory;

@Module
public class NetModule {

    Context context;

    public NetModule(Context context) {
        // Keeping the application context rather than the given one stops a singleton from holding
        // a short-lived context such as an Activity.
        this.context = context.getApplicationContext();
    }

    @Provides
    @Singleton
    Gson provideGson() {
        Logger.log(context);
        // The date pattern and the snake_case naming policy apply to both JSON request bodies and
        // parsed responses.
        return new GsonBuilder()
                .setDateFormat("yyyy-MM-dd HH:mm:ss")
                .setFieldNamingPolicy(FieldNamingPolicy.LOWER_CASE_WITH_UNDERSCORES)
                .create();
    }

    @Provides
    @Singleton
    GsonConverterFactory provideGsonConverterFactory(Gson gson) {
        Logger.log(context);
        return GsonConverterFactory.create(gson);
    }

    @Provides
    @Singleton
    String serverUrl(@Named("isDebugForServer") Boolean isDebugForServer) {
        Logger.log(context);
        // Retrofit rejects a base URL whose path does not end in "/". The "server.url" system
        // property, when given, names another server.
        return System.getProperty("server.url", isDebugForServer? "http://debug-server.example" : "https://www.hotspot-service.example/");
    }

    @Provides
    @Singleton
    OkHttpClient getHttpClient(@Named("isDebugForLog") Boolean isDebugForLog) {
        Logger.log(context);

        // With redirects turned off, a 3xx reply reaches the caller as that response instead of
        // being followed.
        OkHttpClient.Builder genericClientBuilder = new OkHttpClient.Builder()
                .followRedirects(false);

        if (isDebugForLog) {
            HttpLoggingInterceptor fullLogInterceptor = new HttpLoggingInterceptor();
            // BODY level logs request and response lines, headers and full bodies.
            fullLogInterceptor.setLevel(HttpLoggingInterceptor.Level.BODY);
            genericClientBuilder.addInterceptor(fullLogInterceptor);
        }

        return genericClientBuilder.build();
    }

    @Provides
    @Singleton
    Retrofit getRetrofit(String serverUrl, OkHttpClient genericClient, GsonConverterFactory gsonConverterFactory) {
        Logger.log(context);

        return new Retrofit.Builder()
                .baseUrl(serverUrl)
                .client(genericClient)
                .addConverterFactory(gsonConverterFactory)
                .build();
    }

    @Provides
    @Singleton
    Api getApi(Retrofit retrofit) {
        Logger.log(context);
        return retrofit.create(Api.class);
    }

}
