/*
 * Builds and holds the app's object graph with Dagger, and hands those objects to activities,
 * presenters, services and a worker. The Builder collects the modules, and build() checks that
 * four of them are set and defaults the Android one; the constructor then runs initialize().
 * initialize() assigns each provider field in dependency order: flags and context first, then
 * preferences, helpers and databases, then the network chain (server URL, OkHttp client, Gson
 * converter, Retrofit, Api), then the per-type member injectors. Each DoubleCheck provider makes
 * its object on first get() and returns that same object afterwards, so the getters and every
 * inject call share one instance of each binding per component.
 */
package com.wellevio.wifi.di.ui;

import android.content.Context;
import android.location.LocationManager;
import android.net.ConnectivityManager;
import android.net.wifi.WifiManager;
import android.os.PowerManager;

import com.wellevio.helpers.MainHelper;
import com.wellevio.wifi.activity.DispatcherActivity;
import com.wellevio.wifi.activity.DispatcherActivity_MembersInjector;
import com.wellevio.wifi.activity.PromoActivity;
import com.wellevio.wifi.activity.PromoActivity_MembersInjector;
import com.wellevio.wifi.activity.StripePaymentActivity;
import com.wellevio.wifi.activity.StripePaymentActivity_MembersInjector;
import com.wellevio.wifi.addhotspot.presenter.AddHotspotPresenterImpl;
import com.wellevio.wifi.addhotspot.presenter.AddHotspotPresenterImpl_MembersInjector;
import com.wellevio.wifi.connectivity.CredentialsHelper;
import com.wellevio.wifi.connectivity.LoginHelper;
import com.wellevio.wifi.connectivity.SecurePrefsInstance;
import com.wellevio.wifi.connectivity.SharedPreferencesHelper;
import com.wellevio.wifi.connectivity.StatisticsService;
import com.wellevio.wifi.connectivity.StatisticsService_MembersInjector;
import com.wellevio.wifi.connectivity.WiFiListService;
import com.wellevio.wifi.connectivity.WiFiListService_MembersInjector;
import com.wellevio.wifi.db.HotspotInfoProvider;
import com.wellevio.wifi.db.WiFiNetworkMapsDataBaseHelper;
import com.wellevio.wifi.db.WiFiRulesDataBaseHelper;
import com.wellevio.wifi.db.WiFiStatisticsDataBaseHelper;
import com.wellevio.wifi.di.AndroidModule;
import com.wellevio.wifi.di.AndroidModule_ProvideConnectivityManagerFactory;
import com.wellevio.wifi.di.AndroidModule_ProvideLocationManagerFactory;
import com.wellevio.wifi.di.AndroidModule_ProvidePowerManagerFactory;
import com.wellevio.wifi.di.AndroidModule_ProvideWifiManagerFactory;
import com.wellevio.wifi.di.ContextModule;
import com.wellevio.wifi.di.ContextModule_ProvideContextFactory;
import com.wellevio.wifi.drawer.presenter.WaygDrawerPresenterImpl;
import com.wellevio.wifi.drawer.presenter.WaygDrawerPresenterImpl_MembersInjector;
import com.wellevio.wifi.drawer.view.WaygDrawer;
import com.wellevio.wifi.gcm.MyFirebaseInstanceIDService;
import com.wellevio.wifi.gcm.MyFirebaseInstanceIDService_MembersInjector;
import com.wellevio.wifi.hotspotinfo.presenter.HotspotInfoPresenterImpl;
import com.wellevio.wifi.hotspotinfo.presenter.HotspotInfoPresenterImpl_MembersInjector;
import com.wellevio.wifi.invite.InvitesHelper;
import com.wellevio.wifi.login.addphone.presenter.AddphonePresenterImpl;
import com.wellevio.wifi.login.addphone.presenter.AddphonePresenterImpl_MembersInjector;
import com.wellevio.wifi.login.email.presenter.EmailLoginPresenterImpl;
import com.wellevio.wifi.login.email.presenter.EmailLoginPresenterImpl_MembersInjector;
import com.wellevio.wifi.login.email.view.EmailLoginActivity;
import com.wellevio.wifi.login.email.view.EmailLoginActivity_MembersInjector;
import com.wellevio.wifi.login.main.preseter.LoginPresenterImpl;
import com.wellevio.wifi.login.main.preseter.LoginPresenterImpl_MembersInjector;
import com.wellevio.wifi.mapwindow.presenter.MainmapPresenterImpl;
import com.wellevio.wifi.mapwindow.presenter.MainmapPresenterImpl_MembersInjector;
import com.wellevio.wifi.mylist.presenter.MyListPresenter;
import com.wellevio.wifi.mylist.presenter.MyListPresenter_MembersInjector;
import com.wellevio.wifi.offer.presenter.HotspotOfferPresenter;
import com.wellevio.wifi.offer.presenter.HotspotOfferPresenter_MembersInjector;
import com.wellevio.wifi.offer.view.HotspotOffersActivity;
import com.wellevio.wifi.offer.view.HotspotOffersActivity_MembersInjector;
import com.wellevio.wifi.points.presenter.PointsPresenter;
import com.wellevio.wifi.points.presenter.PointsPresenter_MembersInjector;
import com.wellevio.wifi.points.view.PointsActivity;
import com.wellevio.wifi.points.view.PointsActivity_MembersInjector;
import com.wellevio.wifi.profile.presenter.PersonalDataPresenter;
import com.wellevio.wifi.profile.presenter.PersonalDataPresenter_MembersInjector;
import com.wellevio.wifi.profile.presenter.UserStatisticsPresenter;
import com.wellevio.wifi.profile.presenter.UserStatisticsPresenter_MembersInjector;
import com.wellevio.wifi.purchase.presenter.PurchasePresenterImpl;
import com.wellevio.wifi.purchase.presenter.PurchasePresenterImpl_MembersInjector;
import com.wellevio.wifi.tutorial.presenter.TutorialPresenterImpl;
import com.wellevio.wifi.tutorial.presenter.TutorialPresenterImpl_MembersInjector;
import com.google.gson.Gson;
import com.evraro.net.Api;
import com.evraro.net.NetModule;
import com.evraro.net.NetModule_GetApiFactory;
import com.evraro.net.NetModule_GetHttpClientFactory;
import com.evraro.net.NetModule_GetRetrofitFactory;
import com.evraro.net.NetModule_ProvideGsonFactory;
import com.evraro.net.NetModule_ProvideGsonConverterFactoryFactory;
import com.evraro.net.NetModule_ServerUrlFactory;
import com.evraro.net.SendStatisticsService;
import com.evraro.net.SendStatisticsService_MembersInjector;
import com.evraro.net.UpdateCredentialsService;
import com.evraro.net.UpdateCredentialsService_MembersInjector;
import com.evraro.net.UpdateWiFiListWorker;
import com.evraro.net.UpdateWiFiListWorker_MembersInjector;
import com.evraro.net.UpdateWifiListService;
import com.evraro.net.UpdateWifiListService_MembersInjector;

