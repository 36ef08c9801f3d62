package com.wellevio.wifi.invite;

import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.support.v7.app.AppCompatActivity;

import com.wellevio.helpers.AnalyticsHelper;
import com.wellevio.wifi.R;
import com.wellevio.wifi.WiFiApplication;
import com.wellevio.wifi.connectivity.LoginHelper;
import com.wellevio.wifi.connectivity.SharedPreferencesHelper;

/**
 * Invites friends with a link that carries the inviting user's referral token, and keeps the
 * token of an opened invite link until the next login has sent it.
 */
public class InvitesHelper {
    private static final String INVITE_LINK = "https://www.hotspot-service.example/invite";
    private static final String TOKEN_PARAMETER = "referral_token";

    private final SharedPreferencesHelper prefs;

    public InvitesHelper(Context context, SharedPreferencesHelper prefs) {
        this.prefs = prefs;
    }

    /**
     * Keeps the referral token when the intent opened an invite link.
     */
    public void keepInvite(Intent intent) {
        Uri link = intent == null ? null : intent.getData();
        // Opaque URIs such as mailto: have no query and getQueryParameter throws on them, so they
        // count as no token.
        String token = link == null || link.isOpaque() ? null : link.getQueryParameter(TOKEN_PARAMETER);
        // An empty token is not stored, since empty already means no invite.
        if (token != null && !token.isEmpty()) {
            prefs.recordPrefs("invite_token", token);
        }
    }

    /**
     * The token of the last opened invite link, or null when there is none.
     */
    public String getInviteToken() {
        String token = prefs.getString("invite_token", "");
        return token.isEmpty() ? null : token;
    }

    public void cleanInvite() {
        // Stores the empty string rather than removing the key; getInviteToken reads that as no
        // invite.
        prefs.recordPrefs("invite_token", "");
    }

    /**
     * Shares an invite link through the system share sheet. The user's referral token is their
     * e-mail address, or their phone number when they have no e-mail.
     */
    public static void invite(AppCompatActivity activity) {
        AnalyticsHelper.invite_start();
        LoginHelper loginHelper = WiFiApplication.getAppComponent().getLoginHelper();
        // Falls back to the phone only when the e-mail is empty.
        String referral = loginHelper.getEmail().isEmpty() ? loginHelper.getPhone() : loginHelper.getEmail();
        // appendQueryParameter encodes the value, so an e-mail's @ or a phone's + arrives intact.
        String link = Uri.parse(INVITE_LINK).buildUpon().appendQueryParameter(TOKEN_PARAMETER, referral).build().toString();
        Intent share = new Intent(Intent.ACTION_SEND);
        share.setType("text/plain");
        share.putExtra(Intent.EXTRA_TEXT, activity.getString(R.string.invite_text, link));
        try {
            activity.startActivity(Intent.createChooser(share, activity.getString(R.string.drawer_invite)));
            AnalyticsHelper.invite_success("share");
        } catch (ActivityNotFoundException e) {
            AnalyticsHelper.invite_fail("share", e.getMessage());
        }
    }
}
