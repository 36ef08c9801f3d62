/*
 * Keeps one shared store of SSID timestamps in the preferences file "addstat"; Connectivity
 * records the time of each connection attempt here.
 */
package com.wellevio.wifi.connectivity;

import android.content.Context;

public class AddStatHelper extends LongPrefsHelper {
    private static AddStatHelper instance;

    public static AddStatHelper getInstance(Context context) {
        if(instance == null)
            instance = new AddStatHelper(context);
        return instance;
    }

    private AddStatHelper(Context context) {
        super(context, "addstat");
    }
}
