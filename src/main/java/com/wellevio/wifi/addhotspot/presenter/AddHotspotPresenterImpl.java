/*
 * Drives the add-hotspot screen. It checks that the device is on a usable Wi-Fi network, validates
 * the password and a recent location fix, then sends an add-hotspot request and reports the
 * outcome to the view. The constructor injects dependencies and runs the prerequisite check,
 * keeping the passing SSID in currentNet. Later checks compare a fresh SSID against currentNet to
 * detect a network switch. The request runs asynchronously with this presenter as its callback.
 * The callbacks store a NetResult, which recheckNetworkStatus can replay to the view later.
 */
package com.wellevio.wifi.addhotspot.presenter;

import android.Manifest;
import android.content.Context;
import android.content.pm.PackageManager;
import android.location.Location;
import android.location.LocationManager;
import android.net.wifi.WifiManager;
import android.support.v4.content.ContextCompat;

import com.wellevio.helpers.AnalyticsHelper;
import com.wellevio.helpers.MainHelper;
import com.wellevio.wifi.R;
import com.wellevio.wifi.WiFiApplication;
import com.wellevio.wifi.addhotspot.view.AddHotspotView;
import com.wellevio.wifi.connectivity.Connectivity;
import com.wellevio.wifi.connectivity.LoginHelper;
import com.wellevio.wifi.util.LocationUtil;
import com.wellevio.wifi.util.NetworkUtil;
import com.arellomobile.mvp.InjectViewState;
import com.arellomobile.mvp.MvpPresenter;
import com.evraro.net.Api;
import com.evraro.net.model.AddHotspotRequest;
import com.evraro.net.model.common.SimpleAnswer;

import java.util.concurrent.TimeUnit;

import javax.inject.Inject;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

@InjectViewState
public class AddHotspotPresenterImpl extends MvpPresenter<AddHotspotView> implements Callback<SimpleAnswer> {
    @Inject Context context;

    @Inject LoginHelper loginHelper;
    @Inject LocationManager locationManager;
    @Inject WifiManager wifiManager;
    @Inject Api api;

    /**
     * SSID that passed every check on the last run, or null if that run failed.
     */
    private String currentNet;

    public AddHotspotPresenterImpl() {
        // Injection has to come before the check, which reads wifiManager, locationManager and
        // context.
        WiFiApplication.getAppComponent().inject(this);
        currentNet = checkPrerequisitesAndGetSsid();
    }

    /**
     * Null before any reply arrives, and reset to null whenever a new request is sent.
     */
    private NetResult result = null;

    public void recheckPrerequisites() {
        String net = checkPrerequisitesAndGetSsid();
        // A lost or different network clears the password field; this also happens when both
        // values are null.
        if (net == null || !net.equals(currentNet)) {
            getViewState().clearPassword();
            currentNet = net;
        }
    }

    /**
     * Checks run in order: Wi-Fi connected with a non-empty SSID, SSID not common, location
     * enabled plus fine-location permission, WPA security. The first failing check shows its
     * message, disables the button and returns null. Example: on a common SSID, the SSID is still
     * shown, then error_common_ssid appears. Only a full pass saves the SSID under "ssid" in prefs
     * and enables the button.
     */
    private String checkPrerequisitesAndGetSsid() {
        String currentNet = null;
        if (Connectivity.isConnectedToWiFi(wifiManager)) {
            currentNet = Connectivity.getCurrentWiFiSSID(wifiManager);
        }
        // An empty SSID is handled exactly like having no Wi-Fi.
        if (currentNet != null && currentNet.isEmpty()) {
            currentNet = null;
        }

        if (currentNet == null) {
            getViewState().clearSsid();
            getViewState().showMessage(R.string.error_no_wifi);
            getViewState().disableButton();
            currentNet = null;
        } else {
            getViewState().showSsid(currentNet);

            if (MainHelper.isCommonSSID(currentNet)) {
                getViewState().showMessage(R.string.error_common_ssid);
                getViewState().disableButton();
                currentNet = null;
            } else if (!LocationUtil.checkIsLocationEnabled(locationManager) || (ContextCompat.checkSelfPermission(context, Manifest.permission.ACCESS_FINE_LOCATION) != PackageManager.PERMISSION_GRANTED)) {
                getViewState().showMessage(R.string.loc_permission_monitoring);
                getViewState().disableButton();
                currentNet = null;
            } else if (!Connectivity.isWpaNet(wifiManager, currentNet)) {
                getViewState().showMessage(R.string.error_not_wpa_net);
                getViewState().disableButton();
                currentNet = null;
            } else {
                // all prechecks are passed
                WiFiApplication.getAppComponent().getPrefs().recordPrefs("ssid", currentNet);
                getViewState().enableButton();
                getViewState().clearMessage();
            }

        }
        return currentNet;
    }

