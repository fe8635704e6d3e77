/*
 * Stateless RxJava predicate that keeps a PaymentMethod when the static Velnetia.isOtherMethod
 * accepts it; one shared instance serves all callers.
 */
package com.velnetia.android.sdk;

import io.reactivex.functions.Predicate;

final class PaymentMethodFilter implements Predicate<PaymentMethod> {

    private static final PaymentMethodFilter instance = new PaymentMethodFilter();

    private PaymentMethodFilter() {
    }

    @Override
    public boolean test(PaymentMethod method) {
        return Velnetia.isOtherMethod(method);
    }

    public static Predicate<PaymentMethod> getInstance() {
        return instance;
    }
}
