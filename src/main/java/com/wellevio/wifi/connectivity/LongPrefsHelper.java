/*
 * Maps SSIDs to long values, such as timestamps, in a named SharedPreferences file, with an
 * in-memory HashMap that is checked before the file on reads. Every lookup and write first strips
 * double quotes from the key, so "\"Home\"" and "Home" share a single entry.
 */
package com.wellevio.wifi.connectivity;

import android.content.Context;
import android.content.SharedPreferences;

import java.util.HashMap;

public class LongPrefsHelper {
    private final SharedPreferences prefs;
    private HashMap<String, Long> cache = new HashMap<>();

    public LongPrefsHelper(Context context, String prefName){
        prefs = context.getApplicationContext().getSharedPreferences(prefName, 0);
    }

    public boolean hasSsid(String key){
        boolean res = false;
        String plainKey = key.replace("\"", "");
        try {
            res = cache.containsKey(plainKey) || prefs.contains(plainKey);
        }
        catch (Exception e){
//            something went wrong. do nothing
        }
        return res;
    }

    public void recordSsid(String key, long value) {
        try {
            String plainKey = key.replace("\"", "");
            SharedPreferences.Editor prefsEditor = prefs.edit();

            prefsEditor.putLong(plainKey, value);
            // The cache is updated only after commit; any exception here is swallowed, and the
            // cache is then left unchanged.
            prefsEditor.commit();
            cache.put(plainKey, value);
        }
        catch (Exception e){
//            something went wrong. do nothing
        }
    }

    public long getSsidTime(String key){
        long time = 0;
        try {
            String plainKey = key.replace("\"", "");
            // A missing key yields 0, the same as a stored 0.
            time = cache.containsKey(plainKey) ? cache.get(plainKey) : prefs.getLong(plainKey, 0);
        }
        catch (Exception e){
//            something went wrong. do nothing
        }
        return time;
    }

    public void cleanStats(){
        cache = new HashMap<>();

        prefs.edit().clear().commit();
    }

    public void cleanCache(){
        // Only the in-memory copy is dropped; later reads fall back to the file.
        cache = new HashMap<>();
    }
}
