/*
 * Checks the person centre's orders page in Robolectric against a StubServer. One test buys
 * through Purchase's pay flow, then opens the orders page and looks for the book name, order
 * number, creation time and price. The other opens the page with no orders and expects the empty
 * layout. Purchase is reset in @After before the server stops.
 */
package com.king.sysclearning.platform.person.ui.info;

import android.view.View;

import com.king.sysclearning.R;
import com.king.sysclearning.paypkg.oldpay.Purchase;
import com.king.sysclearning.platform.person.PersonMainActivity;
import com.king.sysclearning.platform.person.PersonTestPages;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.List;

import stub.server.Payments;
import stub.server.Store;
import stub.server.StubServer;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

/**
 * The orders page of the person centre.
 */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "h1200dp")
public class PersonInfoOrderFragmentTest {

    private StubServer server;

    @Before
    public void startServer() throws Exception {
        server = StubServer.start().useAsProxy();
        PersonTestPages.signIn(Store.STUDENT_ID, "26");
    }

    @After
    public void stopServer() {
        // Reset in @After, so it runs even when a test fails.
        Purchase.reset();
        server.stop();
    }

    private PersonInfoActivity openOrders() {
        PersonMainActivity centre = PersonTestPages.openCentre();
        PersonTestPages.tap(centre, "我的订单");
        PersonInfoActivity orders = PersonTestPages.next(centre, PersonInfoActivity.class);
        // The pause lets the order list load before the caller reads the page.
        com.rj.syslearning.host.Host.run(500);
        return orders;
    }

    @Test
    public void listsTheOrderBoughtOnThePayScreen() {
        // The student is signed in with BOOK_PEP_3B for the purchase.
        Purchase.signInWithBook(server.store(), Store.BOOK_PEP_3B);
        Purchase purchase = Purchase.start("pointread", "1", "E-Book");
        purchase.buyWithWechat();
        purchase.close();
        // The Wechat purchase leaves its order in the server store, and the first order is the one
        // the page must list.
        Payments.Order order = server.store().payments.orders().get(0);
        String book = server.store().book(Store.BOOK_PEP_3B).TeachingNaterialName;
        PersonInfoActivity orders = openOrders();
        List<String> texts = PersonTestPages.texts(orders.getWindow().getDecorView());
        assertTrue(texts.toString(), texts.contains(book) && texts.contains("订单编号:" + order.OrderID));
        // The created time is kept in milliseconds and shown in "yyyy/MM/dd HH:mm" form, so the
        // expected text is formatted the same way.
        assertTrue(texts.toString(), texts.contains(new SimpleDateFormat("yyyy/MM/dd HH:mm").format(new Date(order.created))));
        assertTrue(texts.toString(), texts.contains("价格: 19.9元"));
    }

    @Test
    public void withoutOrdersShowsTheEmptyView() {
        PersonInfoActivity orders = openOrders();
        // With no purchase made, the list has nothing to show.
        assertEquals(View.VISIBLE, orders.findViewById(R.id.emptyLayout).getVisibility());
    }
}
