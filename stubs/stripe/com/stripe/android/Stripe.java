/*
 * Stand-in for Stripe's Android SDK, the card payment service (a billing service, not rebuilt
 * here). No card is ever charged: createToken answers on the main looper with an error, unless a
 * test's own call has set the token it answers with.
 */
package com.stripe.android;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import com.stripe.android.model.Card;
import com.stripe.android.model.Token;

public class Stripe {
    private static String tokenForTests;

    public Stripe(Context context, String publishableKey) {
    }

    /** For tests only: createToken answers with this token id; null restores the refusal. */
    public static void answerWithTokenForTests(String tokenId) {
        tokenForTests = tokenId;
    }

    /**
     * Unlike Stripe, this sends no request, and the card is never read.
     */
    public void createToken(Card card, final TokenCallback callback) {
        final String tokenId = tokenForTests;
        new Handler(Looper.getMainLooper()).post(new Runnable() {
            @Override
            public void run() {
                if (tokenId == null) {
                    callback.onError(new Exception("The card was not charged: no payment service is available."));
                } else {
                    callback.onSuccess(new Token(tokenId));
                }
            }
        });
    }
}
