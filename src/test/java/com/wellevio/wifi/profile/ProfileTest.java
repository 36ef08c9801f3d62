/*
 * Robolectric tests that sign a user in through the shared AppTest helpers, then drive the
 * profile, edit-profile and points screens. They check what each screen shows, which activity each
 * button or menu item starts, and what the LoginHelper holds afterwards. Each test signs in before
 * it builds its activity. Server round trips are awaited with settle on a condition, not a fixed
 * wait. The digits.phone system property that one test sets is cleared after every test, so the
 * Digits stub never carries a phone number into the next test.
 */
package com.wellevio.wifi.profile;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.os.Looper;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.wellevio.wifi.AppTest;
import com.wellevio.wifi.R;
import com.wellevio.wifi.WiFiApplication;
import com.wellevio.wifi.activity.DispatcherActivity;
import com.wellevio.wifi.connectivity.LoginHelper;
import com.wellevio.wifi.mylist.view.MyListActivity;
import com.wellevio.wifi.points.view.PointsActivity;
import com.wellevio.wifi.profile.activity.EditProfileActivity;
import com.wellevio.wifi.profile.activity.ProfileActivity;
import com.evraro.net.UpdateCredentialsService;

import org.junit.After;
import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowToast;

import java.time.Duration;

public class ProfileTest extends AppTest {
    /**
     * Fetched anew on each call, so an assertion reads the helper's state at that moment, after
     * the screens have changed it.
     */
    private LoginHelper loginHelper() {
        return WiFiApplication.getAppComponent().getLoginHelper();
    }

    /**
     * The cast throws ClassCastException if the id is not a TextView or subclass, and a missing
     * view gives a NullPointerException; either one fails the test.
     */
    private static String text(Activity screen, int id) {
        return ((TextView) screen.findViewById(id)).getText().toString();
    }

    /**
     * System properties outlive a test, and the Digits stub prefers this property over a prefilled
     * number, so a leftover value would change a later sign-in.
     */
    @After public void forgetPhone() {
        System.clearProperty("digits.phone");
    }

    /** Job 14: the profile shows the user, refreshes the counts from the server and leads on. */
    @Test public void theProfileShowsTheUserAndLeadsOn() throws Exception {
        signIn("demo@example.com", "demo-pass-1");
        ProfileActivity profile = Robolectric.buildActivity(ProfileActivity.class).setup().get();
        assertEquals("Dana", text(profile, R.id.name_tv));
        assertEquals("demo@example.com", text(profile, R.id.email_tv));
        assertTrue(text(profile, R.id.phone_tv).startsWith("+49 "));
        View points = laidOut(profile.findViewById(R.id.points_vs));
        // The flag is cleared only after layout, so the later wasInvalidated check passes only if
        // the view redraws once the new counts arrive.
        shadowOf(points).clearWasInvalidated();
        // Runs the services started so far; the next settle expects them to leave 150 points and 1
        // hotspot in the helper.
        runStartedServices();
        settle(() -> loginHelper().getPoints() == 150 && loginHelper().getHotspots() == 1);
        settle(() -> shadowOf(points).wasInvalidated());
        profile.findViewById(R.id.points_btn).performClick();
        // getNextStartedActivity removes the intent from the queue, so each click is checked
        // against the one activity it started.
        assertEquals(PointsActivity.class.getName(), shadowOf(app).getNextStartedActivity().getComponent().getClassName());
        profile.findViewById(R.id.hotspot_list_btn).performClick();
        assertEquals(MyListActivity.class.getName(), shadowOf(app).getNextStartedActivity().getComponent().getClassName());
        shadowOf(profile).clickMenuItem(R.id.action_edit);
        assertEquals(EditProfileActivity.class.getName(), shadowOf(app).getNextStartedActivity().getComponent().getClassName());
    }

