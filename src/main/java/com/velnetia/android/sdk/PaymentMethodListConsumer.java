/*
 * RxJava consumer that hands each received list of PaymentMethod objects to setPaymentMethods on
 * its bound Velnetia instance; of creates one consumer per Velnetia.
 */
package com.velnetia.android.sdk;

import io.reactivex.functions.Consumer;

import java.util.List;

final class PaymentMethodListConsumer implements Consumer<List<PaymentMethod>> {

    private final Velnetia velnetia;

    private PaymentMethodListConsumer(Velnetia velnetia) {
        this.velnetia = velnetia;
    }

    @Override
    public void accept(List<PaymentMethod> methods) {
        velnetia.setPaymentMethods(methods);
    }

    public static Consumer<List<PaymentMethod>> of(Velnetia velnetia) {
        return new PaymentMethodListConsumer(velnetia);
    }
}
