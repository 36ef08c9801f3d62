/*
 * Base reply type: a success flag and the error_message text.
 */
package com.evraro.net.model.common;

import com.google.gson.annotations.SerializedName;

public class SimpleAnswer {
	public boolean success;
	@SerializedName("error_message")
	public String errorMessage;
}
