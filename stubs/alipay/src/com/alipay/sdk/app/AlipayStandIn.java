// Stand-in for Alipay (its cashier and records), which can't be had: who paid which trade.
// Nothing is paid unless a test's own call says so.
package com.alipay.sdk.app;

import java.util.HashSet;
import java.util.Set;

/**
 * The user pays only while a test has called {@link #setPaying(boolean) setPaying(true)}.
 */
public final class AlipayStandIn {

    private static boolean paying;
    private static final Set<String> paid = new HashSet<String>();

    private AlipayStandIn() {
    }

    /** Whether the user pays the orders that come next (a test's call). */
    public static synchronized void setPaying(boolean pay) {
        paying = pay;
    }

    /** Whether Alipay took payment for the trade number (what the back end asks Alipay). */
    public static synchronized boolean isPaid(String outTradeNo) {
        return paid.contains(outTradeNo);
    }

    /** Back to unpaid, no payments. */
    public static synchronized void reset() {
        paying = false;
        paid.clear();
    }

    static synchronized boolean pay(String outTradeNo) {
        if (paying) {
            paid.add(outTradeNo);
        }
        return paying;
    }
}
