/*
 * Shows the user's profile: name, last name, phone, email, and two counters for hotspots and
 * points. PersonalDataPresenter fills the personal fields and UserStatisticsPresenter fills the
 * counters, both through the view methods here. The hotspot list and points buttons go to the
 * statistics presenter, while the edit and logout menu items go to the personal data presenter.
 * Each onStart starts the credentials update service and hands the navigator to both presenters,
 * and each onResume reloads the personal data from preferences.
 */
package com.wellevio.wifi.profile.activity;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.v7.app.AppCompatDelegate;
import android.support.v7.widget.Toolbar;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.widget.TextView;

import com.wellevio.R;
import com.wellevio.helpers.AnalyticsHelper;
import com.wellevio.wifi.common.Navigator;
import com.wellevio.wifi.common.NavigatorImpl;
import com.wellevio.wifi.profile.presenter.PersonalDataPresenter;
import com.wellevio.wifi.profile.presenter.UserStatisticsPresenter;
import com.wellevio.wifi.profile.view.PersonalDataView;
import com.wellevio.wifi.profile.view.UserStatisticsView;
import com.wellevio.wifi.profile.widget.CircleCounter;
import com.arellomobile.mvp.MvpAppCompatActivity;
import com.arellomobile.mvp.presenter.InjectPresenter;
import com.arellomobile.mvp.presenter.PresenterType;
import com.google.i18n.phonenumbers.PhoneNumberUtil;
import com.google.i18n.phonenumbers.Phonenumber;
import com.evraro.net.UpdateCredentialsService;

public class ProfileActivity extends MvpAppCompatActivity implements PersonalDataView, UserStatisticsView {

    static {
        // Runs once when the class loads, before any instance inflates layouts, so vector
        // drawables referenced from resources can be used by support widgets.
        AppCompatDelegate.setCompatVectorFromResourcesEnabled(true);
    }

    Navigator navigator;

    @InjectPresenter
    PersonalDataPresenter personalDataPresenter;

    @InjectPresenter(type = PresenterType.LOCAL)
    UserStatisticsPresenter userStatisticsPresenter;

    private TextView nameTv;
    private TextView lastNameTv;
    private TextView phoneTv;
    private TextView emailTv;
    private CircleCounter hotspotsV;
    private CircleCounter pointsV;

    private MsgHandler handler;

    public static Intent getStartIntent(Context context) {
        Intent intent = new Intent(context, ProfileActivity.class);
        intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
        return intent;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // Created before setContentView; both presenters receive it in onStart, and onDestroy
        // releases it.
        navigator = new NavigatorImpl(this);

        setContentView(R.layout.fragment_profile);

        Toolbar toolbar = findViewById(R.id.toolbar);
        toolbar.setBackgroundResource(R.drawable.drawable_profile_gradient_bg);
        setSupportActionBar(toolbar);
        // getSupportActionBar is non-null here because setSupportActionBar was just called with
        // the toolbar.
        getSupportActionBar().setDisplayShowTitleEnabled(false);

        nameTv = findViewById(R.id.name_tv);
        lastNameTv = findViewById(R.id.last_name_tv);
        phoneTv = findViewById(R.id.phone_tv);
        emailTv = findViewById(R.id.email_tv);

        hotspotsV = findViewById(R.id.hotspots_vs);
        pointsV = findViewById(R.id.points_vs);

        findViewById(R.id.hotspot_list_btn).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                userStatisticsPresenter.hotspotListClicked();
            }
        });
        findViewById(R.id.points_btn).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                userStatisticsPresenter.pointsClicked();
            }
        });
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Runs on every resume, not just the first, so values changed on the edit screen show once
        // the user returns.
        personalDataPresenter.showDataFromPreferences();
    }

    @Override
    protected void onStart() {
        super.onStart();
        // Started on every onStart, so each return to this screen requests another credentials
        // update.
        startService(UpdateCredentialsService.getStartIntent(this));
        personalDataPresenter.setNavigator(navigator);
        userStatisticsPresenter.setNavigator(navigator);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        navigator.destroy();
    }

    /**
     * This screen has no progress indicator, so the PersonalDataView progress calls do nothing.
     */
    @Override
    public void showProgress() {
        //empty
    }

    @Override
    public void hideProgress() {
        //empty
    }

    @Override
    public void showName(String name) {
        nameTv.setText(name == null ? "" : name);
    }

    @Override
    public void showLastName(String lastName) {
        lastNameTv.setText(lastName == null ? "" : lastName);
    }

    @Override
    public void showEmail(String email) {
        emailTv.setText(email == null ? "" : email);
    }

    @Override
    public void showPhone(String phone) {
        // Same formatting as the edit screen: the digits get a "+" and are parsed without a
        // default region, and on failure the unformatted digits are shown. Unlike the edit screen,
        // a missing phone leaves the field blank instead of showing a prompt.
        if (phone != null && !phone.isEmpty()) {
            try {
                PhoneNumberUtil phoneNumberUtil = PhoneNumberUtil.getInstance();
                Phonenumber.PhoneNumber phoneNumberProto =
                        phoneNumberUtil.parse("+" + phone, "");
                phone = phoneNumberUtil.format(phoneNumberProto, PhoneNumberUtil.PhoneNumberFormat.INTERNATIONAL);
            } catch (Exception ignore) {}

            phoneTv.setText(phone);
        } else {
            phoneTv.setText("");
        }
    }

    @Override
    public void showHotspotsCount(long hotspotsCount) {
        // Counters take text, so the count is shown as its decimal string; for example, 42 becomes
        // "42".
        hotspotsV.setCounter(String.valueOf(hotspotsCount));
    }

    @Override
    public void showPointsCount(long pointsCount) {
        pointsV.setCounter(String.valueOf(pointsCount));
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        getMenuInflater().inflate(R.menu.profile, menu);
        return true;
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        // Edit and logout are handled here and return true; any other item goes to the superclass.
        int id = item.getItemId();

        if (id == R.id.action_edit) {
            personalDataPresenter.wannaEditProfile();
            return true;
        } else if (id == R.id.action_logout) {
            // The logout event is logged before the presenter acts on it.
            AnalyticsHelper.menu_logout();
            personalDataPresenter.wannaLogout();
            return true;
        }

        return super.onOptionsItemSelected(item);
    }

    @Override
    public void showMessage(int message) {
        // Created lazily as on the edit screen, with the application context, so a pending toast
        // does not hold this activity.
        if (handler == null) {
            handler = new MsgHandler(getApplicationContext());
        }
        handler.showMessage(message);
    }

}
