// Stand-in for the WeChat SDK (not served under this package): a result the WeChat app sends back.
package com.tencent.mm.sdk.modelbase;

public class BaseResp {

    public int errCode;

    private final int type;

    /**
     * Type comes from the constructor here, while in the WeChat SDK each response subclass reports
     * its own.
     */
    public BaseResp(int type, int errCode) {
        this.type = type;
        this.errCode = errCode;
    }

    public int getType() {
        return type;
    }
}
