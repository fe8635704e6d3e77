/*
 * RxJava 1 callback that forwards each VelnetiaPaymentResponse to the static
 * Velnetia.notifySuccess, together with the RxJava 2 PublishSubject it was built with.
 */
package com.velnetia.android.sdk;

import io.reactivex.subjects.PublishSubject;

import rx.functions.Action1;

final class PaymentResponseAction implements Action1<VelnetiaPaymentResponse> {

    private final PublishSubject subject;

    private PaymentResponseAction(PublishSubject subject) {
        this.subject = subject;
    }

    @Override
    public void call(VelnetiaPaymentResponse response) {
        Velnetia.notifySuccess(subject, response);
    }

    public static Action1<VelnetiaPaymentResponse> of(PublishSubject subject) {
        return new PaymentResponseAction(subject);
    }
}
