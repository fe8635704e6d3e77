/*
 * Calls PaymentValidator, Payment.applyParams, PaymentUrlBuilder and VelnetiaError directly on
 * inputs built by hand. The helpers param and method build a PaymentMethod whose Payment holds
 * exactly the given params, keyed by each one's key. param is package-visible, and ParcelablesTest
 * reuses it. The URL test decrypts the Data parameter itself, with Blowfish under the auth token,
 * so it checks the encryption apart from the builder.
 */
package com.velnetia.android.sdk;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertThrows;
import static org.junit.Assert.assertTrue;

import android.net.Uri;

import java.util.Arrays;
import java.util.HashMap;
import java.util.List;

import javax.crypto.Cipher;
import javax.crypto.spec.SecretKeySpec;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/**
 * The rules the checkout rests on: validation, the dictionary, the payment URL and error codes.
 */
@RunWith(RobolectricTestRunner.class)
public class PaymentRulesTest {

    /**
     * Tests pass -1 as max where there is no upper limit. The validator accepts "EUR" with min 3
     * and max -1, so -1 does not cap the length.
     */
    static PaymentParam param(String key, String value, boolean mandatory, ParamType type, long min, long max) {
        PaymentParam param = new PaymentParam();
        param.key = key;
        param.value = value;
        param.mandatory = mandatory;
        param.type = type;
        param.minLength = min;
        param.maxLength = max;
        return param;
    }

    /**
     * Params go into a HashMap by key, so a later param with the same key replaces an earlier one.
     */
    private static PaymentMethod method(PaymentParam... params) {
        Payment payment = new Payment();
        payment.params = new HashMap<>();
        for (PaymentParam param : params) {
            payment.params.put(param.key, param);
        }
        return new PaymentMethod().setPayment(payment);
    }

    @Test
    public void validatorNamesMissingMandatoryAndBadlyFormedParams() {
        // TransID is mandatory and null, Amount holds a non-digit and OrderDesc is fine, so the
        // single message must name only the first two.
        String message = PaymentValidator.validate(method(
                param("TransID", null, true, ParamType.alphanumericEx, 1, 64),
                param("Amount", "12x", false, ParamType.numericEx, 1, 12),
                param("OrderDesc", "Two books", true, ParamType.alphanumericEx, 1, 768)));

        assertTrue(message, message.startsWith("Error validating data parameter with key:"));
        assertTrue(message, message.contains("'TransID'"));
        assertTrue(message, message.contains("'Amount'"));
        assertFalse(message, message.contains("'OrderDesc'"));
    }

    @Test
    public void validatorAcceptsEmptyOptionalsAndParamsWithoutAType() {
        // These four pass. MAC is optional and empty, so its 64-character length is not applied.
        // Capture has type non, so any text passes. "EUR" meets min 3. Amount is all digits.
        assertNull(PaymentValidator.validate(method(
                param("MAC", "", false, ParamType.alphanumericEx, 64, 64),
                param("Capture", "anything at all %", true, ParamType.non, 0, -1),
                param("Currency", "EUR", true, ParamType.alphanumericEx, 3, -1),
                param("Amount", "1250", true, ParamType.numericEx, 1, 12))));
    }

    @Test
    public void applyParamsSkipsCriteriaItCannotReadAndKeysNotInBoth() {
        // Four params with no type and no limits. applyParams updates only those that have a
        // dictionary entry under the same key.
        PaymentMethod method = method(param("Capture", null, false, ParamType.non, 0, -1),
                param("LandingPage", null, false, ParamType.non, 0, -1),
                param("Odd", null, false, ParamType.non, 0, -1),
                param("Own", null, false, ParamType.non, 0, -1));
        HashMap<String, Object[]> dictionary = new HashMap<>();
        // A list first and a string second: Capture comes back exactly as built, so an entry in
        // this shape is skipped as a whole.
        dictionary.put("Capture", new Object[]{Arrays.asList("AUTO", "MANUAL"), "n", 1.0, 696.0});
        // "text" first, then a list: the type becomes textEx and the lengths stay 0 and -1.
        dictionary.put("LandingPage", new Object[]{"text", Arrays.asList("Login", "Billing")});
        // An unknown type name leaves the type at non. The numbers still set the lengths: 5.9 and
        // 7.0 become 5 and 7, with the fraction cut off.
        dictionary.put("Odd", new Object[]{"bogus", 5.9, 7.0});
        // Extra has no param in the method, so no param is added for it. Own has no entry and
        // stays as built.
        dictionary.put("Extra", new Object[]{"string", 1.0, 2.0});

        method.getPayment().applyParams(dictionary);

        HashMap<String, PaymentParam> params = method.getPayment().params;
        assertEquals(param("Capture", null, false, ParamType.non, 0, -1), params.get("Capture"));
        assertEquals(param("LandingPage", null, false, ParamType.textEx, 0, -1), params.get("LandingPage"));
        assertEquals(param("Odd", null, false, ParamType.non, 5, 7), params.get("Odd"));
        assertEquals(param("Own", null, false, ParamType.non, 0, -1), params.get("Own"));
        assertFalse(params.containsKey("Extra"));
    }

