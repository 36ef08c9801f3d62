/*
 * Stand-in for android-gif-drawable's GifDrawable: its decoder is native code built for Android
 * devices and cannot load in Robolectric's JVM. This one shows the GIF's first frame, as
 * Android's own BitmapFactory decodes it, and has nothing to restart.
 */
package pl.droidsonroids.gif;

import android.content.res.Resources;
import android.graphics.BitmapFactory;
import android.graphics.drawable.BitmapDrawable;

public class GifDrawable extends BitmapDrawable {
    public GifDrawable(Resources res, int id) {
        super(res, BitmapFactory.decodeResource(res, id));
    }

    /** Restarts the animation; a single frame is always at its start. */
    public void reset() {
        invalidateSelf();
    }
}
