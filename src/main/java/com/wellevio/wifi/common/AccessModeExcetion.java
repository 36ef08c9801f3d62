package com.wellevio.wifi.common;

/**
 * Signals an illegal state, so it is unchecked and callers need not declare it.
 */
public class AccessModeExcetion extends IllegalStateException {

  public AccessModeExcetion() {
    super();
  }

  public AccessModeExcetion(String s) {
    super(s);
  }
}