import dagger.MembersInjector;
import dagger.internal.DoubleCheck;
import dagger.internal.MembersInjectors;
import dagger.internal.Preconditions;

import javax.inject.Provider;

import okhttp3.OkHttpClient;

import org.greenrobot.eventbus.EventBus;

import retrofit2.Retrofit;
import retrofit2.converter.gson.GsonConverterFactory;

public final class DaggerAppComponent implements AppComponent {
  /**
   * Debug-flag bindings from AppModule, each cached after the first read; they decide logging,
   * server choice, payment mode and behaviour for the objects that receive them.
   */
  private Provider<Boolean> isDebugForLogProvider;
  private Provider<Boolean> isDebugForServerProvider;
  private Provider<Boolean> isDebugForPaymentProvider;
  private Provider<Boolean> isDebugForBehaviourProvider;
  /**
   * Root of most bindings: preferences, databases, helpers and the Android system managers all
   * take this provider.
   */
  private Provider<Context> provideContextProvider;
  private Provider<EventBus> provideBusProvider;
  private Provider<SharedPreferencesHelper> provideSharedPreferencesHelperProvider;
  private Provider<SecurePrefsInstance> provideSecurePrefsInstanceProvider;
  private Provider<MainHelper> provideMainHelperProvider;
  private Provider<InvitesHelper> provideInvitesHelperProvider;
  private Provider<Gson> provideGsonProvider;
  private Provider<CredentialsHelper> provideCredentialsHelperProvider;
  private Provider<LoginHelper> provideLoginHelperProvider;
  /**
   * Member injectors keep providers rather than built objects, so a dependency is created on the
   * first injection or getter call that needs it, not when the component is built.
   */
  private MembersInjector<PersonalDataPresenter> personalDataPresenterMembersInjector;
  private MembersInjector<UserStatisticsPresenter> userStatisticsPresenterMembersInjector;
  private Provider<WiFiRulesDataBaseHelper> provideWiFiRulesDataBaseHelperProvider;
  private Provider<WiFiStatisticsDataBaseHelper> provideWiFiStatisticsDataBaseHelperProvider;
  private MembersInjector<EmailLoginPresenterImpl> emailLoginPresenterImplMembersInjector;
  private MembersInjector<LoginPresenterImpl> loginPresenterImplMembersInjector;
  private MembersInjector<DispatcherActivity> dispatcherActivityMembersInjector;
  /**
   * The server URL, HTTP client, converter, Retrofit and Api fields form one chain, where each
   * link is built from the cached link before it.
   */
  private Provider<String> serverUrlProvider;
  private Provider<OkHttpClient> getHttpClientProvider;
  private Provider<GsonConverterFactory> provideGsonConverterFactoryProvider;
  private Provider<Retrofit> getRetrofitProvider;
  private Provider<Api> getApiProvider;
  private MembersInjector<WiFiListService> wiFiListServiceMembersInjector;
  private MembersInjector<PromoActivity> promoActivityMembersInjector;
  private MembersInjector<MyListPresenter> myListPresenterMembersInjector;
  private MembersInjector<UpdateCredentialsService> updateCredentialsServiceMembersInjector;
  private MembersInjector<WaygDrawerPresenterImpl> waygDrawerPresenterImplMembersInjector;
  private MembersInjector<StripePaymentActivity> stripePaymentActivityMembersInjector;
  private Provider<LocationManager> provideLocationManagerProvider;
  private Provider<WifiManager> provideWifiManagerProvider;
  private MembersInjector<AddHotspotPresenterImpl> addHotspotPresenterImplMembersInjector;
  private MembersInjector<AddphonePresenterImpl> addphonePresenterImplMembersInjector;
  private Provider<WiFiNetworkMapsDataBaseHelper> provideWiFiNetworkMapsDataBaseHelperProvider;
  private Provider<HotspotInfoProvider> provideHotspotInfoProvider;
  private MembersInjector<MainmapPresenterImpl> mainmapPresenterImplMembersInjector;
  private MembersInjector<UpdateWifiListService> updateWifiListServiceMembersInjector;
  private MembersInjector<PointsPresenter> pointsPresenterMembersInjector;
  private MembersInjector<PointsActivity> pointsActivityMembersInjector;
  private MembersInjector<PurchasePresenterImpl> purchasePresenterImplMembersInjector;
  private MembersInjector<TutorialPresenterImpl> tutorialPresenterImplMembersInjector;
  private MembersInjector<SendStatisticsService> sendStatisticsServiceMembersInjector;
  private MembersInjector<StatisticsService> statisticsServiceMembersInjector;
  private MembersInjector<HotspotInfoPresenterImpl> hotspotInfoPresenterImplMembersInjector;
  private Provider<ConnectivityManager> provideConnectivityManagerProvider;
  private Provider<PowerManager> providePowerManagerProvider;
  private MembersInjector<UpdateWiFiListWorker> updateWiFiListWorkerMembersInjector;
  private MembersInjector<HotspotOfferPresenter> hotspotOfferPresenterMembersInjector;
  private MembersInjector<HotspotOffersActivity> hotspotOffersActivityMembersInjector;
  private MembersInjector<EmailLoginActivity> emailLoginActivityMembersInjector;
  private MembersInjector<MyFirebaseInstanceIDService> myFirebaseInstanceIDServiceMembersInjector;

