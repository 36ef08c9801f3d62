package com.wellevio.wifi.util;

import android.content.Context;

import java.text.NumberFormat;

public class KibiUtil {

    /**
     * Bytes as kibibytes (1024 bytes), in the number format of the context's locale, e.g. 1536000
     * gives "1,500" in English.
     */
    public static String toKiloLocalized(Context context, long bytes) {
        NumberFormat format = NumberFormat.getNumberInstance(context.getResources().getConfiguration().locale);
        // At most one decimal: 1536 bytes gives "1.5", and 1000 bytes rounds to "1".
        format.setMaximumFractionDigits(1);
        return format.format(bytes / 1024.0);
    }
}
