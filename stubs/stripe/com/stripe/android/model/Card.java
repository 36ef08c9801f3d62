/*
 * Stand-in for Stripe's Card: the card details a token is asked for.
 */
package com.stripe.android.model;

public class Card {
    private final String number;
    private final Integer expMonth;
    private final Integer expYear;
    private final String cvc;

    public Card(String number, Integer expMonth, Integer expYear, String cvc) {
        this.number = number;
        this.expMonth = expMonth;
        this.expYear = expYear;
        this.cvc = cvc;
    }
}