  /**
   * Reached only through Builder.build(), which has already checked the required modules; every
   * provider field stays null until initialize() returns, so no getter or inject call may run
   * before then.
   */
  private DaggerAppComponent(Builder builder) {
    assert builder != null;
    initialize(builder);
  }

  /**
   * Returns an empty Builder; appModule, contextModule, busModule and netModule must all be set on
   * it before build() succeeds.
   */
  public static Builder builder() {
    return new Builder();
  }

  /**
   * Order matters here: each factory receives provider fields as they stand when it is called, so
   * a field passed before its own assignment would be null inside that factory. For example,
   * provideMainHelperProvider takes provideContextProvider, provideSharedPreferencesHelperProvider
   * and isDebugForLogProvider, and all three are assigned above it.
   */
  private void initialize(final Builder builder) {
    // The logging flag feeds both MainHelper and the OkHttp client, and isDebugForLog() returns
    // it.
    this.isDebugForLogProvider = DoubleCheck.provider(AppModule_IsDebugForLogFactory.create(builder.appModule));
    // Within this component only serverUrlProvider reads this flag, so it decides which base URL
    // Retrofit is built with.
    this.isDebugForServerProvider = DoubleCheck.provider(AppModule_IsDebugForServerFactory.create(builder.appModule));
    // Within this component only StripePaymentActivity receives the payment flag.
    this.isDebugForPaymentProvider = DoubleCheck.provider(AppModule_IsDebugForPaymentFactory.create(builder.appModule));
    // Read by WiFiListService and by the isDebugForBehaviour() getter; both see the same cached
    // value.
    this.isDebugForBehaviourProvider = DoubleCheck.provider(AppModule_IsDebugForBehaviourFactory.create(builder.appModule));
    // Context comes from ContextModule and is cached, so all context-based bindings below get the
    // same Context object.
    this.provideContextProvider = DoubleCheck.provider(ContextModule_ProvideContextFactory.create(builder.contextModule));
    // The event bus is one cached instance, so presenters that post to it and presenters that
    // listen on it share one bus.
    this.provideBusProvider = DoubleCheck.provider(BusModule_ProvideBusFactory.create(builder.busModule));
    // Shared preferences helper, built from Context; MainHelper, InvitesHelper, the rules database
    // and the list worker all reuse this one instance.
    this.provideSharedPreferencesHelperProvider = DoubleCheck.provider(AppModule_ProvideSharedPreferencesHelperFactory.create(builder.appModule, provideContextProvider));
    // Secure preferences, kept apart from the plain preferences helper; CredentialsHelper and
    // LoginHelper are both built on top of it.
    this.provideSecurePrefsInstanceProvider = DoubleCheck.provider(AppModule_ProvideSecurePrefsInstanceFactory.create(builder.appModule, provideContextProvider));
    this.provideMainHelperProvider = DoubleCheck.provider(AppModule_ProvideMainHelperFactory.create(builder.appModule, provideContextProvider, provideSharedPreferencesHelperProvider, isDebugForLogProvider));
    this.provideInvitesHelperProvider = DoubleCheck.provider(AppModule_ProvideInvitesHelperFactory.create(builder.appModule, provideContextProvider, provideSharedPreferencesHelperProvider));
    // provideGsonProvider yields the shared Gson instance. Both CredentialsHelper and the Retrofit
    // converter factory take it, so they serialize with the same Gson.
    this.provideGsonProvider = DoubleCheck.provider(NetModule_ProvideGsonFactory.create(builder.netModule));
    // CredentialsHelper combines secure preferences with the shared Gson, so it is created only
    // after both of those providers exist.
    this.provideCredentialsHelperProvider = DoubleCheck.provider(AppModule_ProvideCredentialsHelperFactory.create(builder.appModule, provideSecurePrefsInstanceProvider, provideGsonProvider));
    // LoginHelper depends only on secure preferences, yet most injectors below receive it, which
    // makes it the most widely shared binding in this graph.
    this.provideLoginHelperProvider = DoubleCheck.provider(AppModule_ProvideLoginHelperFactory.create(builder.appModule, provideSecurePrefsInstanceProvider));
    // The rules database takes the preferences helper as well as Context, and it is later shared
    // by the WiFi list service, the hotspot info provider, the hotspot info presenter and the list
    // worker.
    this.provideWiFiRulesDataBaseHelperProvider = DoubleCheck.provider(AppModule_ProvideWiFiRulesDataBaseHelperFactory.create(builder.appModule, provideContextProvider, provideSharedPreferencesHelperProvider));
    this.provideWiFiStatisticsDataBaseHelperProvider = DoubleCheck.provider(AppModule_ProvideWiFiStatisticsDataBaseHelperFactory.create(builder.appModule, provideContextProvider));
    // The server URL is chosen by NetModule from the server debug flag; since it is cached,
    // changing the flag later has no effect on a component that has already read it.
    this.serverUrlProvider = DoubleCheck.provider(NetModule_ServerUrlFactory.create(builder.netModule, isDebugForServerProvider));
    // The OkHttp client is configured with the logging flag and cached, so every Api call goes
    // through one client instance.
    this.getHttpClientProvider = DoubleCheck.provider(NetModule_GetHttpClientFactory.create(builder.netModule, isDebugForLogProvider));
    this.provideGsonConverterFactoryProvider = DoubleCheck.provider(NetModule_ProvideGsonConverterFactoryFactory.create(builder.netModule, provideGsonProvider));
    // Retrofit needs the URL, client and converter providers, so all three must be assigned before
    // this line runs.
    this.getRetrofitProvider = DoubleCheck.provider(NetModule_GetRetrofitFactory.create(builder.netModule, serverUrlProvider, getHttpClientProvider, provideGsonConverterFactoryProvider));
    // Api is created from the cached Retrofit, so every injector that receives getApiProvider
    // shares one Api object bound to one base URL.
    this.getApiProvider = DoubleCheck.provider(NetModule_GetApiFactory.create(builder.netModule, getRetrofitProvider));
    // The profile-data presenter gets secure prefs, bus, login and credentials helpers and the
    // Api, so it may be the first user that triggers creation of the whole network chain.
    this.personalDataPresenterMembersInjector =
        PersonalDataPresenter_MembersInjector.create(
            provideSecurePrefsInstanceProvider,
            provideBusProvider,
            provideLoginHelperProvider,
            provideCredentialsHelperProvider,
            getApiProvider);
    // Needs only the bus and LoginHelper, so injecting it never builds the network stack.
    this.userStatisticsPresenterMembersInjector =
        UserStatisticsPresenter_MembersInjector.create(
            provideBusProvider, provideLoginHelperProvider);
    // The email login presenter receives both preference stores together with invites,
    // credentials, login and Api, because all of them are assigned earlier in this method.
    this.emailLoginPresenterImplMembersInjector =
        EmailLoginPresenterImpl_MembersInjector.create(
            provideSharedPreferencesHelperProvider,
            provideSecurePrefsInstanceProvider,
            provideInvitesHelperProvider,
            provideCredentialsHelperProvider,
            provideLoginHelperProvider,
            getApiProvider);
    // Same set as the email login presenter minus the plain preferences helper.
    this.loginPresenterImplMembersInjector =
        LoginPresenterImpl_MembersInjector.create(
            provideInvitesHelperProvider,
            provideSecurePrefsInstanceProvider,
            provideCredentialsHelperProvider,
            provideLoginHelperProvider,
            getApiProvider);
    // The dispatcher activity gets invites, secure prefs and login helpers, none of which touch
    // the network chain.
    this.dispatcherActivityMembersInjector =
        DispatcherActivity_MembersInjector.create(
            provideInvitesHelperProvider,
            provideSecurePrefsInstanceProvider,
            provideLoginHelperProvider);
    // The WiFi list service gets MainHelper, LoginHelper, the rules database and the behaviour
    // flag; it is the only shown injector that receives that flag.
    this.wiFiListServiceMembersInjector =
        WiFiListService_MembersInjector.create(
            provideMainHelperProvider,
            provideLoginHelperProvider,
            provideWiFiRulesDataBaseHelperProvider,
            isDebugForBehaviourProvider);
    // The promo activity gets the credentials and login helpers plus the Api.
    this.promoActivityMembersInjector =
        PromoActivity_MembersInjector.create(
            provideCredentialsHelperProvider,
            provideLoginHelperProvider,
            getApiProvider);
    // Needs only LoginHelper and the Api.
    this.myListPresenterMembersInjector =
        MyListPresenter_MembersInjector.create(provideLoginHelperProvider, getApiProvider);
    // The credentials update service reads secure prefs and CredentialsHelper and calls the Api;
    // because all are cached, what it writes is visible to every other holder of those helpers.
    this.updateCredentialsServiceMembersInjector =
        UpdateCredentialsService_MembersInjector.create(
            provideLoginHelperProvider,
            provideCredentialsHelperProvider,
            provideSecurePrefsInstanceProvider,
            getApiProvider);
    // The drawer presenter receives the bus along with login, credentials and Api; the drawer view
    // itself gets nothing (see inject(WaygDrawer)).
    this.waygDrawerPresenterImplMembersInjector =
        WaygDrawerPresenterImpl_MembersInjector.create(
            provideLoginHelperProvider,
            provideCredentialsHelperProvider,
            getApiProvider,
            provideBusProvider);
    // The payment activity is the one shown target that gets the payment debug flag.
    this.stripePaymentActivityMembersInjector =
        StripePaymentActivity_MembersInjector.create(
            provideLoginHelperProvider,
            provideCredentialsHelperProvider,
            getApiProvider,
            isDebugForPaymentProvider);
    // System-service bindings come from androidModule, which build() fills with a default
    // AndroidModule, so these lines never see a null module.
    this.provideLocationManagerProvider = DoubleCheck.provider(AndroidModule_ProvideLocationManagerFactory.create(builder.androidModule, provideContextProvider));
    this.provideWifiManagerProvider = DoubleCheck.provider(AndroidModule_ProvideWifiManagerFactory.create(builder.androidModule, provideContextProvider));
    // The add-hotspot presenter receives the location and WiFi managers assigned just above it,
    // along with Context, LoginHelper and the Api.
    this.addHotspotPresenterImplMembersInjector =
        AddHotspotPresenterImpl_MembersInjector.create(
            provideLoginHelperProvider,
            provideLocationManagerProvider,
            provideWifiManagerProvider,
            provideContextProvider,
            getApiProvider);
    // The add-phone presenter gets the login and credentials helpers and the Api.
    this.addphonePresenterImplMembersInjector =
        AddphonePresenterImpl_MembersInjector.create(
            provideLoginHelperProvider, provideCredentialsHelperProvider, getApiProvider);
    // The network-maps database helper must be assigned before provideHotspotInfoProvider, which
    // combines it with the rules database, LoginHelper, Context and Api.
    this.provideWiFiNetworkMapsDataBaseHelperProvider = DoubleCheck.provider(AppModule_ProvideWiFiNetworkMapsDataBaseHelperFactory.create(builder.appModule, provideContextProvider));
    this.provideHotspotInfoProvider = DoubleCheck.provider(AppModule_ProvideHotspotInfoProviderFactory.create(builder.appModule, provideContextProvider, provideLoginHelperProvider, provideWiFiRulesDataBaseHelperProvider, provideWiFiNetworkMapsDataBaseHelperProvider, getApiProvider));
    // The main map presenter receives only the hotspot info provider, so it reaches the databases
    // and Api only through that object.
    this.mainmapPresenterImplMembersInjector =
        MainmapPresenterImpl_MembersInjector.create(provideHotspotInfoProvider);
    // Needs only LoginHelper.
    this.updateWifiListServiceMembersInjector =
        UpdateWifiListService_MembersInjector.create(provideLoginHelperProvider);
    // The points presenter gets LoginHelper and the Api, while the points activity below gets only
    // LoginHelper.
    this.pointsPresenterMembersInjector =
        PointsPresenter_MembersInjector.create(provideLoginHelperProvider, getApiProvider);
    this.pointsActivityMembersInjector =
        PointsActivity_MembersInjector.create(provideLoginHelperProvider);
    // The purchase presenter gets credentials, login, Context and Api.
    this.purchasePresenterImplMembersInjector =
        PurchasePresenterImpl_MembersInjector.create(
            provideCredentialsHelperProvider,
            provideLoginHelperProvider,
            provideContextProvider,
            getApiProvider);
    // The tutorial presenter depends only on secure preferences.
    this.tutorialPresenterImplMembersInjector =
        TutorialPresenterImpl_MembersInjector.create(provideSecurePrefsInstanceProvider);
    // Statistics upload gets the statistics database and the Api, while StatisticsService below
    // gets only the database; both share the same cached database helper.
    this.sendStatisticsServiceMembersInjector =
        SendStatisticsService_MembersInjector.create(
            provideLoginHelperProvider, provideWiFiStatisticsDataBaseHelperProvider, getApiProvider);
    this.statisticsServiceMembersInjector =
        StatisticsService_MembersInjector.create(provideWiFiStatisticsDataBaseHelperProvider);
    // The hotspot info presenter reads the rules database directly instead of going through
    // HotspotInfoProvider.
    this.hotspotInfoPresenterImplMembersInjector =
        HotspotInfoPresenterImpl_MembersInjector.create(
            provideContextProvider, provideWiFiRulesDataBaseHelperProvider);
    // Connectivity and power managers are used by the list worker alone, so they are assigned just
    // before its injector.
    this.provideConnectivityManagerProvider = DoubleCheck.provider(AndroidModule_ProvideConnectivityManagerFactory.create(builder.androidModule, provideContextProvider));
    this.providePowerManagerProvider = DoubleCheck.provider(AndroidModule_ProvidePowerManagerFactory.create(builder.androidModule, provideContextProvider));
    // The list worker gets seven providers, the most of any injector here, spanning databases,
    // network, system managers and both login and preference helpers.
    this.updateWiFiListWorkerMembersInjector =
        UpdateWiFiListWorker_MembersInjector.create(
            provideWiFiRulesDataBaseHelperProvider,
            getApiProvider,
            provideConnectivityManagerProvider,
            providePowerManagerProvider,
            provideContextProvider,
            provideLoginHelperProvider,
            provideSharedPreferencesHelperProvider);
    // The offer presenter gets the Api and LoginHelper, while the offers activity below gets only
    // MainHelper.
    this.hotspotOfferPresenterMembersInjector =
        HotspotOfferPresenter_MembersInjector.create(getApiProvider, provideLoginHelperProvider);
    this.hotspotOffersActivityMembersInjector =
        HotspotOffersActivity_MembersInjector.create(provideMainHelperProvider);
    // The email login activity gets only MainHelper; its presenter is injected separately with the
    // login-related helpers.
    this.emailLoginActivityMembersInjector =
        EmailLoginActivity_MembersInjector.create(provideMainHelperProvider);
    // The Firebase token service gets only LoginHelper.
    this.myFirebaseInstanceIDServiceMembersInjector =
        MyFirebaseInstanceIDService_MembersInjector.create(provideLoginHelperProvider);
  }

