/*
 * Maps each user action, such as Facebook or Digits sign-in, main-menu choices, map opening and
 * taps, hotspot creation, invites and push messages, to a fixed analytics action name. It hands
 * that name to AnalyticsTrackers.sendEvent. Every method is static and stateless, so callers
 * invoke them at the moment the action happens. Only the group-tap, invite and push methods add a
 * label carrying a runtime value. Because sendEvent goes through the tracker singleton,
 * AnalyticsTrackers must be initialized before any of these methods runs.
 */
package com.wellevio.helpers;

public class AnalyticsHelper {
    // startup - sign_FB

    public static void signIn_FB_start() {
        AnalyticsTrackers.sendEvent("startupSignIn_fbStart");
    }

    public static void signIn_FB_getFbToken_success() {
        AnalyticsTrackers.sendEvent("startupSignIn_fbToken_success");
    }

    public static void signIn_FB_getFbToken_fail() {
        AnalyticsTrackers.sendEvent("startupSignIn_fbToken_fail");
    }

    public static void signIn_FB_getFbToken_cancelled() {
        AnalyticsTrackers.sendEvent("startupSignIn_fbToken_fail");
    }

    /**
     * Emits two events in sequence, the Facebook token action and then the general sign-in success
     * event, so one completed Facebook sign-in is counted in both groups.
     */
    public static void signIn_FB_getOurToken_success() {
        AnalyticsTrackers.sendEvent("startupSignIn_fbToken_success");
        signIn_success();
    }

    public static void signIn_FB_getOurToken_fail() {
        AnalyticsTrackers.sendEvent("startupSignIn_signIn_fail");
    }

    // startup - sign_Digits

    public static void signIn_Digits_start() {
        AnalyticsTrackers.sendEvent("startupSignIn_digitsStart");
    }

    public static void signIn_Digits_getDigitsToken_success() {
        AnalyticsTrackers.sendEvent("startupSignIn_digitsToken_success");
    }

    public static void signIn_Digits_getDigitsToken_fail() {
        AnalyticsTrackers.sendEvent("startupSignIn_digitsToken_fail");
    }

    // startup - sign_general

    public static void signIn_screen() {
        AnalyticsTrackers.sendEvent("startupSignIn_signIn");
    }

    public static void signIn_start() {
        AnalyticsTrackers.sendEvent("startupSignIn_signIn_start");
    }

    public static void signIn_success() {
        AnalyticsTrackers.sendEvent("startupSignIn_signIn_success");
    }

    public static void signIn_fail() {
        AnalyticsTrackers.sendEvent("startupSignIn_signIn_httpError");
    }


    // main menu

    public static void menu_addHotspot() {
        AnalyticsTrackers.sendEvent("menu_add_hotspot");
    }

    public static void menu_cancelAutorenewal() {
        AnalyticsTrackers.sendEvent("cancel_autorenewal");
    }

    public static void menu_inviteFriend() {
        AnalyticsTrackers.sendEvent("invite");
    }

    public static void menu_logout() {
        AnalyticsTrackers.sendEvent("menu_logout");
    }

    public static void menu_subscribe() {
        AnalyticsTrackers.sendEvent("menu_subscribe");
    }

    public static void menu_usePromoCode() {
        AnalyticsTrackers.sendEvent("menu_promo");
    }

    // map activity

    public static void mapActivity_mapInitialized() {
        AnalyticsTrackers.sendEvent("openMap");
    }

    /**
     * Opening and closing the map activity's menu are logged as "openMenu" and "closeMenu",
     * separate from "openMap", which is sent once the map itself is initialized.
     */
    public static void mapActivity_open() {
        AnalyticsTrackers.sendEvent("openMenu");
    }
    public static void mapActivity_close() {
        AnalyticsTrackers.sendEvent("closeMenu");
    }


    // map items tap

    public static void mapActivity_tapOnSingleMapItem() {
        AnalyticsTrackers.sendEvent("map_tapOn_singleWiFi");
    }

    /**
     * The group size becomes the event label as a decimal string; for example, a cluster of 3
     * hotspots sends the label "3".
     */
    public static void mapActivity_tapOnGroupMapItem(int size) {
        AnalyticsTrackers.sendEvent("map_tapOn_groupWiFi", "" + size);
    }

    // create hotspot

    public static void createHotspot_viewCreated() {
        AnalyticsTrackers.sendEvent("menu_add_hotspot_start");
    }

    public static void createHotspot_success() {
        AnalyticsTrackers.sendEvent("menu_add_hotspot_success");
    }

    public static void createHotspot_rejected() {
        AnalyticsTrackers.sendEvent("menu_add_hotspot_rejected");
    }

    public static void createHotspot_badLocation() {
        AnalyticsTrackers.sendEvent("menu_add_hotspot_rejected_badLocation");
    }

    public static void createHotspot_failed() {
        AnalyticsTrackers.sendEvent("menu_add_hotspot_failed");
    }

    // invite

    public static void invite_start() {
        AnalyticsTrackers.sendEvent("invite_send_start");
    }

    public static void invite_success(String sharedChannel) {
        // Passing the channel through a "%s" format turns a null channel into the label "null"
        // rather than passing null on.
        AnalyticsTrackers.sendEvent("invite_send_success", String.format("%s", sharedChannel));
    }

    public static void invite_fail(String sharedChannel, String message) {
        // Channel and message are joined with " : ", so channel "sms" and message "timeout" give
        // the label "sms : timeout".
        AnalyticsTrackers.sendEvent("invite_send_fail", String.format("%s : %s", sharedChannel, message));
    }


    // push
    // ----------------------------------------------------------------------------------------------------------------

    public static void fcm_message(String message) {
        // The push message text becomes the label of the "fcm_message" action, and a null message
        // is sent as "null".
        AnalyticsTrackers.sendEvent("fcm_message", String.format("%s", message));
    }
}
