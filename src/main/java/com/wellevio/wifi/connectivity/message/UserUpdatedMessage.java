/*
 * Declares an empty class with no fields or methods, so its instances carry no data.
 */
package com.wellevio.wifi.connectivity.message;

public class UserUpdatedMessage {
}
