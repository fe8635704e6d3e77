package com.velnetia.android.sdk;

import android.text.TextUtils;

import java.security.GeneralSecurityException;
import java.util.Locale;
import java.util.Map;

/**
 * Helper that builds the url for use with the {@link android.webkit.WebView} when performing a payment.
 */
class PaymentUrlBuilder
{
	private String merchantId;
	private AuthModel authModel;
	private Payment payment;

	PaymentUrlBuilder(AuthModel authModel)
	{
		this.authModel = authModel;
	}

	PaymentUrlBuilder setMerchantId(String merchantId)
	{
		this.merchantId = merchantId;
		return this;
	}

	PaymentUrlBuilder setPayment(Payment payment)
	{
		this.payment = payment;
		return this;
	}

	/**
	 * @param baseUrl The base url.
	 *
	 * @return Actual url for the payment.
	 *
	 * @throws IllegalArgumentException In case of missing parameters, or of an auth token the cipher refuses as key.
	 */
	String buildUrl(String baseUrl)
	{
		if (TextUtils.isEmpty(merchantId))
			throw new IllegalArgumentException("'merchantId' not set");
		if (TextUtils.isEmpty(baseUrl))
			throw new IllegalArgumentException("'baseUrl' not set");
		if (authModel == null)
			throw new IllegalArgumentException("authModel must not be 'null'");
		if (payment == null)
			throw new IllegalArgumentException("payment must not be 'null'");

		// Len is the length of the plain query string before encryption, not of the hex text that
		// goes into Data.
		String data = toQueryString(payment);
		String len = String.valueOf(data.length());

		// Locale.GERMANY only fixes the locale for formatting; every argument is a String, so the
		// output does not depend on it.
		return String.format(Locale.GERMANY, "%s?AuthLabel=%s&MerchantID=%s&Template=%s&Data=%s&Len=%s&URLBack=Cancel",
				baseUrl, authModel.authLabel, merchantId, "ct_responsive", encrypt(authModel.authToken, data), len);
	}

	private String encrypt(String authToken, String data)
	{
		try
		{
			// A GeneralSecurityException, such as a key the cipher refuses, fails the URL building.
			return BlowfishCipher.toHex(BlowfishCipher.encrypt(authToken, data));
		}
		catch (GeneralSecurityException e)
		{
			e.printStackTrace();
			throw new IllegalArgumentException("payment data not encrypted", e);
		}
	}

	private String toQueryString(Payment payment)
	{
		StringBuilder sb = new StringBuilder();
		// Parameters come out in the iteration order of payment.params, and entries with an empty
		// value are skipped.
		for (Map.Entry<String, PaymentParam> entry : payment.params.entrySet())
			appendParam(sb, entry.getKey(), entry.getValue().value);

		// Remove last '&'.
		String s = sb.toString();
		// This strips the trailing '&' left by appendParam; if every value is empty there is none.
		return s.isEmpty() ? s : s.substring(0, s.length() - 1);
	}

	private StringBuilder appendParam(StringBuilder sb, String key, String value)
	{
		// Empty or null values add nothing, so no "key=" pair without a value is ever written.
		if (TextUtils.isEmpty(value))
			return sb;
		else
			return sb.append(key).append("=").append(ValueEncoder.encode(value)).append("&");
	}
}
