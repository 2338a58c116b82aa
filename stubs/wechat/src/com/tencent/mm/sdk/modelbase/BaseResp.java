// Stand-in for WeChat's old open SDK (com.tencent.mm.sdk), not served: WeChat's answer.
package com.tencent.mm.sdk.modelbase;

public abstract class BaseResp {

    /** 0 done, -1 failed, -2 the user went back without finishing */
    public int errCode;

    public String errStr;

    public String transaction;

    public abstract int getType();
}
