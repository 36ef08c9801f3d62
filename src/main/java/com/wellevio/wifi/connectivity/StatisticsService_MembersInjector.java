/*
 * Fills the wifiStatistics field of a StatisticsService from a Provider of
 * WiFiStatisticsDataBaseHelper; create and the constructor only store the provider, and each
 * injectMembers call asks it for a value.
 */
package com.wellevio.wifi.connectivity;

import com.wellevio.wifi.db.WiFiStatisticsDataBaseHelper;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class StatisticsService_MembersInjector implements MembersInjector<StatisticsService> {
  private final Provider<WiFiStatisticsDataBaseHelper> wifiStatisticsProvider;

  public StatisticsService_MembersInjector(
      Provider<WiFiStatisticsDataBaseHelper> wifiStatisticsProvider) {
    assert wifiStatisticsProvider != null;
    this.wifiStatisticsProvider = wifiStatisticsProvider;
  }

  public static MembersInjector<StatisticsService> create(
      Provider<WiFiStatisticsDataBaseHelper> wifiStatisticsProvider) {
    return new StatisticsService_MembersInjector(wifiStatisticsProvider);
  }

  @Override
  public void injectMembers(StatisticsService instance) {
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    // get() runs at every injection, so whether services share one helper depends on how the
    // provider is scoped.
    instance.wifiStatistics = wifiStatisticsProvider.get();
  }
}
