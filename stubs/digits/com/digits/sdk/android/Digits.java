/*
 * Stand-in for Digits, the phone sign-in service (Fabric's repository is not reachable here).
 * No code is sent by SMS: authenticate answers on the main looper with a session for the
 * number the user enters, the "digits.phone" system property, or, when it is not given, for the
 * number the config prefills; with neither it answers failure. A session's token is "<digits of the phone>-<random>".
 */
package com.digits.sdk.android;

import android.os.Handler;
import android.os.Looper;

import com.twitter.sdk.android.core.TwitterAuthToken;

import java.util.UUID;

import io.fabric.sdk.android.Kit;

public class Digits extends Kit {
    private static DigitsSession activeSession;

    public static void clearActiveSession() {
        activeSession = null;
    }

    public static void authenticate(final AuthConfig config) {
        String given = System.getProperty("digits.phone",
                config.phoneNumber == null ? "" : config.phoneNumber);
        final String phone = given.replaceAll("[^0-9]", "");
        // Shows no screen, where Digits opens its own phone and code entry activity.
        new Handler(Looper.getMainLooper()).post(new Runnable() {
            @Override
            public void run() {
                if (phone.isEmpty()) {
                    config.callback.failure(new DigitsException("no phone number to verify"));
                    return;
                }
                String secret = UUID.randomUUID().toString().replace("-", "");
                activeSession = new DigitsSession(new TwitterAuthToken(phone + "-" + secret.substring(0, 16), secret), "+" + phone);
                config.callback.success(activeSession, activeSession.getPhoneNumber());
            }
        });
    }
}
