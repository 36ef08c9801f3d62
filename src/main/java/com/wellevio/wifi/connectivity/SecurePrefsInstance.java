/*
 * Wraps a SecurePreferences store named "aita" behind synchronized methods, so the credential and
 * login helpers share one locked access path. The mode given at construction decides whether
 * writes are allowed.
 */
package com.wellevio.wifi.connectivity;

import android.content.Context;

import com.wellevio.wifi.common.AccessModeException;

public class SecurePrefsInstance {

    private final SecurePreferences prefs;
    private int mode ;

    /**
     * Mode 0 is read only: put and clear throw AccessModeException, reads still work.
     */
    public SecurePrefsInstance(Context context, int mode){
        // Every instance opens the same store with the same fixed key, so instances in different
        // modes see the same data.
        prefs = new SecurePreferences(context, "aita",  "goode23233no2u3g23ha2e3f89ae5wfEsafedvAaEWRbtrmldWEk4w3ewe232098879873trljurhu9", true);
        this.mode = mode;
    }

    public synchronized void put(String key, String value){
        if (mode == 0) throw new AccessModeException("RO mode");
        prefs.put(key, value);
    }

    public synchronized void clear(){
        if (mode == 0) throw new AccessModeException("RO mode");
        prefs.clear();
    }

    public synchronized boolean containsKey(String key){
        return prefs.containsKey(key);
    }

    public synchronized String getString(String key, String defvalue){
        return prefs.getString(key, defvalue);
    }
}
