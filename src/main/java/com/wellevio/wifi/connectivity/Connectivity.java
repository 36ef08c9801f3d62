/*
 * Builds a WifiConfiguration from a network rule and moves the device onto that network, and
 * offers small checks of the current connection. addWiFiNetwork fills in the quoted SSID and
 * security fields. addNetwork then either re-enables a saved configuration with the same SSID or
 * adds a new one. In both connect paths it disconnects, enables the target with other networks
 * disabled, reconnects and records the time in AddStatHelper. For a newly added network with a
 * known location, the attempt is also stored in the statistics database and StatisticsService is
 * scheduled to follow it up.
 */
package com.wellevio.wifi.connectivity;

import android.content.Context;
import android.location.Location;
import android.net.wifi.ScanResult;
import android.net.wifi.SupplicantState;
import android.net.wifi.WifiConfiguration;
import android.net.wifi.WifiInfo;
import android.net.wifi.WifiManager;

import com.wellevio.helpers.AnswersHelper;
import com.wellevio.helpers.MainHelper;
import com.wellevio.wifi.WiFiApplication;
import com.wellevio.wifi.model.WiFiNetworkRule;

import java.util.List;

public class Connectivity {
    public static boolean isConnectedToWiFi(WifiManager wifiManager) {
        boolean connected = false;
        WifiInfo wifiInfo = wifiManager.getConnectionInfo();
        if(wifiInfo != null) {
            SupplicantState supState = wifiInfo.getSupplicantState();
            if (supState == SupplicantState.COMPLETED) {
                String ssid = wifiInfo.getSSID();
                // The platform can report an unknown SSID either quoted or bare, so both forms are
                // rejected. Only a COMPLETED supplicant state with a real SSID counts as
                // connected.
                if (ssid != null && !ssid.equals("\"<unknown ssid>\"") && !ssid.equals("<unknown ssid>"))
                    connected = true;
            }
        }
        return connected;

    }

    /**
     * A null or empty ssid returns false without reading scan results. Only the first scan result
     * with a matching SSID is checked, because the loop breaks there whether or not that result
     * uses a pre-shared key.
     */
    public static boolean isWpaNet(WifiManager wifiManager, String ssid) {
        boolean res = false;
        if(ssid != null && !ssid.isEmpty()) {
            List<ScanResult> results = wifiManager.getScanResults();
            for (ScanResult item : results) {
                if (ssid.equals(item.SSID)) {
                    if (item.capabilities.contains("WPA-PSK") || item.capabilities.contains("WPA2-PSK"))
                        res = true;
                    break;
                }
            }
        }
        return res;
    }

    public static String getCurrentWiFiSSID(WifiManager wifiManager) {
        if(!isConnectedToWiFi(wifiManager)) return null;
        WifiInfo info = wifiManager.getConnectionInfo();
        // The quotes are stripped, so "\"Home\"" becomes Home; the call returns null whenever
        // isConnectedToWiFi reports no connection.
        return info.getSSID().replace("\"", "");
    }