  /**
   * Each getter returns the cached instance from its provider, so repeated calls return the same
   * object that the injected classes hold.
   */
  @Override
  public Boolean isDebugForLog() {
    return isDebugForLogProvider.get();
  }

  /**
   * Gives callers outside the injected classes the same behaviour flag that WiFiListService
   * receives.
   */
  @Override
  public Boolean isDebugForBehaviour() {
    return isDebugForBehaviourProvider.get();
  }

  /**
   * Returns the bus shared with the presenters that were given provideBusProvider.
   */
  @Override
  public EventBus getBus() {
    return provideBusProvider.get();
  }

  /**
   * Same preferences helper that MainHelper, InvitesHelper, the rules database and the list worker
   * were built with.
   */
  @Override
  public SharedPreferencesHelper getPrefs() {
    return provideSharedPreferencesHelperProvider.get();
  }

  /**
   * Same secure store that CredentialsHelper and LoginHelper wrap, so values written here are the
   * ones those helpers read.
   */
  @Override
  public SecurePrefsInstance getSecurePrefs() {
    return provideSecurePrefsInstanceProvider.get();
  }

  @Override
  public MainHelper getMainHelper() {
    return provideMainHelperProvider.get();
  }

  @Override
  public InvitesHelper getInvitesHelper() {
    return provideInvitesHelperProvider.get();
  }

