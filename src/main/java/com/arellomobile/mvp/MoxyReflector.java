/*
 * Holds three lookup tables that the MVP runtime queries by class: presenter class to the provider
 * of its view state, view class to the list of its presenter binders, and strategy class to one
 * strategy instance. Every entry is put once in the static initializer, which the JVM finishes
 * before any of the three static getters can run, so a caller on any thread sees the full tables.
 * After that the maps are only read. Each lookup matches the exact class object, so an
 * unregistered class, including a subclass of a registered one, yields null and not an exception.
 */
package com.arellomobile.mvp;

import com.wellevio.wifi.addhotspot.presenter.AddHotspotPresenterImpl;
import com.wellevio.wifi.addhotspot.presenter.AddHotspotPresenterImpl$$ViewStateProvider;
import com.wellevio.wifi.addhotspot.view.AddHotspotActivity;
import com.wellevio.wifi.addhotspot.view.AddHotspotActivity$$PresentersBinder;
import com.wellevio.wifi.drawer.presenter.WaygDrawerPresenterImpl;
import com.wellevio.wifi.drawer.presenter.WaygDrawerPresenterImpl$$ViewStateProvider;
import com.wellevio.wifi.drawer.view.WaygDrawer;
import com.wellevio.wifi.drawer.view.WaygDrawer$$PresentersBinder;
import com.wellevio.wifi.hotspotbottom.presenter.HotspotBottomSheetPresenterImpl;
import com.wellevio.wifi.hotspotbottom.presenter.HotspotBottomSheetPresenterImpl$$ViewStateProvider;
import com.wellevio.wifi.hotspotbottom.view.HotspotBottomSheetFragment;
import com.wellevio.wifi.hotspotbottom.view.HotspotBottomSheetFragment$$PresentersBinder;
import com.wellevio.wifi.hotspotinfo.presenter.HotspotInfoPresenterImpl;
import com.wellevio.wifi.hotspotinfo.presenter.HotspotInfoPresenterImpl$$ViewStateProvider;
import com.wellevio.wifi.hotspotinfo.view.HotspotInfoActivity;
import com.wellevio.wifi.hotspotinfo.view.HotspotInfoActivity$$PresentersBinder;
import com.wellevio.wifi.login.addphone.presenter.AddphonePresenterImpl;
import com.wellevio.wifi.login.addphone.presenter.AddphonePresenterImpl$$ViewStateProvider;
import com.wellevio.wifi.login.addphone.view.AddphoneActivity;
import com.wellevio.wifi.login.addphone.view.AddphoneActivity$$PresentersBinder;
import com.wellevio.wifi.login.email.presenter.EmailLoginPresenterImpl;
import com.wellevio.wifi.login.email.presenter.EmailLoginPresenterImpl$$ViewStateProvider;
import com.wellevio.wifi.login.email.view.EmailLoginActivity;
import com.wellevio.wifi.login.email.view.EmailLoginActivity$$PresentersBinder;
import com.wellevio.wifi.login.main.preseter.LoginPresenterImpl;
import com.wellevio.wifi.login.main.preseter.LoginPresenterImpl$$ViewStateProvider;
import com.wellevio.wifi.login.main.view.LoginActivity;
import com.wellevio.wifi.login.main.view.LoginActivity$$PresentersBinder;
import com.wellevio.wifi.mapwindow.presenter.MainmapPresenterImpl;
import com.wellevio.wifi.mapwindow.presenter.MainmapPresenterImpl$$ViewStateProvider;
import com.wellevio.wifi.mapwindow.view.MainMapActivity;
import com.wellevio.wifi.mapwindow.view.MainMapActivity$$PresentersBinder;
import com.wellevio.wifi.mylist.presenter.MyListPresenter;
import com.wellevio.wifi.mylist.presenter.MyListPresenter$$ViewStateProvider;
import com.wellevio.wifi.mylist.view.MyListActivity;
import com.wellevio.wifi.mylist.view.MyListActivity$$PresentersBinder;
import com.wellevio.wifi.offer.presenter.HotspotOfferPresenter;
import com.wellevio.wifi.offer.presenter.HotspotOfferPresenter$$ViewStateProvider;
import com.wellevio.wifi.offer.view.HotspotOffersActivity;
import com.wellevio.wifi.offer.view.HotspotOffersActivity$$PresentersBinder;
import com.wellevio.wifi.points.presenter.PointsPresenter;
import com.wellevio.wifi.points.presenter.PointsPresenter$$ViewStateProvider;
import com.wellevio.wifi.points.view.PointsActivity;
import com.wellevio.wifi.points.view.PointsActivity$$PresentersBinder;
import com.wellevio.wifi.profile.activity.EditProfileActivity;
import com.wellevio.wifi.profile.activity.EditProfileActivity$$PresentersBinder;
import com.wellevio.wifi.profile.activity.ProfileActivity;
import com.wellevio.wifi.profile.activity.ProfileActivity$$PresentersBinder;
import com.wellevio.wifi.profile.presenter.PersonalDataPresenter;
import com.wellevio.wifi.profile.presenter.PersonalDataPresenter$$ViewStateProvider;
import com.wellevio.wifi.profile.presenter.UserStatisticsPresenter;
import com.wellevio.wifi.profile.presenter.UserStatisticsPresenter$$ViewStateProvider;
import com.wellevio.wifi.purchase.presenter.PurchasePresenterImpl;
import com.wellevio.wifi.purchase.presenter.PurchasePresenterImpl$$ViewStateProvider;
import com.wellevio.wifi.purchase.view.PurchaseActivity;
import com.wellevio.wifi.purchase.view.PurchaseActivity$$PresentersBinder;
import com.wellevio.wifi.tutorial.presenter.TutorialPresenterImpl;
import com.wellevio.wifi.tutorial.presenter.TutorialPresenterImpl$$ViewStateProvider;
import com.wellevio.wifi.tutorial.view.TutorialActivity;
import com.wellevio.wifi.tutorial.view.TutorialActivity$$PresentersBinder;
import com.arellomobile.mvp.viewstate.strategy.AddToEndSingleStrategy;
import com.arellomobile.mvp.viewstate.strategy.AddToEndStrategy;
import com.arellomobile.mvp.viewstate.strategy.OneExecutionStateStrategy;
import com.arellomobile.mvp.viewstate.strategy.SingleStateStrategy;

