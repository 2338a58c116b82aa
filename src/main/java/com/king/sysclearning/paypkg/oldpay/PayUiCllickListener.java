/*
 * One callback with no arguments, so the listener learns only that the dialog was cancelled.
 */
package com.king.sysclearning.paypkg.oldpay;

/**
 * 支付对话框上用户点了取消
 */
public interface PayUiCllickListener {

    void onCancel();
}
