/*
 * Shows a progress bar overlay that fades in and out. The container's visibility decides whether
 * it is on screen, and the inner bar's alpha carries the fade; show, hide and forceShow all work
 * on these two values.
 */
package com.wellevio.wifi.progress;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;

import com.wellevio.wifi.R;

public class ProgressIndicator extends RelativeLayout implements View.OnClickListener {
    private ProgressBar progressView;

    private int shortAnimTime;

    public ProgressIndicator(Context context) {
        super(context);
        init(context);
    }

    public ProgressIndicator(Context context, AttributeSet attrs) {
        super(context, attrs);
        init(context);
    }

    public ProgressIndicator(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init(context);
    }

    private void init(Context context) {
        final LayoutInflater inflater = LayoutInflater.from(context);
        inflater.inflate(R.layout.progress_indicator_layout, this, true);
        progressView = findViewById(R.id.progress_view);

        // Read once from platform resources, so every fade here lasts the system's short animation
        // duration.
        shortAnimTime = getResources().getInteger(android.R.integer.config_shortAnimTime);
        // Registering a listener makes the overlay clickable, so taps on it are consumed instead
        // of reaching views beneath.
        setOnClickListener(this);

    }

    public void show(boolean visible) {
        if (visible) {
            show();
        } else {
            hide();
        }
    }

    public void forceShow() {
        progressView.setAlpha(1f);
        setVisibility(VISIBLE);
    }

    public void show() {
        // Visible and at least 90% opaque counts as already shown; a bar visible mid-fade, say at
        // alpha 0.4, falls through and fades up from 0.4.
        if (getVisibility() == VISIBLE && progressView.getAlpha() >= 0.9) return;
        // Coming from hidden, the bar starts fully transparent so the fade runs from 0 to 1.
        if (getVisibility() != VISIBLE) progressView.setAlpha(0f);
        setVisibility(VISIBLE);
        progressView.animate()
                .setDuration(shortAnimTime)
                .alpha(1.0f)
                .setListener(new AnimatorListenerAdapter() {
                    @Override
                    public void onAnimationEnd(Animator animation) {
                        progressView.setAlpha(1.0f);
                    }
                });
    }

    public void hide() {
        // An INVISIBLE overlay still runs the fade and ends up GONE.
        if (getVisibility() == GONE) return;
        progressView.animate()
                .setDuration(shortAnimTime)
                .alpha(0.0f)
                .setListener(new AnimatorListenerAdapter() {
                    @Override
                    public void onAnimationEnd(Animator animation) {
                        progressView.setAlpha(0f);
                        // Visibility changes only after the fade, so the bar stays on screen while
                        // it turns transparent.
                        setVisibility(GONE);
                    }
                });
    }

    /**
     * Empty body: taps are absorbed and nothing else happens.
     */
    @Override
    public void onClick(View view) {

    }
}
