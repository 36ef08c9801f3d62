/*
 * Checks where the dispatcher sends a launch intent. Each check builds the dispatcher with
 * Robolectric, requires it to be finishing already, and reads the activity it started. With
 * neither key stored it opens the tutorial. With the first key it opens login with a "prefix"
 * extra, and with both keys it opens the map. The secure prefs keep their values between `routeOf`
 * calls within a test, so the order of the `put` calls decides each route.
 */
package com.wellevio.wifi.activity;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;

import com.wellevio.wifi.WiFiApplication;
import com.wellevio.wifi.connectivity.SecurePrefsInstance;
import com.wellevio.wifi.login.main.view.LoginActivity;
import com.wellevio.wifi.mapwindow.view.MainMapActivity;
import com.wellevio.wifi.tutorial.view.TutorialActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class DispatcherActivityTest {
    private static final String TUTORIAL_DONE = "goodessiuiq76shq239sks35k2gs9s72skjshdf11ksa9a823h4g5ksdkhj123s99sdbs";
    private static final String TOKEN = "goode23233no2uew23ha2e3ssswe6ARGEaergaAREsdvAaEWRbtmlWEk4w3ewe232098879873trljurhu92";

    /**
     * `setup()` runs the dispatcher through create, start and resume. The returned intent is the
     * first one that it started.
     */
    private Intent routeOf(Intent launch) {
        DispatcherActivity dispatcher = Robolectric.buildActivity(DispatcherActivity.class, launch).setup().get();
        assertTrue(dispatcher.isFinishing());
        return shadowOf(dispatcher).getNextStartedActivity();
    }

    /** Job 1: the first start shows the tutorial. */
    @Test public void firstStartShowsTheTutorial() {
        Intent next = routeOf(new Intent(Intent.ACTION_MAIN));
        assertEquals(TutorialActivity.class.getName(), next.getComponent().getClassName());
    }

    @Test public void afterTheTutorialLoggedOutGoesToLoginAndLoggedInToTheMap() {
        SecurePrefsInstance prefs = WiFiApplication.getAppComponent().getSecurePrefs();
        prefs.put(TUTORIAL_DONE, "done");
        Intent next = routeOf(new Intent(Intent.ACTION_MAIN));
        assertEquals(LoginActivity.class.getName(), next.getComponent().getClassName());
        assertNotNull(next.getStringExtra("prefix"));
        // The first key is still stored, so both keys are present for this route.
        prefs.put(TOKEN, "session");
        assertEquals(MainMapActivity.class.getName(), routeOf(new Intent(Intent.ACTION_MAIN)).getComponent().getClassName());
    }
}
