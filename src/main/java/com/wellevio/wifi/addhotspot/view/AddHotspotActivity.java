/*
 * Screen that shows the current Wi-Fi SSID, takes a password and submits the network as a new
 * hotspot. It implements AddHotspotView, so the presenter drives its message text, SSID label,
 * password field, button and progress indicator. Location monitoring starts in onCreate and stops
 * in onDestroy. Each onResume re-runs the presenter's prerequisite check. When the base class
 * updates its warning sign, the presenter replays any stored request outcome.
 */
package com.wellevio.wifi.addhotspot.view;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.view.WindowManager;
import android.widget.EditText;
import android.widget.ScrollView;
import android.widget.TextView;

import com.wellevio.helpers.AnalyticsHelper;
import com.wellevio.helpers.MainHelper;
import com.wellevio.wifi.R;
import com.wellevio.wifi.addhotspot.presenter.AddHotspotPresenterImpl;
import com.wellevio.wifi.connectivity.LocationMonitorService;
import com.wellevio.wifi.permissions.ALocationPermissionActivity;
import com.wellevio.wifi.progress.ProgressIndicator;
import com.wellevio.wifi.util.KeyboardUtil;
import com.arellomobile.mvp.presenter.InjectPresenter;

public class AddHotspotActivity extends ALocationPermissionActivity implements AddHotspotView {

    public static Intent getStartIntent (Context context) {
        return new Intent(context, AddHotspotActivity.class);
    }

    /**
     * Assigned by Moxy through the generated binder during super.onCreate, before the click
     * listener can use it.
     */
    @InjectPresenter AddHotspotPresenterImpl presenter;

    private TextView ssidTv;
    private EditText passwordEt;
    private TextView errorTv;
    private View button;
    private ProgressIndicator progressIndicator;
    private ScrollView sv;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_add_hotspot);

        ssidTv = findViewById(R.id.ssid);
        passwordEt = findViewById(R.id.password_et);
        errorTv = findViewById(R.id.error_tv);

        button = findViewById(R.id.button);
        progressIndicator = findViewById(R.id.progress_indicator);
        sv = findViewById(R.id.sv);

        button.setOnClickListener(new View.OnClickListener() {
                                      @Override
                                      public void onClick(View v) {
                                          // The password is read at click time, so the latest
                                          // typed text is what gets validated.
                                          presenter.buttonClicked(passwordEt.getText().toString());
                                      }
                                  }
        );

        // Paired with stopMonitoring in onDestroy.
        LocationMonitorService.startMonitoring(this);
        AnalyticsHelper.createHotspot_viewCreated();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        LocationMonitorService.stopMonitoring(this);
    }



    @Override
    protected void onResume() {
        super.onResume();
        // Keeps the soft keyboard hidden each time the screen returns to the foreground.
        getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_ALWAYS_HIDDEN);
        // Catches network or permission changes made while the screen was in the background.
        presenter.recheckPrerequisites();
    }

    @Override
    public void showMessage(int error) {
        errorTv.setVisibility(View.VISIBLE);
        errorTv.setText(error);
        KeyboardUtil.hideKeyboard(passwordEt);

        sv.scrollTo(0, sv.getBottom());
    }

    @Override
    public void clearMessage() {
        errorTv.setVisibility(View.GONE);
        errorTv.setText("");

    }

    @Override
    public void enableButton() {
        button.setEnabled(true);
        button.setClickable(true);
    }

    @Override
    public void disableButton() {
        // Both enabled and clickable are switched so the button neither looks active nor reacts.
        button.setEnabled(false);
        button.setClickable(false);
    }

    @Override
    public void success() {
        // Shows the confirmation toast and closes the screen.
        MainHelper.showToastLong(this, R.string.hot_spot_added);
        finish();
    }

    @Override
    public void showProgress() {
        progressIndicator.show();
    }

    @Override
    public void hideProgress() {
        progressIndicator.hide();
    }

    @Override
    protected void onUpdateWarningSign(boolean warning) {
        super.onUpdateWarningSign(warning);
        // After the base class handles the warning, the presenter re-shows the last request's
        // result.
        presenter.recheckNetworkStatus();
    }

    @Override
    public void showSsid(String currentNet) {
        ssidTv.setText(currentNet);
    }

    @Override
    public void clearSsid() {
        ssidTv.setText("");
    }

    @Override
    public void clearPassword() {
        passwordEt.setText("");
    }
}
