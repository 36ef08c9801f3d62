package com.wellevio.wifi.connectivity;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlarmManager;
import android.content.Context;
import android.location.Location;
import android.location.LocationManager;
import android.net.wifi.ScanResult;
import android.net.wifi.WifiConfiguration;

import com.wellevio.wifi.AppTest;
import com.wellevio.wifi.R;
import com.wellevio.wifi.WiFiApplication;
import com.wellevio.wifi.connectivity.wispr.WISPrUtility;
import com.wellevio.wifi.db.WiFiStatisticsDataBaseHelper;
import com.wellevio.wifi.model.WiFiNetworkRule;
import com.evraro.net.SendStatisticsService;
import com.evraro.net.UpdateCredentialsService;
import com.evraro.net.model.HotspotRule;
import com.evraro.net.model.NetParams;
import com.evraro.net.model.Network;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowAlarmManager;

import java.util.Arrays;
import java.util.Collections;
import java.util.List;

public class ConnectivityTest extends AppTest {
    /**
     * Stores a single rule through the app's rules store. Free networks get id 1001 and no regex.
     * Paid ones get id 1003 and a regex of the SSID followed by `.*`. Every rule is placed at
     * 52.5205,13.4095, and the tests put the device at 52.5206,13.4096, about 0.0001 degrees off
     * on each axis.
     */
    private void saveNetwork(String ssid, boolean paid, String password) {
        Network network = new Network();
        network.id = paid ? 1003 : 1001;
        network.ssid = Collections.singletonList(ssid);
        network.paid = paid;
        network.regex = paid ? ssid + ".*" : null;
        network.latitude = 52.5205;
        network.longitude = 13.4095;
        network.params = new NetParams();
        network.params.password = password;
        WiFiApplication.getAppComponent().getWifiRules().saveWiFiNetworks(Arrays.asList(network));
    }

    /** Job 23: a free network from the list that a scan finds nearby is added to the device's networks. */
    @Test public void aFreeNetworkNearbyIsAdded() throws Exception {
        signIn("demo@example.com", "demo-pass-1");
        saveNetwork("CafeMitte", false, "coffee-2017");
        placeDevice(52.5206, 13.4096);
        scanFinds("CafeMitte");
        runStartedServices();
        settle(() -> !wifi().getConfiguredNetworks().isEmpty());
        WifiConfiguration added = wifi().getConfiguredNetworks().get(0);
        // The device stores string SSIDs and keys inside double quotes, so "CafeMitte" is expected
        // as `"\"CafeMitte\""`.
        assertEquals("\"CafeMitte\"", added.SSID);
        assertEquals("\"coffee-2017\"", added.preSharedKey);
    }

    /** A known network found nearby is joined while the device is on another Wi-Fi, as after a list update. */
    @Test public void aKnownNetworkIsJoinedFromAnotherWiFi() throws Exception {
        signIn("demo@example.com", "demo-pass-1");
        saveNetwork("CafeMitte", false, "coffee-2017");
        // The network is already known to the device and the device is on another Wi-Fi. The
        // expected outcome is therefore enabling the existing entry, identified by the id that
        // `addNetwork` returned, rather than adding a new one.
        WifiConfiguration known = new WifiConfiguration();
        known.SSID = "\"CafeMitte\"";
        int id = wifi().addNetwork(known);
        connectedTo("\"HomeNet7\"");
        placeDevice(52.5206, 13.4096);
        scanFinds("CafeMitte");
        startService(WiFiListService.class);
        settle(() -> shadowOf(wifi()).getLastEnabledNetwork() != null);
        assertEquals(id, (int) shadowOf(wifi()).getLastEnabledNetwork().first);
    }