import java.util.Arrays;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * The registry that Moxy's runtime looks up: each presenter's view state provider, each view's
 * presenter binders and one instance of each state strategy.
 */
public final class MoxyReflector {

    /**
     * Keys are presenter classes. Values are held as Object and are cast to ViewStateProvider only
     * inside getViewState, so any entry put here must implement that type or the cast there throws
     * ClassCastException.
     */
    private static final Map<Class<?>, Object> sViewStateProviders = new HashMap<>();
    /**
     * Keys are the view classes that hold presenters. Each value here is a list with exactly one
     * binder, typed as Object for the caller to cast to the binder type it expects.
     */
    private static final Map<Class<?>, List<Object>> sPresenterBinders = new HashMap<>();
    /**
     * Holds one instance per strategy class, and every caller asking for that class gets the same
     * object, so a strategy is shared across all views and never created per view.
     */
    private static final Map<Class<?>, Object> sStrategies = new HashMap<>();

    static {
        // Fifteen presenters are registered, each against its own provider instance; a presenter
        // left out here makes getViewState return null for it.
        sViewStateProviders.put(AddHotspotPresenterImpl.class, new AddHotspotPresenterImpl$$ViewStateProvider());
        sViewStateProviders.put(WaygDrawerPresenterImpl.class, new WaygDrawerPresenterImpl$$ViewStateProvider());
        sViewStateProviders.put(HotspotBottomSheetPresenterImpl.class, new HotspotBottomSheetPresenterImpl$$ViewStateProvider());
        sViewStateProviders.put(HotspotInfoPresenterImpl.class, new HotspotInfoPresenterImpl$$ViewStateProvider());
        sViewStateProviders.put(AddphonePresenterImpl.class, new AddphonePresenterImpl$$ViewStateProvider());
        sViewStateProviders.put(EmailLoginPresenterImpl.class, new EmailLoginPresenterImpl$$ViewStateProvider());
        sViewStateProviders.put(LoginPresenterImpl.class, new LoginPresenterImpl$$ViewStateProvider());
        sViewStateProviders.put(MainmapPresenterImpl.class, new MainmapPresenterImpl$$ViewStateProvider());
        sViewStateProviders.put(MyListPresenter.class, new MyListPresenter$$ViewStateProvider());
        sViewStateProviders.put(HotspotOfferPresenter.class, new HotspotOfferPresenter$$ViewStateProvider());
        sViewStateProviders.put(PointsPresenter.class, new PointsPresenter$$ViewStateProvider());
        sViewStateProviders.put(PersonalDataPresenter.class, new PersonalDataPresenter$$ViewStateProvider());
        sViewStateProviders.put(UserStatisticsPresenter.class, new UserStatisticsPresenter$$ViewStateProvider());
        sViewStateProviders.put(PurchasePresenterImpl.class, new PurchasePresenterImpl$$ViewStateProvider());
        sViewStateProviders.put(TutorialPresenterImpl.class, new TutorialPresenterImpl$$ViewStateProvider());

        // Each list comes from Arrays.asList, so it is fixed-size: entries can be read or
        // replaced, but add or remove throws UnsupportedOperationException. A view class left out
        // here gets null, not an empty list, from getPresenterBinders.
        sPresenterBinders.put(AddHotspotActivity.class, Arrays.<Object>asList(new AddHotspotActivity$$PresentersBinder()));
        sPresenterBinders.put(WaygDrawer.class, Arrays.<Object>asList(new WaygDrawer$$PresentersBinder()));
        sPresenterBinders.put(HotspotBottomSheetFragment.class, Arrays.<Object>asList(new HotspotBottomSheetFragment$$PresentersBinder()));
        sPresenterBinders.put(HotspotInfoActivity.class, Arrays.<Object>asList(new HotspotInfoActivity$$PresentersBinder()));
        sPresenterBinders.put(AddphoneActivity.class, Arrays.<Object>asList(new AddphoneActivity$$PresentersBinder()));
        sPresenterBinders.put(EmailLoginActivity.class, Arrays.<Object>asList(new EmailLoginActivity$$PresentersBinder()));
        sPresenterBinders.put(LoginActivity.class, Arrays.<Object>asList(new LoginActivity$$PresentersBinder()));
        sPresenterBinders.put(MainMapActivity.class, Arrays.<Object>asList(new MainMapActivity$$PresentersBinder()));
        sPresenterBinders.put(MyListActivity.class, Arrays.<Object>asList(new MyListActivity$$PresentersBinder()));
        sPresenterBinders.put(HotspotOffersActivity.class, Arrays.<Object>asList(new HotspotOffersActivity$$PresentersBinder()));
        sPresenterBinders.put(PointsActivity.class, Arrays.<Object>asList(new PointsActivity$$PresentersBinder()));
        sPresenterBinders.put(EditProfileActivity.class, Arrays.<Object>asList(new EditProfileActivity$$PresentersBinder()));
        sPresenterBinders.put(ProfileActivity.class, Arrays.<Object>asList(new ProfileActivity$$PresentersBinder()));
        sPresenterBinders.put(PurchaseActivity.class, Arrays.<Object>asList(new PurchaseActivity$$PresentersBinder()));
        sPresenterBinders.put(TutorialActivity.class, Arrays.<Object>asList(new TutorialActivity$$PresentersBinder()));

        // Only these four strategy classes resolve; asking for any other strategy class returns
        // null.
        sStrategies.put(AddToEndSingleStrategy.class, new AddToEndSingleStrategy());
        sStrategies.put(AddToEndStrategy.class, new AddToEndStrategy());
        sStrategies.put(OneExecutionStateStrategy.class, new OneExecutionStateStrategy());
        sStrategies.put(SingleStateStrategy.class, new SingleStateStrategy());
    }

    /**
     * Looks up the provider for exactly this presenter class and returns what that provider's
     * getViewState gives, or null when none is registered.
     */
    public static Object getViewState(Class<?> presenterClass) {
        ViewStateProvider viewStateProvider = (ViewStateProvider) sViewStateProviders.get(presenterClass);
        // Example: getViewState(PointsPresenter.class) finds the PointsPresenter provider and
        // returns its view state, while getViewState(String.class) finds no entry and returns null
        // without calling anything.
        return viewStateProvider == null ? null : viewStateProvider.getViewState();
    }

    /**
     * Returns the stored list itself, not a copy, so a caller that replaces an entry changes what
     * every later lookup of that view sees. An unregistered view gives null, which the caller must
     * handle.
     */
    public static List<Object> getPresenterBinders(Class<?> delegated) {
        return sPresenterBinders.get(delegated);
    }

    /**
     * Returns the shared instance registered for exactly this class, or null for any class outside
     * the four registered above.
     */
    public static Object getStrategy(Class<?> strategyClass) {
        return sStrategies.get(strategyClass);
    }
}
