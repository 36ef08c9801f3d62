/*
 * Draws a counter string centred over a circle background, picking the largest text size that
 * fits. setCounter and onSizeChanged both run calculateSize, which binary-searches the paint's
 * text size against limits taken from the padded view size. onDraw then draws the text with that
 * paint.
 */
package com.wellevio.wifi.profile.widget;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Rect;
import android.support.v4.content.ContextCompat;
import android.util.AttributeSet;
import android.view.View;

import com.wellevio.wifi.R;
import com.wellevio.wifi.common.FontCache;

public class CircleCounter extends View {

    private Paint paint = new Paint();
    private String text;


    public CircleCounter(Context context) {
        this(context, null);
    }

    public CircleCounter(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public CircleCounter(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        paint.setAntiAlias(true);
        paint.setTypeface(FontCache.getInstance(getContext()).getRegular());
        paint.setTextAlign(Paint.Align.CENTER);
        paint.setColor(ContextCompat.getColor(getContext(), R.color.defaultTextColor));
        setBackgroundResource(R.drawable.circle);
    }

    /**
     * Accepts null or empty text. Sizing then keeps the previous text size, and onDraw draws
     * nothing.
     */
    public void setCounter(String s) {
        text = s;
        calculateSize();
        invalidate();
    }

    @Override
    protected void onSizeChanged(int w, int h, int oldw, int oldh) {
        super.onSizeChanged(w, h, oldw, oldh);
        calculateSize();
    }

    private void calculateSize() {
        // Before layout the measured height is 0, so sizing waits for onSizeChanged.
        if (getMeasuredHeight() == 0 || text == null || text.isEmpty()) {
            return;
        }

        // Limits: text height under half the padded height, width under 85% and diagonal under 90%
        // of the padded width. A 100x100 content box gives 50, 85 and 90 pixels.
        float maxH = (getMeasuredHeight() - getPaddingTop() - getPaddingBottom()) * 0.5f;
        float maxW = (getMeasuredWidth() - getPaddingLeft() - getPaddingRight()) * 0.85f;
        float maxD = (getMeasuredWidth() - getPaddingLeft() - getPaddingRight()) * 0.9f;

        float min = 1;
        float max = 300;

        // binary search
        Rect bounds = new Rect();
        // The 1 to 300 range halves on each pass until it is no wider than 0.8, which takes nine
        // passes (299/512 ≈ 0.58). The paint keeps the size set in the last pass.
        while ((max - min) > 0.8) {
            float mid = (max + min) / 2;
            paint.setTextSize(mid);
            paint.getTextBounds(text, 0, text.length(), bounds);

            int text_check_h = bounds.height();
            int text_check_w = bounds.width();
            double text_diagonal = Math.sqrt(text_check_h * text_check_h + text_check_w * text_check_w);

            if (text_check_h >= maxH
                    || text_check_w >= maxW
                    || text_diagonal >= maxD) {
                max = mid;
            } else {
                min = mid;
            }
        }
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        // Center text horisontally, and move it to the vertical center.
        int xPos = (canvas.getWidth() / 2);
        // ascent is negative, so with ascent -30 and descent 8 the baseline sits 11 pixels below
        // the middle.
        int yPos = (int) ((canvas.getHeight() / 2) - ((paint.descent() + paint.ascent()) / 2));

        if (text == null || text.isEmpty()) {
            return;
        }

        canvas.drawText(text, xPos, yPos, paint);
    }
}