  /**
   * Returns the shared credentials helper, which is built on first use from secure prefs and Gson.
   */
  @Override
  public CredentialsHelper getCredentialsHelper() {
    return provideCredentialsHelperProvider.get();
  }

  /**
   * Returns the shared LoginHelper, which is the same object injected into nearly every target
   * below.
   */
  @Override
  public LoginHelper getLoginHelper() {
    return provideLoginHelperProvider.get();
  }

  /**
   * Returns the rules database instance that the hotspot provider, the list service and the list
   * worker also use.
   */
  @Override
  public WiFiRulesDataBaseHelper getWifiRules() {
    return provideWiFiRulesDataBaseHelperProvider.get();
  }

  /**
   * Returns the statistics database that both statistics services were given.
   */
  @Override
  public WiFiStatisticsDataBaseHelper getWiFiStatisticsDataBaseHelper() {
    return provideWiFiStatisticsDataBaseHelperProvider.get();
  }

  /**
   * Each inject method fills the given object's fields from the matching injector; calling it
   * again on the same object assigns the same cached instances again.
   */
  @Override
  public void inject(PersonalDataPresenter personalDataPresenter) {
    personalDataPresenterMembersInjector.injectMembers(personalDataPresenter);
  }

  /**
   * WaygDrawer gets a no-op injector, so this call leaves the drawer unchanged; its dependencies
   * go to WaygDrawerPresenterImpl instead.
   */
  @Override
  public void inject(WaygDrawer waygDrawer) {
    MembersInjectors.<WaygDrawer>noOp().injectMembers(waygDrawer);
  }

