/*
 * Shows the points screen: a current total plus earned and spent operation lists, switched by a
 * FakeCuteTabLayout. PointsPresenter pushes data through the PointsView methods. Each list keeps
 * its progress indicator shown until its first result arrives, and that result may carry an empty
 * or null list.
 */
package com.wellevio.wifi.points.view;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import com.wellevio.wifi.R;
import com.wellevio.wifi.WiFiApplication;
import com.wellevio.wifi.connectivity.LoginHelper;
import com.wellevio.wifi.points.presenter.PointsPresenter;
import com.wellevio.wifi.progress.ProgressIndicator;
import com.arellomobile.mvp.MvpAppCompatActivity;
import com.arellomobile.mvp.presenter.InjectPresenter;
import com.evraro.net.model.PointOperation;

import java.util.List;

import javax.inject.Inject;

public class PointsActivity extends MvpAppCompatActivity implements PointsView {
    @Inject LoginHelper loginHelper;
    @InjectPresenter PointsPresenter presenter;

    @NonNull public static Intent getInvokeIntent(@NonNull Context context) {
        return new Intent(context, PointsActivity.class);
    }

    private TextView currentPoints;
    private FakeCuteTabLayout tabs;

    private View tabPoints, tabEarned, tabSpent;

    private TextView earnedPoints;
    private RecyclerView earnedList;
    private PointsAdapter earnedAdapter;

    private TextView spentPoints;
    private RecyclerView spentList;
    private PointsAdapter spentAdapter;

    private ProgressIndicator tabEarnedProgress, tabSpentProgress;

    @Override
    protected void onCreate(@Nullable final Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        WiFiApplication.getAppComponent().inject(this);
        setContentView(R.layout.activity_points);

        tabs = findViewById(R.id.points_tabs);
        // Tab positions follow the order of the children in points_tabs and are matched to the
        // three panels by the listener below.
        tabs.setOnTabSelectedListener(tabListener);

        tabPoints = findViewById(R.id.points_tab_points);

        tabEarned = findViewById(R.id.points_tab_earned);
        tabEarnedProgress = findViewById(R.id.points_earned_progress);
        earnedPoints = findViewById(R.id.points_plus_count);
        earnedList = findViewById(R.id.points_plus_list);
        // Both progress indicators start visible and are hidden only by showPlusPoints and
        // showMinusPoints.
        tabEarnedProgress.forceShow();
        earnedList.setLayoutManager(new LinearLayoutManager(this));
        // Earned rows are prefixed with "+" and spent rows with "-", matching the count headers
        // set in showPlusPoints and showMinusPoints.
        earnedAdapter = new PointsAdapter("+");
        earnedList.setAdapter(earnedAdapter);

        tabSpent = findViewById(R.id.points_tab_spent);
        tabSpentProgress = findViewById(R.id.points_spent_progress);
        spentPoints = findViewById(R.id.points_minus_count);
        spentList = findViewById(R.id.points_minus_list);
        tabSpentProgress.forceShow();
        spentList.setLayoutManager(new LinearLayoutManager(this));
        spentAdapter = new PointsAdapter("-");
        spentList.setAdapter(spentAdapter);

        currentPoints = findViewById(R.id.points_current);
        
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Dropping the listener stops taps on the tab row from reaching this activity's panels
        // after destruction.
        tabs.setOnTabSelectedListener(null);
    }

    /**
     * Shows one panel and hides the other two; INVISIBLE keeps their space in the layout, and
     * positions other than 0 to 2 change nothing. Until a tab is tapped, visibility is whatever
     * the layout declares.
     */
    FakeCuteTabLayout.OnTabSelectedListener tabListener = new FakeCuteTabLayout.OnTabSelectedListener() {
        @Override
        public void onTabSelected(int position) {
            switch (position) {
                case 0:
                    tabPoints.setVisibility(View.VISIBLE);
                    tabEarned.setVisibility(View.INVISIBLE);
                    tabSpent.setVisibility(View.INVISIBLE);
                    break;
                case 1:
                    tabPoints.setVisibility(View.INVISIBLE);
                    tabEarned.setVisibility(View.VISIBLE);
                    tabSpent.setVisibility(View.INVISIBLE);
                    break;
                case 2:
                    tabPoints.setVisibility(View.INVISIBLE);
                    tabEarned.setVisibility(View.INVISIBLE);
                    tabSpent.setVisibility(View.VISIBLE);
                    break;
            }
        }
    };

    @Override
    public void showPoints(long points) {
        currentPoints.setText(String.valueOf(points));
    }

    @Override
    public void showPlusPoints(long count, List<PointOperation> points) {
        tabEarnedProgress.hide();
        // A failed or unsuccessful load arrives as count 0 with a null list, which shows "+0" and
        // an empty list because the adapter counts null as zero items.
        earnedPoints.setText("+" + count);
        earnedAdapter.setPoints(points);
    }

    @Override
    public void showMinusPoints(long count, List<PointOperation> points) {
        tabSpentProgress.hide();
        // Same as the earned side with "-": a count of 12 shows "-12".
        spentPoints.setText("-" + count);
        spentAdapter.setPoints(points);
    }
}