    /**
     * If a configuration with the same quoted SSID exists, it is re-enabled instead of added
     * again, and only when not already connected to it.
     */
    private static void addNetwork(Context context, WifiConfiguration wc, WiFiNetworkRule rule, Location last){
        MainHelper.log("WifiPreference", "try to add " + wc);

        WifiManager wifiManager = (WifiManager) context.getSystemService(Context.WIFI_SERVICE);
        if(wifiManager != null) {
            // The priority only matters through addNetwork below; when a saved match is found,
            // that saved entry is enabled and wc itself is never added.
            wc.priority = 40;
            List<WifiConfiguration> list = wifiManager.getConfiguredNetworks();
            if (list != null) {
                for (WifiConfiguration i : list) {
                    final String netSSID = i.SSID;
                    // wc.SSID is already quoted by addWiFiNetwork, so it matches only saved
                    // entries stored in the same quoted form.
                    if (wc.SSID.equals(netSSID)) {
                        // getCurrentWiFiSSID returns null when not connected, so the comparison is
                        // false and the saved network is enabled; reconnecting is skipped only
                        // when the device is already on this SSID.
                        if(!netSSID.replace("\"", "").equals(getCurrentWiFiSSID(wifiManager))) {
                            MainHelper.log("WifiPreference", "try to enable " + i.networkId);
                            boolean result = wifiManager.disconnect();
                            MainHelper.log("WifiPreference", "disconnect " + result);
                            result = wifiManager.enableNetwork(i.networkId, true);
                            MainHelper.log("WifiPreference", "enableNetwork " + result);
                            result = wifiManager.reconnect();
                            MainHelper.log("WifiPreference", "reconnect " + result);
                            AddStatHelper.getInstance(context).recordSsid(wc.SSID, System.currentTimeMillis());
                            AnswersHelper.connectToAlreadyAddedWifi(netSSID);
                        }
                        else {
                            MainHelper.log("WifiPreference", "already connected to " + i.SSID + " (" + i.networkId + ")");
                            AnswersHelper.alreadyConnectedToWifiDoNotReconnect(netSSID);
                        }
                        MainHelper.log("WifiPreference", "status " + wifiManager.getConnectionInfo().getSupplicantState());
                        // Returning after the first match means the add path below runs only when
                        // no saved configuration has this SSID, so statistics logging through
                        // addCheckConnectionReceiver happens only for new networks.
                        return;
                    }
                }
            }
            // The attempt is logged before addNetwork, so it is stored even when adding fails.
            addCheckConnectionReceiver(context, wc.SSID, rule, last);
            wifiManager.setWifiEnabled(true);
            // addNetwork returns the new network id, or a negative value on failure.
            int res = wifiManager.addNetwork(wc);
            if (res < 0) {
                MainHelper.log("WifiPreference", "can't add Network");
                MainHelper.log("WifiPreference", "getWifiState " + wifiManager.getWifiState());
                MainHelper.log("WifiPreference", "getConnectionInfo " + wifiManager.getConnectionInfo().toString());
                AnswersHelper.addWifiWithFailure(wc.SSID);
            } else {
                MainHelper.log("WifiPreference", "addNetwork returned " + res);
                AnswersHelper.addWifiWithSuccess(wc.SSID);
                // The new entry is saved first, then the device switches to it in the same
                // disconnect, enable, reconnect order as the re-enable branch.
                boolean result = wifiManager.saveConfiguration();
                MainHelper.log("WifiPreference", "saveConfiguration returned " + result);

                result = wifiManager.disconnect();
                result = wifiManager.enableNetwork(res, true);
                MainHelper.log("WifiPreference", "enableNetwork returned " + result);
                result = wifiManager.reconnect();
                AddStatHelper.getInstance(context).recordSsid(wc.SSID, System.currentTimeMillis());
            }
        }
    }

    /**
     * With a location, stores the SSID, rule and position through the statistics database helper
     * and schedules StatisticsService through gonnaRunAgain. With a null location it does nothing.
     */
    public static void addCheckConnectionReceiver(Context context, String ssid, WiFiNetworkRule rule, Location last) {
        if(last != null) {
            WiFiApplication.getAppComponent().getWiFiStatisticsDataBaseHelper().added(ssid, rule, last);
            StatisticsService.gonnaRunAgain(context);
        }
    }

    public static void addWiFiNetwork(Context context, WiFiNetworkRule rule, String ssid, Location last){
        WifiConfiguration wc = new WifiConfiguration();
        // Home becomes "Home", the quoted form addNetwork compares against saved configurations.
        wc.SSID = "\"" + ssid + "\"";

        // security types: 12 - pre-shared key, 13 - WEP, 14 - open network
        if (rule.getSecurityType() == 12) {
            wc.allowedKeyManagement.set(WifiConfiguration.KeyMgmt.WPA_PSK);
            wc.allowedAuthAlgorithms.set(WifiConfiguration.AuthAlgorithm.OPEN);
            // The quoted form makes the platform treat the value as a plain-text passphrase.
            wc.preSharedKey = "\"" + rule.getPassword() + "\"";
        } else if (rule.getSecurityType() == 13) {
            wc.wepTxKeyIndex = 0;
            wc.allowedGroupCiphers.set(0);
            // The WEP key goes into slot 0, matching wepTxKeyIndex, and is quoted in the same way
            // as the passphrase.
            wc.wepKeys[0] = "\"" + rule.getPassword() + "\"";
            wc.allowedKeyManagement.set(WifiConfiguration.KeyMgmt.NONE);
        } else if (rule.getSecurityType() == 14) {
            // Any other security type value leaves all security fields at their defaults.
            wc.allowedKeyManagement.set(WifiConfiguration.KeyMgmt.NONE);
        }
        addNetwork(context, wc, rule, last);
    }
}
