/*
 * Tests LoginActivity opened with "menu" as its second argument. The Facebook path feeds a
 * hand-made SDK result from facebookAnswer to the activity's presenter, since the SDK's own dialog
 * does not run. The phone path verifies through Digits after an invite link opened in
 * DispatcherActivity has left a referral token. The "digits.phone" property supplies the verified
 * number and is cleared after each test.
 */
package com.wellevio.wifi.login.main.view;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.net.Uri;

import com.wellevio.wifi.AppTest;
import com.wellevio.wifi.R;
import com.wellevio.wifi.WiFiApplication;
import com.wellevio.wifi.activity.DispatcherActivity;
import com.wellevio.wifi.connectivity.LoginHelper;
import com.facebook.FacebookActivity;

import org.junit.After;
import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowToast;

public class LoginActivityTest extends AppTest {
    private LoginActivity open() {
        return Robolectric.buildActivity(LoginActivity.class, LoginActivity.getStartIntent(app, "menu")).setup().get();
    }

    @After public void forgetPhone() {
        System.clearProperty("digits.phone");
    }

    /** Job 4: the Facebook SDK's login dialog answers with a token, which signs in at the server. */
    @Test public void facebookSignIn() throws Exception {
        final LoginActivity login = open();
        login.findViewById(R.id.fbLogin).performClick();
        // The button only starts FacebookActivity; the answer is then handed to the presenter
        // directly.
        assertEquals(FacebookActivity.class.getName(), shadowOf(app).getNextStartedActivity().getComponent().getClassName());
        // onSuccess receives a login result carrying "fb-token-alex", a token the backend accepts.
        login.presenter.onSuccess(facebookAnswer("fb-token-alex"));
        settle(login::isFinishing);
        // The name comes from the server's answer to the Facebook token.
        assertEquals("Alex", WiFiApplication.getAppComponent().getLoginHelper().getName());
        assertEquals(DispatcherActivity.class.getName(), shadowOf(app).getNextStartedActivity().getComponent().getClassName());
    }

    /** Without the public profile Facebook's answer is refused and nobody is signed in. */
    @Test public void facebookWithoutPublicProfileIsRefused() {
        // The extra "public_profile" argument shapes an answer lacking the public profile, which
        // the presenter refuses with a toast.
        open().presenter.onSuccess(facebookAnswer("fb-token-alex", "public_profile"));
        assertEquals(app.getString(R.string.error_fb_public_profile), ShadowToast.getTextOfLatestToast());
        assertFalse(WiFiApplication.getAppComponent().getLoginHelper().isLoggedIn());
    }

    /** Jobs 5 and 20: a phone verified by Digits signs in; an opened invite link's token credits the inviter. */
    @Test public void phoneSignInAfterAnInviteLink() throws Exception {
        // Opening the invite URL through DispatcherActivity keeps its referral_token; "%40" is the
        // URL-encoded "@".
        Robolectric.buildActivity(DispatcherActivity.class, new Intent(Intent.ACTION_VIEW,
                Uri.parse("https://www.hotspot-service.example/invite?referral_token=demo%40example.com"))).setup();
        // Makes the Digits step return this number once the button is pressed.
        System.setProperty("digits.phone", "4915550123");
        final LoginActivity login = open();
        login.findViewById(R.id.digitsLogin).performClick();
        settle(login::isFinishing);
        LoginHelper loginHelper = WiFiApplication.getAppComponent().getLoginHelper();
        assertEquals("4915550123", loginHelper.getPhone());
        // After sign-in no invite token is left stored, and the backend's requests show it was
        // sent, still encoded.
        assertNull(WiFiApplication.getAppComponent().getInvitesHelper().getInviteToken());
        assertTrue(backend.requests().toString().contains("referral_token=demo%40example.com"));
        // The inviter's 150 points grow by 50 for the invite, to 200.
        assertEquals(150 + 50, backend.points("demo@example.com"));
    }
}
