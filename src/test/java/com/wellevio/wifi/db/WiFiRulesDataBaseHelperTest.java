/*
 * Tests WiFiRulesDataBaseHelper, reached through the app component or built directly over the
 * "network_rules" database. One test saves three HotspotRules and checks which rule
 * getMatchingRule picks for quoted SSIDs. The other writes old schemas by hand, lets the helper
 * open and upgrade them, then stores a paid network and looks it up.
 */
package com.wellevio.wifi.db;

import static org.junit.Assert.*;

import android.content.Context;
import android.database.sqlite.SQLiteDatabase;

import com.wellevio.wifi.WiFiApplication;
import com.evraro.net.model.HotspotRule;
import com.evraro.net.model.Network;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.Arrays;
import java.util.Collections;

@RunWith(RobolectricTestRunner.class)
public class WiFiRulesDataBaseHelperTest {
    /** An exact name wins whatever its case; otherwise the related rule with the fewest edits. */
    @Test public void theClosestRuleIsPickedForAnSsid() {
        WiFiRulesDataBaseHelper rules = WiFiApplication.getAppComponent().getWifiRules();
        rules.saveRules(Arrays.asList(new HotspotRule("Airport", "ap", "", true),
                new HotspotRule("Airport_Free", "", "free.example", true), new HotspotRule("CafeNet", "", "", true)));
        // "AIRPORT" differs from "Airport" only by case, so the rule with prefix "ap" wins; the
        // SSID is passed with its surrounding quotes.
        assertEquals("ap", rules.getMatchingRule("\"AIRPORT\"").getPrefix());
        // "airport_free_2" has no exact rule; ignoring case it is two insertions away from
        // "Airport_Free" but seven from "Airport", so the rule with suffix "free.example" is
        // expected.
        assertEquals("free.example", rules.getMatchingRule("\"airport_free_2\"").getSuffix());
        // "Hotel" is unrelated to any saved rule, so no rule is returned, not merely the nearest
        // by edits.
        assertNull(rules.getMatchingRule("\"Hotel\""));
    }

    /** A database of version 5 or of version 2 is upgraded, and keeps paid networks after that. */
    @Test public void anOldDatabaseIsUpgraded() {
        Context app = RuntimeEnvironment.getApplication();
        // Version 5 gets the tables created by hand; version 2 is a file holding only its version
        // number. Each pass starts from a deleted file.
        for (int version : new int[]{5, 2}) {
            app.deleteDatabase("network_rules");
            SQLiteDatabase old = app.openOrCreateDatabase("network_rules", 0, null);
            if (version == 5) {
                old.execSQL("create table paid (id INTEGER PRIMARY KEY, ssids TEXT, description TEXT, wispr_enabled INTEGER, is_private INTEGER, name TEXT, "
                        + "cred_username TEXT, cred_password TEXT, regex TEXT, password TEXT, url TEXT, created INTEGER, security_type INTEGER)");
                old.execSQL("create table free (id INTEGER PRIMARY KEY, ssids TEXT)");
                old.execSQL("create table rules (_id INTEGER PRIMARY KEY, ssid TEXT, prefix TEXT, suffix TEXT, active INTEGER)");
            }
            // setVersion writes SQLite's user_version, which the helper compares with its own
            // version when it opens the file.
            old.setVersion(version);
            old.close();
            WiFiRulesDataBaseHelper rules = new WiFiRulesDataBaseHelper(app, WiFiApplication.getAppComponent().getPrefs(), 1);
            Network airport = new Network();
            airport.id = 1003;
            airport.ssid = Collections.singletonList("Airport_Free");
            airport.paid = true;
            airport.regex = "Airport_Free.*";
            assertTrue(rules.saveWiFiNetworks(Arrays.asList(airport)));
            // "Airport_Free_2" is not in the network's SSID list; it can only be found through the
            // regex "Airport_Free.*".
            assertNotNull(rules.loadPaidWiFiNetworkRule("Airport_Free_2"));
            // Closing releases the file before the next pass deletes it.
            rules.close();
        }
    }
}
