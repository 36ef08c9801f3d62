package com.wellevio.wifi.connectivity;

import android.content.Context;
import android.content.SharedPreferences;

import java.util.HashMap;

/**
 * Long values per key in a named preferences file, with an in-memory cache in front; quotes are
 * stripped from keys so quoted and plain SSIDs share one entry.
 */
public class LongPrefsHelper {
    private final SharedPreferences prefs;
    private HashMap<String, Long> cache = new HashMap<>();

    public LongPrefsHelper(Context context, String prefName){
        prefs = context.getApplicationContext().getSharedPreferences(prefName, 0);
    }

    public boolean hasSsid(String key){
        boolean res = false;
        String mKey = key.replace("\"", "");
        try {
            res = cache.containsKey(mKey) || prefs.contains(mKey);
        }
        catch (Exception e){
//            something went wrong. do nothing
        }
        return res;
    }

    public void recordSsid(String key, long value) {
        try {
            String mKey = key.replace("\"", "");
            SharedPreferences.Editor prefsEditor = prefs.edit();

            prefsEditor.putLong(mKey, value);
            // commit writes synchronously before the cache is updated, so the cache never holds a
            // value the file lacks unless commit fails.
            prefsEditor.commit();
            cache.put(mKey, value);
        }
        catch (Exception e){
//            something went wrong. do nothing
        }
    }

    public long getSsidTime(String key){
        long time = 0;
        try {
            String mKey = key.replace("\"", "");
            time = cache.containsKey(mKey) ? cache.get(mKey) : prefs.getLong(mKey, 0);
        }
        catch (Exception e){
//            something went wrong. do nothing
        }
        return time;
    }

    public void cleanStats(){
        // Clears both the cache and the file; cleanCache alone leaves stored values in place.
        cache = new HashMap<>();

        prefs.edit().clear().commit();
    }

    public void cleanCache(){
        cache = new HashMap<>();
    }
}
