/*
 * Dagger module that builds the app's shared preference, login, database and hotspot helpers once
 * per component, plus four named debug flags. Providers take their dependencies as parameters, so
 * Dagger orders construction; for example, CredentialsHelper waits for SecurePrefsInstance and
 * Gson. Each provider calls Logger.log before constructing its object.
 */
package com.wellevio.wifi.di.ui;

import android.content.Context;

import com.wellevio.helpers.MainHelper;
import com.wellevio.wifi.common.Logger;
import com.wellevio.wifi.connectivity.CredentialsHelper;
import com.wellevio.wifi.connectivity.LoginHelper;
import com.wellevio.wifi.connectivity.SecurePrefsInstance;
import com.wellevio.wifi.connectivity.SharedPreferencesHelper;
import com.wellevio.wifi.db.HotspotInfoProvider;
import com.wellevio.wifi.db.WiFiNetworkMapsDataBaseHelper;
import com.wellevio.wifi.db.WiFiRulesDataBaseHelper;
import com.wellevio.wifi.db.WiFiStatisticsDataBaseHelper;
import com.wellevio.wifi.invite.InvitesHelper;
import com.google.gson.Gson;
import com.evraro.net.Api;

import javax.inject.Named;
import javax.inject.Singleton;

import dagger.Module;
import dagger.Provides;

@Module
public class  AppModule {

    /**
     * Application context, used by providers without a Context parameter, such as
     * provideCredentialsHelper and provideLoginHelper, when they call Logger.log; the others log
     * the injected Context instead.
     */
    Context context;

    public AppModule(Context context) {
        this.context = context.getApplicationContext();
    }

    @Provides
    @Singleton
    @Named("isDebugForLog")
    Boolean isDebugForLog() {
        // Every debug flag is a constant false. They share the Boolean type, so each carries its
        // own name as qualifier.
        return false;
    }

    @Provides
    @Singleton
    @Named("isDebugForServer")
    Boolean isDebugForServer() {
        return false;
    }

    @Provides
    @Singleton
    @Named("isDebugForPayment")
    Boolean isDebugForPayment() {
        return false;
    }

    @Provides
    @Singleton
    @Named("isDebugForBehaviour")
    Boolean isDebugForBehaviour() {
        return false;
    }


    @Provides
    @Singleton
    SharedPreferencesHelper provideSharedPreferencesHelper(Context context) {
        // Logger.log runs at each provision, which for a @Singleton binding is once per component.
        Logger.log(context);
        return new SharedPreferencesHelper(context, 1);
    }

    @Provides
    @Singleton
    SecurePrefsInstance provideSecurePrefsInstance(Context context) {
        Logger.log(context);
        return new SecurePrefsInstance(context, 1);
    }

    @Provides
    @Singleton
    MainHelper provideMainHelper(Context context, SharedPreferencesHelper sharedPreferencesHelper, @Named("isDebugForLog") Boolean isDebugForLog) {
        Logger.log(context);
        return new MainHelper(context, sharedPreferencesHelper, isDebugForLog);
    }

    @Provides
    @Singleton
    InvitesHelper provideInvitesHelper(Context context, SharedPreferencesHelper sharedPreferencesHelper) {
        Logger.log(context);
        return new InvitesHelper(context, sharedPreferencesHelper);
    }

    @Provides
    @Singleton
    CredentialsHelper provideCredentialsHelper(SecurePrefsInstance secPref, Gson gson) {
        Logger.log(context);
        return new CredentialsHelper(secPref,gson);
    }

    @Provides
    @Singleton
    LoginHelper provideLoginHelper(SecurePrefsInstance secPref) {
        Logger.log(context);
        return new LoginHelper(secPref);
    }

    /**
     * Needs both database helpers and an Api binding; Dagger builds those, and their own
     * dependencies, before this provider runs.
     */
    @Provides
    @Singleton
    HotspotInfoProvider provideHotspotInfoProvider(
            Context context,
            LoginHelper loginHelper,
            WiFiRulesDataBaseHelper rulesDb,
            WiFiNetworkMapsDataBaseHelper hotspotsDb,
            Api api
    ) {
        Logger.log(context);
        return new HotspotInfoProvider(context, loginHelper, rulesDb, hotspotsDb, api);
    }

    @Provides
    @Singleton
    WiFiRulesDataBaseHelper  provideWiFiRulesDataBaseHelper(Context context, SharedPreferencesHelper sharedPreferencesHelper) {
        Logger.log(context);
        // Shares the SharedPreferencesHelper singleton with MainHelper and InvitesHelper.
        return new WiFiRulesDataBaseHelper(context, sharedPreferencesHelper, 1);
    }

    @Provides
    @Singleton
    WiFiNetworkMapsDataBaseHelper  provideWiFiNetworkMapsDataBaseHelper(Context context) {
        Logger.log(context);
        return new WiFiNetworkMapsDataBaseHelper(context, 1);
    }

    @Provides
    @Singleton
    WiFiStatisticsDataBaseHelper provideWiFiStatisticsDataBaseHelper(Context context) {
        Logger.log(context);
        // Mode 1 makes this helper writable; 0 would make every write method throw
        // AccessModeException.
        return new WiFiStatisticsDataBaseHelper(context, 1);
    }
}
