/*
 * RxJava predicate that lets a PaymentMethodListResponse pass only when isPaymentMethodListValid
 * on its bound Velnetia instance returns true; of creates a new instance for each Velnetia.
 */
package com.velnetia.android.sdk;

import com.velnetia.android.sdk.response.PaymentMethodListResponse;

import io.reactivex.functions.Predicate;

final class PaymentMethodListPredicate implements Predicate<PaymentMethodListResponse> {

    private final Velnetia velnetia;

    private PaymentMethodListPredicate(Velnetia velnetia) {
        this.velnetia = velnetia;
    }

    @Override
    public boolean test(PaymentMethodListResponse response) {
        return velnetia.isPaymentMethodListValid(response);
    }

    public static Predicate<PaymentMethodListResponse> of(Velnetia velnetia) {
        return new PaymentMethodListPredicate(velnetia);
    }
}
