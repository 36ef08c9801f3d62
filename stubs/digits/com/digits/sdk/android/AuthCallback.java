/*
 * Stand-in for Digits' AuthCallback (a sign-in service; Fabric's repository is not reachable).
 */
package com.digits.sdk.android;

public interface AuthCallback {
    void success(DigitsSession session, String phoneNumber);

    void failure(DigitsException exception);
}
