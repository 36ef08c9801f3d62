/*
 * Stand-in for Google Analytics' Tracker: each hit is logged with the tracking id and the current
 * screen name.
 */
package com.google.android.gms.analytics;

import android.content.res.XmlResourceParser;
import android.util.Log;

import org.xmlpull.v1.XmlPullParser;

import java.util.Map;

public final class Tracker {
    private String trackingId = "";
    private String screenName;

    Tracker(XmlResourceParser config) {
        try {
            // Only the ga_trackingId entry is read; the other config settings the real tracker
            // applies, such as ga_autoActivityTracking, are ignored here.
            for (int e = config.next(); e != XmlPullParser.END_DOCUMENT; e = config.next()) {
                if (e == XmlPullParser.START_TAG && "ga_trackingId".equals(config.getAttributeValue(null, "name"))) {
                    trackingId = config.nextText();
                }
            }
        } catch (Exception e) {
            Log.w("Analytics", "tracker config not readable", e);
        } finally {
            config.close();
        }
    }

    public void setScreenName(String screenName) {
        this.screenName = screenName;
    }

    public void send(Map<String, String> hit) {
        Log.i("Analytics", trackingId + " " + screenName + " " + hit);
    }
}
