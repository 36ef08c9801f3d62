/*
 * Checks that LongPrefsHelper keeps a time per SSID in the preference store named "stat", so a
 * second instance over that name sees it. Quoted and plain spellings of one SSID must reach one
 * entry, and cleanStats must empty it.
 */
package com.wellevio.wifi.connectivity;

import static org.junit.Assert.*;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class LongPrefsHelperTest {
    /** WifiManager reports SSIDs quoted, scan results plain: both must hit one entry, kept across instances. */
    @Test public void quotedAndPlainSsidShareOneEntry() {
        LongPrefsHelper stats = new LongPrefsHelper(RuntimeEnvironment.getApplication(), "stat");
        stats.recordSsid("\"Cafe\"", 42L);
        // A fresh instance shows the value was written to storage, not only held in the first
        // object.
        LongPrefsHelper reread = new LongPrefsHelper(RuntimeEnvironment.getApplication(), "stat");
        assertTrue(reread.hasSsid("Cafe"));
        assertEquals(42L, reread.getSsidTime("Cafe"));
        reread.cleanStats();
        assertFalse(reread.hasSsid("\"Cafe\""));
    }
}
