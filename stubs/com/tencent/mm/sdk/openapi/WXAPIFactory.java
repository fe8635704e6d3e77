// Stand-in for the WeChat SDK (not served under this package): hands out the WeChat app stand-in.
package com.tencent.mm.sdk.openapi;

import android.content.Context;

public final class WXAPIFactory {

    private WXAPIFactory() {
    }

    /**
     * Context and appId are ignored here, unlike the WeChat SDK, which builds its API from them.
     */
    public static IWXAPI createWXAPI(Context context, String appId) {
        return new WeChatAppStandIn();
    }
}
