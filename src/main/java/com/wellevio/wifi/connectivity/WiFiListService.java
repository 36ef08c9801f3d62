/*
 * Scans the current Wi‑Fi results on a background thread and adds or advertises networks that
 * match stored rules. Each start request sets runAgain and starts WorkerThread if none is alive,
 * and the worker repeats detectNetwork until a pass ends with no new request. detectNetwork checks
 * strong networks against paid rules first, and only if none matched looks them up among free
 * rules near the current location. Matches go to connectToNetwork, which adds the network or posts
 * a notification.
 */
package com.wellevio.wifi.connectivity;

import android.app.Service;
import android.content.Context;
import android.content.Intent;
import android.database.Cursor;
import android.location.Location;
import android.location.LocationManager;
import android.net.wifi.ScanResult;
import android.net.wifi.WifiManager;
import android.os.IBinder;

import com.wellevio.helpers.AnswersHelper;
import com.wellevio.helpers.MainHelper;
import com.wellevio.wifi.WiFiApplication;
import com.wellevio.wifi.db.WiFiRulesDataBaseHelper;
import com.wellevio.wifi.model.WiFiNetworkRule;
import com.wellevio.wifi.util.LocationUtil;

import java.util.List;
import java.util.concurrent.TimeUnit;

import javax.inject.Inject;
import javax.inject.Named;

public class WiFiListService extends Service {

    private WorkerThread thread;
    /**
     * Set on every start request and cleared by the worker before each pass, so requests arriving
     * mid-pass cause exactly one more pass. It is volatile, so the worker sees each request.
     */
    volatile boolean runAgain = false;

    @Inject
    WiFiRulesDataBaseHelper wifiRules;
    @Inject
    LoginHelper loginHelper;
    /**
     * Application context, set in onCreate, used for system services and the ScanStatHelper and
     * AddStatHelper singletons.
     */
    Context context;
    @Inject
    MainHelper mainHelper;
    @Inject @Named("isDebugForBehaviour")
    Boolean isDebugForBehaviour;
    /**
     * Window in milliseconds within which a network recorded in AddStatHelper is not offered again
     * as a free network.
     */
    long ADD_TIMEOUT;

    public static Intent getStartIntent(Context c) {
        return new Intent(c, WiFiListService.class);
    }

    @Override
    public IBinder onBind(Intent intent) {
        return null;
    }

    @Override
    public void onCreate() {
        super.onCreate();
        // Injection must come first: isDebugForBehaviour is null until then, and unboxing it below
        // would throw.
        WiFiApplication.getAppComponent().inject(this);
        ADD_TIMEOUT = isDebugForBehaviour
                ? TimeUnit.SECONDS.toMillis(30)     // 30 seconds in debug
                : TimeUnit.HOURS.toMillis(1);       // 1 hour in prod
        context = getApplicationContext();
    }

    public int onStartCommand(Intent intent, int flags, int startId) {
        MainHelper.log("WiFiListService", "got new scan request");
        runAgain = true;
        // start checking if thread not running
        if (thread == null || !thread.isAlive()) {
            thread = new WorkerThread();
            thread.start();
        }
        // START_STICKY asks the system to restart the service if its process is killed.
        return START_STICKY;
    }

    public void onDestroy() {
        super.onDestroy();
        if (thread != null && thread.isAlive()) {
            // Interruption is only checked at the top of the worker loop, so a pass already inside
            // detectNetwork still finishes.
            thread.interrupt();
        }
    }

    public class WorkerThread extends Thread {
        public void run() {
            android.os.Process.setThreadPriority(android.os.Process.THREAD_PRIORITY_BACKGROUND);

            while (runAgain && !isInterrupted()) {
                runAgain = false;

                long start = System.currentTimeMillis();
                MainHelper.log("WiFiListService", "start wifi list scanning");
                detectNetwork();
                // duration in seconds
                long duration = (System.currentTimeMillis() - start) / 1000;
                // The division truncates, so a 2,500 ms pass is logged and reported as 2 seconds.
                MainHelper.log("WiFiListService", "stop wifi list scanning, duration (s): " + duration);
                // send to statistics
                AnswersHelper.scanSessionDuration(duration);
            }
        }
    }

