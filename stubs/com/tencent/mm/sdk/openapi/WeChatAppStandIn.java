// Stand-in for the WeChat app, which is a host program and not rebuilt here. It reports an
// installed app with pay support, keeps the requests it was sent so that a caller can see them,
// and hands a result intent (extras EXTRA_TYPE and EXTRA_ERR_CODE) to the handler.
package com.tencent.mm.sdk.openapi;

import android.content.Intent;

import com.tencent.mm.sdk.modelbase.BaseReq;
import com.tencent.mm.sdk.modelbase.BaseResp;

import java.util.ArrayList;
import java.util.List;

public final class WeChatAppStandIn implements IWXAPI {

    public static final String EXTRA_TYPE = "wechat_result_type";
    public static final String EXTRA_ERR_CODE = "wechat_result_err_code";

    /** The API level that the installed app reports; one with pay support unless set otherwise. */
    public static int supportApi = 0x22000001;

    /** Every request sent to the app. */
    public static final List<BaseReq> sentRequests = new ArrayList<>();

    @Override
    public int getWXAppSupportAPI() {
        return supportApi;
    }

    @Override
    public boolean sendReq(BaseReq req) {
        // This always returns true, while the WeChat SDK returns false for a request that fails
        // its argument check.
        sentRequests.add(req);
        return true;
    }

    @Override
    public boolean handleIntent(Intent intent, IWXAPIEventHandler handler) {
        if (intent == null || !intent.hasExtra(EXTRA_ERR_CODE)) {
            return false;
        }
        handler.onResp(new BaseResp(intent.getIntExtra(EXTRA_TYPE, 0), intent.getIntExtra(EXTRA_ERR_CODE, 0)));
        return true;
    }
}
