/*
 * Stateless RxJava mapping step that unwraps a PaymentMethodListResponse into its list of
 * PaymentMethodResponse entries through the static Velnetia.getPaymentMethodResponses. It holds no
 * fields, so getInstance returns a single shared instance.
 */
package com.velnetia.android.sdk;

import com.velnetia.android.sdk.response.PaymentMethodListResponse;
import com.velnetia.android.sdk.response.PaymentMethodResponse;

import io.reactivex.functions.Function;

import java.util.List;

final class PaymentMethodListFunction implements Function<PaymentMethodListResponse, List<PaymentMethodResponse>> {

    private static final PaymentMethodListFunction instance = new PaymentMethodListFunction();

    private PaymentMethodListFunction() {
    }

    @Override
    public List<PaymentMethodResponse> apply(PaymentMethodListResponse response) {
        return Velnetia.getPaymentMethodResponses(response);
    }

    public static Function<PaymentMethodListResponse, List<PaymentMethodResponse>> getInstance() {
        return instance;
    }
}
