/*
 * A Handler that runs a WiFi rules and network reload as a chain of messages on the looper it is
 * given. doIt sends code 1, which saves rules and then queues an update check (2). The check
 * compares the saved page's last hotspot id with the server's and either stops or marks the stored
 * networks (3). Marking starts page requests (4) from offset 0, and each saved page queues the
 * next offset. An empty page records the resume point and clears networks (5). Every run ends by
 * sending finishMessage to mainHandler. Lost connectivity and IOExceptions retry the same step a
 * minute later.
 */
package com.evraro.net;

import android.annotation.TargetApi;
import android.content.Context;
import android.net.ConnectivityManager;
import android.os.Build;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;
import android.os.PowerManager;
import android.text.format.DateUtils;

import com.wellevio.helpers.MainHelper;
import com.wellevio.wifi.WiFiApplication;
import com.wellevio.wifi.connectivity.AddStatHelper;
import com.wellevio.wifi.connectivity.LoginHelper;
import com.wellevio.wifi.connectivity.ScanStatHelper;
import com.wellevio.wifi.connectivity.SharedPreferencesHelper;
import com.wellevio.wifi.db.WiFiRulesDataBaseHelper;
import com.evraro.net.model.HotspotRule;
import com.evraro.net.model.NetAnswer;
import com.evraro.net.model.Network;
import com.evraro.net.model.RulesAnswer;

import java.io.IOException;
import java.util.List;

import retrofit2.Call;
import retrofit2.Response;

import javax.inject.Inject;

public class UpdateWiFiListWorker extends Handler {

    private Handler mainHandler;
    /**
     * The message code sent to mainHandler when a run ends, with or without success. The service
     * passes 100, which makes it stop itself.
     */
    private int finishMessage;
    @Inject
    WiFiRulesDataBaseHelper dbHelper;
    @Inject
    Api api;
    @Inject
    ConnectivityManager connectivityManager;
    @Inject
    PowerManager powerManager;
    @Inject
    Context context;
    @Inject
    LoginHelper loginHelper;
    @Inject
    SharedPreferencesHelper prefs;

    private void returnStopMessage() {
        mainHandler.sendEmptyMessage(finishMessage);
    }

    /**
     * The looper decides where handleMessage and its blocking execute calls run. Injection happens
     * here, before any message can be queued.
     */
    UpdateWiFiListWorker(Looper looper, UpdateWifiListService.ServiceHandler serviceHandler, int finishMessage) {
        super(looper);
        this.mainHandler = serviceHandler;
        this.finishMessage = finishMessage;
        WiFiApplication.getAppComponent().inject(this);
    }

    public void doIt() {
        requestRules();
    }

    private void markList() {
        this.sendEmptyMessage(3);
    }

    private void requestRules(){
        this.sendEmptyMessage(1);
    }
    private void requestRulesDelayed(long time) {
        this.sendEmptyMessageDelayed(1, time);
    }

    public void checkUpdate(){
        this.sendEmptyMessage(2);
    }
    private void checkUpdateDelayed(long time) {
        this.sendEmptyMessageDelayed(2, time);
    }

    /**
     * Queues page 0, then resets both resume values to -1. That message is handled only after the
     * current one returns, so the reset always comes first. If the first page is empty, -1 is
     * recorded, which actionCheckUpdate treats as no saved point.
     */
    private void requestList() {
        this.requestList(0);
        savedOffset =-1;
        savedLastHotspotId=-1;
    }
    private void requestList(int offset) {
        // The offset travels in arg1; arg2 is unused and set to 0.
        Message message = obtainMessage(4, offset, 0);
        this.sendMessage(message);
    }

    private void requestListDelayed(int offset, long time) {
        Message message = obtainMessage(4, offset, 0);
        this.sendMessageDelayed(message, time);
    }

    private void clearList(){
        this.sendEmptyMessage(5);
    }



    @Override
    public void handleMessage(Message msg) {
        switch (msg.what) {
            case 1:
                actionRequestRules();
                break;
            case 2:
                actionCheckUpdate();
                break;
            case 3:
                actionMarkList();
                break;
            case 4:
                actionRequestList(msg.arg1);
                break;
            case 5:
                actionClearList();
                break;
            default:
                break;
        }
    }

