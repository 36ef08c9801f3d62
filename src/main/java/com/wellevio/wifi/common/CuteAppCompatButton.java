/*
 * Button that applies the app's shared regular font when it is built.
 */
package com.wellevio.wifi.common;

import android.content.Context;
import android.support.v7.widget.AppCompatButton;
import android.util.AttributeSet;

public class CuteAppCompatButton extends AppCompatButton {

  public CuteAppCompatButton(Context context) {
    this(context, null);
  }

  public CuteAppCompatButton(Context context, AttributeSet attrs) {
    this(context, attrs, 0);
  }

  public CuteAppCompatButton(Context context, AttributeSet attrs, int defStyleAttr) {
    super(context, attrs, defStyleAttr);
    // Every constructor path reaches here, and FontCache hands back one shared Typeface rather
    // than loading the font file for each button.
    setTypeface(FontCache.getInstance(getContext()).getRegular());
  }
}
