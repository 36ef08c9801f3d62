/*
 * Declares the app-wide Dagger graph, built from the five listed modules under the @Singleton
 * scope. Its accessor methods let code pull shared helpers, two debug flags and the event bus
 * straight from the component. Its inject methods fill the @Inject members of activities,
 * presenters, services and workers created outside the graph. Each @Singleton binding, such as the
 * database helpers from AppModule, yields one instance per component instance.
 */
package com.wellevio.wifi.di.ui;

import com.wellevio.helpers.MainHelper;
import com.wellevio.wifi.activity.DispatcherActivity;
import com.wellevio.wifi.activity.PromoActivity;
import com.wellevio.wifi.activity.StripePaymentActivity;
import com.wellevio.wifi.addhotspot.presenter.AddHotspotPresenterImpl;
import com.wellevio.wifi.connectivity.CredentialsHelper;
import com.wellevio.wifi.connectivity.LoginHelper;
import com.wellevio.wifi.connectivity.SecurePrefsInstance;
import com.wellevio.wifi.connectivity.SharedPreferencesHelper;
import com.wellevio.wifi.connectivity.StatisticsService;
import com.wellevio.wifi.connectivity.WiFiListService;
import com.wellevio.wifi.db.WiFiRulesDataBaseHelper;
import com.wellevio.wifi.db.WiFiStatisticsDataBaseHelper;
import com.wellevio.wifi.di.AndroidModule;
import com.wellevio.wifi.di.ContextModule;
import com.wellevio.wifi.drawer.presenter.WaygDrawerPresenterImpl;
import com.wellevio.wifi.drawer.view.WaygDrawer;
import com.wellevio.wifi.gcm.MyFirebaseInstanceIDService;
import com.wellevio.wifi.hotspotinfo.presenter.HotspotInfoPresenterImpl;
import com.wellevio.wifi.invite.InvitesHelper;
import com.wellevio.wifi.login.addphone.presenter.AddphonePresenterImpl;
import com.wellevio.wifi.login.email.presenter.EmailLoginPresenterImpl;
import com.wellevio.wifi.login.email.view.EmailLoginActivity;
import com.wellevio.wifi.login.main.preseter.LoginPresenterImpl;
import com.wellevio.wifi.mapwindow.presenter.MainmapPresenterImpl;
import com.wellevio.wifi.mylist.presenter.MyListPresenter;
import com.wellevio.wifi.offer.presenter.HotspotOfferPresenter;
import com.wellevio.wifi.offer.view.HotspotOffersActivity;
import com.wellevio.wifi.points.presenter.PointsPresenter;
import com.wellevio.wifi.points.view.PointsActivity;
import com.wellevio.wifi.profile.presenter.PersonalDataPresenter;
import com.wellevio.wifi.profile.presenter.UserStatisticsPresenter;
import com.wellevio.wifi.purchase.presenter.PurchasePresenterImpl;
import com.wellevio.wifi.tutorial.presenter.TutorialPresenterImpl;
import com.evraro.net.SendStatisticsService;
import com.evraro.net.UpdateCredentialsService;
import com.evraro.net.UpdateWiFiListWorker;
import com.evraro.net.NetModule;
import com.evraro.net.UpdateWifiListService;

import org.greenrobot.eventbus.EventBus;

import javax.inject.Named;
import javax.inject.Singleton;

import dagger.Component;

/**
 * Bindings that AppModule and AndroidModule do not provide, such as Context, Gson, Api and
 * EventBus, must come from ContextModule, BusModule or NetModule; a binding missing from all five
 * fails at compile time.
 */
@Singleton
@Component(modules={AppModule.class, AndroidModule.class, ContextModule.class, BusModule.class, NetModule.class})
public interface AppComponent {
    MainHelper getMainHelper();
    InvitesHelper getInvitesHelper();
    WiFiRulesDataBaseHelper    getWifiRules();
    CredentialsHelper getCredentialsHelper();
    LoginHelper getLoginHelper();
    // Resolves to AppModule's singleton built with mode 1, so callers get a writable helper.
    WiFiStatisticsDataBaseHelper getWiFiStatisticsDataBaseHelper();
    SecurePrefsInstance getSecurePrefs();
    SharedPreferencesHelper getPrefs();
    // Both flags are Booleans, told apart by their qualifiers.
    @Named("isDebugForLog")
    Boolean isDebugForLog();
    // Only two of AppModule's four named flags are exposed here; isDebugForServer and
    // isDebugForPayment remain reachable only through injection.
    @Named("isDebugForBehaviour")
    Boolean isDebugForBehaviour();

    EventBus getBus();

    // Each overload fills the @Inject members of an already built instance; Dagger picks the
    // overload from the argument's static type, so a subclass passed here gets only the members
    // its declared type has.
    void inject(DispatcherActivity toInject);
    void inject(PromoActivity toInject);
    void inject(AddHotspotPresenterImpl toInject);
    void inject(WiFiListService toInject);
    void inject(StatisticsService toInject);
    void inject(WaygDrawerPresenterImpl toInject);
    void inject(WaygDrawer toInject);
    void inject(MyFirebaseInstanceIDService toInject);
    void inject(HotspotInfoPresenterImpl toInject);
    void inject(AddphonePresenterImpl toInject);
    void inject(EmailLoginPresenterImpl toInject);
    void inject(EmailLoginActivity toInject);
    void inject(LoginPresenterImpl toInject);
    void inject(MainmapPresenterImpl toInject);
    void inject(MyListPresenter toInject);
    void inject(HotspotOfferPresenter toInject);
    void inject(HotspotOffersActivity toInject);
    void inject(PointsPresenter toInject);
    void inject(PointsActivity toInject);
    void inject(PersonalDataPresenter toInject);
    void inject(UserStatisticsPresenter toInject);
    void inject(PurchasePresenterImpl toInject);
    void inject(StripePaymentActivity toInject);
    void inject(TutorialPresenterImpl tutorialPresenterImpl);

    // Service and worker overloads follow the same rule; their injected fields stay null until the
    // target calls inject.
    void inject(SendStatisticsService sendStatisticsService);

    void inject(UpdateCredentialsService updateCredentialsService);
    void inject(UpdateWiFiListWorker updateWiFiListWorker);

    void inject(UpdateWifiListService updateWifiListService);
}
