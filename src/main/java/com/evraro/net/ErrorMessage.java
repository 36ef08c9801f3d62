package com.evraro.net;

import com.wellevio.helpers.MainHelper;

import java.util.HashMap;

import okhttp3.ResponseBody;

import org.json.JSONObject;

/**
 * Maps server error texts to localized string resource ids.
 */
public class ErrorMessage {
    // server error text -> localized string resource id
    public static final HashMap<String, Integer> messages = new HashMap<>();
    static {
        messages.put("This hotspot has already been added.", 2131296589);
        messages.put("This hotspot is too close to previously-added.", 2131296590);
        messages.put("User not found or wrong password", 2131296606);
        messages.put("There is active subscription already", 2131296582);
        messages.put("user already exists", 2131296728);
        messages.put("phone is used already", 2131296531);
        messages.put("bad email", 2131296376);
        messages.put("email is used already", 2131296423);
    }

    /**
     * The response is read as JSON with an "error_message" field; otherwise the whole text is
     * taken as the message. Only an exact, case-sensitive match is used. Any other message,
     * including null, gives defaultMessageId.
     */
    public static int getLocalizedErrorMessage(String response, int defaultMessageId) {
        int messageId = -1;

        String message;
        try {
            message = new JSONObject(response).getString("error_message");
        } catch (Exception e) {
            // Covers both non-JSON text and JSON without the field.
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

    /**
     * The body can be read only once. If reading fails, null is passed on and the default id is
     * used.
     */
    public static int getLocalizedErrorMessage(ResponseBody response, int defaultMessageId) {
        String message = null;
        try {
            message = response.string();
        } catch (Exception e) {}

        return getLocalizedErrorMessage(message, defaultMessageId);
    }

    /**
     * Uses a fixed default resource id.
     */
    public static int getLocalizedErrorMessage(ResponseBody response) {
        return getLocalizedErrorMessage(response, 2131296726);
    }
}
