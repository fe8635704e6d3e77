/*
 * Receives WeChat SDK callbacks and forwards each one to a result listener without any of its
 * data. onReq calls onRequest and onResp calls onResponse, whatever the type or error code.
 */
package com.velnetia.android.sdk.wechat;

import android.util.Log;

import com.tencent.mm.sdk.modelbase.BaseReq;
import com.tencent.mm.sdk.modelbase.BaseResp;
import com.tencent.mm.sdk.openapi.IWXAPIEventHandler;

class WeChatEventHandler implements IWXAPIEventHandler {

	private static final String TAG = WeChatEventHandler.class.getCanonicalName();

	private WeChatResultListener listener;

	WeChatEventHandler(WeChatResultListener listener) {
		this.listener = listener;
	}

	@Override
	public void onReq(BaseReq baseReq) {
		switch (baseReq.getType()) {
			default:
				break;
		}
		listener.onRequest();
	}

	@Override
	public void onResp(BaseResp baseResp) {
		// SendAuth response
		if (baseResp.getType() == 1) {
			// The log entry is only a trace; the response is then forwarded like any other.
			Log.e(TAG, "SendAuth response received");
		}
		switch (baseResp.errCode) {
			default:
				break;
		}
		listener.onResponse();
	}
}
