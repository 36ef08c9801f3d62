/*
 * Reports app milestones to Crashlytics Answers: startup as a logged-in or anonymous user, adding
 * and connecting to Wi-Fi, scan durations, WISPr hotspot detection and login outcomes, the main
 * map view and login results. Four log overloads dispatch each event type to its matching Answers
 * call. The named helpers build a CustomEvent, ContentViewEvent or LoginEvent with attributes such
 * as the SSID and pass it to those overloads. All methods are static and keep no state, so each
 * call produces one event immediately.
 */
package com.wellevio.helpers;

import com.crashlytics.android.answers.Answers;
import com.crashlytics.android.answers.ContentViewEvent;
import com.crashlytics.android.answers.CustomEvent;
import com.crashlytics.android.answers.LoginEvent;

public class AnswersHelper {
    /**
     * Sends the event unchanged through Answers.getInstance(). The two overloads below do the same
     * for content-view and login events.
     */
    public static void log(CustomEvent event) {
        Answers.getInstance().logCustom(event);
    }

    public static void log(ContentViewEvent event) {
        Answers.getInstance().logContentView(event);
    }

    public static void log(LoginEvent event) {
        Answers.getInstance().logLogin(event);
    }

    /**
     * Wraps plain text as the name of a CustomEvent with no attributes; the startup helpers below
     * use this form.
     */
    public static void log(String eventText) {
        log(new CustomEvent(eventText));
    }


    // auth
    // ----------------------------------------------------------------------------------------------------------------

    public static void iAmLoggedUser () {
        log("Started by Logged In");
    }

    public static void iAmAnonymous() {
        log("Started by Anonymous");
    }

    // add wifi
    // ----------------------------------------------------------------------------------------------------------------

    public static void addWifiWithFailure(String ssid) {
        // The network name goes into the "ssid" attribute. The success variant below uses the same
        // key, so the two outcomes can be compared per network.
        log(new CustomEvent("Add Wifi with Failure").putCustomAttribute("ssid", ssid));
    }

    public static void addWifiWithSuccess(String ssid) {
        log(new CustomEvent("Add Wifi with Success").putCustomAttribute("ssid", ssid));
    }

    // connect wifi
    // ----------------------------------------------------------------------------------------------------------------

    public static void connectToAlreadyAddedWifi(String ssid) {
        log(new CustomEvent("Connect to already added Wifi").putCustomAttribute("ssid", ssid));
    }

    public static void alreadyConnectedToWifiDoNotReconnect(String ssid) {
        log(new CustomEvent("Wifi already added, connect is not required").putCustomAttribute("ssid", ssid));
    }

    // work engine
    // ----------------------------------------------------------------------------------------------------------------

    public  static void scanSessionDuration (Number num){
        // Passes the duration as a Number attribute rather than a string, so it stays numeric. The
        // unit is whatever the caller measured.
        log(new CustomEvent("WiFi list scanned").putCustomAttribute("duration", num));
    }

    // wispr detecting
    // ----------------------------------------------------------------------------------------------------------------

    public static void wisprDetectTryToConnect(String ssid) {
        log(new CustomEvent("WISPr detected, will try to connect").putCustomAttribute("ssid", ssid));
    }

    public static void wisprDetectAlreadyLogged(String ssid) {
        log(new CustomEvent("WISPr detected, already logged").putCustomAttribute("ssid", ssid));
    }

    public static void wisprDetectNoWisprForm(String ssid) {
        log(new CustomEvent("WISPr form didn't found").putCustomAttribute("ssid", ssid));
    }

    public static void wisprDetectGotError(String ssid, String messageType, String responseCode) {
        // Chains three attributes onto one event, so the SSID, message type and response code of
        // the failed WISPr exchange arrive together.
        log(new CustomEvent("WISPr detected, got error")
                .putCustomAttribute("ssid", ssid)
                .putCustomAttribute("messageType", messageType)
                .putCustomAttribute("responseCode", responseCode));
    }

    // paid network
    // ----------------------------------------------------------------------------------------------------------------
    public static void connectedToPaidNetworkWithoutCredentials(String ssid) {
        log(new CustomEvent("WISPr login will not be tried - no credentials").putCustomAttribute("ssid", ssid));
    }

    public static void connectedToPaidNetworkWithCredentials(String ssid) {
        log(new CustomEvent("WISPr login will be tried").putCustomAttribute("ssid", ssid));
    }

    public static void wisprLoginErrorWithId(String ssid, String res) {
        // "res" carries the caller's result value next to the SSID. wisprLoginCompleted below adds
        // a "msg" attribute to the same pair.
        log(new CustomEvent("WISPr login error").putCustomAttribute("ssid", ssid).putCustomAttribute("res", res));
    }

    public static void  wisprLoginCompleted(String ssid, String res, String msg) {
        log(new CustomEvent("WISPr login completed").putCustomAttribute("ssid", ssid)
                                                    .putCustomAttribute("res", res)
                                                    .putCustomAttribute("msg", msg));
    }

    public static void wisprLoginError(String ssid) {
        log(new CustomEvent("WISPr login fatal error").putCustomAttribute("ssid", ssid));
    }

    // main activity
    // ----------------------------------------------------------------------------------------------------------------

    public static void viewMainActivity() {
        log(new ContentViewEvent().putContentName("MainMapActivity"));
    }

    // login
    // ----------------------------------------------------------------------------------------------------------------

    public static void loginSuccess(String method) {
        // The login outcome is carried only by the success flag, so loginSuccess and loginFailed
        // produce the same event type holding the method name and true or false.
        log(new LoginEvent().putMethod(method)
                            .putSuccess(true));
    }

    public static void loginFailed(String method) {
        log(new LoginEvent().putMethod(method)
                            .putSuccess(false));
    }
}
