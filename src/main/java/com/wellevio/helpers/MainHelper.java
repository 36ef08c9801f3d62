/*
 * Groups shared utilities: toasts, a check against common router SSIDs, posting a single app
 * notification, throttled notification triggers, and logging into Crashlytics. The instance
 * triggers share one stored timestamp under the preference key "lastavailablenotification". Each
 * trigger compares the elapsed time with a timeout, resets the timestamp and then posts through
 * showNotification. The static log methods read the debug flag from WiFiApplication's app
 * component to choose between a tagged error-level entry and a plain message.
 */
package com.wellevio.helpers;

import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;
import android.support.v4.app.NotificationCompat;
import android.support.v4.app.NotificationManagerCompat;
import android.util.Log;
import android.widget.Toast;

import com.wellevio.wifi.R;
import com.wellevio.wifi.WiFiApplication;
import com.wellevio.wifi.activity.DispatcherActivity;
import com.wellevio.wifi.connectivity.SharedPreferencesHelper;
import com.wellevio.wifi.purchase.view.PurchaseActivity;
import com.crashlytics.android.Crashlytics;

import io.fabric.sdk.android.Fabric;

import java.io.PrintWriter;
import java.io.StringWriter;
import java.util.concurrent.TimeUnit;

public class MainHelper {

    /**
     * isCommonSSID compares against these names without regard to case, but a match must be exact,
     * so "NETGEAR01" is not treated as common.
     */
    static public final String[] COMMON_SSID = new String[] {"NETGEAR00", "NETGEAR", "TPLINK", "hyatt", "TP-LINK", "home", "default", "Marriott_Guest", "ASUS", "ANDROIDAP", "WIFI", "HOMEWIFI", "NETWORK", "ZYXEL"};
    /**
     * Five days is 432,000,000 milliseconds; the short timeout below is 60,000 milliseconds.
     */
    static public final long NOTIFICATION_TIMEOUT = TimeUnit.MILLISECONDS.convert(5, TimeUnit.DAYS);
    static public final long NOTIFICATION_TIMEOUT_SHORT = TimeUnit.MILLISECONDS.convert(1, TimeUnit.MINUTES); //1000 * 60;
    Context context;
    SharedPreferencesHelper sharedPreferencesHelper;


    public MainHelper(Context context, SharedPreferencesHelper sharedPreferencesHelper, Boolean isDebugForLog) {
        this.context = context;
        this.sharedPreferencesHelper = sharedPreferencesHelper;
    }

    public static void showToastLong(Context context, int id) {
        Toast.makeText(context, context.getString(id), Toast.LENGTH_LONG).show();
    }

    public static boolean isCommonSSID(String ssid) {
        // Both sides are upper-cased before comparing, so "Home" matches "home". A null ssid
        // throws NullPointerException.
        for (int i = 0; i < COMMON_SSID.length; i++)
            if (COMMON_SSID[i].toUpperCase().equals(ssid.toUpperCase()))
                return true;
        return false;
    }

    public static void showNotification(Context context, int title, int text, Class activity, int pic){
        showNotification(context, context.getString(title), context.getString(text), activity, pic);
    }

    public static void showNotification(Context context, String title, String text, Class activity, int pic){
        Intent notificationIntent = new Intent(context, activity);
        PendingIntent contentIntent = PendingIntent.getActivity(context, 12, notificationIntent, PendingIntent.FLAG_UPDATE_CURRENT);
        NotificationManagerCompat nm = NotificationManagerCompat.from(context);
        NotificationCompat.Builder builder = new NotificationCompat.Builder(context);
        builder
                .setContentIntent(contentIntent)
                .setSmallIcon(pic)
                .setWhen(System.currentTimeMillis())
                .setAutoCancel(true)
                .setContentTitle(title)
                .setContentText(text)
                .setVibrate(new long[]{500,500});
        // The fixed notification id makes each call replace any notification still showing instead
        // of adding another.
        nm.notify( 1634, builder.build());
    }

