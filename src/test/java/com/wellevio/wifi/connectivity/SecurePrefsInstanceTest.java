/*
 * Exercises SecurePrefsInstance, which keeps values in the shared preference file "aita" under
 * neither their plain key nor their plain text, yet returns them to a new instance. Its integer
 * argument selects access: with 1 put works, with 0 put throws AccessModeException.
 */
package com.wellevio.wifi.connectivity;

import static org.junit.Assert.*;

import android.content.Context;
import android.content.SharedPreferences;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class SecurePrefsInstanceTest {
    private final Context context = RuntimeEnvironment.getApplication();

    @Test public void valuesAreStoredEncryptedUnderHashedKeys() {
        new SecurePrefsInstance(context, 1).put("token", "s3cret-token");
        SharedPreferences file = context.getSharedPreferences("aita", 0);
        // Neither a stored key equal to "token" nor any stored value containing the secret may
        // appear in the raw file.
        assertFalse(file.getAll().containsKey("token"));
        assertFalse(file.getAll().values().toString().contains("s3cret-token"));
        assertEquals("s3cret-token", new SecurePrefsInstance(context, 1).getString("token", ""));
    }

    @Test public void nullRemovesAndClearKeepsThePlainPreferences() {
        SecurePrefsInstance secure = new SecurePrefsInstance(context, 1);
        // A plain value written through SharedPreferencesHelper; clear on the secure instance must
        // leave it readable.
        new SharedPreferencesHelper(context, 1).recordPrefs("ssid", "Cafe");
        secure.put("phone", "123");
        // Putting null removes the key rather than storing a null, so getString falls back to its
        // default.
        secure.put("phone", null);
        assertFalse(secure.containsKey("phone"));
        assertEquals("", secure.getString("phone", ""));
        secure.put("email", "a@b.c");
        secure.clear();
        assertFalse(secure.containsKey("email"));
        assertEquals("Cafe", new SharedPreferencesHelper(context, 1).getString("ssid", ""));
    }

    @Test(expected = com.wellevio.wifi.common.AccessModeException.class)
    public void readOnlyModeRefusesWrites() {
        new SecurePrefsInstance(context, 0).put("token", "x");
    }
}
