package com.wellevio.wifi.db;

import static org.junit.Assert.*;

import com.wellevio.wifi.WiFiApplication;
import com.evraro.net.model.HotspotRule;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.Arrays;

@RunWith(RobolectricTestRunner.class)
public class WiFiRulesDataBaseHelperTest {
    /** An exact name wins whatever its case; otherwise the related rule with the fewest edits. */
    @Test public void theClosestRuleIsPickedForAnSsid() {
        WiFiRulesDataBaseHelper rules = WiFiApplication.getAppComponent().getWifiRules();
        rules.saveRules(Arrays.asList(new HotspotRule("Airport", "ap", "", true),
                new HotspotRule("Airport_Free", "", "free.example", true), new HotspotRule("CafeNet", "", "", true)));
        assertEquals("ap", rules.getMatchingRule("\"AIRPORT\"").getPrefix());
        assertEquals("free.example", rules.getMatchingRule("\"airport_free_2\"").getSuffix());
        assertNull(rules.getMatchingRule("\"Hotel\""));
    }
}
