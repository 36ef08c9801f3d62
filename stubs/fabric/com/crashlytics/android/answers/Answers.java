/*
 * Stand-in for Crashlytics Answers (Fabric's repository is not reachable here): events are logged
 * through android.util.Log.
 */
package com.crashlytics.android.answers;

import android.util.Log;

public final class Answers {
    private static final Answers INSTANCE = new Answers();

    public static Answers getInstance() {
        return INSTANCE;
    }

    public void logCustom(CustomEvent event) {
        Log.i("Answers", "custom " + event);
    }

    public void logContentView(ContentViewEvent event) {
        Log.i("Answers", "content view " + event);
    }

    public void logLogin(LoginEvent event) {
        Log.i("Answers", "login " + event);
    }
}
