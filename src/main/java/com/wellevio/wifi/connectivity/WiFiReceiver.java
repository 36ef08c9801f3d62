/*
 * Handles a Wi‑Fi network-state broadcast. It always calls StatisticsService.gonnaRunAgain, and
 * when the broadcast's NetworkInfo says connected it starts SendStatisticsService, stores the
 * current SSID in preferences and triggers WISPrUtility.tryConnect. On API 21 and above tryConnect
 * runs from a network callback after the process is bound to a Wi‑Fi network with internet
 * capability; below that it runs at once. Any exception is logged and swallowed, so the broadcast
 * finishes normally.
 */
package com.wellevio.wifi.connectivity;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.net.Network;
import android.net.NetworkCapabilities;
import android.net.NetworkInfo;
import android.net.NetworkRequest;
import android.net.wifi.WifiInfo;
import android.net.wifi.WifiManager;
import android.os.Build;

import com.wellevio.helpers.MainHelper;
import com.wellevio.wifi.WiFiApplication;
import com.wellevio.wifi.connectivity.wispr.WISPrUtility;
import com.evraro.net.SendStatisticsService;

public class WiFiReceiver extends BroadcastReceiver {
    /**
     * Static, so it outlives receiver instances. Once it is set, later broadcasts skip
     * registration, and the callback keeps the context of the broadcast that created it.
     */
    static ConnectivityManager.NetworkCallback nc = null;

    @Override
    public void onReceive(final Context context, final Intent intent) {
        StatisticsService.gonnaRunAgain( context);

        try
        {
            NetworkInfo networkInfo = intent.getParcelableExtra(WifiManager.EXTRA_NETWORK_INFO);

            if(networkInfo!=null) {
                // connected to wi-fi network
                if (networkInfo.isConnected()) {

                    SendStatisticsService.startThisService( context);

                    WifiManager wifiManager = (WifiManager) context.getSystemService(Context.WIFI_SERVICE);
                    WifiInfo wifiInfo = wifiManager.getConnectionInfo();

                    // Both the quoted and unquoted forms of the placeholder SSID are skipped; a
                    // real SSID is stored without its quotes, so "Cafe" becomes Cafe.
                    if (!wifiInfo.getSSID().equals("\"<unknown ssid>\"") && !wifiInfo.getSSID().equals("<unknown ssid>")) {
                        WiFiApplication.getAppComponent().getPrefs().recordPrefs("ssid", wifiInfo.getSSID().replace("\"", ""));
                    }

                    final ConnectivityManager connectivityManager = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);

                    if (Build.VERSION.SDK_INT >= 21) {
                        if(nc == null) {
                            nc = new ConnectivityManager.NetworkCallback() {
                                @Override
                                public void onAvailable(Network network) {
                                    if (Build.VERSION.SDK_INT >= 21) {
                                        // Later connections from this process use the network
                                        // given here, so tryConnect goes over the Wi‑Fi network
                                        // just reported available.
                                        ConnectivityManager.setProcessDefaultNetwork(network);

                                        if (ConnectivityManager.getProcessDefaultNetwork() != null) {

                                            WISPrUtility.tryConnect(context);

                                        }
                                    }
                                }
                            };

                            // The request asks for a Wi‑Fi transport that has internet capability;
                            // onAvailable fires when such a network becomes available.
                            NetworkRequest.Builder builder = new NetworkRequest.Builder();
                            //set the transport type to WIFI
                            builder.addCapability(NetworkCapabilities.NET_CAPABILITY_INTERNET);
                            builder.addTransportType(NetworkCapabilities.TRANSPORT_WIFI);
                            NetworkRequest request = builder.build();
                            connectivityManager.requestNetwork(request, nc);
                            connectivityManager.registerNetworkCallback(request, nc);
                        }
                    } else {
                        WISPrUtility.tryConnect(context);
                    }
                }
            }
        } catch (Exception e)
        {
            MainHelper.log("test", "error " + e.getMessage());
            MainHelper.logException(e);
        }
    }
}
