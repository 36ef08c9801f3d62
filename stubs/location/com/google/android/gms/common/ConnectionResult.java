/*
 * Stand-in for Google Play services' ConnectionResult (Play services are a device part, not
 * served here). The stand-in client always connects, so no result is ever made.
 */
package com.google.android.gms.common;

public final class ConnectionResult {
    private ConnectionResult() {
    }
}
