/*
 * RxJava mapping step that turns an AuthModel into an Observable of payment responses by calling
 * createCheckoutObservable on its bound Velnetia instance; of makes a new instance for each
 * Velnetia.
 */
package com.velnetia.android.sdk;

import io.reactivex.Observable;
import io.reactivex.functions.Function;

final class VelnetiaFunction implements Function<AuthModel, Observable<VelnetiaPaymentResponse>> {

    private final Velnetia velnetia;

    private VelnetiaFunction(Velnetia velnetia) {
        this.velnetia = velnetia;
    }

    @Override
    public Observable<VelnetiaPaymentResponse> apply(AuthModel model) {
        return velnetia.createCheckoutObservable(model);
    }

    public static Function<AuthModel, Observable<VelnetiaPaymentResponse>> of(Velnetia velnetia) {
        return new VelnetiaFunction(velnetia);
    }
}
