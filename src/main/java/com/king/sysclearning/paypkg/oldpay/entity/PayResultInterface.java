/*
 * One-method callback that gets the raw result text unparsed. PayResult can split that text.
 */
package com.king.sysclearning.paypkg.oldpay.entity;

/**
 * 支付宝返回的结果文本
 */
public interface PayResultInterface {

    void onResult(String msg);
}
