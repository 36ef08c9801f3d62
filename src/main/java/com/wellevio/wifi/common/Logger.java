/*
 * Logs at verbose level, under tag Logger, the class and method that called log, read from frame 1
 * of a fresh stack trace.
 */
package com.wellevio.wifi.common;

import android.content.Context;
import android.util.Log;

/**
 * Traces which Dagger provider ran.
 */
public class Logger {

    public static void log(Context context) {
        StackTraceElement provider = new Throwable().getStackTrace()[1];
        Log.v("Logger", provider.getClassName() + "." + provider.getMethodName());
    }
}
