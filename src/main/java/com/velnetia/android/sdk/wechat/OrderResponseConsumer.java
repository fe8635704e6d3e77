/*
 * Hands a unified-order response, together with the request that produced it, to the payment's
 * handleOrderResponse. The request is kept because the PayReq built next reuses its app id,
 * merchant id and nonce.
 */
package com.velnetia.android.sdk.wechat;

import io.reactivex.functions.Consumer;

final class OrderResponseConsumer implements Consumer<WeChatOrderResponse> {

	private final WeChatPayment payment;

	private final WeChatOrderRequest request;

	private OrderResponseConsumer(WeChatPayment payment, WeChatOrderRequest request) {
		this.payment = payment;
		this.request = request;
	}

	@Override
	public void accept(WeChatOrderResponse weChatOrderResponse) throws Exception {
		payment.handleOrderResponse(request, weChatOrderResponse);
	}

	public static Consumer create(WeChatPayment payment, WeChatOrderRequest request) {
		return new OrderResponseConsumer(payment, request);
	}
}
