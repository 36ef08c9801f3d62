/*
 * Base view that prepares a fixed set of color paints and one logo drawable for subclasses to draw
 * with. All colors come from app resources and are resolved once, when the view is built, so the
 * paints keep those values for the life of the instance.
 */
package com.wellevio.wifi.common;

import android.content.Context;
import android.graphics.Paint;
import android.graphics.drawable.Drawable;
import android.support.v4.content.ContextCompat;
import android.util.AttributeSet;
import android.view.View;

import com.wellevio.wifi.R;

public abstract class AbstractLogoView extends View {

  protected final Paint greyMiddle;
  protected final Paint greyBeforeLite;
  protected final Paint greyLite;
  protected final Paint white;
  protected final Paint primary;
  protected final Paint primaryLogo1;
  protected final Paint primaryLogo2;
  protected final Paint background;

  protected final Drawable logo;

  /**
   * Both shorter constructors chain down to the three-argument one, passing null attributes and a
   * zero default style, so every construction path initializes all final fields.
   */
  public AbstractLogoView(Context context) {
    this(context, null);
  }

  public AbstractLogoView(Context context, AttributeSet attrs) {
    this(context, attrs, 0);
  }

  public AbstractLogoView(Context context, AttributeSet attrs, int defStyleAttr) {
    super(context, attrs, defStyleAttr);
    greyMiddle = new Paint();
    greyMiddle.setColor(ContextCompat.getColor(context, R.color.cloudy_blue_two_three));

    greyBeforeLite = new Paint();
    greyBeforeLite.setColor(ContextCompat.getColor(context, R.color.brownish_grey));

    greyLite = new Paint();
    greyLite.setColor(ContextCompat.getColor(context, R.color.cloudy_blue));

    white = new Paint();
    white.setColor(ContextCompat.getColor(context, R.color.white));

    primary = new Paint();
    primaryLogo1 = new Paint();
    primaryLogo2 = new Paint();

    background = new Paint();

    background.setColor(ContextCompat.getColor(context, R.color.white));
    primary.setColor(ContextCompat.getColor(context, R.color.cloudy_blue_two));
    primaryLogo1.setColor(ContextCompat.getColor(context, R.color.sky_blue));
    primaryLogo2.setColor(ContextCompat.getColor(context, R.color.cloudy_blue_two_one));
    // The drawable is loaded once per instance, at construction.
    logo = ContextCompat.getDrawable(getContext(), R.drawable.ic_no_bg);
  }
}
