package com.wellevio.wifi.util;

import com.wellevio.wifi.R;
import com.evraro.net.ErrorMessage;
import com.evraro.net.model.common.SimpleAnswer;

import retrofit2.Response;

/**
 * Turns a server answer that is not a success into a WaygNetException carrying the string
 * resource to show.
 */
public class NetworkUtil {

    /**
     * A non-2xx reply is mapped from its error body; a 2xx reply without a body or with
     * success == false from its error_message. Unknown messages give the generic error.
     */
    public static void checkServerErrors(Response<? extends SimpleAnswer> response) throws WaygNetException {
        // A reply outside 2xx is judged by its error body alone; the success body is never read in
        // that case.
        if (!response.isSuccessful()) {
            throw new WaygNetException(ErrorMessage.getLocalizedErrorMessage(response.errorBody()));
        }
        SimpleAnswer answer = response.body();
        if (answer == null || !answer.success) {
            // Without a body there is no error_message to pass, so null goes in, with
            // R.string.error_smth_went_wrong as the fallback resource.
            throw new WaygNetException(ErrorMessage.getLocalizedErrorMessage(answer == null ? null : answer.errorMessage, R.string.error_smth_went_wrong));
        }
    }

    /**
     * A checked exception, so every caller of checkServerErrors must handle it. It holds only the
     * resource id, with no cause and no text.
     */
    public static class WaygNetException extends Exception {
        private final int error;

        public WaygNetException(int error) {
            this.error = error;
        }

        /**
         * The string resource id of the message to show.
         */
        public int getError() {
            return error;
        }
    }
}
