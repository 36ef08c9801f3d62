/*
 * Runs in the background after a network is added. It takes the best known location; if Wi-Fi is
 * connected, it records the connection and starts SendStatisticsService. Otherwise it records the
 * visible scan results and keeps polling while the statistics database reports candidates. Polling
 * combines LocationMonitorService with a one-shot alarm about 20 seconds ahead, and stopAgain
 * cancels both.
 */
package com.wellevio.wifi.connectivity;

import android.app.AlarmManager;
import android.app.IntentService;
import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;
import android.location.Location;
import android.location.LocationManager;
import android.net.wifi.ScanResult;
import android.net.wifi.WifiManager;
import android.os.SystemClock;

import com.wellevio.wifi.WiFiApplication;
import com.wellevio.wifi.db.WiFiStatisticsDataBaseHelper;
import com.wellevio.wifi.util.LocationUtil;
import com.evraro.net.SendStatisticsService;

import java.util.List;

import javax.inject.Inject;

public class StatisticsService extends IntentService {
    /**
     * Elapsed-realtime due time of the pending alarm, shared by all callers; the starting value of
     * 0 lets the first call schedule at once.
     */
    private static long gonnaTime = 0;
    @Inject
    WiFiStatisticsDataBaseHelper wifiStatistics;

    public StatisticsService() {
        super("StatisticsService");
    }

    @Override
    public void onCreate() {
        super.onCreate();
        WiFiApplication.getAppComponent().inject(this);
    }

    @Override
    protected void onHandleIntent(Intent intent) {
        LocationManager locationManager = (LocationManager) getSystemService(LOCATION_SERVICE);
        Location last = LocationUtil.getBestLocation(this, locationManager);
        // Without a location nothing can be recorded, so the alarm and location monitoring are
        // cancelled.
        if (last == null) stopAgain();
        else {
            WifiManager wifiManager = (WifiManager) getApplicationContext().getSystemService(Context.WIFI_SERVICE);
            if(wifiManager == null) stopAgain();
            else if (Connectivity.isConnectedToWiFi(wifiManager)) {
                wifiStatistics.connected(wifiManager, last);
                // Once the connection is recorded, uploading is handed to SendStatisticsService.
                SendStatisticsService.startThisService(this);

            } else {
                List<ScanResult> scanResults = wifiManager.getScanResults();
                wifiStatistics.disconnected(scanResults, last);
                if (wifiStatistics.hasCandidates()) gonnaRunAgain();
                else stopAgain();
            }
        }
    }
    private synchronized void gonnaRunAgain(){
        gonnaRunAgain(getApplicationContext());
    }
    public synchronized static void gonnaRunAgain(Context context){
        LocationMonitorService.startMonitoring(context);
        // A new alarm is set only after the previous due time has passed, so repeated calls within
        // 20 seconds keep the earlier alarm. For example, a call at 5000 ms sets 25000, and a call
        // at 12000 ms changes nothing. Monitoring is started on every call.
        if (SystemClock.elapsedRealtime() >= gonnaTime) {
            AlarmManager am = (AlarmManager) context.getSystemService(Context.ALARM_SERVICE);
            Intent intent = new Intent(context, StatisticsService.class);
            // The same intent and request code 0 give the same PendingIntent that stopAgain
            // builds, so its cancel removes this alarm.
            PendingIntent pending = PendingIntent.getService(context, 0, intent, 0);
            am.cancel(pending);
            gonnaTime = SystemClock.elapsedRealtime() + 20 * 1000L;
            am.set(AlarmManager.ELAPSED_REALTIME, gonnaTime, pending);
        }
    }
    /**
     * gonnaTime is left as it is, so a gonnaRunAgain call before the old due time only restarts
     * monitoring and sets no alarm.
     */
    private synchronized void stopAgain(){
        AlarmManager am = (AlarmManager) getSystemService(Context.ALARM_SERVICE);
        Intent intent = new Intent(this, StatisticsService.class);
        PendingIntent pending = PendingIntent.getService(this, 0, intent, 0);
        am.cancel(pending);
        LocationMonitorService.stopMonitoring(getApplicationContext());
    }
}
