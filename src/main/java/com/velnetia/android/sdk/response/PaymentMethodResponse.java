package com.velnetia.android.sdk.response;

import com.google.gson.annotations.SerializedName;

import java.util.HashMap;

/**
 * One entry of the "paymentMethods" list.
 */
public class PaymentMethodResponse {

	public String id;

	public String image;

	/**
	 * Gson fills fields by their names, so the JSON keys are "id", "image" and "url". The url
	 * field is read through getUrl.
	 */
	private String url;

	/**
	 * The JSON key "dataElements" maps each data parameter to its requirements.
	 */
	@SerializedName("dataElements")
	public HashMap<String, DataRequirements> requirementsMap;

	public String getUrl() {
		return url;
	}
}
