/*
 * Each test builds a model, writes it through its $$Parcelable wrapper and reads it back through
 * the wrapper's CREATOR. It then compares the copy with the original. Payment and InternalError
 * are checked by hand first. The original instance of each is then put into the copy, so the final
 * equals rests on the other fields.
 */
package com.velnetia.android.sdk;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertSame;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.HashMap;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/**
 * The public models go through a Parcel and come back equal.
 */
@RunWith(RobolectricTestRunner.class)
public class ParcelablesTest {

    /**
     * Writes, rewinds and reads within one Parcel, and recycles that Parcel in finally even when
     * reading throws.
     */
    private static <T extends Parcelable> T roundTrip(Parcelable wrapper, Parcelable.Creator<T> creator) {
        Parcel parcel = Parcel.obtain();
        try {
            wrapper.writeToParcel(parcel, 0);
            // Writing leaves the position at the end of the data, so the creator has to start
            // reading from 0.
            parcel.setDataPosition(0);
            return creator.createFromParcel(parcel);
        } finally {
            parcel.recycle();
        }
    }

    @Test
    public void paymentMethodComesBackWithItsPaymentAndParams() {
        // Stores one param object under two keys, so the test can see whether a shared reference
        // stays shared after the trip.
        PaymentParam param = PaymentRulesTest.param("Currency", "EUR", true, ParamType.alphanumericEx, 3, 3);
        Payment payment = new Payment();
        payment.params = new HashMap<>();
        payment.params.put("Currency", param);
        payment.params.put("Alias", param);
        PaymentMethod method = new PaymentMethod().setPmID(PaymentMethodType.DirectDebit).setUrl("https://pay.example")
                .setImage(R.drawable.image_pm_debit).setLocalizedDescription("Direct debit").setTemplateStr("")
                .setPayment(payment);

        // getParcel unwraps the model that the creator rebuilt.
        PaymentMethod back = roundTrip(new PaymentMethod$$Parcelable(method), PaymentMethod$$Parcelable.CREATOR).getParcel();

        HashMap<String, PaymentParam> params = back.getPayment().params;
        assertEquals(payment.params, params);
        // One instance reached twice comes back as one instance.
        assertSame(params.get("Currency"), params.get("Alias"));
        // Payment has no equals of its own: the method is equal once it holds the same payment.
        back.setPayment(payment);
        assertEquals(method, back);
    }

    @Test
    public void paymentResponseComesBackWithItsErrors() {
        // 21234567 is a code with texts in the test resources (Error, Card, Declined in
        // PaymentRulesTest), so the error carries filled parts.
        VelnetiaPaymentResponse response = new VelnetiaPaymentResponse().setCode("21234567").setTransID("T-1")
                .setMid("m-1").setPayID("P-1").setXID("X-1").setType("SSL").setStatus("FAILED").setMAC("ab")
                .setDescription("declined")
                .setVelnetiaError(VelnetiaError.from(RuntimeEnvironment.getApplication(), "21234567"))
                .setInternalError(new InternalError("PAYMENT_CANCELED_FROM_USER"));

        VelnetiaPaymentResponse back = roundTrip(new VelnetiaPaymentResponse$$Parcelable(response),
                VelnetiaPaymentResponse$$Parcelable.CREATOR).getParcel();

        // The InternalError is checked through its message. The original instance is then put back
        // so that equals can compare the rest.
        assertEquals("PAYMENT_CANCELED_FROM_USER", back.getInternalError().getMessage());
        back.setInternalError(response.getInternalError());
        assertEquals(response, back);
    }

    @Test
    public void errorAndAuthModelComeBackEqual() {
        // 39876543 has no texts, so its parts stay raw digits, and equality has to hold for that
        // form too.
        VelnetiaError error = VelnetiaError.from(RuntimeEnvironment.getApplication(), "39876543");
        assertEquals(error, roundTrip(new VelnetiaError$$Parcelable(error), VelnetiaError$$Parcelable.CREATOR).getParcel());

        // All five fields are filled, so that equals has a value to compare in each field.
        AuthModel auth = new AuthModel();
        auth.authToken = "token";
        auth.authLabel = "label";
        auth.code = "00000000";
        auth.status = "OK";
        auth.description = "fine";
        assertEquals(auth, roundTrip(new AuthModel$$Parcelable(auth), AuthModel$$Parcelable.CREATOR).getParcel());
    }
}