    private void actionMarkList()
    {
        // The stored networks are marked before the reload from offset 0. The clear step runs only
        // after a run has saved every page up to an empty one.
        dbHelper.markWiFiNetworks();
        requestList();
    }

    private void actionClearList()
    {
        dbHelper.clearWiFiNetworks();
        returnStopMessage();
    }


    /**
     * Offset and last hotspot id of the most recently saved page. They are written to preferences
     * only when an empty page ends the run, so a run that stops on an error leaves the values from
     * the previous complete run in place.
     */
    long savedOffset;
    long savedLastHotspotId;
    @TargetApi(Build.VERSION_CODES.M)
    private void actionRequestList(int offset){
        // Connected means an active network is connected and at least one of these holds: the API
        // level is below 23, the device is not in idle mode, or the app is exempt from battery
        // optimizations. For example, on API 26 in idle mode without the exemption, the same
        // offset is retried one minute later.
        boolean connected = connectivityManager.getActiveNetworkInfo() != null && connectivityManager.getActiveNetworkInfo().isConnected()
                && (  (Build.VERSION.SDK_INT<23 || !powerManager.isDeviceIdleMode() )
                || powerManager.isIgnoringBatteryOptimizations(context.getPackageName())    );

        if (!connected) {
            requestListDelayed(offset,DateUtils.MINUTE_IN_MILLIS);
            return;
        }
        // Not being logged in ends the run without touching the database.
        if (!loginHelper.isLoggedIn()) {
            MainHelper.log("UpdateWifiListService2", "not authorized, stop update");
            returnStopMessage();
            return;
        }
        String token = loginHelper.getToken();
        MainHelper.log("UpdateWifiListService2","gonna request list at "+offset);
        // The page size is not fixed here: the next offset adds the number of networks the server
        // actually returned.
        Call<NetAnswer> listCall = api.getList(token, 1, offset);
        Response<NetAnswer> listResponse;
        try {
            listResponse = listCall.execute();
            if (!listResponse.isSuccessful()) {
                MainHelper.log("UpdateWifiListService2", "http fail: " + listResponse.code()+" "+listResponse.message());
                returnStopMessage();
                return;
            } else {
                NetAnswer nA = listResponse.body();
                if (nA == null || !nA.success) {
                    MainHelper.log("UpdateWifiListService2", "server fail");
                    returnStopMessage();
                    return;
                }else{
                    List<Network> nL = nA.networks;
                    if (nL == null || nL.size() == 0) {
                        MainHelper.log("UpdateWifiListService2","happy end");
                        // An empty page makes the last non-empty page the resume point. For
                        // example, pages at offset 0 (100 networks) and offset 100 (40 networks,
                        // last id 987) store offset 100 and id 987 after offset 140 comes back
                        // empty.
                        prefs.recordPrefs("saved_offset",savedOffset);
                        prefs.recordPrefs("saved_last_hotspot_id",savedLastHotspotId);
                        clearList();
                        return;
                    } else {
                        // Recorded before the page is saved. The next offset is this offset plus
                        // the page size, for example 100 + 40 = 140.
                        savedOffset = offset;
                        savedLastHotspotId = nL.get(nL.size()-1).id;
                        // A page that could not be saved ends the run before the clear, which
                        // would delete every network not yet saved again.
                        if (!dbHelper.saveWiFiNetworks(nL)) {
                            returnStopMessage();
                            return;
                        }
                        AddStatHelper.getInstance(context).cleanStats();
                        ScanStatHelper.getInstance(context).cleanStats();
                        requestList(offset+nL.size());
                        return;
                    }
                }
            }
        } catch (IOException e){
            // A network error retries the same offset a minute later. Pages already saved stay in
            // the database.
            MainHelper.log("UpdateWifiListService2", "get list error", e);
            requestListDelayed(offset, DateUtils.MINUTE_IN_MILLIS);
            e.printStackTrace();
        }
    }

