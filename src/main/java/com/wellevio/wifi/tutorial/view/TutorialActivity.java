/*
 * Runs the four-page tutorial pager, which moves forward every ten seconds on its own. A Handler
 * message whose what field holds the target page index drives each move. Every page change, start
 * or restore reschedules that message. Running past the last page, pressing back or tapping skip
 * all call the presenter's wannaSkip, and the presenter answers with skipTutorial, which opens the
 * dispatcher screen and finishes this activity.
 */
package com.wellevio.wifi.tutorial.view;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.support.v4.view.ViewPager;
import android.view.View;

import com.wellevio.wifi.R;
import com.wellevio.wifi.activity.DispatcherActivity;
import com.wellevio.wifi.tutorial.presenter.TutorialPresenterImpl;
import com.arellomobile.mvp.MvpAppCompatActivity;
import com.arellomobile.mvp.presenter.InjectPresenter;

import me.relex.circleindicator.CircleIndicator;

public class TutorialActivity extends MvpAppCompatActivity  implements ViewPager.OnPageChangeListener, TutorialView {

    private ViewPager pager;
    private CircleIndicator indicator;
    private TutorialAdapter adapter;
    @InjectPresenter
    TutorialPresenterImpl presenter;

    /**
     * msg.what carries the page index to slide to, not a message kind.
     */
    Handler handler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            performSlide(msg.what);
        }
    };

    public static Intent getStartIntent(Context context) {
        return new Intent(context, TutorialActivity.class);
    }

    @Override
    public void skipTutorial() {

        startActivity(DispatcherActivity.getStartIntent(this));
        finish();
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_tutorial);

        pager = findViewById(R.id.tutorial_pager);
        indicator = findViewById(R.id.indicator);
        adapter = new TutorialAdapter(getSupportFragmentManager());
        pager.setAdapter(adapter);
        indicator.setViewPager(pager);
        if (savedInstanceState != null && savedInstanceState.containsKey("position")) {
            pager.setCurrentItem(savedInstanceState.getInt("position"));
            // onStart schedules again after this, and scheduleSlide clears pending messages first,
            // so only one timer is left.
            scheduleSlide();
        }

        findViewById(R.id.button_skip).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                presenter.wannaSkip();
            }
        });

        pager.addOnPageChangeListener(this);
    }

    private void performSlide(int i) {
        // With 4 pages, an index of 4 (sent from the last page) falls outside the range and ends
        // the tutorial instead of sliding.
        if (i >= 0 && i < adapter.getCount()) {
            pager.setCurrentItem(i, true);
        } else {
            presenter.wannaSkip();
        }
    }

    /**
     * From page 2, this posts a message for page 3 that fires after 10,000 ms. Earlier messages
     * are removed first, so each page change restarts the countdown.
     */
    private void scheduleSlide() {
        int i = pager.getCurrentItem() + 1;
        handler.removeCallbacksAndMessages(null);
        handler.sendEmptyMessageDelayed(i, 10 * 1000);
    }

    private void removeScheduledTask() {
        handler.removeCallbacksAndMessages(null);
    }

    @Override
    protected void onStart() {
        super.onStart();
        scheduleSlide();
    }

    @Override
    protected void onStop() {
        super.onStop();
        // Clears the timer while the activity is hidden, so slides do not advance in the
        // background. onStart starts it again.
        removeScheduledTask();
    }

    @Override
    protected void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        // Read back in onCreate to return to the same page after recreation.
        outState.putInt("position", pager.getCurrentItem());
    }

    @Override
    public void onBackPressed() {
        // Back does not simply close the screen. It takes the same path as the skip button, so the
        // completion marker is saved.
        presenter.wannaSkip();
    }

    @Override
    public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

    }

    @Override
    public void onPageSelected(int position) {
        ((TutorialFragment) adapter.getItem(position)).resetAnimation();
        scheduleSlide();
    }

    @Override
    public void onPageScrollStateChanged(int state) {

    }
}
