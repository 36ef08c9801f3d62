package com.wellevio.wifi;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.app.Application;
import android.app.Notification;
import android.app.NotificationManager;
import android.app.Service;
import android.content.Context;
import android.content.Intent;
import android.graphics.Point;
import android.location.Location;
import android.location.LocationManager;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.net.wifi.ScanResult;
import android.net.wifi.SupplicantState;
import android.net.wifi.WifiInfo;
import android.net.wifi.WifiManager;
import android.os.Looper;
import android.os.SystemClock;
import android.support.v4.app.FragmentActivity;
import android.view.MotionEvent;
import android.view.View;

import com.wellevio.backend.Backend;
import com.wellevio.wifi.common.Navigator;
import com.wellevio.wifi.connectivity.AddStatHelper;
import com.wellevio.wifi.connectivity.LocationMonitorService;
import com.wellevio.wifi.connectivity.ScanStatHelper;
import com.wellevio.wifi.connectivity.StatisticsService;
import com.wellevio.wifi.connectivity.LoginHelper;
import com.wellevio.wifi.gcm.MyFirebaseMessagingService;
import com.wellevio.wifi.login.email.presenter.EmailLoginPresenterImpl;
import com.arellomobile.mvp.MvpFacade;
import com.arellomobile.mvp.PresenterStore;
import com.arellomobile.mvp.PresentersCounter;
import com.facebook.AccessToken;
import com.facebook.login.LoginResult;
import com.google.android.gms.maps.SupportMapFragment;
import com.google.android.gms.maps.model.LatLng;
import com.google.firebase.provider.FirebaseInitProvider;

import org.junit.After;
import org.junit.Before;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.android.controller.ServiceController;
import org.robolectric.shadows.ShadowNetwork;
import org.robolectric.shadows.ShadowNetworkInfo;
import org.robolectric.shadows.ShadowService;
import org.robolectric.shadows.ShadowWifiInfo;

import java.lang.reflect.Field;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.concurrent.Callable;

/**
 * The host's part for the app under test: a fresh process, the content providers that Android
 * would install, the services it would run, the device's location, and the backend stand-in that
 * the app's server setting points at.
 */
@RunWith(RobolectricTestRunner.class)
public abstract class AppTest {
    /**
     * The application that Robolectric creates for each test.
     */
    protected Application app;
    protected Backend backend;
    /** The app's services that run, by class, and the start id each was last given. */
    private final Map<String, ServiceController<? extends Service>> services = new HashMap<>();
    /**
     * Start ids count from 1 for each new instance, as on a device. The count is set back to 0
     * whenever an instance is made.
     */
    private final Map<String, Integer> lastStarts = new HashMap<>();

    @Before
    public void startHost() throws Exception {
        app = RuntimeEnvironment.getApplication();
        // every test is a fresh process: no presenter of an earlier one is kept
        MvpFacade.getInstance().setPresenterStore(new PresenterStore());
        MvpFacade.getInstance().setPresentersCounter(new PresentersCounter());
        // Statics keep their values from one test to the next in the same class loader, so the
        // app's singletons and static fields are set back here.
        reset(AddStatHelper.class, "instance", null);
        reset(ScanStatHelper.class, "instance", null);
        reset(StatisticsService.class, "gonnaTime", 0L);
        // For a Set the field keeps its own set, which is emptied in place. The empty set passed
        // only selects that case.
        reset(LocationMonitorService.class, "clients", Collections.emptySet());
        // On a device Firebase is initialised by this provider before the app runs. It is set up
        // here so Firebase calls in the app find it ready.
        Robolectric.setupContentProvider(FirebaseInitProvider.class, "com.wellevio.wifi.firebaseinitprovider");
        // this device has no Google Play services, so the ad id service cannot be bound
        shadowOf(app).declareActionUnbindable("com.google.android.gms.ads.identifier.service.START");
        // The backend must be running before its url is known. The properties are set before any
        // step, so every request of the app reaches this test's backend.
        backend = Backend.start();
        System.setProperty("server.url", backend.url());
        System.setProperty("wispr.probe.url", backend.url() + "wispr/probe");
    }

    /**
     * Sets a static field by reflection, private ones too. A Set value empties the set the field
     * holds instead of replacing it.
     */
    private static void reset(Class<?> owner, String field, Object value) throws Exception {
        Field f = owner.getDeclaredField(field);
        f.setAccessible(true);
        if (value instanceof Set) {
            ((Set<?>) f.get(null)).clear();
        } else {
            f.set(null, value);
        }
    }

    @After
    public void stopHost() {
        // Each test starts its own backend in startHost. It is stopped here whether the test
        // passed or failed.
        backend.stop();
    }

