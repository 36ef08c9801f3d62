/*
 * Plain SharedPreferences access to the "aita" file for long and string values. As in
 * SecurePrefsInstance, writes throw AccessModeException in mode 0.
 */
package com.wellevio.wifi.connectivity;

import android.content.Context;
import android.content.SharedPreferences;

import com.wellevio.wifi.common.AccessModeException;

public class SharedPreferencesHelper {
    private final SharedPreferences prefs;
    private int mode;

    public SharedPreferencesHelper(Context context, int mode){
        prefs = context.getApplicationContext().getSharedPreferences("aita", 0);
        this.mode = mode;
    }

    /**
     * Each write commits synchronously before returning; reads need no mode check.
     */
    public void recordPrefs(String key, long value) {
        if (mode == 0) throw new AccessModeException("RO mode");

        SharedPreferences.Editor prefsEditor = prefs.edit();

        prefsEditor.putLong(key, value);
        prefsEditor.commit();
    }

    public void recordPrefs(String key, String value) {
        if (mode == 0) throw new AccessModeException("RO mode");

        SharedPreferences.Editor prefsEditor = prefs.edit();

        prefsEditor.putString(key, value);
        prefsEditor.commit();
    }

    public long getLong(String key, long defValue) {
        return prefs.getLong(key, defValue);
    }

    public String getString(String key, String defValue) { return prefs.getString(key, defValue);}

}
