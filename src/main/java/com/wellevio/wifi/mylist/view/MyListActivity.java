/*
 * Screen that lists the user's networks in a RecyclerView. Row taps and the add button are
 * forwarded to the presenter. It implements MyListView by switching between three panes, progress,
 * error and list, so that exactly one is visible after each show call. The presenter field is
 * filled through the generated binder, and the navigator from the base activity is handed to the
 * presenter in onStart so navigation requests can be carried out.
 */
package com.wellevio.wifi.mylist.view;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import com.wellevio.wifi.R;
import com.wellevio.wifi.common.CuteTextView;
import com.wellevio.wifi.common.NavigatorMvpActivity;
import com.wellevio.wifi.map.WiFiNetworkMarker;
import com.wellevio.wifi.mylist.presenter.MyListPresenter;
import com.arellomobile.mvp.presenter.InjectPresenter;
import com.arellomobile.mvp.presenter.PresenterType;

import java.util.ArrayList;

public class MyListActivity extends NavigatorMvpActivity implements MyListView{
    @InjectPresenter(type = PresenterType.WEAK)
    MyListPresenter presenter;
    private RecyclerView rv;
    private CuteTextView errorView;
    private MyListAdapter adapter;
    private View loadingView;

    public static Intent getStartIntent(Context context) {
        return new Intent(context, MyListActivity.class);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // Must run first; the presenter field has to be set before the adapter below is built,
        // because the adapter keeps that reference for row clicks.
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_hotspots_list);
        findViewById(R.id.fabAddID).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                presenter.wannaAddHotspot();
            }
        });
        // The three views found here are the panes that the show methods toggle.
        rv = this.findViewById(R.id.rvHotspots);
        rv.setLayoutManager(new LinearLayoutManager(this));
        adapter = new MyListAdapter(presenter);
        rv.setAdapter(adapter);
        loadingView = findViewById(R.id.progress_view);
        errorView = findViewById(R.id.error_view);
    }

    @Override
    protected void onStart() {
        super.onStart();
        // Runs on every start, so the presenter always holds this activity's navigator before the
        // user can tap anything.
        presenter.setNavigator(navigator);
    }

    @Override
    public void showData(ArrayList<WiFiNetworkMarker> data) {
        // Each of the three show methods makes exactly one pane visible and hides the other two.
        adapter.setData(data);
        rv.setVisibility(View.VISIBLE);
        errorView.setVisibility(View.GONE);
        loadingView.setVisibility(View.GONE);
    }

    @Override
    public void showProgress() {
        loadingView.setVisibility(View.VISIBLE);
        errorView.setVisibility(View.GONE);
        rv.setVisibility(View.GONE);
    }

    @Override
    public void showError(Throwable e) {
        // The throwable's details are not displayed; only the error pane becomes visible.
        errorView.setVisibility(View.VISIBLE);
        loadingView.setVisibility(View.GONE);
        rv.setVisibility(View.GONE);
    }
}
