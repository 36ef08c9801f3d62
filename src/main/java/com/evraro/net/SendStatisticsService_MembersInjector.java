/*
 * Fills the loginHelper, wifiStatistics and api fields of a SendStatisticsService from three
 * providers. It assigns the fields directly, which requires them to be non-private and in this
 * package. create() is a static shortcut for the constructor, whose asserts run only when
 * assertions are enabled. injectMembers reads each provider once per call, so a provider that is
 * not scoped gives each service instance its own objects.
 */
package com.evraro.net;

import com.wellevio.wifi.connectivity.LoginHelper;
import com.wellevio.wifi.db.WiFiStatisticsDataBaseHelper;

import dagger.MembersInjector;

import javax.inject.Provider;

@SuppressWarnings("javadoc")
public final class SendStatisticsService_MembersInjector
        implements MembersInjector<SendStatisticsService> {
    private final Provider<LoginHelper> loginHelperProvider;
    private final Provider<WiFiStatisticsDataBaseHelper> wifiStatisticsProvider;
    private final Provider<Api> apiProvider;

    public SendStatisticsService_MembersInjector(
            Provider<LoginHelper> loginHelperProvider,
            Provider<WiFiStatisticsDataBaseHelper> wifiStatisticsProvider,
            Provider<Api> apiProvider) {
        assert loginHelperProvider != null;
        this.loginHelperProvider = loginHelperProvider;
        assert wifiStatisticsProvider != null;
        this.wifiStatisticsProvider = wifiStatisticsProvider;
        assert apiProvider != null;
        this.apiProvider = apiProvider;
    }

    public static MembersInjector<SendStatisticsService> create(
            Provider<LoginHelper> loginHelperProvider,
            Provider<WiFiStatisticsDataBaseHelper> wifiStatisticsProvider,
            Provider<Api> apiProvider) {
        return new SendStatisticsService_MembersInjector(
                loginHelperProvider, wifiStatisticsProvider, apiProvider);
    }

    @Override
    public void injectMembers(SendStatisticsService instance) {
        // A null target fails before any provider is read, so no dependency is created for it.
        if (instance == null) {
            throw new NullPointerException("Cannot inject members into a null reference");
        }
        instance.loginHelper = loginHelperProvider.get();
        instance.wifiStatistics = wifiStatisticsProvider.get();
        instance.api = apiProvider.get();
    }
}
