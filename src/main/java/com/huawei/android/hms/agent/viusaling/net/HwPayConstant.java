/*
 * Extends the pay constants with three HMSPay API paths: post an order ID, report agent success,
 * and query an order.
 */
package com.huawei.android.hms.agent.viusaling.net;

import com.zalrino.english.tempay.pay.net.PayConstant;

public class HwPayConstant extends PayConstant {
    public static final String PostOrderID_HMS = "/api/HMSPay/PostOrderID";
    public static final String PostHmsAgentSuccess_HMS = "/api/HMSPay/PostHmsAgentSuccess";
    public static final String PostQueryOrder_HMS = "/api/HMSPay/PostQueryOrder";

}
