/*
 * Stand-in for Crashlytics (Fabric's repository is not reachable here): its log, exception and
 * user calls go to android.util.Log, whether or not Fabric was started, and never throw.
 */
package com.crashlytics.android;

import android.util.Log;

import io.fabric.sdk.android.Kit;

public class Crashlytics extends Kit {
    private static final String TAG = "Crashlytics";
    private static String userIdentifier = "";

    public static void log(String message) {
        Log.d(TAG, userIdentifier + " " + message);
    }

    public static void log(int priority, String tag, String message) {
        Log.println(priority, tag == null ? TAG : tag, String.valueOf(message));
    }

    public static void logException(Throwable throwable) {
        Log.w(TAG, "non-fatal for " + userIdentifier, throwable);
    }

    public static void setUserIdentifier(String identifier) {
        userIdentifier = identifier == null ? "" : identifier;
    }
}
