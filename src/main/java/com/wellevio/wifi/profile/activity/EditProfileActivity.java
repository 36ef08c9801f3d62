/*
 * Lets the user edit first name, last name and email, and choose a phone number, with
 * PersonalDataPresenter doing the work. onCreate binds the fields and sends the phone tap and the
 * save button's field texts to the presenter. The presenter answers through the show methods,
 * which fill the fields, toggle the progress indicator and post delayed toasts. The navigator is
 * created in onCreate, handed to the presenter on every onStart and destroyed in onDestroy.
 */
package com.wellevio.wifi.profile.activity;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import com.wellevio.R;
import com.wellevio.wifi.common.Navigator;
import com.wellevio.wifi.common.NavigatorImpl;
import com.wellevio.wifi.profile.presenter.PersonalDataPresenter;
import com.wellevio.wifi.profile.view.PersonalDataView;
import com.wellevio.wifi.progress.ProgressIndicator;
import com.arellomobile.mvp.MvpAppCompatActivity;
import com.arellomobile.mvp.presenter.InjectPresenter;
import com.google.i18n.phonenumbers.PhoneNumberUtil;
import com.google.i18n.phonenumbers.Phonenumber;

public class EditProfileActivity extends MvpAppCompatActivity implements PersonalDataView {

    Navigator navigator;

    @InjectPresenter
    PersonalDataPresenter personalDataPresenter;

    private EditText nameTv;
    private EditText lastNameTv;
    private EditText emailTv;
    private TextView phoneTv;
    private ProgressIndicator progress;

    private MsgHandler handler;

    public static Intent getStartIntent(Context context) {
        Intent intent = new Intent(context, EditProfileActivity.class);
        // CLEAR_TOP finishes any activities above an existing instance of this screen, so it is
        // not stacked twice.
        intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
        return intent;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        setContentView(R.layout.activity_edit_profile_layout);

        navigator = new NavigatorImpl(this);

        nameTv = findViewById(R.id.name_tv);
        lastNameTv = findViewById(R.id.last_name_tv);
        emailTv = findViewById(R.id.email_tv);
        phoneTv = findViewById(R.id.phone_tv);
        progress = findViewById(R.id.progress_indicator);

        phoneTv.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                personalDataPresenter.wannaEnterPhone();
            }
        });

        findViewById(R.id.save_btn).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Sends the current texts as typed, including empty strings.
                personalDataPresenter.wannaSave(nameTv.getText().toString(), lastNameTv.getText().toString(), emailTv.getText().toString());
            }
        });

        // Stored values are loaded only on a fresh start, so after recreation they are not
        // reloaded over the fields. Posting to nameTv runs the load on the UI thread after
        // onCreate has returned.
        if (savedInstanceState == null) {
            nameTv.post(new Runnable() {
                @Override
                public void run() {
                    personalDataPresenter.showDataFromPreferences();
                }
            });
        }
    }

    @Override
    protected void onStart() {
        super.onStart();
        // Reset on every start so the presenter navigates through this activity instance's
        // navigator.
        personalDataPresenter.setNavigator(navigator);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        navigator.destroy();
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
        // A number is prefixed with "+" and parsed with no default region, so it must start with a
        // country code; for example 14155550123 becomes "+1 415-555-0123". If parsing fails the
        // exception is ignored and the finally block shows the unprefixed input as is.
        if (phone != null && !phone.isEmpty()) {
            try {
                PhoneNumberUtil phoneNumberUtil = PhoneNumberUtil.getInstance();
                Phonenumber.PhoneNumber phoneNumberProto =
                        phoneNumberUtil.parse("+" + phone, "");
                phone = phoneNumberUtil.format(phoneNumberProto, PhoneNumberUtil.PhoneNumberFormat.INTERNATIONAL);
            } catch (Exception ignore) {

            } finally {
                phoneTv.setText(phone);
            }

        } else {
            // With no phone, the field shows the add_phone prompt that the user taps to enter one.
            phoneTv.setText(R.string.add_phone);
        }
    }

    @Override
    public void showProgress() {
        progress.show();
    }

    @Override
    public void hideProgress() {
        progress.hide();
    }

    @Override
    public void showMessage(int message) {
        // Created on first use with the application context, and bound to the looper of the thread
        // making that first call.
        if (handler == null) {
            handler = new MsgHandler(getApplicationContext());
        }
        handler.showMessage(message);
    }
}