    @TargetApi(Build.VERSION_CODES.M)
    private void actionCheckUpdate(){
        // Both values default to -1 when absent. A negative value in either one means no complete
        // run was recorded, so a full reload starts.
        long lSavedOffset = prefs.getLong("saved_offset",-1);
        long lSavedLastPointId = prefs.getLong("saved_last_hotspot_id",-1);
        if(lSavedOffset<0 || lSavedLastPointId<0){
            //no saved point
            markList();
            return;
        }

        // check if internet is ok
        boolean connected = connectivityManager.getActiveNetworkInfo() != null && connectivityManager.getActiveNetworkInfo().isConnected()
                && (  (Build.VERSION.SDK_INT<23 || !powerManager.isDeviceIdleMode() )
                || powerManager.isIgnoringBatteryOptimizations(context.getPackageName())    );

        if (!connected) {
            // delay
            checkUpdateDelayed(DateUtils.MINUTE_IN_MILLIS);
            return;
        }
        // check login
        if (!loginHelper.isLoggedIn()) {
            MainHelper.log("UpdateWifiListService2", "not authorized, stop update");
            returnStopMessage();
            return;
        }
        // check saved point
        String token = loginHelper.getToken();
        // Requests the page at the saved offset. If it still ends with the saved id, the list is
        // taken as unchanged and the run stops without reloading. A different id, an empty page,
        // an HTTP failure or a server failure all lead to a full reload through markList.
        Call<NetAnswer> listCall = api.getList(token, 1, (int)lSavedOffset);
        Response<NetAnswer> listResponse;
        try {
            listResponse = listCall.execute();
            if (!listResponse.isSuccessful()) {
                MainHelper.log("UpdateWifiListService2", "http fail: " + listResponse.code()+" "+listResponse.message());
                markList();
                return;
            } else {
                NetAnswer nA = listResponse.body();
                if (nA == null || !nA.success) {
                    MainHelper.log("UpdateWifiListService2", "server fail");
                    markList();
                    return;
                }else{
                    List<Network> nL = nA.networks;
                    if (nL == null || nL.size() == 0) {
                        MainHelper.log("UpdateWifiListService2","strange answer");
                        markList();
                        return;
                    } else {
                        // For example, with saved id 987, a page at offset 100 that still ends in
                        // 987 stops the run, while one ending in 990 starts a reload.
                        if(lSavedLastPointId == nL.get(nL.size()-1).id){
                            returnStopMessage();
                        }else {
                            markList();
                        }
                        return;
                    }
                }
            }
        } catch (IOException e){
            MainHelper.log("UpdateWifiListService2", "get list error", e);
            // An IOException retries this check, not a full reload, a minute later.
            checkUpdateDelayed(DateUtils.MINUTE_IN_MILLIS);
            e.printStackTrace();
        }


    }

    @TargetApi(Build.VERSION_CODES.M)
    private void actionRequestRules(){
        // check if internet is ok
        boolean connected = connectivityManager.getActiveNetworkInfo() != null && connectivityManager.getActiveNetworkInfo().isConnected()
                && (  (Build.VERSION.SDK_INT<23 || !powerManager.isDeviceIdleMode() )
                || powerManager.isIgnoringBatteryOptimizations(context.getPackageName())    );

        if (!connected) {
            // delay
            requestRulesDelayed(DateUtils.MINUTE_IN_MILLIS);
            return;
        }
        // check login
        if (!loginHelper.isLoggedIn()) {
            MainHelper.log("UpdateWifiListService2","not authorized, stop update");
            returnStopMessage();
            return;
        }
        // request rules
        String token = loginHelper.getToken();
        Call<RulesAnswer> rulesCall = api.getRules(token);
        Response<RulesAnswer> rulesResponse;
        try {
            rulesResponse = rulesCall.execute();
            // HTTP and server failures end the run without checking or reloading any networks.
            if (!rulesResponse.isSuccessful()) {
                MainHelper.log("UpdateWifiListService2", "http fail: " + rulesResponse.code()+" "+rulesResponse.message());
                returnStopMessage();
                return;
            }else{
                RulesAnswer rA = rulesResponse.body();
                if (rA == null || !rA.success) {
                    MainHelper.log("UpdateWifiListService2", "server fail");
                    returnStopMessage();
                    return;
                }else{
                    // Reads body() again. The rules list is passed to saveRules exactly as
                    // received, and the update check is queued only after saving.
                    List<HotspotRule> hL = rulesResponse.body().rules;
                    dbHelper.saveRules(hL);
                    checkUpdate();
                    return;
                }
            }

        } catch (IOException e) {
            MainHelper.log("UpdateWifiListService2", "request rules error", e);
            requestRulesDelayed(DateUtils.MINUTE_IN_MILLIS);
        }
        catch (Exception e){
            returnStopMessage();
        }
    }
}
