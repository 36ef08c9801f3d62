/*
 * Turns a completed Digits phone login into the values a server needs to verify it, and starts
 * that login flow. Both authenticate overloads clear any active session and then launch the flow
 * with the given callback. The session from a successful login is later passed to
 * parseSuccessResult. That method signs an OAuth Echo request for verify-credentials and packs the
 * request's service-provider URL and authorization header together with the phone number.
 */
package com.wellevio.wifi.digits;

import com.digits.sdk.android.AuthCallback;
import com.digits.sdk.android.AuthConfig;
import com.digits.sdk.android.Digits;
import com.digits.sdk.android.DigitsOAuthSigning;
import com.digits.sdk.android.DigitsSession;
import com.twitter.sdk.android.core.TwitterAuthConfig;
import com.twitter.sdk.android.core.TwitterAuthToken;
import com.twitter.sdk.android.core.TwitterCore;

import java.util.Map;

public class DigitsHelper {

    /**
     * Signs with the app-wide Twitter auth config and this session's token; either header value is
     * null if the signed map has no entry under that key.
     */
    public static DigitsResult parseSuccessResult(DigitsSession session, String phoneNumber) {
        TwitterAuthConfig authConfig = TwitterCore.getInstance().getAuthConfig();
        TwitterAuthToken authToken = session.getAuthToken();
        DigitsOAuthSigning oauthSigning = new DigitsOAuthSigning(authConfig, authToken);

        Map<String, String> authHeaders = oauthSigning.getOAuthEchoHeadersForVerifyCredentials();
        String url = authHeaders.get("X-Auth-Service-Provider");
        String auth = authHeaders.get("X-Verify-Credentials-Authorization");

        return new DigitsResult(phoneNumber, url, auth);
    }

    public static void authenticate(AuthCallback callback) {

        final AuthConfig.Builder authConfigBuilder = new AuthConfig.Builder()
                .withAuthCallBack(callback);

        // Clearing first means the flow starts without a previously stored session.
        Digits.clearActiveSession();
        Digits.authenticate(authConfigBuilder.build());
    }

    /**
     * Runs the same flow, but with the given phone number set on the config.
     */
    public static void authenticate(AuthCallback callback, String phone) {
        final AuthConfig.Builder authConfigBuilder = new AuthConfig.Builder()
                .withAuthCallBack(callback)
                .withPhoneNumber(phone);

        Digits.clearActiveSession();
        Digits.authenticate(authConfigBuilder.build());
    }
}
