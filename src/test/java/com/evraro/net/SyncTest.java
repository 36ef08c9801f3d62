/*
 * Robolectric tests of the two sync services. Each test signs in through the e-mail login flow,
 * starts a service through AppTest's host, then waits with settle until the stored data appears
 * and checks it. The network-list test checks the rule lookups, paid and free network loading, and
 * the paged requests sent to the backend. The credentials tests check the secure preferences, the
 * subscription plans and the user's points.
 */
package com.evraro.net;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.database.Cursor;
import android.location.Location;
import android.os.Looper;

import com.wellevio.wifi.AppTest;
import com.wellevio.wifi.WiFiApplication;
import com.wellevio.wifi.connectivity.SecurePrefsInstance;
import com.wellevio.wifi.db.WiFiRulesDataBaseHelper;

import org.junit.Test;

import java.time.Duration;

public class SyncTest extends AppTest {
    /**
     * Keys under which the app's secure preferences hold the credential username and its
     * expiration; the tests read the values back by these exact strings.
     */
    private static final String CRED_USERNAME = "goode23233no2u3gasdadsada23hadsalWEk4w3ewe232098879873trljurhu9";
    private static final String CRED_EXPIRATION = "goode23233222EsdvAaEWRbtmlWEk4w3ewe232098879873trljurhu9";

    /** Job 21: the rules and every page of the network list are stored for the matching to use. */
    @Test public void theNetworkListIsSyncedPageByPage() throws Exception {
        signIn("demo@example.com", "demo-pass-1");
        startService(UpdateWifiListService.class);
        // Advances the main looper clock by two seconds, so delayed work posted by the service can
        // run before polling starts.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(2));
        // Waits until a paged request with offset=5 has reached the backend before the stored
        // rules are read.
        settle(() -> backend.requests().toString().contains("offset=5"));
        final WiFiRulesDataBaseHelper rules = WiFiApplication.getAppComponent().getWifiRules();
        settle(() -> rules.getMatchingRule("\"Airport_Free\"") != null);
        assertEquals("wayg", rules.getMatchingRule("\"Airport_Free\"").getPrefix());
        assertNotNull(rules.loadPaidWiFiNetworkRule("Airport_Free_Terminal_2"));
        Location cafe = new Location("test");
        cafe.setLatitude(52.5205);
        cafe.setLongitude(13.4095);
        Cursor near = rules.loadFreeWiFiNetworkRuleByLocation(cafe);
        assertEquals("coffee-2017", rules.loadFreeWiFiNetworkFromCursor(near, "CafeMitte").getPassword());
        near.close();
        assertTrue(backend.requests().toString().contains("offset=2"));
    }

    /** Job 22: credentials, the user and the plans are fetched and stored. */
    @Test public void credentialsUserAndPlansAreRefreshed() throws Exception {
        signIn("renew@example.com", "renew-pass-1");
        startService(UpdateCredentialsService.class);
        final SecurePrefsInstance prefs = WiFiApplication.getAppComponent().getSecurePrefs();
        settle(() -> WiFiApplication.getAppComponent().getCredentialsHelper().loadSubscriptionPlans().size() == 3);
        assertTrue(prefs.getString(CRED_USERNAME, "").startsWith("u"));
        // The stored expiration is in seconds, so it is multiplied by 1000 before it is compared
        // with the current time in milliseconds.
        assertTrue(Long.parseLong(prefs.getString(CRED_EXPIRATION, "0")) * 1000 > System.currentTimeMillis());
        assertEquals(20, WiFiApplication.getAppComponent().getLoginHelper().getPoints());
    }

    /** Credentials of a subscription that has ended are blanked. */
    @Test public void expiredCredentialsAreBlanked() throws Exception {
        signIn("lapsed@example.com", "lapsed-pass-1");
        startService(UpdateCredentialsService.class);
        final SecurePrefsInstance prefs = WiFiApplication.getAppComponent().getSecurePrefs();
        settle(() -> prefs.containsKey(CRED_EXPIRATION));
        assertEquals("0", prefs.getString(CRED_EXPIRATION, ""));
        assertEquals("", prefs.getString(CRED_USERNAME, "x"));
    }
}