  @Override
  public void inject(UserStatisticsPresenter userStatisticsPresenter) {
    userStatisticsPresenterMembersInjector.injectMembers(userStatisticsPresenter);
  }

  @Override
  public void inject(EmailLoginPresenterImpl emailLoginPresenter) {
    emailLoginPresenterImplMembersInjector.injectMembers(emailLoginPresenter);
  }

  @Override
  public void inject(LoginPresenterImpl loginPresenter) {
    loginPresenterImplMembersInjector.injectMembers(loginPresenter);
  }

  @Override
  public void inject(DispatcherActivity dispatcherActivity) {
    dispatcherActivityMembersInjector.injectMembers(dispatcherActivity);
  }

  /**
   * The service receives the behaviour flag as well as helpers; the flag's value is fixed once
   * first read.
   */
  @Override
  public void inject(WiFiListService wiFiListService) {
    wiFiListServiceMembersInjector.injectMembers(wiFiListService);
  }

  @Override
  public void inject(PromoActivity promoActivity) {
    promoActivityMembersInjector.injectMembers(promoActivity);
  }

  @Override
  public void inject(MyListPresenter myListPresenter) {
    myListPresenterMembersInjector.injectMembers(myListPresenter);
  }

  @Override
  public void inject(UpdateCredentialsService updateCredentialsService) {
    updateCredentialsServiceMembersInjector.injectMembers(updateCredentialsService);
  }

