/*
 * Turns a server error reply into a string resource id for display. The String form reads
 * "error_message" from a JSON body, or takes the whole text as the message when parsing fails,
 * then looks it up in the messages table. The ResponseBody forms read the body and delegate, and
 * the one-argument form falls back to the generic error string.
 */
package com.evraro.net;

import com.wellevio.wifi.R;
import com.wellevio.helpers.MainHelper;

import java.util.HashMap;

import okhttp3.ResponseBody;

import org.json.JSONObject;

public class ErrorMessage {
    // server error text -> localized string resource id
    public static final HashMap<String, Integer> messages = new HashMap<>();
    static {
        messages.put("This hotspot has already been added.", R.string.error_hotspot_already_added);
        messages.put("This hotspot is too close to previously-added.", R.string.error_hotspot_too_close);
        messages.put("User not found or wrong password", R.string.error_wrong_credentials);
        messages.put("There is active subscription already", R.string.error_active_subscription);
        messages.put("user already exists", R.string.error_user_exists);
        messages.put("phone is used already", R.string.error_phone_used);
        messages.put("bad email", R.string.error_bad_email);
        messages.put("email is used already", R.string.error_email_used);
    }

    /**
     * messageId starts at -1 so a failed lookup falls through to defaultMessageId; for example
     * '{"error_message":"bad email"}' and plain "bad email" both give R.string.error_bad_email.
     */
    public static int getLocalizedErrorMessage(String response, int defaultMessageId) {
        int messageId = -1;

        String message;
        try {
            // Non-JSON text, a missing key or a null response all throw here; a null response
            // leaves message null, which logs and returns the default.
            message = new JSONObject(response).getString("error_message");
        } catch (Exception e) {
            message = response;
        }

        if (message != null && messages.containsKey(message)) {
            messageId = messages.get(message);
        } else {
            MainHelper.log("ErrorMessage", "no localized message for '" + message + "'");
        }

        if (messageId < 0) {
            messageId = defaultMessageId;
        }

        return messageId;
    }

    public static int getLocalizedErrorMessage(ResponseBody response, int defaultMessageId) {
        String message = null;
        try {
            // string() consumes the body, so it cannot be read again afterwards; on failure
            // message stays null and the default id is returned.
            message = response.string();
        } catch (Exception e) {}

        return getLocalizedErrorMessage(message, defaultMessageId);
    }

    public static int getLocalizedErrorMessage(ResponseBody response) {
        return getLocalizedErrorMessage(response, R.string.error_smth_went_wrong);
    }
}