    public void buttonClicked(String password) {
        String newNet = checkPrerequisitesAndGetSsid();
        if (newNet == null) {
            currentNet = null;
            return;
        }
        // If the network changed since the last check, this click only adopts the new SSID and
        // clears the password. The user must type the password again and click again.
        if (!newNet.equals(currentNet)) {
            currentNet = newNet;
            getViewState().clearPassword();
            return;
        } else {
            // check password
            if (password == null || password.isEmpty() || password.length() < 8) {
                // Reached for a null password or one under 8 characters; for example, 7 characters
                // fail and no request is sent.
                getViewState().showMessage(R.string.error_wrong_password);
                return;
            }
            Location loc = LocationUtil.getBestLocation(context, locationManager);
            // The fix must be at most 10 minutes (600000 ms) old. A fix taken 9 minutes ago
            // passes; one taken 11 minutes ago, or no fix at all, shows error_no_location.
            if (loc != null && loc.getTime() >= System.currentTimeMillis() - TimeUnit.MINUTES.toMillis(10)) {

                AddHotspotRequest request = new AddHotspotRequest(currentNet, password, 12, loc.getLatitude(), loc.getLongitude());
                String token = loginHelper.getToken();


                Call<SimpleAnswer> call = api.addHotspot(request, token);
                call.enqueue(this);

                // Drops any earlier outcome so recheckNetworkStatus does not replay it while this
                // request is pending.
                result = null;

                getViewState().clearMessage();
                getViewState().showProgress();
            } else {
                AnalyticsHelper.createHotspot_badLocation();
                getViewState().showMessage(R.string.error_no_location);
                return;
            }
        }
    }

    /**
     * Replays the stored outcome to the view; does nothing until a callback has set result.
     */
    public void recheckNetworkStatus() {
        if (result != null) {
            if (result.success) {
                getViewState().showMessage(R.string.hot_spot_added);
                getViewState().disableButton();
                getViewState().success();
            } else {
                getViewState().showMessage(result.error);
                getViewState().enableButton();
            }
        }
    }

    /**
     * Progress is hidden first so it disappears on both branches. checkServerErrors throws
     * WaygNetException for a rejected answer, and its error value is used directly as a string
     * resource id.
     */
    @Override
    public void onResponse(Call<SimpleAnswer> call, Response<SimpleAnswer> response) {
        getViewState().hideProgress();
        try {
            NetworkUtil.checkServerErrors(response);
            result = NetResult.success();
            AnalyticsHelper.createHotspot_success();
            getViewState().showMessage(R.string.hot_spot_added);
            getViewState().disableButton();
            getViewState().success();
        } catch (NetworkUtil.WaygNetException e) {
            AnalyticsHelper.createHotspot_rejected();
            int error = e.getError();
            result = NetResult.error(error);
            getViewState().showMessage(error);
        }
    }

    /**
     * A transport failure gets the generic message; the button state is left as it was.
     */
    @Override
    public void onFailure(Call<SimpleAnswer> call, Throwable t) {
        AnalyticsHelper.createHotspot_failed();
        int error = R.string.error_smth_went_wrong;
        result = NetResult.error(error);
        getViewState().showMessage(error);
        getViewState().hideProgress();
    }


    /**
     * Outcome of the last request. On success, error is -1; on failure, error holds a string
     * resource id.
     */
    private static class NetResult {
        public boolean success;
        public int error;

        public static NetResult success() {
            NetResult r = new NetResult();
            r.success = true;
            r.error = -1;
            return r;
        }

        public static NetResult error(int error) {
            NetResult r = new NetResult();
            r.success = false;
            r.error = error;
            return r;
        }
    }
}
