/*
 * Holds a single Typeface loaded from the app's font asset and shares it process-wide.
 */
package com.wellevio.wifi.common;

import android.content.Context;
import android.graphics.Typeface;

public class FontCache {

  private static FontCache instance;

  /**
   * Synchronized lazy creation: only the first caller's context is used to load the font, and
   * later contexts are ignored.
   */
  public static synchronized FontCache getInstance(Context context) {
    if (instance == null) {
      instance = new FontCache(context);
    }
    return instance;
  }

  private final Typeface regular;

  private FontCache(Context context) {
    regular = Typeface.createFromAsset(context.getAssets(), "fonts/ProximaNova-Reg.otf");
  }

  public Typeface getRegular() {
    return regular;
  }
}
