/*
 * Checks how AppFlavorLaunchActivity treats an order ID cached through HwPayOrderUndoProcesser
 * before the launch opens its next page. Setup starts the StubServer, resets HMSAgent.Pay, creates
 * an order in the server's store and caches the order's ID as unchecked. Teardown resets the pay
 * state again, so no test inherits another test's payment. Each test opens the launcher through
 * nextPage. It then reads unCheckPayRequestId to see whether the order left the cache, and reads
 * the order's granted field to see whether the server granted it.
 */
package com.king.sysclearning.platform.app;

import android.content.Intent;

import com.huawei.android.hms.agent.HMSAgent;
import com.huawei.android.hms.agent.viusaling.entity.HwPayOrderQueryEntity;
import com.huawei.android.hms.agent.viusaling.logic.HwPayOrderUndoProcesser;
import com.huawei.hms.support.api.entity.pay.PayReq;
import com.king.sysclearning.platform.app.ui.AppLoginPhoneActivity;
import com.rj.syslearning.host.Host;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import stub.server.Payments;
import stub.server.Store;
import stub.server.StubServer;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

/**
 * The Huawei flavour's launcher: after HMS's update check it asks the server and HMS about the
 * Huawei orders left unconfirmed, then goes on as the launch does.
 */
@RunWith(RobolectricTestRunner.class)
public class AppFlavorLaunchActivityTest {

    private StubServer server;
    private Payments.Order order;

    @Before
    public void startServer() throws Exception {
        server = StubServer.start().useAsProxy();
        // The pay state is cleared before the order is cached, so a paying state left by an
        // earlier test cannot change what the launch's query returns.
        HMSAgent.Pay.reset();
        // a Huawei order of an earlier session whose result was not known (HwpayMainFragment keeps it)
        order = server.store().payments.newOrder(Store.STUDENT_ID, Store.BOOK_PEP_3B, "1", "2", 19.9, "1", "hms");
        HwPayOrderQueryEntity pending = new HwPayOrderQueryEntity();
        pending.OrderID = order.OrderID;
        pending.UserID = Store.STUDENT_ID;
        pending.CourseID = Store.BOOK_PEP_3B;
        // The tests later read unCheckPayRequestId through new HwPayOrderUndoProcesser instances,
        // so this entry must be visible beyond the instance that added it.
        new HwPayOrderUndoProcesser().addRequestIdToCache(pending);
    }

    @After
    public void stopServer() {
        HMSAgent.Pay.reset();
        server.stop();
    }

    @Test
    public void anUnpaidPendingOrderStaysPendingAndTheLaunchGoesOn() {
        // HMSAgent.Pay is not paying here, so the query finds nothing paid: the ID stays cached
        // and the server never grants the order.
        assertEquals(AppLoginPhoneActivity.class.getName(), nextPage());
        assertTrue(new HwPayOrderUndoProcesser().unCheckPayRequestId.containsKey(order.OrderID));
        assertNull(order.granted);
    }

    @Test
    public void aPaidAnswerWithoutHuaweisSignatureIsDroppedUnconfirmed() {
        // With paying on and a request whose requestId equals the order ID, the HMS answer reports
        // this very order as paid. The order still leaves the cache ungranted.
        HMSAgent.Pay.setPaying(true);
        PayReq request = new PayReq();
        request.requestId = order.OrderID;
        HMSAgent.Pay.pay(request, (code, info) -> { });

        assertEquals(AppLoginPhoneActivity.class.getName(), nextPage());
        assertFalse(new HwPayOrderUndoProcesser().unCheckPayRequestId.containsKey(order.OrderID));
        assertNull(order.granted);
    }

    private static String nextPage() {
        AppFlavorLaunchActivity launch = Host.open(AppFlavorLaunchActivity.class, new Intent());
        // Waits up to 10000 ms for the launcher to start an activity; a null result fails the
        // assertion below.
        Intent next = Host.nextStarted(launch, 10000);
        assertNotNull("the launch opens no page", next);
        return next.getComponent().getClassName();
    }
}
