/*
 * Stand-in for Google Play services' Api: names a service that a GoogleApiClient connects to.
 */
package com.google.android.gms.common.api;

public final class Api {
    private final String name;

    public Api(String name) {
        this.name = name;
    }
}
