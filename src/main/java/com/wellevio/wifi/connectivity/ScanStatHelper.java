/*
 * Shared SSID store in the preferences file "scanstat", kept separate from AddStatHelper's file;
 * recordSsid also logs each key after storing it.
 */
package com.wellevio.wifi.connectivity;

import android.content.Context;

import com.wellevio.helpers.MainHelper;

public class ScanStatHelper extends LongPrefsHelper {
    private static ScanStatHelper instance;

    public static ScanStatHelper getInstance(Context context) {
        if (instance == null)
            instance = new ScanStatHelper(context);
        return instance;
    }

    private ScanStatHelper(Context context) {
        super(context, "scanstat");
    }

    @Override
    public void recordSsid(String key, long value) {
        super.recordSsid(key, value);
        MainHelper.log("WiFiListService", "add to ScanStatHelper " + key);
    }
}
