/*
 * Decides on a scan broadcast whether WiFiListService should run. That needs fine location
 * permission, no current Wi‑Fi connection and a non-empty scan list. The service is then started
 * once if any scanned SSID is unknown to ScanStatHelper or was last recorded before a time window.
 * WiFiListService records SSIDs into the same ScanStatHelper, so networks seen recently do not
 * trigger another scan.
 */
package com.wellevio.wifi.connectivity;

import android.Manifest;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.net.wifi.ScanResult;
import android.net.wifi.WifiManager;
import android.support.v4.content.ContextCompat;
import android.support.v4.content.PermissionChecker;

import com.wellevio.helpers.MainHelper;
import com.wellevio.wifi.WiFiApplication;

import java.util.List;
import java.util.concurrent.TimeUnit;

public class WiFiListReceiver extends BroadcastReceiver {

    @Override
    public void onReceive(Context context, Intent intent) {

        MainHelper.log("WiFiListReceiver", "onReceive");

        // Scan results are only read when fine location is granted; otherwise the broadcast is
        // ignored.
        if (ContextCompat.checkSelfPermission(context, Manifest.permission.ACCESS_FINE_LOCATION) != PermissionChecker.PERMISSION_GRANTED){
            return;
        }

        WifiManager wifiManager = (WifiManager) context.getSystemService(Context.WIFI_SERVICE);
        // connected to wifi
        if (Connectivity.isConnectedToWiFi(wifiManager)) {
            // skip
            MainHelper.log("WiFiListReceiver", "is connected to wifi now ");
        } else {
            List<ScanResult> scanResults = wifiManager.getScanResults();
            if (scanResults != null && scanResults.size() != 0){

                ScanStatHelper scanStat = ScanStatHelper.getInstance(context);

                long scanTimeout;
                boolean isDebug = WiFiApplication.getAppComponent().isDebugForBehaviour();
                if (isDebug) {
                    scanTimeout = TimeUnit.SECONDS.toMillis(30); // 30 seconds in debug
                } else {
                    scanTimeout = TimeUnit.HOURS.toMillis(1);    // 1 hour in prod
                }
                // Times are epoch milliseconds. With the one-hour production window, an SSID
                // recorded 90 minutes ago is older than the deadline and counts as new, while one
                // recorded 20 minutes ago does not.
                final long scanDeadline = System.currentTimeMillis() - scanTimeout;

                for (ScanResult scanResult : scanResults) {
                    boolean isNewNetwork = !scanStat.hasSsid(scanResult.SSID) // new network
                            || scanStat.getSsidTime(scanResult.SSID) < scanDeadline;
                    if (isNewNetwork) {
                        MainHelper.log("WiFiListReceiver", "run because " + scanResult.SSID);
                        // exec in background
                        Intent i = WiFiListService.getStartIntent(context);
                        context.startService(i);
                        // One start is enough, since the service rereads the whole scan list
                        // itself.
                        break;
                    } else {
                        MainHelper.log("WiFiListReceiver", "skip " + scanResult.SSID);
                    }
                }
            }
        }
    }

}
