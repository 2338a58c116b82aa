// Stand-in for WeChat's old open SDK (com.tencent.mm.sdk), not served: makes the handle on WeChat.
package com.tencent.mm.sdk.openapi;

import android.content.Context;

public class WXAPIFactory {

    /**
     * The appId is ignored here, unlike WeChat's factory, which keeps it.
     */
    public static IWXAPI createWXAPI(Context context, String appId) {
        return new WXPayStandIn.Api(context);
    }
}
