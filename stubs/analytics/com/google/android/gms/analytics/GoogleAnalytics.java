/*
 * Stand-in for Google Analytics (a Play services part, not served here): trackers log their hits
 * through android.util.Log instead of sending them.
 */
package com.google.android.gms.analytics;

import android.content.Context;

public final class GoogleAnalytics {
    private static GoogleAnalytics instance;
    private final Context context;

    private GoogleAnalytics(Context context) {
        this.context = context.getApplicationContext();
    }

    public static synchronized GoogleAnalytics getInstance(Context context) {
        if (instance == null) {
            instance = new GoogleAnalytics(context);
        }
        return instance;
    }

    /** configResId is an xml resource with the tracker's settings, ga_trackingId among them. */
    public Tracker newTracker(int configResId) {
        return new Tracker(context.getResources().getXml(configResId));
    }
}
