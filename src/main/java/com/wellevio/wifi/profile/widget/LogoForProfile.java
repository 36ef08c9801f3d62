/*
 * Paints a profile header: a filled background, three nested circles in the upper part, a lower
 * band, and a logo drawable inside an inner disc. onSizeChanged derives every coordinate from the
 * view size. onDraw only paints with those coordinates and with the paints and logo inherited from
 * AbstractLogoView.
 */
package com.wellevio.wifi.profile.widget;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Rect;
import android.util.AttributeSet;

import com.wellevio.wifi.common.AbstractLogoView;

public class LogoForProfile extends AbstractLogoView {

    private int w, h;
    private int topH, bottomH;

    private float x1, y1, x2, y2, x3, y3;
    private float radius1, radius2, radius3, radius3b;

    private Rect bounds;


    public LogoForProfile(Context context) {
        this(context, null);
    }

    public LogoForProfile(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public LogoForProfile(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    @Override
    protected void onSizeChanged(int w, int h, int oldw, int oldh) {
        super.onSizeChanged(w, h, oldw, oldh);

        this.h = h;
        this.w = w;

        // Integer split of the height: h = 428 gives topH 246 and bottomH 182.
        topH = h * 246 / 428;
        bottomH = h - topH;

        x1 = w / 2f;
        y1 = topH / 2f;
        radius1 = topH * 0.6f;

        x2 = x1;
        y2 = y1 * 1.25f;
        // Each radius shrinks by exactly how far its centre moves down, so all three circles touch
        // at the same lowest point. That point is y1 + radius1 = 1.1 × topH, which lies inside the
        // lower band.
        radius2 = radius1 - (y2 - y1);

        x3 = x2;
        y3 = y2 * 1.15f;
        radius3 = radius2 - (y3 - y2);
        // The inner disc is 95% of the white circle, leaving a white ring; the logo bounds are
        // the inner disc's.
        radius3b = radius3 * 0.95f;

        bounds = new Rect(
                Math.round(x3 - radius3b),
                Math.round(y3 - radius3b),
                Math.round(x3 + radius3b),
                Math.round(y3 + radius3b));
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);

        canvas.drawPaint(primary);
        canvas.drawCircle(x1, y1, radius1, primaryLogo1);
        canvas.drawCircle(x2, y2, radius2, primaryLogo2);
        canvas.drawCircle(x3, y3, radius3, white);
        // Drawn after the circles so the band covers their lower parts. The inner disc is drawn
        // next, so it stays on top of the band where they overlap.
        canvas.drawRect(0, topH, w, h, background);

        canvas.drawCircle(x3, y3, radius3b, primary);

        logo.setBounds(bounds);
        logo.draw(canvas);
    }
}
