/*
 * Reads the merchant id, authorization URL and WeChat app id from string resources once, when
 * constructed, and exposes them through getters over final fields.
 */
package com.velnetia.android.sdk;

import android.content.Context;
import android.text.TextUtils;

/**
 * Application specific Velnetia configuration parameters can be changed by adding additional strings to the strings.xml file.
 * <string name="velnetia_merchant_id">XXX</string>
 * <string name="velnetia_auth_url">XXX</string>
 * <string name="velnetia_wechat_app_id">XXX</string>
 */

public final class Configuration {

    private final String merchantId;
    private final String authUrl;
    private final String weChatAppId;

    public Configuration(Context applicationContext) {

        String velnetiaMerchantID = applicationContext.getString(R.string.velnetia_merchant_id);
        String velnetiaAuthenticationURL = applicationContext.getString(R.string.velnetia_auth_url);

        // TextUtils.isEmpty is true for both null and "", so a missing or blank merchant id or
        // auth URL throws IllegalArgumentException and no Configuration is built.
        if (TextUtils.isEmpty(velnetiaMerchantID))
            throw new IllegalArgumentException("'velnetia_merchant_id' not set");
        if (TextUtils.isEmpty(velnetiaAuthenticationURL))
            throw new IllegalArgumentException("'velnetia_auth_url' not set");

        merchantId = velnetiaMerchantID;
        authUrl = velnetiaAuthenticationURL;
        // The WeChat app id gets no emptiness check, so it may be an empty string and callers of
        // getWeChatAppId must allow for that.
        weChatAppId = applicationContext.getString(R.string.velnetia_wechat_app_id);
    }

    public String getMerchantId() {
        return merchantId;
    }

    public String getAuthUrl() {
        return authUrl;
    }

    public String getWeChatAppId() {
        return weChatAppId;
    }
}