    /** Runs the main looper, and waits for the app's threads, until the condition holds. */
    protected void settle(Callable<Boolean> condition) throws Exception {
        // Gives up after 10 seconds of wall-clock time, checking every 20 ms. A condition that
        // already holds returns after a single idle.
        long end = System.currentTimeMillis() + 10000;
        do {
            // Idling runs the callbacks posted to the main thread, and the sleep below gives
            // background threads time to progress.
            shadowOf(Looper.getMainLooper()).idle();
            if (condition.call()) return;
            Thread.sleep(20);
        } while (System.currentTimeMillis() < end);
        fail("the app did not get there in time");
    }

    /** The activity that the app started last, as the system would start it. */
    protected Activity next() {
        // The intent is taken off the queue, so the next call sees the start after it.
        Intent intent = shadowOf(app).getNextStartedActivity();
        assertNotNull("no activity was started", intent);
        return start(intent).get();
    }

    /** Starts the activity that the intent names, as the system would. */
    protected ActivityController<? extends Activity> start(Intent intent) {
        try {
            // setup() takes the activity through create, start, resume and visible. The intent
            // must name its component, and an unknown class becomes an AssertionError.
            return Robolectric.buildActivity(Class.forName(intent.getComponent().getClassName()).asSubclass(Activity.class), intent).setup();
        } catch (ClassNotFoundException e) {
            throw new AssertionError(e);
        }
    }