    private void detectNetwork() {
        WifiManager wifiManager = (WifiManager) context.getSystemService(Context.WIFI_SERVICE);
        List<ScanResult> scanResults = wifiManager.getScanResults();

        if (scanResults == null || scanResults.size() == 0) {
            return;
        }

        ScanStatHelper scanStat = ScanStatHelper.getInstance(context);
        // A network passes the free-network check below only if its AddStatHelper time is at or
        // before this moment, that is, ADD_TIMEOUT or more ago.
        final long deadline = System.currentTimeMillis() - ADD_TIMEOUT;
        LocationManager locationManager = (LocationManager) context.getSystemService(Context.LOCATION_SERVICE);
        Location loc = LocationUtil.getBestLocation(this, locationManager);

        // at first we try to found nearly paid network
        boolean paidNetFound = false;
        // With 100 levels the RSSI maps to 0 to 99. Only networks above 20 are recorded in
        // ScanStatHelper and looked up, and those records are what WiFiListReceiver compares
        // against.
        for (ScanResult scanResult : scanResults) {
            // set signal level to limit number of scanned networks
            if (WifiManager.calculateSignalLevel(scanResult.level, 100) > 20) {
                // mark SSID as scanned
                scanStat.recordSsid(scanResult.SSID, System.currentTimeMillis());
                // The non-short-circuit |= means every strong network is still looked up after a
                // paid match, so several paid networks may be handled in one pass.
                paidNetFound |= detectPaidNetwork(scanResult, loc);
            }
        }

        // Free rules are only consulted when no paid rule matched, and they need both an enabled
        // location service and a known location.
        if (!paidNetFound) {

            if (!LocationUtil.checkIsLocationEnabled(locationManager)) {
                MainHelper.log("WiFiListService", "location service disabled ");
                // skip location detection
            } else if (loc == null) {
                MainHelper.log("WiFiListService", "unknown location");
            } else {
                // The cursor holds free rules near loc and is reused for every scan result, then
                // closed once after the loop.
                Cursor cursor = wifiRules.loadFreeWiFiNetworkRuleByLocation(loc);
                if (cursor != null && cursor.getCount() != 0) {
                    for (ScanResult scanResult : scanResults) {
                        // не "добавляли" уже эту сеть
                        if (AddStatHelper.getInstance(context).getSsidTime(scanResult.SSID) <= deadline
                                && WifiManager.calculateSignalLevel(scanResult.level, 100) > 20) {
                            // mark SSID as scanned
                            scanStat.recordSsid(scanResult.SSID, System.currentTimeMillis());
                            detectFreeNetwork(cursor, scanResult, loc);
                        }
                    }
                }
                if (cursor != null) cursor.close();
            }
        }
    }

    private boolean detectPaidNetwork(ScanResult scanResult, Location last) {
        WiFiNetworkRule rule = wifiRules.loadPaidWiFiNetworkRule(scanResult.SSID);
        if (rule != null) {
            connectToNetwork(scanResult, rule, last, true);
            return true;
        }
        return false;
    }

    private boolean detectFreeNetwork(Cursor cursor, ScanResult scanResult, Location last) {
        WiFiNetworkRule rule = wifiRules.loadFreeWiFiNetworkFromCursor(cursor, scanResult.SSID);
        if (rule != null) {
            connectToNetwork(scanResult, rule, last, false);
            return true;
        } else {
            return false;
        }
    }

    /**
     * Either adds the network or posts a notification, never both. Paid networks need an active
     * subscription and free ones a login; otherwise the notification for that kind is shown.
     */
    private void connectToNetwork(ScanResult scanResult, WiFiNetworkRule rule, Location last, boolean isPaidNetwork) {
        MainHelper.log("WiFiListService", "add network " + scanResult.SSID);

        // set open security for open networks
        if (!scanResult.capabilities.contains("WPA")
                && rule.getSecurityType() != 14) {
            // The rule object is changed in place before it reaches addWiFiNetwork, so this
            // security type is the one used when adding.
            rule.setSecurityType(13);
        }

        if ((isPaidNetwork && loginHelper.isActiveSubscription())
                || (!isPaidNetwork && loginHelper.isLoggedIn())){
            // add network
            Connectivity.addWiFiNetwork(context, rule, scanResult.SSID, last);
            return;
        }

        // paid networks
        if (isPaidNetwork){
            // build notification
            mainHelper.notificationPaidNetworkAvailable();
        } else {
            // send notification that wi-fi network found
            mainHelper.notificationFreeNetworkAvailable();
        }
    }
}
