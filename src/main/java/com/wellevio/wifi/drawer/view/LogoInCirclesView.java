/*
 * Draws a logo inside four stacked circles over a flat background. onSizeChanged computes the
 * circle centres, the radii and the logo's square bounds from the view size, and onDraw reuses
 * those values, so drawing relies on a size change having happened first. The paints and the logo
 * drawable come from AbstractLogoView.
 */
package com.wellevio.wifi.drawer.view;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Rect;
import android.support.annotation.Nullable;
import android.util.AttributeSet;

import com.wellevio.wifi.common.AbstractLogoView;

public class LogoInCirclesView extends AbstractLogoView {

    private float x1, y1, x2, y2, x3, y3, x4, y4;
    private float radius1, radius2, radius3, radius4;
    private Rect bounds;

    public LogoInCirclesView(Context context) {
        this(context, null);
    }

    public LogoInCirclesView(Context context, @Nullable AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public LogoInCirclesView(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    @Override
    protected void onSizeChanged(int w, int h, int oldw, int oldh) {
        super.onSizeChanged(w, h, oldw, oldh);

        // Integer division: for w=201 and h=300, radius1 is 100 and x1 is 100, not 100.5.
        radius1 = Math.min(w, h) / 2;
        x1 = w / 2;
        y1 = h / 2;

        x2 = x1;
        // Each inner circle is smaller and sits lower, with its offset scaled from the centre's y
        // rather than from the radius.
        y2 = y1 * 1.1f;
        radius2 = radius1 * .75f;

        x3 = x1;
        y3 = y1 * 1.2f;
        radius3 = radius1 * .5f;

        x4 = x3;
        y4 = y3;
        radius4 = radius3 * .95f;

        // Square around the innermost circle. For example, w=200 and h=300 give centre (100, 180)
        // and radius 47.5, so the rounded bounds are (53, 133, 148, 228).
        bounds = new Rect(
                Math.round(x4 - radius4),
                Math.round(y4 - radius4),
                Math.round(x4 + radius4),
                Math.round(y4 + radius4)
        );
    }

    @Override
    protected void onDraw(Canvas canvas) {

        // Fills the whole canvas first, so the corners outside the largest circle show this paint.
        canvas.drawPaint(greyMiddle);

        canvas.drawCircle(x1, y1, radius1, greyBeforeLite);
        canvas.drawCircle(x2, y2, radius2, greyLite);
        canvas.drawCircle(x3, y3, radius3, white);
        canvas.drawCircle(x4, y4, radius4, primary);

        logo.setBounds(bounds);
        logo.draw(canvas);
    }
}
