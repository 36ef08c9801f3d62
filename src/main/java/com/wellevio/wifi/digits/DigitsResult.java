/*
 * Plain holder for a phone number plus the OAuth Echo URL and authorization header; all three
 * fields are public and mutable.
 */
package com.wellevio.wifi.digits;

public class DigitsResult {

    public DigitsResult(String phoneNumber, String url, String auth) {
        this.phoneNumber = phoneNumber;
        this.url = url;
        this.auth = auth;
    }

    public String phoneNumber;
    public String url;
    public String auth;
}
