/*
 * RxJava 1 callback that passes each VelnetiaPaymentResponse it receives to notifyError on its
 * bound Velnetia instance, together with the RxJava 2 PublishSubject given to of, bridging the two
 * RxJava versions.
 */
package com.velnetia.android.sdk;

import io.reactivex.subjects.PublishSubject;

import rx.functions.Action1;

final class VelnetiaResponseAction implements Action1<VelnetiaPaymentResponse> {

    private final Velnetia velnetia;
    private final PublishSubject subject;

    private VelnetiaResponseAction(Velnetia velnetia, PublishSubject subject) {
        this.velnetia = velnetia;
        this.subject = subject;
    }

    @Override
    public void call(VelnetiaPaymentResponse response) {
        velnetia.notifyError(subject, response);
    }

    public static Action1<VelnetiaPaymentResponse> of(Velnetia velnetia, PublishSubject subject) {
        return new VelnetiaResponseAction(velnetia, subject);
    }
}
