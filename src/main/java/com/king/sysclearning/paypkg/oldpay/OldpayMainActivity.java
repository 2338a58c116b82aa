/*
 * Takes all of PayMainActivity's behaviour, registers it under this route path, and supplies
 * OldpayMainFragment as its pay fragment.
 */
package com.king.sysclearning.paypkg.oldpay;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.zalrino.english.tempay.pay.PayMainActivity;
import com.zalrino.english.tempay.pay.PayMainFragment;

/**
 * 购买页（应用的 goToAppPay 路由到这里）：支付用微信或支付宝的支付对话框
 */
@Route(path = "/oldpay/OldpayMainActivity")
public class OldpayMainActivity extends PayMainActivity {

    /**
     * Returns a new fragment on every call; no instance is cached.
     */
    @Override
    protected PayMainFragment getPayMainFragment() {
        return new OldpayMainFragment();
    }
}
