// Stand-in for WeChat's old open SDK (com.tencent.mm.sdk), not served: the answer to a pay request.
package com.tencent.mm.sdk.modelpay;

import com.tencent.mm.sdk.modelbase.BaseResp;

public class PayResp extends BaseResp {

    public String prepayId;

    @Override
    public int getType() {
        return PayReq.TYPE;
    }
}
