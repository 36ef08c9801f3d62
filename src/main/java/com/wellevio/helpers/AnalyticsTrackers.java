/*
 * Holds a process-wide singleton that lazily builds and caches one Google Analytics Tracker per
 * Target, configured from the app_tracker XML resource, and sends event hits under the category
 * "event". initialize or getInstance(Context) must run first. The static sendEvent methods call
 * getInstance() without a context, which returns null before that and so throws
 * NullPointerException.
 */
package com.wellevio.helpers;

import android.content.Context;

import com.wellevio.wifi.R;
import com.google.android.gms.analytics.GoogleAnalytics;
import com.google.android.gms.analytics.HitBuilders;
import com.google.android.gms.analytics.Tracker;

import java.util.HashMap;
import java.util.Map;

public final class AnalyticsTrackers {

    public enum Target {
        APP,
        // Add more trackers here if you need, and update the code in #get(Target) below
    }

    private static AnalyticsTrackers sInstance;

    /**
     * Repeated calls are ignored, so the context from the first call is the one that is kept.
     */
    public static synchronized void initialize(Context context) {
        if (sInstance != null) {
            return;
        }

        sInstance = new AnalyticsTrackers(context);
    }

    public static synchronized AnalyticsTrackers getInstance(Context context) {
        if (sInstance == null) {
            sInstance = new AnalyticsTrackers(context);
        }
        return sInstance;
    }

    public static synchronized AnalyticsTrackers getInstance() {
        return sInstance;
    }

    private AnalyticsTrackers(Context context) {
        // The application context is stored so that the singleton does not keep hold of whatever
        // activity a caller passed in.
        mContext = context.getApplicationContext();
    }

    @Deprecated
    public static void sendEvent(Context ignore, String action, String label) {
        sendEvent(action, label);
    }

    public static void sendEvent(String action, String label) {
        MainHelper.log("AnalyticsTrackers", action + " " + label);
        getInstance().get(Target.APP).send(new HitBuilders.EventBuilder()
                .setCategory("event")
                .setAction(action)
                .setLabel(label)
                .build());
    }

    @Deprecated
    public static void sendEvent(Context ignore, String action) {
        sendEvent(action);
    }

    public static void sendEvent(String action) {
        MainHelper.log("AnalyticsTrackers", action);
        getInstance().get(Target.APP).send(new HitBuilders.EventBuilder()
                .setCategory("event")
                .setAction(action)
                .build());
    }

    /**
     * Synchronized because mTrackers is a plain HashMap. The first request for a target creates
     * its tracker, and later requests return the same instance. A target without a switch case
     * throws IllegalArgumentException.
     */
    public synchronized Tracker get(Target target) {
        if (!mTrackers.containsKey(target)) {
            Tracker tracker;
            switch (target) {
                case APP:
                    tracker = GoogleAnalytics.getInstance(mContext).newTracker(R.xml.app_tracker);
                    break;
                default:
                    throw new IllegalArgumentException(
                            "Unhandled analytics target " + target);
            }
            mTrackers.put(target, tracker);
        }

        return mTrackers.get(target);
    }

    private final Context mContext;
    private final Map<Target, Tracker> mTrackers = new HashMap<>();
}
