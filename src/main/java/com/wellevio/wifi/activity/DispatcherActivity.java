package com.wellevio.wifi.activity;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;

import com.wellevio.wifi.WiFiApplication;
import com.wellevio.wifi.connectivity.LoginHelper;
import com.wellevio.wifi.connectivity.SecurePrefsInstance;
import com.wellevio.wifi.invite.InvitesHelper;
import com.wellevio.wifi.login.main.view.LoginActivity;
import com.wellevio.wifi.mapwindow.view.MainMapActivity;
import com.wellevio.wifi.tutorial.view.TutorialActivity;

import javax.inject.Inject;

/**
 * The launcher: keeps the referral token of an opened invite link, then routes to the tutorial
 * until it has been finished once, to sign-in while logged out, and to the map otherwise.
 */
public class DispatcherActivity extends AppCompatActivity {
    @Inject
    InvitesHelper invitesHelper;
    @Inject
    SecurePrefsInstance securePref;
    @Inject
    LoginHelper loginHelper;

    /**
     * Starts the flow over in a fresh task, so no screen of the previous state stays behind.
     */
    public static Intent getStartIntent(Context context) {
        // Used to restart routing from scratch, for example after the login state changes.
        Intent intent = new Intent(context, DispatcherActivity.class);
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
        return intent;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        WiFiApplication.getAppComponent().inject(this);
        // Runs before routing, so the invite is kept whichever screen comes next.
        invitesHelper.keepInvite(getIntent());

        Intent next;
        // A missing entry reads as "", which is not "done", so a first launch always shows the
        // tutorial.
        if (!"done".equals(securePref.getString("goodessiuiq76shq239sks35k2gs9s72skjshdf11ksa9a823h4g5ksdkhj123s99sdbs", ""))) {
            next = TutorialActivity.getStartIntent(this);
        } else if (!loginHelper.isLoggedIn()) {
            next = LoginActivity.getStartIntent(this, null);
        } else {
            next = MainMapActivity.getStartIntent(this);
        }
        startActivity(next);
        // Finishing means Back from the next screen does not return to this empty router.
        finish();
    }
}
