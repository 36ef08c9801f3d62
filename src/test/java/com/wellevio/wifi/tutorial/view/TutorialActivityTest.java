/*
 * Robolectric test of the first-run tutorial. Its pager holds four slides, and advancing the main
 * looper clock by 10 seconds moves it to the next slide. Skip finishes the tutorial and starts
 * DispatcherActivity. A newly built DispatcherActivity then sends the user to login, not back to
 * the tutorial, which shows the skip was stored.
 */
package com.wellevio.wifi.tutorial.view;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.support.v4.view.ViewPager;

import com.wellevio.wifi.AppTest;
import com.wellevio.wifi.R;
import com.wellevio.wifi.activity.DispatcherActivity;
import com.wellevio.wifi.login.main.view.LoginActivity;

import org.junit.Test;
import org.robolectric.Robolectric;

import java.time.Duration;

public class TutorialActivityTest extends AppTest {
    /** Job 2: four slides that move on every 10 s; skip ends the tutorial for good. */
    @Test public void slidesMoveOnAndSkipEndsTheTutorial() {
        TutorialActivity tutorial = Robolectric.buildActivity(TutorialActivity.class).setup().get();
        ViewPager pager = tutorial.findViewById(R.id.tutorial_pager);
        assertEquals(4, pager.getAdapter().getCount());
        // Exactly 10 s gives one automatic move, from slide 0 to slide 1.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(10));
        assertEquals(1, pager.getCurrentItem());
        tutorial.findViewById(R.id.button_skip).performClick();
        assertTrue(tutorial.isFinishing());
        assertEquals(DispatcherActivity.class.getName(), shadowOf(app).getNextStartedActivity().getComponent().getClassName());
        // A second, separate activity, so the check relies on stored state rather than on the
        // finished tutorial.
        DispatcherActivity dispatcher = Robolectric.buildActivity(DispatcherActivity.class).setup().get();
        assertEquals(LoginActivity.class.getName(), shadowOf(dispatcher).getNextStartedActivity().getComponent().getClassName());
    }
}
