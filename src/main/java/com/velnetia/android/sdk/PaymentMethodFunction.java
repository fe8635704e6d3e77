/*
 * RxJava mapping step that turns each PaymentMethodResponse into a PaymentMethod by calling
 * buildPaymentMethod on the Velnetia instance it was created for. Each Velnetia therefore needs
 * its own instance from of.
 */
package com.velnetia.android.sdk;

import com.velnetia.android.sdk.response.PaymentMethodResponse;

import io.reactivex.functions.Function;

final class PaymentMethodFunction implements Function<PaymentMethodResponse, PaymentMethod> {

    private final Velnetia velnetia;

    private PaymentMethodFunction(Velnetia velnetia) {
        this.velnetia = velnetia;
    }

    @Override
    public PaymentMethod apply(PaymentMethodResponse response) {
        return velnetia.buildPaymentMethod(response);
    }

    public static Function<PaymentMethodResponse, PaymentMethod> of(Velnetia velnetia) {
        return new PaymentMethodFunction(velnetia);
    }

}
