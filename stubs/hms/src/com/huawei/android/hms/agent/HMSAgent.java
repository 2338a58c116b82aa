// Stand-in for Huawei's HMS agent kit (com.huawei.android.hms.agent.HMSAgent), not in the tree, and
// the HMS services behind it: the update check and Huawei pay. Nothing is paid unless a test's own
// call says so (Pay.setPaying).
package com.huawei.android.hms.agent;

import android.app.Activity;
import android.os.Handler;
import android.os.Looper;

import com.huawei.android.hms.agent.common.handler.UpdateHandler;
import com.huawei.android.hms.agent.pay.handler.GetOrderHandler;
import com.huawei.android.hms.agent.pay.handler.PayHandler;
import com.huawei.hms.support.api.entity.pay.OrderRequest;
import com.huawei.hms.support.api.entity.pay.PayReq;
import com.huawei.hms.support.api.pay.OrderResult;
import com.huawei.hms.support.api.pay.PayResultInfo;

import java.util.HashSet;
import java.util.Set;

/**
 * Answers come on the main thread, as the agent posts them. The stand-in holds no Huawei key: its
 * paid answers carry no signature, so the app's check of Huawei's signature refuses them.
 */
public final class HMSAgent {

    /** HMS pay codes the stand-in answers. */
    public static final int PAY_CANCELLED = 30000;
    public static final int ORDER_NOT_PROCESSED = 30013;

    private HMSAgent() {
    }

    /** The installed HMS is up to date: ready at once. */
    public static void checkUpdate(Activity activity, final UpdateHandler handler) {
        post(new Runnable() {
            @Override
            public void run() {
                handler.onReady();
            }
        });
    }

    private static void post(Runnable answer) {
        new Handler(Looper.getMainLooper()).post(answer);
    }

    public static final class Pay {

        private static boolean paying;
        private static final Set<String> paid = new HashSet<String>();

        private Pay() {
        }

        /** Whether the user pays the requests that come next (a test's call). */
        public static synchronized void setPaying(boolean pay) {
            paying = pay;
        }

        /** Whether Huawei took payment for the request id (what the back end asks HMS). */
        public static synchronized boolean isPaid(String requestId) {
            return paid.contains(requestId);
        }

        /** Back to unpaid, no payments. */
        public static synchronized void reset() {
            paying = false;
            paid.clear();
        }

        private static synchronized boolean take(String requestId) {
            if (paying) {
                paid.add(requestId);
            }
            return paying;
        }

        /** Paid: 0 with the result; else the user cancelled (30000). */
        public static void pay(final PayReq request, final PayHandler handler) {
            final boolean done = take(request.requestId);
            post(new Runnable() {
                @Override
                public void run() {
                    if (!done) {
                        handler.onResult(PAY_CANCELLED, null);
                        return;
                    }
                    // Only requestId, amount and currency are set; other PayResultInfo fields that
                    // HMS fills on a payment, such as the order id, stay unset in this stub.
                    PayResultInfo info = new PayResultInfo();
                    info.requestId = request.requestId;
                    info.amount = request.amount;
                    info.currency = request.currency;
                    handler.onResult(0, info);
                }
            });
        }

        /** A paid request: 0 with the order; else not processed (30013). */
        public static void getOrderDetail(final OrderRequest request, final GetOrderHandler handler) {
            final boolean done = isPaid(request.requestId);
            post(new Runnable() {
                @Override
                public void run() {
                    if (!done) {
                        handler.onResult(ORDER_NOT_PROCESSED, null);
                        return;
                    }
                    // Only requestId is set on the order result here, while HMS's answer carries
                    // the order's details.
                    OrderResult result = new OrderResult();
                    result.requestId = request.requestId;
                    handler.onResult(0, result);
                }
            });
        }
    }
}
