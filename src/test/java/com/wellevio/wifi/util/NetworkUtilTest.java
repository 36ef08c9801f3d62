/*
 * Checks how NetworkUtil.checkServerErrors turns a Retrofit response into a string resource id.
 * The error text comes either from the JSON error body or from a successful answer's errorMessage.
 * Known texts map to their own messages, and unknown ones fall back to the generic message.
 */
package com.wellevio.wifi.util;

import static org.junit.Assert.*;

import com.wellevio.wifi.R;
import com.evraro.net.model.common.SimpleAnswer;

import okhttp3.MediaType;
import okhttp3.ResponseBody;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import retrofit2.Response;

@RunWith(RobolectricTestRunner.class)
public class NetworkUtilTest {
    /**
     * Turns the outcome into a number: 0 when checkServerErrors does not throw, else the resource
     * id carried by the exception; Android resource ids are never 0, so the two cases cannot mix.
     */
    private static int errorOf(Response<SimpleAnswer> response) {
        try {
            NetworkUtil.checkServerErrors(response);
            return 0;
        } catch (NetworkUtil.WaygNetException e) {
            return e.getError();
        }
    }

    /** A refusal's server text becomes its own message; an unknown text or a bare failure the generic one. */
    @Test public void serverErrorsAreMappedToTheirMessages() {
        // A 400 whose JSON body carries error_message is mapped by that text.
        assertEquals(R.string.error_hotspot_too_close, errorOf(Response.<SimpleAnswer>error(400, ResponseBody.create(MediaType.parse("application/json"),
                "{\"error_message\":\"This hotspot is too close to previously-added.\"}"))));
        SimpleAnswer refused = new SimpleAnswer();
        refused.errorMessage = "bad email";
        assertEquals(R.string.error_bad_email, errorOf(Response.success(refused)));
        // A text with no mapping gives the generic message.
        refused.errorMessage = "something new";
        assertEquals(R.string.error_smth_went_wrong, errorOf(Response.success(refused)));
        SimpleAnswer ok = new SimpleAnswer();
        // An answer with success true and no errorMessage passes without throwing.
        ok.success = true;
        assertEquals(0, errorOf(Response.success(ok)));
    }
}
