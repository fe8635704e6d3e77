/*
 * Callbacks with no arguments that WeChatEventHandler calls for each WeChat request or response.
 */
package com.velnetia.android.sdk.wechat;

interface WeChatResultListener {

	void onRequest();

	void onResponse();

}
