/*
 * Network action for the "oldpay" module that passes each success or failure callback on to an
 * optional listener; the constructor records the module service's current activity.
 */
package com.king.sysclearning.paypkg.oldpay.net;

import android.app.Activity;

import com.king.sysclearning.paypkg.support.PaypkgBaseActionDo;
import com.visualing.kinsun.core.network.wrap.AbstractNetRecevier;
import com.visualing.kinsun.core.network.wrap.NetSuccessFailedListener;

public class OldpayActionDo extends PaypkgBaseActionDo {
    protected Activity currentActivity;
    public OldpayActionDo() {
        currentActivity = moduleService().currentActivity();
    }

    @Override
    public OldpayActionDo setListener(NetSuccessFailedListener listener) {
        this.listener = listener;
        return this;
    }

    @Override
    public String getModuleName() {
        return "oldpay";
    }

    @Override
    public void onSuccess(AbstractNetRecevier recevier, String what, String result) {
        // With no listener set, results and errors are dropped without any other handling.
        if (listener != null)
            listener.onSuccess(recevier, what, result);
    }

    @Override
    public void onFailed(AbstractNetRecevier recevier, String what, String error) {
        if (listener != null)
            listener.onFailed(recevier, what, error);
    }

    @Override
    public String getDefaultModuleAddress() {
        return "...";
    }
}
