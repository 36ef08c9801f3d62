/*
 * Stand-in for Firebase's FirebaseInstanceId (Google's repository is not reachable here): the
 * instance id token is made once per install and kept in the app's preferences.
 */
package com.google.firebase.iid;

import android.content.Context;
import android.content.SharedPreferences;

import java.util.UUID;

public final class FirebaseInstanceId {
    private static FirebaseInstanceId instance;
    private final SharedPreferences store;

    private FirebaseInstanceId(Context context) {
        store = context.getApplicationContext().getSharedPreferences("com.google.firebase.iid", Context.MODE_PRIVATE);
    }

    /** Called by FirebaseInitProvider when the app starts. */
    public static synchronized void initialize(Context context) {
        instance = new FirebaseInstanceId(context);
    }

    public static synchronized FirebaseInstanceId getInstance() {
        if (instance == null) throw new IllegalStateException("FirebaseInitProvider did not start");
        return instance;
    }

    /**
     * Never null here, where Firebase's getToken returns null until its background registration
     * finishes.
     */
    public synchronized String getToken() {
        String token = store.getString("token", null);
        if (token == null) {
            token = UUID.randomUUID().toString().replace("-", "");
            store.edit().putString("token", token).apply();
        }
        return token;
    }
}