    /** Measures and lays the view out at 360 x 600 pixels, as a frame on the device would. */
    protected static <V extends View> V laidOut(V view) {
        // EXACTLY fixes the size whatever the layout params say. Without measure and layout the
        // view stays 0 x 0 and draws nothing.
        view.measure(View.MeasureSpec.makeMeasureSpec(360, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(600, View.MeasureSpec.EXACTLY));
        view.layout(0, 0, 360, 600);
        return view;
    }

    /**
     * Runs the services that the app started, as the system would: a start goes to the instance
     * that runs, and a new one is made (the old one destroyed) only once it has stopped itself.
     */
    protected List<Service> runStartedServices() throws Exception {
        List<Service> started = new ArrayList<>();
        Intent intent;
        // Drains the queue, including services started from inside an onStartCommand of this same
        // loop.
        while ((intent = shadowOf(app).getNextStartedService()) != null) {
            String name = intent.getComponent().getClassName();
            ServiceController<? extends Service> service = services.get(name);
            ShadowService state = service == null ? null : shadowOf(service.get());
            // stopSelf(startId) stops it only if no start came after that one
            if (state == null || state.isStoppedBySelf() && (state.getStopSelfId() == 0 || state.getStopSelfId() == lastStarts.get(name))) {
                // The old instance is destroyed before the new one is created.
                if (service != null) service.destroy();
                services.put(name, service = Robolectric.buildService(Class.forName(name).asSubclass(Service.class)).create());
                // Seeded with 0 so the first start of the new instance gets id 1.
                lastStarts.put(name, 0);
            }
            // merge stores and returns the count plus one, so the ids run 1, 2, 3 for each
            // instance. The start flags are always 0.
            started.add(service.withIntent(intent).startCommand(0, lastStarts.merge(name, 1, Integer::sum)).get());
        }
        return started;
    }

    /** Starts one of the app's services and runs it, as the system would. */
    protected void startService(Class<? extends Service> service) throws Exception {
        // Under Robolectric startService only records the intent. runStartedServices delivers it.
        app.startService(new Intent(app, service));
        runStartedServices();
    }

    /** The device allows the app its location, which is switched on and at this fix. */
    protected void placeDevice(double latitude, double longitude) {
        shadowOf(app).grantPermissions(Manifest.permission.ACCESS_FINE_LOCATION);
        Location fix = new Location(LocationManager.GPS_PROVIDER);
        fix.setLatitude(latitude);
        fix.setLongitude(longitude);
        fix.setTime(System.currentTimeMillis());
        LocationManager locationManager = (LocationManager) app.getSystemService(Context.LOCATION_SERVICE);
        shadowOf(locationManager).setProviderEnabled(LocationManager.GPS_PROVIDER, true);
        shadowOf(locationManager).simulateLocation(fix);
    }

    /** The notifications the app has posted and not cancelled. */
    protected List<Notification> notifications() {
        return shadowOf((NotificationManager) app.getSystemService(Context.NOTIFICATION_SERVICE)).getAllNotifications();
    }

    protected WifiManager wifi() {
        return (WifiManager) app.getSystemService(Context.WIFI_SERVICE);
    }

    /** A scan of the device finds these networks nearby, and tells the app. */
    protected void scanFinds(String... ssids) {
        List<ScanResult> found = new ArrayList<>();
        for (String ssid : ssids) {
            ScanResult seen = new ScanResult();
            seen.SSID = ssid;
            // Every network found looks WPA2-protected and strong, at -40 dBm.
            seen.capabilities = "[WPA2-PSK-CCMP][ESS]";
            seen.level = -40;
            found.add(seen);
        }
        shadowOf(wifi()).setScanResults(found);
        // Receivers run on the main looper, so it is idled to deliver the broadcast before
        // returning.
        app.sendBroadcast(new Intent(WifiManager.SCAN_RESULTS_AVAILABLE_ACTION));
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** The device is connected to this Wi-Fi network. */
    protected void connectedTo(String ssid) {
        // The SSID is stored exactly as given, so callers pass it quoted, as WifiInfo reports it.
        WifiInfo info = ShadowWifiInfo.newInstance();
        shadowOf(info).setSSID(ssid);
        shadowOf(info).setSupplicantState(SupplicantState.COMPLETED);
        shadowOf(wifi()).setConnectionInfo(info);
    }

    /** The device joins this Wi-Fi network and tells the app: the network state broadcast and the network callbacks. */
    protected void joins(String ssid) {
        connectedTo(ssid);
        // A connected, available Wi-Fi NetworkInfo with subtype 0.
        NetworkInfo wifiUp = ShadowNetworkInfo.newInstance(NetworkInfo.DetailedState.CONNECTED, ConnectivityManager.TYPE_WIFI, 0, true, NetworkInfo.State.CONNECTED);
        app.sendBroadcast(new Intent(WifiManager.NETWORK_STATE_CHANGED_ACTION).putExtra(WifiManager.EXTRA_NETWORK_INFO, wifiUp));
        shadowOf(Looper.getMainLooper()).idle();
        ConnectivityManager connectivity = (ConnectivityManager) app.getSystemService(Context.CONNECTIVITY_SERVICE);
        for (ConnectivityManager.NetworkCallback callback : shadowOf(connectivity).getNetworkCallbacks()) {
            // The callbacks are called directly on this thread, each one with the same network, id
            // 7, after the broadcast's receivers have run.
            callback.onAvailable(ShadowNetwork.newInstance(7));
        }
    }

    /** Firebase hands the app's messaging service a pushed message of these KEY=VALUE pairs. */
    protected void push(String... pairs) {
        // Firebase delivers messages with this action, and the service handles only intents that
        // carry it.
        Intent message = new Intent(app, MyFirebaseMessagingService.class).setAction("com.google.firebase.MESSAGING_EVENT");
        for (String pair : pairs) {
            // The split is at the first '=', so a value may contain '=': "url=a=b" gives key url
            // and value "a=b". A pair without '=' throws.
            message.putExtra(pair.substring(0, pair.indexOf('=')), pair.substring(pair.indexOf('=') + 1));
        }
        // Only recorded here; the service runs at the next runStartedServices.
        app.startService(message);
    }

    /** Facebook's answer to the app's sign-in: a token with the permissions asked for, less the denied ones. */
    protected static LoginResult facebookAnswer(String token, String... denied) {
        // facebookAnswer("t", "email") grants public_profile alone and lists email as declined. A
        // denied name that was never asked for is still listed as declined.
        List<String> granted = new ArrayList<>(Arrays.asList("email", "public_profile"));
        granted.removeAll(Arrays.asList(denied));
        AccessToken accessToken = new AccessToken(token, "000000000000000", "fb-user", granted, Arrays.asList(denied), null, null, null);
        return new LoginResult(accessToken, new HashSet<>(granted), new HashSet<>(Arrays.asList(denied)));
    }

    /** A tap on the screen's map where the place is shown, as the touch screen gives it. */
    protected static void tapOnMap(FragmentActivity screen, LatLng place) {
        // The screen must hold a SupportMapFragment in R.id.map_frame.
        final SupportMapFragment fragment = (SupportMapFragment) screen.getSupportFragmentManager().findFragmentById(R.id.map_frame);
        // The tap is sent only once the map is ready. The looper is idled after this so that a
        // ready map answers.
        fragment.getMapAsync(map -> {
            Point p = map.getProjection().toScreenLocation(place);
            long now = SystemClock.uptimeMillis();
            // Down and up at the same point and instant make a tap, not a drag.
            fragment.getView().dispatchTouchEvent(MotionEvent.obtain(now, now, MotionEvent.ACTION_DOWN, p.x, p.y, 0));
            fragment.getView().dispatchTouchEvent(MotionEvent.obtain(now, now, MotionEvent.ACTION_UP, p.x, p.y, 0));
        });
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** Signs in as the e-mail login screen does, so that the app holds a session of that user. */
    protected void signIn(String email, String password) throws Exception {
        // The presenter is built directly, with a Navigator whose every call returns null, so no
        // screen is opened by the sign-in.
        EmailLoginPresenterImpl login = new EmailLoginPresenterImpl();
        login.setNavigator((Navigator) java.lang.reflect.Proxy.newProxyInstance(Navigator.class.getClassLoader(),
                new Class<?>[]{Navigator.class}, (proxy, method, args) -> null));
        login.loginByEmailAndPassword(email, password);
        final LoginHelper loginHelper = WiFiApplication.getAppComponent().getLoginHelper();
        // Fails the test if no session exists after 10 seconds.
        settle(loginHelper::isLoggedIn);
    }
}
