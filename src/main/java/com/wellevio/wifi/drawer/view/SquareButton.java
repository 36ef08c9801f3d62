/*
 * A tinted icon-and-label button inflated from R.layout.square_button into this FrameLayout. The
 * constructor reads the text, icon and tint from the SquareButton styleable, falling back to the
 * Widget_Odissi_SquareToggleButton style. It applies one tint colour to both the label and the
 * icon.
 */
package com.wellevio.wifi.drawer.view;

import android.content.Context;
import android.support.annotation.Nullable;
import android.support.v4.content.ContextCompat;
import android.support.v7.widget.TintTypedArray;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import com.wellevio.wifi.R;

public class SquareButton extends FrameLayout {

    private final TextView textView;
    private final ImageView iconView;

    public SquareButton(Context context) {
        this(context, null);
    }

    public SquareButton(Context context, @Nullable AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public SquareButton(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        // Attaching to this view makes the inflated children its own, so the findViewById calls
        // below can find them.
        LayoutInflater.from(context).inflate(R.layout.square_button, this, true);

        textView = findViewById(R.id.text);
        iconView = findViewById(R.id.icon);

        final TintTypedArray a = TintTypedArray.obtainStyledAttributes(context, attrs,
                R.styleable.SquareButton, defStyleAttr, R.style.Widget_Odissi_SquareToggleButton);

        if (a.hasValue(R.styleable.SquareButton_text)) {
            textView.setText(a.getText(R.styleable.SquareButton_text));
        }
        // The circle_shape fallback applies only when the attribute is present but is not a
        // resource reference.
        if (a.hasValue(R.styleable.SquareButton_icon)) {
            iconView.setImageResource(a.getResourceId(R.styleable.SquareButton_icon, R.drawable.circle_shape));
        }

        int grey = ContextCompat.getColor(context, R.color.menu_buttons);
        // Without a tintColor attribute, the menu_buttons colour is used for both the text and the
        // icon.
        int defTint = a.getColor(R.styleable.SquareButton_tintColor, grey);
        textView.setTextColor(defTint);
        iconView.setColorFilter(defTint);

        // Recycled only after every read; no values can be fetched from it afterwards.
        a.recycle();
    }
}
