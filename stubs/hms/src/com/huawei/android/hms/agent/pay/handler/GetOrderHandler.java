// Stand-in for Huawei's HMS agent kit (com.huawei.android.hms.agent), not in the tree: order query callback.
package com.huawei.android.hms.agent.pay.handler;

import com.huawei.hms.support.api.pay.OrderResult;

public interface GetOrderHandler {

    /** retCode 0 with the order when it was paid; otherwise an HMS code (30013 not processed, ...). */
    void onResult(int retCode, OrderResult checkPayResult);
}
