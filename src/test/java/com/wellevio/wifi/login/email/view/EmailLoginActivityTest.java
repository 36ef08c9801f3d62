/*
 * Tests the e-mail sign-in screen, reached from LoginActivity's email button. open builds
 * LoginActivity and returns the EmailLoginActivity that the click started, and submit fills both
 * fields and presses sign-in. Tests then wait with settle for the screen to finish and check
 * LoginHelper, the next started activity, field errors and toasts. The "digits.phone" system
 * property gives the number the Digits step returns, and it is cleared after each test.
 */
package com.wellevio.wifi.login.email.view;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.widget.TextView;

import com.wellevio.wifi.AppTest;
import com.wellevio.wifi.R;
import com.wellevio.wifi.WiFiApplication;
import com.wellevio.wifi.activity.DispatcherActivity;
import com.wellevio.wifi.connectivity.LoginHelper;
import com.wellevio.wifi.login.addphone.view.AddphoneActivity;
import com.wellevio.wifi.login.main.view.LoginActivity;

import org.junit.After;
import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowToast;

public class EmailLoginActivityTest extends AppTest {
    /**
     * Clears the property so a number set by one test is not seen by a later one in the same JVM.
     */
    @After public void forgetPhone() {
        System.clearProperty("digits.phone");
    }

    private EmailLoginActivity open() {
        LoginActivity login = Robolectric.buildActivity(LoginActivity.class, LoginActivity.getStartIntent(app, null)).setup().get();
        login.findViewById(R.id.emailLogin).performClick();
        // next() returns the activity the click started; the cast holds because the email button
        // opens EmailLoginActivity.
        return (EmailLoginActivity) next();
    }

    private void submit(Activity screen, String email, String password) {
        ((TextView) screen.findViewById(R.id.email)).setText(email);
        ((TextView) screen.findViewById(R.id.password)).setText(password);
        // Both fields are set before the click, so validation sees the new values.
        screen.findViewById(R.id.email_sign_in_button).performClick();
    }

    /** Job 3: e-mail sign-in stores the session and the user, then the dispatcher goes on. */
    @Test public void signInWithEmailStoresTheUserAndGoesOn() throws Exception {
        final EmailLoginActivity screen = open();
        submit(screen, "demo@example.com", "demo-pass-1");
        // The screen finishes once the server accepted the credentials; only then are the stored
        // session and name read.
        settle(screen::isFinishing);
        LoginHelper loginHelper = WiFiApplication.getAppComponent().getLoginHelper();
        assertTrue(loginHelper.isLoggedIn());
        assertEquals("Dana", loginHelper.getName());
        // After sign-in the flow goes on through DispatcherActivity.
        assertEquals(DispatcherActivity.class.getName(), shadowOf(app).getNextStartedActivity().getComponent().getClassName());
    }

    /** Job 6: a user without a phone adds one, verified by Digits, before going on. */
    @Test public void aUserWithoutPhoneAddsOne() throws Exception {
        final EmailLoginActivity screen = open();
        // This account has no phone at the server, so sign-in leads to AddphoneActivity instead of
        // the dispatcher.
        submit(screen, "nophone@example.com", "nophone-pass");
        settle(screen::isFinishing);
        AddphoneActivity addPhone = (AddphoneActivity) next();
        // Set before the button is pressed, so the Digits step returns this number.
        System.setProperty("digits.phone", "+49 1555 0199");
        addPhone.findViewById(R.id.add_phone_button).performClick();
        settle(addPhone::isFinishing);
        // Only the digits are stored: "+49 1555 0199" becomes "4915550199", without the plus and
        // spaces.
        assertEquals("4915550199", WiFiApplication.getAppComponent().getLoginHelper().getPhone());
        assertEquals(DispatcherActivity.class.getName(), shadowOf(app).getNextStartedActivity().getComponent().getClassName());
    }

    /** The form refuses an empty password and an address without "@"; the server's refusal is shown. */
    @Test public void mistakesAreShownOnTheFormOrFromTheServer() throws Exception {
        EmailLoginActivity screen = open();
        // An empty password sets a field error on the form, read at once without settle.
        submit(screen, "demo@example.com", "");
        assertEquals(app.getString(R.string.error_field_required), ((TextView) screen.findViewById(R.id.password)).getError().toString());
        // An address without "@" fails the e-mail check on the form.
        submit(screen, "demo.example.com", "demo-pass-1");
        assertEquals(app.getString(R.string.error_invalid_email), ((TextView) screen.findViewById(R.id.email)).getError().toString());
        // Well-formed input reaches the server; its refusal arrives asynchronously as a toast, so
        // settle waits for one.
        submit(screen, "demo@example.com", "wrong-pass");
        settle(() -> ShadowToast.getLatestToast() != null);
        assertEquals(app.getString(R.string.error_wrong_credentials), ShadowToast.getTextOfLatestToast());
        assertFalse(WiFiApplication.getAppComponent().getLoginHelper().isLoggedIn());
    }
}
