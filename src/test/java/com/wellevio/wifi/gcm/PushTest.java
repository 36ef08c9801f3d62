/*
 * Runs the app's two Firebase entry points. A token refresh is sent as an intent to
 * MyFirebaseInstanceIDService, and a message is pushed; runStartedServices runs the services those
 * start. Results are read from LoginHelper and from the notifications posted.
 */
package com.wellevio.wifi.gcm;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.app.Notification;
import android.content.Intent;

import com.wellevio.wifi.AppTest;
import com.wellevio.wifi.WiFiApplication;
import com.wellevio.wifi.activity.DispatcherActivity;
import com.wellevio.wifi.connectivity.LoginHelper;
import com.google.firebase.iid.FirebaseInstanceId;

import org.junit.Test;

public class PushTest extends AppTest {
    /** Job 26: a new push token replaces the stored one and ends the session that was bound to the old. */
    @Test public void aNewPushTokenEndsTheOldSession() throws Exception {
        signIn("demo@example.com", "demo-pass-1");
        LoginHelper loginHelper = WiFiApplication.getAppComponent().getLoginHelper();
        loginHelper.setFcmToken("stale-token");
        // The action is the one Firebase's instance id event carries, so the service treats the
        // intent as a token refresh.
        app.startService(new Intent(app, MyFirebaseInstanceIDService.class).setAction("com.google.firebase.INSTANCE_ID_EVENT"));
        runStartedServices();
        assertFalse(loginHelper.isLoggedIn());
        // The stored token becomes the one FirebaseInstanceId reports now, replacing
        // "stale-token".
        assertEquals(FirebaseInstanceId.getInstance().getToken(), loginHelper.getFcmToken());
    }

    /** Job 26: a pushed message becomes a notification that opens the app. */
    @Test public void aPushedMessageIsNotified() throws Exception {
        // push takes key=value pairs; the "message" pair becomes the notification's text.
        push("from=/topics/news", "message=Free Wi-Fi at the station");
        runStartedServices();
        Notification shown = notifications().get(0);
        assertEquals("Free Wi-Fi at the station", shadowOf(shown).getContentText().toString());
        // The notification's contentIntent must start DispatcherActivity.
        assertEquals(DispatcherActivity.class.getName(), shadowOf(shown.contentIntent).getSavedIntent().getComponent().getClassName());
    }
}
