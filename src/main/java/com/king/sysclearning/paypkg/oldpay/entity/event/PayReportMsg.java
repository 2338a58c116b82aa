/*
 * Carries a result code and a message. Both fields are public and can still change after
 * construction.
 */
package com.king.sysclearning.paypkg.oldpay.entity.event;

/**
 * 微信支付回调的结果（EventBus 事件）：errCode 0 为成功
 */
public class PayReportMsg {

    public int errCode;

    public String msg;

    public PayReportMsg(int errCode, String msg) {
        this.errCode = errCode;
        this.msg = msg;
    }
}
