/*
 * Receives WeChat payment callbacks. It builds an IWXAPI with the module's WeChat app ID and
 * passes the launching intent, and any later one, to handleIntent, which calls onResp. onResp
 * turns the error code into a PayReportMsg posted on the default EventBus and then closes the
 * activity.
 */
package com.king.sysclearning.paypkg.oldpay;

import android.content.Intent;
import android.os.Bundle;
import android.view.KeyEvent;

import com.king.sysclearning.paypkg.oldpay.entity.event.PayReportMsg;
import com.king.sysclearning.paypkg.support.PaypkgBaseActivity;
import com.tencent.mm.sdk.modelbase.BaseReq;
import com.tencent.mm.sdk.modelbase.BaseResp;
import com.tencent.mm.sdk.openapi.IWXAPI;
import com.tencent.mm.sdk.openapi.IWXAPIEventHandler;
import com.tencent.mm.sdk.openapi.WXAPIFactory;

import org.greenrobot.eventbus.EventBus;

public abstract class WXRefeedActivity extends PaypkgBaseActivity implements IWXAPIEventHandler {
    private IWXAPI api;

    @Override
    public void onCreateLoad(Bundle savedInstanceState) {
        super.onCreateLoad(savedInstanceState);
        api = WXAPIFactory.createWXAPI(this, getAppId_WX());
        api.handleIntent(getIntent(), this);
    }

    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        // setIntent makes getIntent return the newest intent instead of the first.
        setIntent(intent);
        api.handleIntent(intent, this);
    }

    @Override
    public void onReq(BaseReq baseReq) {

    }

    @Override
    public void onResp(BaseResp baseResp) {
        try {
            // Only errCode 0 counts as success; any other code, including user cancel, is reported
            // as failure with the code passed through.
            if (baseResp.errCode==0) {
                EventBus.getDefault().post(new PayReportMsg(baseResp.errCode, "微信支付成功"));
            } else {
                EventBus.getDefault().post(new PayReportMsg(baseResp.errCode, "微信支付失败"));
            }

        }catch (Exception e){
            e.printStackTrace();

        }
        // The activity always finishes, even if posting the event threw.
        finish();
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Every key is consumed, so the back key cannot close the activity before the result
        // arrives.
        return true;
    }

    @Override
    public String getModuleName() {
        return "oldpay";
    }

    private String getAppId_WX(){
        return moduleService().getWxAppId();
    }
}
