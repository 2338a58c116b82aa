/*
 * Turns an AliOrderInfo into the quoted key=value order string Alipay expects and signs it with
 * the merchant private key through SignUtils. It then URL-encodes the signature and appends it and
 * the sign type. It runs the blocking PayTask.pay call on a new background thread and hands the
 * raw result string back on the UI thread. setPayResultInterface must be called before pay, or the
 * result is dropped.
 */
package com.king.sysclearning.paypkg.ali;

import android.app.Activity;

import com.alipay.sdk.app.PayTask;
import com.king.sysclearning.paypkg.oldpay.entity.PayResultInterface;

import java.io.UnsupportedEncodingException;
import java.net.URLEncoder;

public class AliPayUtil {
    private Activity activity;
    PayResultInterface payResultInterface;

    public AliPayUtil(Activity activity){
        this.activity=activity;
    }

    public void setPayResultInterface(PayResultInterface payResultInterface) {
        this.payResultInterface = payResultInterface;
    }

    public void pay(AliOrderInfo aliOrderInfo){
        // 订单
        String orderInfo = getOrderInfo(aliOrderInfo);
        // Only the order fields are signed; the sign and sign_type parts added afterwards fall
        // outside the signed content, so field order and quoting here must stay identical to what
        // is sent.
        String sign = sign(orderInfo, aliOrderInfo.getAppPrivateSecert());
        try {
            // Encoded so the signature can sit inside the ampersand-separated string; if encoding
            // fails, the unencoded signature is used.
            sign = URLEncoder.encode(sign, "UTF-8");
        } catch (UnsupportedEncodingException e) {
            e.printStackTrace();
        }
        final String payInfo = orderInfo + "&sign=\"" + sign + "\"&"+ getSignType();
        Runnable payRunnable = new Runnable() {
            @Override
            public void run() {
                PayTask alipay = new PayTask(activity);
                // PayTask.pay blocks until the user finishes or leaves the payment, which is why
                // it runs off the main thread.
                final String result = alipay.pay(payInfo, true);
                // The listener is called on the UI thread so it may touch views; with no listener
                // set, the result is discarded.
                activity.runOnUiThread(new Runnable() {
                    public void run() {
                        if(payResultInterface!=null){
                            payResultInterface.onResult(result);
                        }
                    }
                });
            }
        };
        Thread payThread = new Thread(payRunnable);
        payThread.start();
    }

    /**
     * create the order info. 创建订单信息
     *
     */
    public String getOrderInfo(AliOrderInfo aliOrderInfo) {

        // 签约合作者身份ID
        String orderInfo = "partner=" + "\"" + aliOrderInfo.getPartnerID() + "\"";

        // 签约卖家支付宝账号
        orderInfo += "&seller_id=" + "\"" + aliOrderInfo.getAccountID() + "\"";

        // 商户网站唯一订单号
        orderInfo += "&out_trade_no=" + "\"" + aliOrderInfo.getOrderid() + "\"";

        // 商品名称
        orderInfo += "&subject=" + "\"" + aliOrderInfo.getProductName() + "\"";

        // 商品详情
        orderInfo += "&body=" + "\"" + aliOrderInfo.getProductName() + "\"";

        // 商品金额
        orderInfo += "&total_fee=" + "\"" + aliOrderInfo.getTotalMoney()+ "\"";

        // 服务器异步通知页面路径
        orderInfo += "&notify_url=" + "\"" + aliOrderInfo.getNotifyUrl() + "\"";

        // 服务接口名称， 固定值
        orderInfo += "&service=\"mobile.securitypay.pay\"";

        // 支付类型， 固定值
        orderInfo += "&payment_type=\"1\"";

        // 参数编码， 固定值
        orderInfo += "&_input_charset=\"utf-8\"";

        // 设置未付款交易的超时时间：30分钟
        orderInfo += "&it_b_pay=\"30m\"";

        // 支付宝处理完请求后，当前页面跳转到商户指定页面的路径
        orderInfo += "&return_url=\"m.alipay.com\"";
        return orderInfo;
    }

    public String sign(String content, String appPrivateSecert) {
        return SignUtils.sign(content,appPrivateSecert);
    }

    /**
     * get the sign type we use. 获取签名方式
     *
     */
    public String getSignType() {
        return "sign_type=\"RSA\"";
    }
}
