/*
 * Runs a WeChat payment. It checks the installed WeChat app's API level and posts a unified order
 * on an IO thread, built from resource strings and fixed values. On the main thread it turns the
 * response's prepay id into a PayReq sent to the WeChat app. Errors reach the caller's
 * PublishSubject through notifyError, which emits at most one error. handleIntent passes returning
 * intents to the WeChat API with a handler whose callbacks do nothing, so results of the WeChat
 * app are not emitted on the subject.
 */
package com.velnetia.android.sdk.wechat;

import android.content.Context;
import android.content.Intent;
import android.support.annotation.NonNull;
import android.text.TextUtils;

import com.velnetia.android.sdk.VelnetiaPaymentResponse;
import com.velnetia.android.sdk.Configuration;
import com.velnetia.android.sdk.Payment;
import com.velnetia.android.sdk.R;
import com.tencent.mm.sdk.modelpay.PayReq;
import com.tencent.mm.sdk.openapi.IWXAPI;
import com.tencent.mm.sdk.openapi.WXAPIFactory;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.CompositeDisposable;
import io.reactivex.schedulers.Schedulers;
import io.reactivex.subjects.PublishSubject;

public class WeChatPayment {
	private static final String TAG = WeChatPayment.class.getCanonicalName();

	private final Context context;
	private final Configuration configuration;
	/**
	 * Holds the order subscription from startPaymentWithPaymentData.
	 */
	private CompositeDisposable disposables = new CompositeDisposable();
	private PublishSubject<VelnetiaPaymentResponse> subject;
	/**
	 * Created once in the constructor. It is used to check support, to send the PayReq and to
	 * handle returning intents.
	 */
	private IWXAPI api;

	public WeChatPayment(Context context, PublishSubject<VelnetiaPaymentResponse> subject) {
		this.context = context;
		// Assigned before any check, because notifyError later in this constructor reads it.
		this.subject = subject;

		if (context == null)
			throw new IllegalArgumentException("context must not be 'null'");

		configuration = new Configuration(context);

		//check required parameter
		if (TextUtils.isEmpty(configuration.getWeChatAppId()))
			notifyError(new IllegalArgumentException("'velnetia_wechat_app_id' not set"));

		// A missing app id is only reported through the subject; construction still goes on and
		// the API is created from the resource string.
		api = WXAPIFactory.createWXAPI(context,
				context.getString(R.string.velnetia_wechat_app_id));
	}

	public void startPaymentWithPaymentData(@NonNull Payment payment) {

		// Fails early, before any network call, when isApiSupported reports that the installed
		// WeChat app is too old.
		if (!isApiSupported()) {
			notifyError(new IllegalArgumentException("WeChat payment not supported from the WeChat SDK"));
			return;
		}

		// The same request object is passed to the response consumer, so its app id, merchant id
		// and nonce end up in the PayReq.
		final WeChatOrderRequest request = buildOrderRequest(payment);

		// A new client is built for every payment, with its own OkHttp and Retrofit instances.
		WeChatApiClient client = new WeChatApiClient();

		// The request runs on the IO scheduler, and both consumers run on the main thread.
		disposables.add(
				client.requestUnifiedOrder(request).
						subscribeOn(Schedulers.io())
						.observeOn(AndroidSchedulers.mainThread())
						.subscribe(OrderResponseConsumer.create(this, request)
								, OrderErrorConsumer.create(this))
		);
	}

	/**
	 * Returns what the WeChat API reports for the intent; the handler passed with it ignores the
	 * events.
	 */
	public boolean handleIntent(Intent intent) {
		return api.handleIntent(intent, createEventHandler());
	}

	void notifyError(Throwable error) {
		// Nothing is emitted after completion or an earlier error, because a terminated subject
		// must not receive onError.
		if (subject.hasComplete() || subject.hasThrowable())
			return;

		subject.onError(error);
	}

	@NonNull
	private WeChatEventHandler createEventHandler() {
		// Both callbacks are deliberately empty, because these are WeChat events and not Velnetia
		// payment results.
		return new WeChatEventHandler(new WeChatResultListener() {

			@Override
			public void onRequest() {
				//wechat request results, not velnetia payment result
			}

			@Override
			public void onResponse() {
				//wechat response results, not velnetia payment result
			}
		});
	}

	@NonNull
	private PayReq buildPayReq(WeChatOrderRequest request, WeChatOrderResponse response) {
		// Copies the app id, merchant id and nonce from the request and the prepay id from the
		// response.
		PayReq req = new PayReq();
		req.appId = request.appId;
		req.partnerId = request.mchId; // MCH_ID
		req.prepayId = response.prepayId;
		req.nonceStr = request.nonceStr; // NONCE_STR

		// timeStamp, packageValue and sign are constants, the same for every order.
		req.timeStamp = "1489587917";
		req.packageValue = "package";
		req.sign = "sign";

		return req;
	}

	/**
	 * Only the app id, merchant id and sub-merchant id come from resources; the other fields are
	 * constants. body, notify_url and total_fee stay null and are left out of the XML.
	 */
	private WeChatOrderRequest buildOrderRequest(@NonNull Payment payment) {
		WeChatOrderRequest order = new WeChatOrderRequest()
				.setAppId(context.getString(R.string.velnetia_wechat_app_id))
				.setMchId(context.getString(R.string.velnetia_wechat_mch_id))
				.setSubMchId(context.getString(R.string.velnetia_wechat_sub_mch_id))
				.setDeviceInfo("WEB")
				.setNonceStr("AQSWDER1234567KIJUNHDGYEGWS")
				.setOutTradeNo("20170315220224")
				.setSignType("MD5")
				.setSpbillCreateIp("169.254.68.220")
				.setTradeType("NATIVE")
				.setSign("0E899F40C82AF49BD06B35DD31B4F15E");
		return order;
	}

	/**
	 * True when the API level reported by the installed WeChat app is at least the fixed minimum.
	 */
	private boolean isApiSupported() {
		return api.getWXAppSupportAPI() >= 0x22000001;
	}

	/**
	 * Called by OrderResponseConsumer on the main thread. An empty or missing prepay id ends the
	 * flow with an error. Otherwise the PayReq goes to the WeChat app, and nothing is emitted on
	 * the subject.
	 */
	final void handleOrderResponse(WeChatOrderRequest request, WeChatOrderResponse response) throws Exception {
		if (TextUtils.isEmpty(response.prepayId)) {
			notifyError(new IllegalArgumentException("response prepayId is 'null'"));
			return;
		}

		PayReq req = buildPayReq(request, response);
		api.sendReq(req);
	}
}