    /** A network without WPA is added as WEP, with its key and no WPA key management. */
    @Test public void aWepNetworkIsAddedWithItsKey() throws Exception {
        signIn("demo@example.com", "demo-pass-1");
        saveNetwork("OldCafe", false, "wep-key-1");
        placeDevice(52.5206, 13.4096);
        ScanResult seen = new ScanResult();
        seen.SSID = "OldCafe";
        // These capabilities carry no WPA marker, so the network is expected to be set up as WEP.
        seen.capabilities = "[WEP][ESS]";
        seen.level = -40;
        shadowOf(wifi()).setScanResults(Collections.singletonList(seen));
        startService(WiFiListService.class);
        settle(() -> !wifi().getConfiguredNetworks().isEmpty());
        WifiConfiguration added = wifi().getConfiguredNetworks().get(0);
        assertEquals("\"wep-key-1\"", added.wepKeys[0]);
        // `KeyMgmt.NONE` is bit 0, so a `BitSet` holding only that bit prints as "{0}".
        assertEquals("{" + WifiConfiguration.KeyMgmt.NONE + "}", added.allowedKeyManagement.toString());
    }

    /** Several access points of one network count as one sighting: a fault is counted once and leaves no candidate. */
    @Test public void aNetworkSeenTwiceInAScanCountsOnce() {
        Location here = new Location("test");
        here.setLatitude(52.5206);
        here.setLongitude(13.4096);
        WiFiNetworkRule cafe = new WiFiNetworkRule();
        cafe.setId(1001);
        WiFiStatisticsDataBaseHelper stats = WiFiApplication.getAppComponent().getWiFiStatisticsDataBaseHelper();
        stats.added("\"CafeMitte\"", cafe, here);
        ScanResult seen = new ScanResult();
        seen.SSID = "CafeMitte";
        // One `ScanResult` listed twice stands for two access points with one SSID. After the
        // first `disconnected` call a candidate is still left. Only the second call removes it,
        // which shows each call counted the network once.
        List<ScanResult> twice = Arrays.asList(seen, seen);
        stats.disconnected(twice, here);
        assertTrue(stats.hasCandidates());
        stats.disconnected(twice, here);
        assertFalse(stats.hasCandidates());
    }

    /** A paid network without a subscription is not added; a notification offers the plans instead. */
    @Test public void aPaidNetworkWithoutSubscriptionIsOnlyNotified() throws Exception {
        signIn("demo@example.com", "demo-pass-1");
        saveNetwork("Airport_Free", true, null);
        placeDevice(52.5206, 13.4096);
        scanFinds("Airport_Free");
        runStartedServices();
        settle(() -> notifications().size() == 1);
        // The plans are offered through a notification titled with `R.string.available`. No
        // network is added to the device.
        assertEquals(app.getString(R.string.available), shadowOf(notifications().get(0)).getContentTitle().toString());
        assertTrue(wifi().getConfiguredNetworks().isEmpty());
    }

    /** Job 24: on a paid network with a WISPr rule the captive portal is logged in with the stored credentials. */
    @Test @Config(shadows = ShadowProcessNetwork.class)
    public void theCaptivePortalIsLoggedInWithTheStoredCredentials() throws Exception {
        WiFiReceiver.nc = null;
        signIn("renew@example.com", "renew-pass-1");
        startService(UpdateCredentialsService.class);
        final SecurePrefsInstance prefs = WiFiApplication.getAppComponent().getSecurePrefs();
        // Waits until `UpdateCredentialsService` has stored a value starting with "u" under this
        // secure-prefs key. The expected gateway session below is built from that same value.
        settle(() -> prefs.getString("goode23233no2u3gasdadsada23hadsalWEk4w3ewe232098879873trljurhu9", "").startsWith("u"));
        WiFiApplication.getAppComponent().getWifiRules().saveRules(Arrays.asList(new HotspotRule("Airport_Free", "wayg", "roam.example", true)));
        joins("\"Airport_Free\"");
        settle(() -> backend.gatewaySession() != null);
        assertEquals("wayg/" + prefs.getString("goode23233no2u3gasdadsada23hadsalWEk4w3ewe232098879873trljurhu9", "") + "@roam.example",
                backend.gatewaySession());
    }

