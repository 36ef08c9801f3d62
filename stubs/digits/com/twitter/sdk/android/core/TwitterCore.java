/*
 * Stand-in for Twitter core (a sign-in service; Fabric's repository is not reachable here): the
 * kit that holds the app's auth config once Fabric.with has started it.
 */
package com.twitter.sdk.android.core;

import android.content.Context;

import io.fabric.sdk.android.Kit;

public class TwitterCore extends Kit {
    private static TwitterCore instance;
    private final TwitterAuthConfig authConfig;

    public TwitterCore(TwitterAuthConfig authConfig) {
        this.authConfig = authConfig;
    }

    @Override
    protected void onStart(Context context) {
        instance = this;
    }

    public static TwitterCore getInstance() {
        if (instance == null) throw new IllegalStateException("Must start TwitterCore through Fabric.with() first");
        return instance;
    }

    public TwitterAuthConfig getAuthConfig() {
        return authConfig;
    }
}