    public void notificationFreeNetworkAvailable(){
        // With no stored timestamp, the default 0 makes the elapsed time equal the whole current
        // epoch time, so the first call always posts. Because every trigger shares this key, a
        // notification from any of them within the last five days suppresses this one.
        if (System.currentTimeMillis() - sharedPreferencesHelper.getLong("lastavailablenotification", 0) >  NOTIFICATION_TIMEOUT) {
            resetNotificationCounter();
            showNotification(context, R.string.available, R.string.notif_free_wifi_is_available, DispatcherActivity.class, R.drawable.aita_white_logo);
        }
    }

    public void resetNotificationCounter(){
        sharedPreferencesHelper.recordPrefs("lastavailablenotification", System.currentTimeMillis());
    }

    public void notificationSubscriptionHasEnded(){
        // The one-minute window applies here. A call 30,000 ms after the last notification is
        // skipped, while one after 61,000 ms posts and restarts the window.
        if (System.currentTimeMillis() - sharedPreferencesHelper.getLong("lastavailablenotification", 0) >  NOTIFICATION_TIMEOUT_SHORT){
            resetNotificationCounter();
            showNotification(context, R.string.required_payment, R.string.subscription_has_ended, DispatcherActivity.class, R.drawable.aita_white_logo);
        }
    }

    public void notificationLimitIsExceeded(){
        if (System.currentTimeMillis() - sharedPreferencesHelper.getLong("lastavailablenotification", 0) >  NOTIFICATION_TIMEOUT_SHORT) {
            resetNotificationCounter();
            showNotification(context, R.string.search_limit_exceeded, R.string.subscription_has_ended, DispatcherActivity.class, R.drawable.aita_white_logo);
        }
    }

    public void notificationPaidNetworkAvailable(){
        if (System.currentTimeMillis() - sharedPreferencesHelper.getLong("lastavailablenotification", 0) >  NOTIFICATION_TIMEOUT) {
            resetNotificationCounter();
            // The analytics event is sent only when the throttle lets the notification through.
            // This notification opens the purchase screen rather than the dispatcher.
            AnalyticsTrackers.sendEvent("push_nearHotSpots_upgrade");
            showNotification(context, R.string.available, R.string.subscription_has_ended, PurchaseActivity.class, R.drawable.aita_white_logo);
        }
    }

    public static void logWiFiExceptionToAnalytics(String title, String exception) {
        log(title, exception);
        if (WiFiApplication.getAppComponent().isDebugForLog()){
        }
    }

    public static void logException(Throwable e) {
        // Crashlytics is called only after Fabric has been initialized. The message is then
        // written through log whenever the throwable is non-null.
        if (Fabric.isInitialized()) {
            Crashlytics.logException(e);
        }
        if (e != null) {
            log("testerror", e.getMessage());
        }
    }

    public static void showToastLong(Context context, String text) {
        if (context != null) Toast.makeText(context, text, Toast.LENGTH_LONG).show();
    }

    public static void showToastShort(Context context, int id) {
        if (context != null) Toast.makeText(context, context.getString(id), Toast.LENGTH_SHORT).show();
    }

    public static void showToastShort(Context context, String text) {
        if (context != null) Toast.makeText(context, text, Toast.LENGTH_SHORT).show();
    }

    public static void log(String tag, String text) {
        // In debug mode the tag and error priority are passed, and Crashlytics also echoes the
        // entry to logcat. Otherwise only the text goes into the crash-report log. Concatenating
        // with "" turns a null text into "null" in the debug branch.
        if (WiFiApplication.getAppComponent().isDebugForLog()){
            Crashlytics.log(Log.ERROR, tag, "" + text);
        }else Crashlytics.log(text);
    }

    public static void log(String typeOfSession, String text, Exception r) {
        log(typeOfSession, text);
        // The stack trace is printed into a string buffer so that it can be logged as a second
        // entry after the text. r must not be null.
        StringWriter sw = new StringWriter();
        PrintWriter pw = new PrintWriter(sw);
        r.printStackTrace(pw);
        log(typeOfSession , sw.toString());
    }

    public static void log(Throwable throwable) {
        throwable.printStackTrace();
        log("Exception", throwable.getMessage());
    }

}