  @Override
  public void inject(WaygDrawerPresenterImpl waygDrawerPresenter) {
    waygDrawerPresenterImplMembersInjector.injectMembers(waygDrawerPresenter);
  }

  @Override
  public void inject(StripePaymentActivity stripePaymentActivity) {
    stripePaymentActivityMembersInjector.injectMembers(stripePaymentActivity);
  }

  @Override
  public void inject(AddHotspotPresenterImpl addHotspotPresenter) {
    addHotspotPresenterImplMembersInjector.injectMembers(addHotspotPresenter);
  }

  @Override
  public void inject(AddphonePresenterImpl addphonePresenter) {
    addphonePresenterImplMembersInjector.injectMembers(addphonePresenter);
  }

  /**
   * Passing a presenter here may create HotspotInfoProvider, and with it the rules and maps
   * databases and the network chain, on first use.
   */
  @Override
  public void inject(MainmapPresenterImpl mainmapPresenter) {
    mainmapPresenterImplMembersInjector.injectMembers(mainmapPresenter);
  }

  @Override
  public void inject(UpdateWifiListService updateWifiListService) {
    updateWifiListServiceMembersInjector.injectMembers(updateWifiListService);
  }

  @Override
  public void inject(PointsPresenter pointsPresenter) {
    pointsPresenterMembersInjector.injectMembers(pointsPresenter);
  }

