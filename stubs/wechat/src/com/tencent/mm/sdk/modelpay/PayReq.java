// Stand-in for WeChat's old open SDK (com.tencent.mm.sdk), not served: a pay request.
package com.tencent.mm.sdk.modelpay;

import com.tencent.mm.sdk.modelbase.BaseReq;

public class PayReq extends BaseReq {

    public static final int TYPE = 5;

    public String appId;
    public String partnerId;
    public String prepayId;
    public String nonceStr;
    public String timeStamp;
    public String packageValue;
    public String sign;

    @Override
    public int getType() {
        return TYPE;
    }

    /** WeChat refuses a pay request with any field empty. */
    public boolean checkArgs() {
        for (String field : new String[]{appId, partnerId, prepayId, nonceStr, timeStamp, packageValue, sign}) {
            if (field == null || field.isEmpty()) {
                return false;
            }
        }
        return true;
    }
}
