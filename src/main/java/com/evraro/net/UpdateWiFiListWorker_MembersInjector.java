/*
 * A Dagger members injector that sets the seven @Inject fields of UpdateWiFiListWorker from
 * providers, calling each provider's get once. create and the constructor only store the
 * providers; nothing is resolved until injectMembers runs. The worker's constructor requests
 * injection, so these fields are set before any of its messages can be handled.
 */
package com.evraro.net;

import android.content.Context;
import android.net.ConnectivityManager;
import android.os.PowerManager;

import com.wellevio.wifi.connectivity.LoginHelper;
import com.wellevio.wifi.connectivity.SharedPreferencesHelper;
import com.wellevio.wifi.db.WiFiRulesDataBaseHelper;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class UpdateWiFiListWorker_MembersInjector implements MembersInjector<UpdateWiFiListWorker> {
  private final Provider<WiFiRulesDataBaseHelper> dbHelperProvider;
  private final Provider<Api> apiProvider;
  private final Provider<ConnectivityManager> connectivityManagerProvider;
  private final Provider<PowerManager> powerManagerProvider;
  private final Provider<Context> contextProvider;
  private final Provider<LoginHelper> loginHelperProvider;
  private final Provider<SharedPreferencesHelper> prefsProvider;

  public UpdateWiFiListWorker_MembersInjector(
      Provider<WiFiRulesDataBaseHelper> dbHelperProvider,
      Provider<Api> apiProvider,
      Provider<ConnectivityManager> connectivityManagerProvider,
      Provider<PowerManager> powerManagerProvider,
      Provider<Context> contextProvider,
      Provider<LoginHelper> loginHelperProvider,
      Provider<SharedPreferencesHelper> prefsProvider) {  
    // These asserts run only when Java assertions are enabled. Otherwise a null provider is kept
    // and fails later, when injectMembers calls get on it.
    assert dbHelperProvider != null;
    this.dbHelperProvider = dbHelperProvider;
    assert apiProvider != null;
    this.apiProvider = apiProvider;
    assert connectivityManagerProvider != null;
    this.connectivityManagerProvider = connectivityManagerProvider;
    assert powerManagerProvider != null;
    this.powerManagerProvider = powerManagerProvider;
    assert contextProvider != null;
    this.contextProvider = contextProvider;
    assert loginHelperProvider != null;
    this.loginHelperProvider = loginHelperProvider;
    assert prefsProvider != null;
    this.prefsProvider = prefsProvider;
  }

  public static MembersInjector<UpdateWiFiListWorker> create(
      Provider<WiFiRulesDataBaseHelper> dbHelperProvider,
      Provider<Api> apiProvider,
      Provider<ConnectivityManager> connectivityManagerProvider,
      Provider<PowerManager> powerManagerProvider,
      Provider<Context> contextProvider,
      Provider<LoginHelper> loginHelperProvider,
      Provider<SharedPreferencesHelper> prefsProvider) {  
      return new UpdateWiFiListWorker_MembersInjector(
      dbHelperProvider, apiProvider, connectivityManagerProvider, powerManagerProvider, contextProvider, loginHelperProvider, prefsProvider);
  }

  @Override
  public void injectMembers(UpdateWiFiListWorker instance) {
    // A null instance throws at once rather than failing on the first field assignment.
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    // The fields are assigned directly, so they must stay non-private and in this package. Whether
    // instances are shared depends on each provider.
    instance.dbHelper = dbHelperProvider.get();
    instance.api = apiProvider.get();
    instance.connectivityManager = connectivityManagerProvider.get();
    instance.powerManager = powerManagerProvider.get();
    // This context is the one the worker uses for the package-name check and for the stat helpers.
    instance.context = contextProvider.get();
    instance.loginHelper = loginHelperProvider.get();
    instance.prefs = prefsProvider.get();
  }
}