    /** Job 28: logging out forgets the session and starts the flow over. */
    @Test public void logoutForgetsTheSession() throws Exception {
        signIn("demo@example.com", "demo-pass-1");
        ProfileActivity profile = Robolectric.buildActivity(ProfileActivity.class).setup().get();
        shadowOf(profile).clickMenuItem(R.id.action_logout);
        assertFalse(loginHelper().isLoggedIn());
        assertEquals("", loginHelper().getName());
        // After logout the name is the empty string, not null, and the flow restarts through
        // DispatcherActivity while the profile finishes.
        assertEquals(DispatcherActivity.class.getName(), shadowOf(app).getNextStartedActivity().getComponent().getClassName());
        assertTrue(profile.isFinishing());
    }

    /** Job 15: the edited profile is saved at the server, and a phone is added through Digits. */
    @Test public void theProfileIsEditedAndAPhoneAdded() throws Exception {
        signIn("nophone@example.com", "nophone-pass");
        EditProfileActivity edit = Robolectric.buildActivity(EditProfileActivity.class).setup().get();
        // Runs the work posted during setup before the fields are read.
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals("Nico", text(edit, R.id.name_tv));
        assertEquals(app.getString(R.string.add_phone), text(edit, R.id.phone_tv));
        // The Digits stub keeps only the digits of this value and answers on the main looper, so
        // the click does not change the phone at once; hence the settle.
        System.setProperty("digits.phone", "4915550222");
        edit.findViewById(R.id.phone_tv).performClick();
        settle(() -> "4915550222".equals(loginHelper().getPhone()));
        // The screen shows the number with a +49 prefix and a space, while the helper keeps the
        // bare digits 4915550222.
        assertTrue(text(edit, R.id.phone_tv).startsWith("+49 "));
        ((TextView) edit.findViewById(R.id.name_tv)).setText("Nina");
        edit.findViewById(R.id.save_btn).performClick();
        settle(() -> "Nina".equals(loginHelper().getName()));
        assertEquals(ProfileActivity.class.getName(), shadowOf(app).getNextStartedActivity().getComponent().getClassName());
    }

    /** The server's refusal of an edit is shown in words. */
    @Test public void aRefusedEditIsShown() throws Exception {
        signIn("nophone@example.com", "nophone-pass");
        EditProfileActivity edit = Robolectric.buildActivity(EditProfileActivity.class).setup().get();
        ((TextView) edit.findViewById(R.id.email_tv)).setText("demo@example.com");
        edit.findViewById(R.id.save_btn).performClick();
        settle(() -> {
            // Each check advances the main looper by 300 ms, so delayed posts such as the toast
            // can run before the toast is looked for.
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(300));
            return ShadowToast.getLatestToast() != null;
        });
        assertEquals(app.getString(R.string.error_email_used), ShadowToast.getTextOfLatestToast());
        // The refused edit leaves the stored email unchanged.
        assertEquals("nophone@example.com", loginHelper().getEmail());
    }

    /** Job 16: the balance, and the earned and spent points with what they were for. */
    @Test public void pointsShowTheBalanceAndHistory() throws Exception {
        signIn("demo@example.com", "demo-pass-1");
        startService(UpdateCredentialsService.class);
        // Both the 150 points and all three subscription plans must be stored before the points
        // screen is built.
        settle(() -> loginHelper().getPoints() == 150 && WiFiApplication.getAppComponent().getCredentialsHelper().loadSubscriptionPlans().size() == 3);
        PointsActivity points = Robolectric.buildActivity(PointsActivity.class).setup().get();
        assertEquals("150", text(points, R.id.points_current));
        // The spent total may be filled after the balance, so it is awaited; this account has +60
        // earned and -100 spent, with a balance of 150.
        settle(() -> text(points, R.id.points_minus_count).equals("-100"));
        assertEquals("+60", text(points, R.id.points_plus_count));
        ((ViewGroup) points.findViewById(R.id.points_tabs)).getChildAt(2).performClick();
        assertEquals(View.VISIBLE, points.findViewById(R.id.points_tab_spent).getVisibility());
        // Laid out so that getChildAt(0) finds a bound row to read.
        RecyclerView spent = laidOut((RecyclerView) points.findViewById(R.id.points_minus_list));
        assertEquals("Subscription 7 day subscription", ((TextView) spent.getChildAt(0).findViewById(R.id.point_name)).getText().toString());
    }
}
