/*
 * Stateless RxJava predicate that keeps a PaymentMethodResponse when the static
 * Velnetia.isKnownMethod accepts it; getInstance always returns the same shared instance.
 */
package com.velnetia.android.sdk;

import com.velnetia.android.sdk.response.PaymentMethodResponse;

import io.reactivex.functions.Predicate;

final class PaymentMethodPredicate implements Predicate<PaymentMethodResponse> {

    private static final PaymentMethodPredicate instance = new PaymentMethodPredicate();

    private PaymentMethodPredicate() {
    }

    @Override
    public boolean test(PaymentMethodResponse response) throws Exception {
        return Velnetia.isKnownMethod(response);
    }

    public static Predicate<PaymentMethodResponse> getInstance() {
        return instance;
    }
}
