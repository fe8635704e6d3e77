/*
 * XML body of a WeChat unified-order request, serialised by Simple XML with root element xml and
 * one child element per field. Setters return the same object, so a request can be built in one
 * chain, as WeChatPayment does. Only body, notify_url and total_fee are optional; the other
 * elements are required, so Simple XML refuses to write a request where any of them is null.
 */
package com.velnetia.android.sdk.wechat;

import org.simpleframework.xml.Element;
import org.simpleframework.xml.Root;

@Root(name = "xml")
class WeChatOrderRequest {

	/**
	 * Public no-argument constructor, which Simple XML needs to create instances.
	 */
	public WeChatOrderRequest() {
	}

	@Element(name = "appid")
	String appId;
	/**
	 * body, notifyUrl and totalFee have no setter, so they stay null unless set directly, and a
	 * null one is left out of the XML.
	 */
	@Element(name = "body", required = false)
	String body;
	/**
	 * Set to the constant WEB by WeChatPayment.
	 */
	@Element(name = "device_info")
	String deviceInfo;
	@Element(name = "mch_id")
	String mchId;
	/**
	 * Reused as the nonce of the PayReq sent to the WeChat app, so the request and the app call
	 * share it.
	 */
	@Element(name = "nonce_str")
	String nonceStr;
	@Element(name = "notify_url", required = false)
	String notifyUrl;
	@Element(name = "out_trade_no")
	String outTradeNo;
	@Element(name = "sign_type")
	String signType;
	@Element(name = "spbill_create_ip")
	String spbillCreateIp;
	@Element(name = "sub_mch_id")
	String subMchId;
	@Element(name="total_fee", required = false)
	String totalFee;
	@Element(name = "trade_type")
	String tradeType;
	/**
	 * Sent exactly as set; nothing in this class computes it from the other fields.
	 */
	@Element(name = "sign")
	String sign;

	/**
	 * Like every setter here, this assigns one field and returns this object, so calls can be
	 * chained and their order does not matter.
	 */
	public WeChatOrderRequest setAppId(String appId) {
		this.appId = appId;
		return this;
	}

	public WeChatOrderRequest setDeviceInfo(String deviceInfo) {
		this.deviceInfo = deviceInfo;
		return this;
	}

	public WeChatOrderRequest setMchId(String mchId) {
		this.mchId = mchId;
		return this;
	}

	public WeChatOrderRequest setNonceStr(String nonceStr) {
		this.nonceStr = nonceStr;
		return this;
	}

	public WeChatOrderRequest setOutTradeNo(String outTradeNo) {
		this.outTradeNo = outTradeNo;
		return this;
	}

	public WeChatOrderRequest setSignType(String signType) {
		this.signType = signType;
		return this;
	}

	public WeChatOrderRequest setSpbillCreateIp(String spbillCreateIp) {
		this.spbillCreateIp = spbillCreateIp;
		return this;
	}

	public WeChatOrderRequest setSubMchId(String subMchId) {
		this.subMchId = subMchId;
		return this;
	}

	public WeChatOrderRequest setTradeType(String tradeType) {
		this.tradeType = tradeType;
		return this;
	}

	public WeChatOrderRequest setSign(String sign) {
		this.sign = sign;
		return this;
	}

	/**
	 * Prints every field, null ones as null, under the label WiChatRequest.
	 */
	@Override
	public String toString() {
		return "WiChatRequest{" +
				"appId='" + appId + '\'' +
				", body='" + body + '\'' +
				", deviceInfo='" + deviceInfo + '\'' +
				", mchId='" + mchId + '\'' +
				", nonceStr='" + nonceStr + '\'' +
				", notifyUrl='" + notifyUrl + '\'' +
				", outTradeNo='" + outTradeNo + '\'' +
				", signType='" + signType + '\'' +
				", spbillCreateIp='" + spbillCreateIp + '\'' +
				", subMchId='" + subMchId + '\'' +
				", totalFee='" + totalFee + '\'' +
				", tradeType='" + tradeType + '\'' +
				", sign='" + sign + '\'' +
				'}';
	}
}
