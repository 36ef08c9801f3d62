/*
 * Stand-in for Fabric (its repository is not reachable here): with() starts the given kits once
 * per process; isInitialized tells whether that happened.
 */
package io.fabric.sdk.android;

import android.content.Context;

public final class Fabric {
    private static Fabric singleton;

    private Fabric() {
    }

    public static synchronized Fabric with(Context context, Kit... kits) {
        if (singleton == null) {
            singleton = new Fabric();
            for (Kit kit : kits) {
                kit.onStart(context.getApplicationContext());
            }
        }
        return singleton;
    }

    public static synchronized boolean isInitialized() {
        return singleton != null;
    }
}
