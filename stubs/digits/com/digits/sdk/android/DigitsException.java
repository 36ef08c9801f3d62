/*
 * Stand-in for Digits' DigitsException.
 */
package com.digits.sdk.android;

public class DigitsException extends RuntimeException {
    public DigitsException(String message) {
        super(message);
    }
}
