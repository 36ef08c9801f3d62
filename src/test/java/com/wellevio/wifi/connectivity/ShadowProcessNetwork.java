package com.wellevio.wifi.connectivity;

import android.net.ConnectivityManager;
import android.net.Network;

import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;
import org.robolectric.annotation.Resetter;
import org.robolectric.shadows.ShadowConnectivityManager;

/**
 * The device's part of binding the process to a network, which Robolectric leaves to Android's
 * native code: the bound network is remembered.
 */
@Implements(ConnectivityManager.class)
public class ShadowProcessNetwork extends ShadowConnectivityManager {
    /**
     * Static like the methods it backs; forget() resets it between tests.
     */
    private static Network bound;

    @Implementation
    protected static boolean setProcessDefaultNetwork(Network network) {
        bound = network;
        // Always reports the binding as successful.
        return true;
    }

    @Implementation
    protected static Network getProcessDefaultNetwork() {
        return bound;
    }

    /**
     * Robolectric calls this between tests so no bound network leaks into the next.
     */
    @Resetter
    public static void forget() {
        bound = null;
    }
}
