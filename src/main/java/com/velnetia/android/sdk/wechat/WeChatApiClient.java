/*
 * Builds a Retrofit client against the WeChat pay base URL that writes and reads XML bodies and
 * returns RxJava 2 observables. Each instance has its own OkHttp client with 60-second connect and
 * read timeouts and a logging interceptor.
 */
package com.velnetia.android.sdk.wechat;

import io.reactivex.Observable;

import java.util.concurrent.TimeUnit;

import okhttp3.OkHttpClient;
import okhttp3.logging.HttpLoggingInterceptor;

import retrofit2.Retrofit;
import retrofit2.adapter.rxjava2.RxJava2CallAdapterFactory;
import retrofit2.converter.simplexml.SimpleXmlConverterFactory;

final class WeChatApiClient {

	private final Retrofit retrofit;
	private final String baseUrl = "https://api.mch.weixin.qq.com/pay/";

	WeChatApiClient() {

		OkHttpClient httpClient = new OkHttpClient.Builder()
				.addInterceptor(createLoggingInterceptor())
				.readTimeout(60, TimeUnit.SECONDS)
				.connectTimeout(60, TimeUnit.SECONDS)
				.build();

		Retrofit.Builder builder = new Retrofit.Builder()
				.baseUrl(baseUrl)
				.client(httpClient)
				.addConverterFactory(SimpleXmlConverterFactory.create())
				.addCallAdapterFactory(RxJava2CallAdapterFactory.create());

		retrofit = builder.build();
	}

	final Observable<WeChatOrderResponse> requestUnifiedOrder(WeChatOrderRequest order) {
		// A new service proxy is created on each call. Nothing is sent until the returned
		// observable is subscribed.
		UnifiedOrder orderCall = retrofit.create(UnifiedOrder.class);
		return orderCall.postUnifiedOrder(order);
	}

	private HttpLoggingInterceptor createLoggingInterceptor() {
		HttpLoggingInterceptor interceptor = new HttpLoggingInterceptor();
		// Level NONE keeps the interceptor in the chain while logging nothing.
		interceptor.setLevel(HttpLoggingInterceptor.Level.NONE);
		return interceptor;
	}
}
