// Stand-in for WeChat pay (the WeChat app behind the old open SDK), which can't be had: the wallet
// of the stand-in and its handle on it. Nothing is paid unless a test's own call says so.
package com.tencent.mm.sdk.openapi;

import android.app.Activity;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;

import com.tencent.mm.sdk.modelbase.BaseReq;
import com.tencent.mm.sdk.modelpay.PayReq;
import com.tencent.mm.sdk.modelpay.PayResp;

import java.util.HashSet;
import java.util.Set;

/**
 * WeChat as the app meets it: a pay request is answered at once by starting the app's
 * &lt;package&gt;.wxapi.WXPayEntryActivity with the result, as WeChat does after the user leaves it.
 * The user pays only while a test has called {@link #setPaying(boolean) setPaying(true)}; otherwise
 * WeChat answers "went back without paying" (-2).
 */
public final class WXPayStandIn {

    /** The first WeChat version with pay. */
    public static final int PAY_SUPPORTED_API = 0x22000001;

    private static final String EXTRA_ERR_CODE = "_wxapi_baseresp_errcode";
    private static final String EXTRA_PREPAY_ID = "_wxapi_payresp_prepayid";

    private static boolean paying;
    private static final Set<String> paid = new HashSet<String>();

    private WXPayStandIn() {
    }

    /** Whether the user pays the requests that come next (a test's call). */
    public static synchronized void setPaying(boolean pay) {
        paying = pay;
    }

    /** Whether WeChat took payment for the prepay id (what the back end asks WeChat). */
    public static synchronized boolean isPaid(String prepayId) {
        return paid.contains(prepayId);
    }

    /** Back to unpaid, no payments. */
    public static synchronized void reset() {
        paying = false;
        paid.clear();
    }

    private static synchronized int pay(PayReq req) {
        if (!paying) {
            return -2;
        }
        paid.add(req.prepayId);
        return 0;
    }

    static class Api implements IWXAPI {

        private final Context context;

        Api(Context context) {
            this.context = context;
        }

        @Override
        public boolean registerApp(String appId) {
            // This only checks that appId is non-empty, while the real handle registers the app
            // with the installed WeChat and can fail there.
            return appId != null && !appId.isEmpty();
        }

        @Override
        public boolean sendReq(BaseReq req) {
            if (!(req instanceof PayReq) || !((PayReq) req).checkArgs()) {
                return false;
            }
            PayReq pay = (PayReq) req;
            Intent result = new Intent()
                    .setComponent(new ComponentName(context.getPackageName(), context.getPackageName() + ".wxapi.WXPayEntryActivity"))
                    .putExtra(EXTRA_ERR_CODE, pay(pay))
                    .putExtra(EXTRA_PREPAY_ID, pay.prepayId);
            if (!(context instanceof Activity)) {
                result.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            }
            context.startActivity(result);
            return true;
        }

        @Override
        public boolean handleIntent(Intent intent, IWXAPIEventHandler handler) {
            if (intent == null || !intent.hasExtra(EXTRA_ERR_CODE)) {
                return false;
            }
            PayResp resp = new PayResp();
            resp.errCode = intent.getIntExtra(EXTRA_ERR_CODE, -1);
            resp.prepayId = intent.getStringExtra(EXTRA_PREPAY_ID);
            handler.onResp(resp);
            return true;
        }

        @Override
        public int getWXAppSupportAPI() {
            // The value is fixed here, while the real handle reads it from the WeChat app that is
            // installed.
            return PAY_SUPPORTED_API;
        }
    }
}
