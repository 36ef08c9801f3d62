/*
 * Stand-in for Digits' AuthConfig: the callback of one sign-in and the phone number it starts
 * with.
 */
package com.digits.sdk.android;

public class AuthConfig {
    final AuthCallback callback;
    final String phoneNumber;

    private AuthConfig(AuthCallback callback, String phoneNumber) {
        this.callback = callback;
        this.phoneNumber = phoneNumber;
    }

    public static class Builder {
        private AuthCallback callback;
        private String phoneNumber;

        public Builder withAuthCallBack(AuthCallback callback) {
            this.callback = callback;
            return this;
        }

        public Builder withPhoneNumber(String phoneNumber) {
            this.phoneNumber = phoneNumber;
            return this;
        }

        public AuthConfig build() {
            return new AuthConfig(callback, phoneNumber);
        }
    }
}
