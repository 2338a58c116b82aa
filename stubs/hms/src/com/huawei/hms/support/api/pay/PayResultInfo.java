// Stand-in for Huawei's HMS SDK (com.huawei.hms.support.api), not served: the result of a payment.
package com.huawei.hms.support.api.pay;

public class PayResultInfo {

    public int returnCode;
    public String orderID;
    public String amount;
    public String currency;
    public String time;
    public String requestId;
    public String sign;
}
