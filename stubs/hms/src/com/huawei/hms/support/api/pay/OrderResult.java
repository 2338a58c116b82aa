// Stand-in for Huawei's HMS SDK (com.huawei.hms.support.api), not served: the state of an order.
package com.huawei.hms.support.api.pay;

public class OrderResult {

    public int returnCode;
    public String returnDesc;
    public String requestId;
    public String orderID;
    public String orderTime;
    public String amount;
    public String sign;
}
