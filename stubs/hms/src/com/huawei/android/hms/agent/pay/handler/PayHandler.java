// Stand-in for Huawei's HMS agent kit (com.huawei.android.hms.agent), not in the tree: pay callback.
package com.huawei.android.hms.agent.pay.handler;

import com.huawei.hms.support.api.pay.PayResultInfo;

public interface PayHandler {

    /** retCode 0 with the result when paid; otherwise an HMS code (30000 cancelled, ...). */
    void onResult(int retCode, PayResultInfo payInfo);
}
