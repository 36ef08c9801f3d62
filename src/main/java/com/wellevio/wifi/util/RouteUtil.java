package com.wellevio.wifi.util;

import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;

public class RouteUtil {

    /**
     * Opens a map or navigation app at the point. The context may be the application's, so the
     * app is started in a new task.
     */
    public static void routeTo(Context context, double lat, double lon) {
        // The point is repeated as the q query so that the map app marks it instead of only
        // centring on it.
        Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse("geo:" + lat + "," + lon + "?q=" + lat + "," + lon));
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        try {
            // Without an app that handles geo: URIs this throws, and the route request is dropped
            // without a word to the user.
            context.startActivity(intent);
        } catch (ActivityNotFoundException noMapApp) {
            // nothing on the device can show a route
        }
    }
}
