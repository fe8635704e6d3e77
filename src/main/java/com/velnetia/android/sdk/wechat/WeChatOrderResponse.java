/*
 * XML body of a WeChat unified-order response, read by Simple XML from root element xml. Every
 * element is optional, so absent elements leave their fields null instead of failing the parse.
 * Callers must check the fields they use, as handleOrderResponse does for prepay_id.
 */
package com.velnetia.android.sdk.wechat;

import org.simpleframework.xml.Element;
import org.simpleframework.xml.Root;

@Root(name = "xml")
class WeChatOrderResponse {

	/**
	 * The return and result codes are kept as received and are not checked by this class.
	 */
	@Element(name = "return_code", required = false)
	String returnCode;
	@Element(name = "return_msg", required = false)
	String returnMsg;
	@Element(name = "result_code", required = false)
	String resultCode;
	@Element(name = "appid", required = false)
	String appId;
	@Element(name = "mch_id", required = false)
	String mchId;
	@Element(name = "sub_mch_id", required = false)
	String subMchId;
	@Element(name = "device_info", required = false)
	String deviceInfo;
	@Element(name = "nonce_str", required = false)
	String nonceStr;
	@Element(name = "sign", required = false)
	String sign;
	/**
	 * The only field WeChatPayment reads; an empty or absent value ends the payment with an error.
	 */
	@Element(name = "prepay_id", required = false)
	String prepayId;
	@Element(name = "trade_type", required = false)
	String tradeType;
	@Element(name = "code_url", required = false)
	String codeUrl;

	@Override
	public String toString() {
		// Prints every field, null ones as null, under the label WiChatResponse.
		return "WiChatResponse{" +
				"returnCode='" + returnCode + '\'' +
				", returnMsg='" + returnMsg + '\'' +
				", resultCode='" + resultCode + '\'' +
				", appId='" + appId + '\'' +
				", mchId='" + mchId + '\'' +
				", subMchId='" + subMchId + '\'' +
				", deviceInfo='" + deviceInfo + '\'' +
				", nonceStr='" + nonceStr + '\'' +
				", sign='" + sign + '\'' +
				", prepayId='" + prepayId + '\'' +
				", tradeType='" + tradeType + '\'' +
				", codeUrl='" + codeUrl + '\'' +
				'}';
	}
}
