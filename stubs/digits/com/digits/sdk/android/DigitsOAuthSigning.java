/*
 * Stand-in for Digits' DigitsOAuthSigning: the two OAuth Echo headers with which a backend
 * verifies a session: the provider's verify URL and an OAuth 1.0a HMAC-SHA1 authorization for it.
 */
package com.digits.sdk.android;

import android.util.Base64;

import com.twitter.sdk.android.core.TwitterAuthConfig;
import com.twitter.sdk.android.core.TwitterAuthToken;

import java.net.URLEncoder;
import java.util.HashMap;
import java.util.Map;
import java.util.TreeMap;
import java.util.UUID;

import javax.crypto.Mac;
import javax.crypto.spec.SecretKeySpec;

public class DigitsOAuthSigning {
    private static final String VERIFY_URL = "https://api.digits.com/1.1/sdk/account.json";
    private final TwitterAuthConfig authConfig;
    private final TwitterAuthToken authToken;

    public DigitsOAuthSigning(TwitterAuthConfig authConfig, TwitterAuthToken authToken) {
        this.authConfig = authConfig;
        this.authToken = authToken;
    }

    public Map<String, String> getOAuthEchoHeadersForVerifyCredentials() {
        try {
            TreeMap<String, String> oauth = new TreeMap<>();
            oauth.put("oauth_consumer_key", authConfig.getConsumerKey());
            oauth.put("oauth_nonce", UUID.randomUUID().toString().replace("-", ""));
            oauth.put("oauth_signature_method", "HMAC-SHA1");
            oauth.put("oauth_timestamp", String.valueOf(System.currentTimeMillis() / 1000));
            oauth.put("oauth_token", authToken.token);
            oauth.put("oauth_version", "1.0");
            StringBuilder params = new StringBuilder();
            for (Map.Entry<String, String> e : oauth.entrySet()) {
                params.append(params.length() == 0 ? "" : "&").append(encode(e.getKey())).append('=').append(encode(e.getValue()));
            }
            Mac mac = Mac.getInstance("HmacSHA1");
            mac.init(new SecretKeySpec((encode(authConfig.getConsumerSecret()) + "&" + encode(authToken.secret)).getBytes("UTF-8"), "HmacSHA1"));
            String base = "GET&" + encode(VERIFY_URL) + "&" + encode(params.toString());
            oauth.put("oauth_signature", Base64.encodeToString(mac.doFinal(base.getBytes("UTF-8")), Base64.NO_WRAP));
            StringBuilder header = new StringBuilder("OAuth");
            for (Map.Entry<String, String> e : oauth.entrySet()) {
                header.append(header.length() == 5 ? " " : ", ").append(encode(e.getKey())).append("=\"").append(encode(e.getValue())).append('"');
            }
            Map<String, String> headers = new HashMap<>();
            headers.put("X-Auth-Service-Provider", VERIFY_URL);
            headers.put("X-Verify-Credentials-Authorization", header.toString());
            return headers;
        } catch (Exception e) {
            throw new IllegalStateException("cannot sign", e);
        }
    }

    private static String encode(String s) throws Exception {
        return URLEncoder.encode(s, "UTF-8").replace("+", "%20").replace("*", "%2A").replace("%7E", "~");
    }
}
