/*
 * Checks the hotspot cache. cachePublicHotspots writes rows keyed by hotspot id, and
 * getHotspotsToShow returns markers whose position falls within the given bounds. Two batches are
 * written before one query is made.
 */
package com.wellevio.wifi.db;

import static org.junit.Assert.*;

import com.evraro.net.model.Hotspot;
import com.wellevio.wifi.map.WiFiNetworkMarker;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.ArrayList;
import java.util.Arrays;

@RunWith(RobolectricTestRunner.class)
public class WiFiNetworkMapsDataBaseHelperTest {
    /** The public_hotspot table is keyed by id: a hotspot cached again replaces its row. */
    @Test public void cachedHotspotsAreReplacedByIdAndFoundInsideTheBox() {
        WiFiNetworkMapsDataBaseHelper db = new WiFiNetworkMapsDataBaseHelper(RuntimeEnvironment.getApplication(), 1);
        // Hotspot 8 at 48.8, 2.3 lies outside the bounds 52 to 53 and 13 to 14, so only hotspot 7
        // may come back.
        db.cachePublicHotspots(Arrays.asList(new Hotspot(7, 52.5, 13.4, "Cafe", "old", "CafeNet", 1),
                new Hotspot(8, 48.8, 2.3, "Far", "", "FarNet", 1)));
        // Only id 7, now with description "new"; a replace leaves one row, an insert would leave
        // two.
        db.cachePublicHotspots(Arrays.asList(new Hotspot(7, 52.5, 13.4, "Cafe", "new", "CafeNet", 1)));
        ArrayList<WiFiNetworkMarker> found = db.getHotspotsToShow(52, 53, 13, 14);
        assertEquals(1, found.size());
        assertEquals("new", found.get(0).getDescription());
        assertEquals(7, found.get(0).getId());
    }
}
