package com.wellevio.wifi.common;

import android.content.Context;
import android.util.Log;

/**
 * Traces which Dagger provider ran.
 */
public class Loggger {

    public static void log(Context context) {
        StackTraceElement provider = new Throwable().getStackTrace()[1];
        Log.v("Loggger", provider.getClassName() + "." + provider.getMethodName());
    }
}
