package com.wellevio.wifi.common;

import android.content.Context;
import android.support.v7.widget.AppCompatTextView;
import android.util.AttributeSet;

public class CuteTextView extends AppCompatTextView {

  /**
   * Code-created views have no attributes. They still get the font through the chain.
   */
  public CuteTextView(Context context) {
    this(context, null);
  }

  /**
   * Style 0 means no default style attribute is applied.
   */
  public CuteTextView(Context context, AttributeSet attrs) {
    this(context, attrs, 0);
  }

  /**
   * Every constructor goes through here, so all of these texts get the shared regular font.
   */
  public CuteTextView(Context context, AttributeSet attrs, int defStyleAttr) {
    super(context, attrs, defStyleAttr);
    setTypeface(FontCache.getInstance(getContext()).getRegular());
  }
}
