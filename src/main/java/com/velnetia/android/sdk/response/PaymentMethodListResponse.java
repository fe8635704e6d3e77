/*
 * Gson model of a payment method list response. The methods come from "paymentMethods", and
 * dictionary entries come from "dictionary", each a map from a key to an array of values. Equality
 * and hash code use both lists by value, and a null list equals only a null list.
 */
package com.velnetia.android.sdk.response;

import com.google.gson.annotations.SerializedName;

import java.util.HashMap;
import java.util.List;

public class PaymentMethodListResponse {

	@SerializedName("paymentMethods")
	public List<PaymentMethodResponse> paymentMethodResponses;
	@SerializedName("dictionary")
	public List<HashMap<String, Object[]>> paymentDictionary;

	@Override
	public boolean equals(Object o) {
		if (this == o) return true;
		if (o == null || getClass() != o.getClass()) return false;

		PaymentMethodListResponse that = (PaymentMethodListResponse) o;

		if (paymentMethodResponses != null ? !paymentMethodResponses.equals(that.paymentMethodResponses) : that.paymentMethodResponses != null)
			return false;
		return paymentDictionary != null ? paymentDictionary.equals(that.paymentDictionary) : that.paymentDictionary == null;

	}

	@Override
	public int hashCode() {
		// Uses the same fields as equals, combined with the usual multiplier 31, so equal objects
		// get equal hashes. A null list counts as 0.
		int result = paymentMethodResponses != null ? paymentMethodResponses.hashCode() : 0;
		result = 31 * result + (paymentDictionary != null ? paymentDictionary.hashCode() : 0);
		return result;
	}

	@Override
	public String toString() {
		return "PaymentMethodListResponse{" +
				"paymentMethodResponses=" + paymentMethodResponses +
				", paymentDictionary=" + paymentDictionary +
				'}';
	}
}