  @Override
  public void inject(PointsActivity pointsActivity) {
    pointsActivityMembersInjector.injectMembers(pointsActivity);
  }

  @Override
  public void inject(PurchasePresenterImpl purchasePresenter) {
    purchasePresenterImplMembersInjector.injectMembers(purchasePresenter);
  }

  @Override
  public void inject(TutorialPresenterImpl tutorialPresenter) {
    tutorialPresenterImplMembersInjector.injectMembers(tutorialPresenter);
  }

  @Override
  public void inject(SendStatisticsService sendStatisticsService) {
    sendStatisticsServiceMembersInjector.injectMembers(sendStatisticsService);
  }

  @Override
  public void inject(StatisticsService statisticsService) {
    statisticsServiceMembersInjector.injectMembers(statisticsService);
  }

  @Override
  public void inject(HotspotInfoPresenterImpl hotspotInfoPresenter) {
    hotspotInfoPresenterImplMembersInjector.injectMembers(hotspotInfoPresenter);
  }

  /**
   * The worker instance is passed in already constructed; only its fields are set here.
   */
  @Override
  public void inject(UpdateWiFiListWorker workerHandler) {
    updateWiFiListWorkerMembersInjector.injectMembers(workerHandler);
  }

  @Override
  public void inject(HotspotOfferPresenter hotspotOfferPresenter) {
    hotspotOfferPresenterMembersInjector.injectMembers(hotspotOfferPresenter);
  }

  @Override
  public void inject(HotspotOffersActivity hotspotOffersActivity) {
    hotspotOffersActivityMembersInjector.injectMembers(hotspotOffersActivity);
  }

  @Override
  public void inject(EmailLoginActivity emailLoginActivity) {
    emailLoginActivityMembersInjector.injectMembers(emailLoginActivity);
  }

  @Override
  public void inject(MyFirebaseInstanceIDService myFirebaseInstanceIDService) {
    myFirebaseInstanceIDServiceMembersInjector.injectMembers(myFirebaseInstanceIDService);
  }

  /**
   * Collects the modules that initialize() reads; each setter rejects null through
   * Preconditions.checkNotNull, and calling a setter twice keeps the last module given.
   */
  public static final class Builder {
    /**
     * Supplies the debug flags, preferences, helpers and databases.
     */
    private AppModule appModule;

    /**
     * Supplies Gson, the server URL, the HTTP client, Retrofit and the Api.
     */
    private NetModule netModule;

    private ContextModule contextModule;

    private BusModule busModule;

    /**
     * No setter exists for this module, so build() always fills it with a default instance.
     */
    private AndroidModule androidModule;

    private Builder() {
    }

    /**
     * Checks run in a fixed order, so the first missing module is the one reported: with only
     * appModule set, the exception names ContextModule. On success a new component is created, and
     * calling build() again gives a second component with its own separate set of cached
     * instances.
     */
    public AppComponent build() {
      if (appModule == null) {
        throw new IllegalStateException(AppModule.class.getCanonicalName() + " must be set");
      }
      if (contextModule == null) {
        throw new IllegalStateException(ContextModule.class.getCanonicalName() + " must be set");
      }
      if (busModule == null) {
        throw new IllegalStateException(BusModule.class.getCanonicalName() + " must be set");
      }
      if (netModule == null) {
        throw new IllegalStateException(NetModule.class.getCanonicalName() + " must be set");
      }
      // True on the first build, since nothing else assigns androidModule; a second build() on the
      // same Builder reuses the AndroidModule created here.
      if (androidModule == null) {
        this.androidModule = new AndroidModule();
      }
      // The constructor reads this Builder's module fields during initialize(), so the modules
      // must be in place before this call.
      return new DaggerAppComponent(this);
    }

    /**
     * Required; without a ContextModule, build() throws IllegalStateException.
     */
    public Builder contextModule(ContextModule contextModule) {
      this.contextModule = Preconditions.checkNotNull(contextModule);
      return this;
    }

    /**
     * Required; the bus module is the source of the single shared EventBus.
     */
    public Builder busModule(BusModule busModule) {
      this.busModule = Preconditions.checkNotNull(busModule);
      return this;
    }

    /**
     * Required; most helper and database bindings come from this module.
     */
    public Builder appModule(AppModule appModule) {
      this.appModule = Preconditions.checkNotNull(appModule);
      return this;
    }

    /**
     * Required; every Api user depends on the network bindings from this module.
     */
    public Builder netModule(NetModule netModule) {
      this.netModule = Preconditions.checkNotNull(netModule);
      return this;
    }
  }
}