    @Test
    public void paymentUrlCarriesTheEncryptedQueryAndItsLength() throws Exception {
        AuthModel auth = new AuthModel();
        auth.authToken = "token-0123456789";
        auth.authLabel = "label-1";
        // MAC is null and drops out of the query, which then holds only OrderDesc.
        PaymentMethod method = method(param("OrderDesc", "Two books", true, ParamType.non, 0, -1),
                param("MAC", null, false, ParamType.non, 0, -1));

        Uri url = Uri.parse(new PaymentUrlBuilder(auth).setMerchantId("m-1").setPayment(method.getPayment())
                .buildUrl("https://pay.example/payssl.aspx"));

        // The space goes in as %20 before encryption. Len is the length of this plain query, 21,
        // not the length of the cipher text.
        String query = "OrderDesc=Two%20books";
        assertEquals("label-1", url.getQueryParameter("AuthLabel"));
        assertEquals("m-1", url.getQueryParameter("MerchantID"));
        assertEquals(String.valueOf(query.length()), url.getQueryParameter("Len"));
        // Plain "Blowfish" takes the provider's default mode and padding. The test decrypts the
        // same way, with the token's bytes as the key.
        Cipher cipher = Cipher.getInstance("Blowfish");
        cipher.init(Cipher.DECRYPT_MODE, new SecretKeySpec(auth.authToken.getBytes(), "Blowfish"));
        String hex = url.getQueryParameter("Data");
        // Data is hex with two digits per byte, so "0a" parses to 10 and the byte array is half
        // the string's length.
        byte[] data = new byte[hex.length() / 2];
        for (int i = 0; i < data.length; i++) {
            data[i] = (byte) Integer.parseInt(hex.substring(2 * i, 2 * i + 2), 16);
        }
        assertEquals(query, new String(cipher.doFinal(data)));
    }

    @Test
    public void paymentUrlRefusesMissingParts() {
        Payment payment = method().getPayment();
        AuthModel auth = new AuthModel();
        // Each builder lacks one part, and buildUrl throws an IllegalArgumentException whose
        // message names that part. An empty base URL counts as not set.
        assertRefused(new PaymentUrlBuilder(auth).setPayment(payment), "https://pay.example", "'merchantId' not set");
        assertRefused(new PaymentUrlBuilder(auth).setMerchantId("m").setPayment(payment), "", "'baseUrl' not set");
        assertRefused(new PaymentUrlBuilder(null).setMerchantId("m").setPayment(payment), "https://pay.example",
                "authModel must not be 'null'");
        assertRefused(new PaymentUrlBuilder(auth).setMerchantId("m"), "https://pay.example", "payment must not be 'null'");
    }

    private static void assertRefused(PaymentUrlBuilder builder, String baseUrl, String message) {
        assertEquals(message, assertThrows(IllegalArgumentException.class, () -> builder.buildUrl(baseUrl)).getMessage());
    }

    @Test
    public void errorCodeTakesTheTextsOfItsPartsOrElseTheRawParts() {
        // A code splits into one severity digit, three category digits and four detail digits.
        // Here that is 2, 123 and 4567, which the test resources give texts for.
        VelnetiaError known = VelnetiaError.from(RuntimeEnvironment.getApplication(), "21234567");
        assertEquals("Error", known.getSeverity());
        assertEquals("Card", known.getCategory());
        assertEquals("Declined", known.getDetails());
        assertEquals("21234567", known.getCode());

        // With no texts for 39876543, each part falls back to its own digits.
        VelnetiaError unknown = VelnetiaError.from(RuntimeEnvironment.getApplication(), "39876543");
        List<String> parts = Arrays.asList(unknown.getSeverity(), unknown.getCategory(), unknown.getDetails());
        assertEquals(Arrays.asList("3", "987", "6543"), parts);
    }
}
