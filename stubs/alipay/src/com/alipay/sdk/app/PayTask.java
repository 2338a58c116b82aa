// Stand-in for Alipay's SDK (com.alipay.sdk.app.PayTask), not served: the cashier behind pay().
// Nothing is paid unless a test's own call says so (AlipayStandIn.setPaying).
package com.alipay.sdk.app;

import android.app.Activity;

import java.util.regex.Matcher;
import java.util.regex.Pattern;

public class PayTask {

    private static final Pattern TRADE_NO = Pattern.compile("out_trade_no=\"([^\"]*)\"");
    private static final Pattern SIGN = Pattern.compile("&sign=\"([^\"]+)\"");

    /**
     * The activity is ignored in this stub, unlike Alipay's PayTask, which shows its cashier in
     * it; showLoading is ignored too.
     */
    public PayTask(Activity activity) {
    }

    /**
     * Takes the signed order text (securitypay: key="value" pairs, then sign and sign_type) and
     * answers "resultStatus={..};result={..};memo={..}": 9000 paid, 6001 the user went back,
     * 4000 an order without trade number or signature.
     */
    public String pay(String orderInfo, boolean showLoading) {
        Matcher tradeNo = TRADE_NO.matcher(orderInfo);
        if (!tradeNo.find() || tradeNo.group(1).isEmpty() || !SIGN.matcher(orderInfo).find()) {
            return "resultStatus={4000};result={};memo={\u8ba2\u5355\u4fe1\u606f\u9519\u8bef}";        // 订单信息错误
        }
        if (!AlipayStandIn.pay(tradeNo.group(1))) {
            return "resultStatus={6001};result={};memo={\u7528\u6237\u4e2d\u9014\u53d6\u6d88}";        // 用户中途取消
        }
        return "resultStatus={9000};result={" + orderInfo + "&success=\"true\"};memo={}";
    }
}
