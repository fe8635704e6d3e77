/*
 * Retrofit service that posts an order to the relative path unifiedorder and emits the parsed
 * response.
 */
package com.velnetia.android.sdk.wechat;

import io.reactivex.Observable;

import retrofit2.http.Body;
import retrofit2.http.POST;

interface UnifiedOrder {

	@POST("unifiedorder")
	Observable<WeChatOrderResponse> postUnifiedOrder(@Body WeChatOrderRequest order);
}
