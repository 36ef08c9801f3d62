/*
 * Makes a horizontal row of TextView children act as tabs: one child is painted with the selected
 * colors and the rest with the generic ones. A tap moves the selection and reports the tapped
 * index. Colors are read from styled attributes once, in the constructor; listeners and colors are
 * applied to the children when the view is attached.
 */
package com.wellevio.wifi.points.view;

import android.content.Context;
import android.support.v4.content.ContextCompat;
import android.support.v7.widget.TintTypedArray;
import android.util.AttributeSet;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.wellevio.wifi.R;

public class FakeCuteTabLayout extends LinearLayout {
    int genericBackgroundColor;
    int genericTextColor;
    int selectedBackgroundColor;
    int selectedTextColor;

    OnTabSelectedListener callback;

    /**
     * Index of the highlighted child; it is kept across detach and attach, so a reattached row
     * restores the same tab.
     */
    int currentSelected = 0;

    public FakeCuteTabLayout(Context context) {
        this(context, null);
    }

    public FakeCuteTabLayout(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public FakeCuteTabLayout(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        // Indices 0 to 3 are read as generic background, generic text, selected background and
        // selected text, each falling back to colorPrimary; recycle must follow the reads.
        TintTypedArray a = TintTypedArray.obtainStyledAttributes(context, attrs, R.styleable.FakeCuteTabLayout, defStyleAttr, R.style.Widget_Aita_PointsTabs);
        genericBackgroundColor = a.getColor(0, ContextCompat.getColor(context, R.color.colorPrimary));
        genericTextColor = a.getColor(1, ContextCompat.getColor(context, R.color.colorPrimary));
        selectedBackgroundColor = a.getColor(2, ContextCompat.getColor(context, R.color.colorPrimary));
        selectedTextColor = a.getColor(3, ContextCompat.getColor(context, R.color.colorPrimary));
        a.recycle();

        setOrientation(HORIZONTAL);
    }

    @Override
    protected void onAttachedToWindow() {
        super.onAttachedToWindow();

        final int childCount = getChildCount();
        for (int i = 0; i < childCount; i ++) {
            // Every child must be a TextView or this cast throws; children added after attach get
            // no listener or colors until the next attach.
            TextView child = (TextView) getChildAt(i);
            setColors(child, i == currentSelected);

            final int selectedN = i;
            child.setOnClickListener(new OnClickListener() {
                @Override
                public void onClick(View v) {
                    // The listener hears the new index before the recoloring; tapping the selected
                    // tab reports it again and leaves it highlighted.
                    if (callback != null) callback.onTabSelected(selectedN);

                    setColors((TextView) getChildAt(currentSelected), false);
                    setColors((TextView) getChildAt(selectedN), true);
                    currentSelected = selectedN;
                }
            });
        }
    }

    private void setColors(TextView v, boolean isSelected) {
        if (isSelected) {
            v.setTextColor(selectedTextColor);
            v.setBackgroundColor(selectedBackgroundColor);
        } else {
            v.setTextColor(genericTextColor);
            v.setBackgroundColor(genericBackgroundColor);
        }
    }

    public void setOnTabSelectedListener(OnTabSelectedListener callback) {
        this.callback = callback;
    }

    public interface OnTabSelectedListener {
        void onTabSelected(int position);
    }
}
