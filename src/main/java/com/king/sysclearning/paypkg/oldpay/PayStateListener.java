/*
 * Callback pair for a payment's outcome. Only the success call is told which pay type was used.
 */
package com.king.sysclearning.paypkg.oldpay;

import com.king.sysclearning.paypkg.oldpay.entity.PayDescEntity;

/**
 * 支付结果：成功时带服务器确认支付的回复
 */
public interface PayStateListener {

    void onSuccess(PayDescEntity entity, String payType);

    void onFailed(PayDescEntity entity);
}
