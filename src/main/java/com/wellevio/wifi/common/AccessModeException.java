/*
 * Unchecked IllegalStateException subtype, offered with and without a message.
 */
package com.wellevio.wifi.common;

public class AccessModeException extends IllegalStateException {

  public AccessModeException() {
    super();
  }

  public AccessModeException(String s) {
    super(s);
  }
}
