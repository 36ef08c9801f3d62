/*
 * Add-phone screen. Its only button hands off to the presenter, which starts phone verification.
 * The presenter answers through the AddphoneView methods, which drive a progress indicator and
 * long toasts. The MVP library's binder fills the presenter field, and the navigator is passed to
 * the presenter on each start.
 */
package com.wellevio.wifi.login.addphone.view;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import com.wellevio.helpers.MainHelper;
import com.wellevio.wifi.R;
import com.wellevio.wifi.common.NavigatorMvpActivity;
import com.wellevio.wifi.login.addphone.presenter.AddphonePresenterImpl;
import com.wellevio.wifi.progress.ProgressIndicator;
import com.arellomobile.mvp.presenter.InjectPresenter;

/**
 * Asks a user who signed in by e-mail for a phone number.
 */
public class AddphoneActivity extends NavigatorMvpActivity implements AddphoneView {
    @InjectPresenter
    AddphonePresenterImpl presenter;

    private ProgressIndicator progress;

    public static Intent getStartIntent(Context context) {
        return new Intent(context, AddphoneActivity.class);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_addphone);
        progress = findViewById(R.id.progress);
        findViewById(R.id.add_phone_button).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                presenter.wannaAddPhone();
            }
        });
    }

    @Override
    protected void onStart() {
        super.onStart();
        // Repeated on every start, so the presenter holds the navigator of the activity that is
        // shown now.
        presenter.setNavigator(navigator);
    }

    @Override
    public void showProgress(boolean show) {
        progress.show(show);
    }

    @Override
    public void showError(int message) {
        MainHelper.showToastLong(this, message);
    }
}