    /** Without valid credentials no login is tried; the plans are offered instead. */
    @Test public void expiredCredentialsAreNotUsed() throws Exception {
        signIn("demo@example.com", "demo-pass-1");
        WiFiApplication.getAppComponent().getWifiRules().saveRules(Arrays.asList(new HotspotRule("Airport_Free", "wayg", "roam.example", true)));
        connectedTo("\"Airport_Free\"");
        // `UpdateCredentialsService` never runs in this test, so the expected result is false with
        // one notification and no gateway session.
        assertFalse(WISPrUtility.tryConnect(app));
        assertEquals(1, notifications().size());
        assertNull(backend.gatewaySession());
    }

    /**
     * Finds the scheduled alarm whose pending intent starts the given service class. It returns
     * null when none is scheduled, which lets a `settle` condition wait for the alarm to appear.
     */
    private ShadowAlarmManager.ScheduledAlarm alarmOf(Class<?> service) {
        for (ShadowAlarmManager.ScheduledAlarm alarm : shadowOf((AlarmManager) app.getSystemService(Context.ALARM_SERVICE)).getScheduledAlarms()) {
            if (shadowOf(alarm.operation).getSavedIntent().getComponent().getClassName().equals(service.getName())) return alarm;
        }
        return null;
    }

    /** The alarm goes off, as on the device, and starts its service. */
    private void fireAlarmOf(Class<?> service) throws Exception {
        // Sending the pending intent only records the service start, and `runStartedServices` then
        // runs it.
        alarmOf(service).operation.send();
        runStartedServices();
    }

    /** Location is monitored while the statistics or an add-hotspot screen need it, until both have stopped. */
    @Test public void monitoringGoesOnUntilEveryClientHasStopped() {
        Activity screen = Robolectric.buildActivity(Activity.class).get();
        // There are two clients, the screen and the application context. The service is started
        // once, and stopping with the application context still leaves it running. Only after the
        // screen also stops is a stop of `LocationMonitorService` recorded.
        LocationMonitorService.startMonitoring(screen);
        StatisticsService.gonnaRunAgain(app);
        assertEquals(LocationMonitorService.class.getName(), shadowOf(app).getNextStartedService().getComponent().getClassName());
        LocationMonitorService.stopMonitoring(app);
        assertNull(shadowOf(app).getNextStoppedService());
        LocationMonitorService.stopMonitoring(screen);
        assertEquals(LocationMonitorService.class.getName(), shadowOf(app).getNextStoppedService().getComponent().getClassName());
    }

    /** Job 25: a successful connection to an added network is reported to the server. */
    @Test public void aSuccessfulConnectionIsReported() throws Exception {
        signIn("demo@example.com", "demo-pass-1");
        placeDevice(52.5206, 13.4096);
        // Reads back the GPS position that `placeDevice` set, to serve as the place where the
        // connection was added.
        Location here = ((LocationManager) app.getSystemService(Context.LOCATION_SERVICE)).getLastKnownLocation(LocationManager.GPS_PROVIDER);
        WiFiNetworkRule cafe = new WiFiNetworkRule();
        cafe.setId(1001);
        // Registers the connection check for "CafeMitte" under rule 1001, then connects to it. The
        // `StatisticsService` alarm must then schedule a `SendStatisticsService` alarm. Firing
        // that alarm is expected to make the backend's access-report array for 1001 read 1 in its
        // first slot.
        Connectivity.addCheckConnectionReceiver(app, "\"CafeMitte\"", cafe, here);
        connectedTo("\"CafeMitte\"");
        fireAlarmOf(StatisticsService.class);
        settle(() -> alarmOf(SendStatisticsService.class) != null);
        fireAlarmOf(SendStatisticsService.class);
        settle(() -> backend.accessReports(1001)[0] == 1);
    }
}
