/*
 * Gson model of a field requirement; its default value comes from the JSON key "default".
 */
package com.velnetia.android.sdk.response;

import com.google.gson.annotations.SerializedName;

public class DataRequirements {
	public static final String MANDATORY = "mandatory";

	public String use;

	@SerializedName("default")
	public Object defaultValue;
}
