/*
 * Passes every error from the unified-order request to the payment's notifyError, which reports it
 * on the payment's subject.
 */
package com.velnetia.android.sdk.wechat;

import io.reactivex.functions.Consumer;

final class OrderErrorConsumer implements Consumer<Throwable> {

	private final WeChatPayment payment;

	private OrderErrorConsumer(WeChatPayment payment) {
		this.payment = payment;
	}

	@Override
	public void accept(Throwable throwable) {
		payment.notifyError(throwable);
	}

	public static Consumer create(WeChatPayment payment) {
		return new OrderErrorConsumer(payment);
	}
}
