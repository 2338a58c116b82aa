/*
 * Exercises paying through the pay dialog: the order created on the server, the WeChat or Alipay
 * answer, the server's confirmation, and what the opener receives. Each test starts a purchase for
 * book 3B from module 1; the billing classes answer unpaid until setPaying(true) is called, and
 * reset returns them to that. The order list in the server's store is shared with order(), which
 * requires exactly one order. close must run before reset, so the destroyed dialog leaves EventBus
 * while the test's state still exists.
 */
package com.king.sysclearning.paypkg.oldpay;

import android.view.View;
import android.widget.GridView;

import com.alipay.sdk.app.AlipayStandIn;
import com.king.sysclearning.paypkg.R;
import com.rj.syslearning.host.Host;
import com.tencent.mm.sdk.openapi.WXPayStandIn;
import com.zalrino.english.tempay.pay.PayCancelFragment;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import stub.server.Payments;
import stub.server.Store;
import stub.server.StubServer;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

/**
 * Paying on the pay screen: WeChat or Alipay, the order from the server, the provider's answer,
 * the server's confirmation. The billing stand-ins answer unpaid unless the test says otherwise.
 */
@RunWith(RobolectricTestRunner.class)
public class PayDialogFragmentTest {

    /**
     * The success text that paidWithWechatTheOpenBookIsOpened looks for in the dialog.
     */
    private static final String PAID = "\u606d\u559c\u4f60\u5df2\u5b8c\u6210\u652f\u4ed8\uff01";      // 恭喜你已完成支付！

    private StubServer server;
    /**
     * Started in startServer for each test, so every test has a pay intent ready; closed in
     * stopServer.
     */
    private Purchase purchase;

    @Before
    public void startServer() throws Exception {
        server = StubServer.start().useAsProxy();
        Purchase.reset();
        Purchase.signInWithBook(server.store(), Store.BOOK_PEP_3B);
        purchase = Purchase.start("pointread", "1", "E-Book");
    }

    @After
    public void stopServer() {
        // Destroys the pay screen first, so its dialog unregisters from EventBus before the shared
        // state is reset.
        purchase.close();
        Purchase.reset();
        server.stop();
    }

    @Test
    public void paidWithWechatTheOpenBookIsOpened() {
        // Must be set before the dialog is chosen, since WeChat's answer is produced when the pay
        // method is tapped.
        WXPayStandIn.setPaying(true);
        OldpayMainActivity pay = purchase.openPayScreen();
        PayDialogFragment dialog = purchase.openPayDialog();
        // The dialog repeats the book, the price and the term, and lists WeChat then Alipay, the
        // order that choose's index follows.
        assertEquals("\u4e09\u5e74\u7ea7\u4e0b\u518c|\uffe519.9|\uff086\u4e2a\u6708\uff09|\u5fae\u4fe1\u652f\u4ed8|\u652f\u4ed8\u5b9d\u652f\u4ed8|",
                Purchase.texts(dialog.getView()));                      // 三年级下册|￥19.9|（6个月）|微信支付|支付宝支付|
        Purchase.choose(dialog, 0);
        Purchase.wechatAnswers(pay);
        assertTrue(Purchase.dialogText().contains(PAID));
        Purchase.clickInDialog("\u786e\u8ba4");                                                   // 确认

        // After the confirmation the pay screen finishes with a result, which returnResult hands
        // to the opener; the opener's callback saves the permissions.
        assertTrue(pay.isFinishing());
        purchase.returnResult(pay);
        // Only the bought module is granted: module 1, not module 2.
        assertTrue(Purchase.hasPermission(Store.BOOK_PEP_3B, "1"));
        assertFalse(Purchase.hasPermission(Store.BOOK_PEP_3B, "2"));
    }

    @Test
    public void unpaidWechatFailsAndTheBookStaysClosed() {
        OldpayMainActivity pay = purchase.openPayScreen();
        Purchase.choose(purchase.openPayDialog(), 0);
        Purchase.wechatAnswers(pay);

        assertTrue(Purchase.dialogText().contains("\u652f\u4ed8\u7ed3\u679c\u5931\u8d25"));        // 支付结果失败
        assertFalse(pay.isFinishing());
        // The order exists on the server but was never granted, because WeChat's answer was
        // unpaid.
        assertNull(order().granted);
        assertFalse(Purchase.hasPermission(Store.BOOK_PEP_3B, "1"));
    }

    @Test
    public void unpaidAlipayFails() {
        purchase.openPayScreen();
        Purchase.choose(purchase.openPayDialog(), 1);
        // Alipay answers in process with no entry activity, so only time is needed before the
        // failure dialog.
        Host.run(1000);

        assertTrue(Purchase.dialogText().contains("\u5931\u8d25\u539f\u56e0\uff1a\u7528\u6237\u53d6\u6d88\u8d2d\u4e70")); // 失败原因：用户取消购买
        assertNull(order().granted);
    }

    @Test
    public void anotherBookPaidWithAlipayIsNotHandedToTheOpener() {
        AlipayStandIn.setPaying(true);
        OldpayMainActivity pay = purchase.openPayScreen();
        pay.findViewById(R.id.prl_to_select_class).performClick();
        Host.run(500);
        chooseFirstBook(pay);
        Host.run(1000);                                                      // the screen takes one tap a second
        Purchase.choose(purchase.openPayDialog(), 1);
        Host.run(1500);
        Purchase.clickInDialog("\u786e\u8ba4");                                                   // 确认

        assertEquals(Store.BOOK_PEP_3A, order().CourseID);
        assertNotNull(order().granted);
        assertEquals("\u8d2d\u4e70\u6210\u529f", ShadowToast.getTextOfLatestToast());            // 购买成功
        assertFalse(pay.isFinishing());
        assertNull(purchase.result);
    }

    @Test
    public void cancelOffersToContinueOrToLeave() {
        OldpayMainActivity pay = purchase.openPayScreen();
        purchase.openPayDialog().getView().findViewById(R.id.cancel).performClick();
        Host.run(300);
        // The tag is spelled "CancelFrament" as the app registers it.
        PayCancelFragment cancel = (PayCancelFragment) pay.getSupportFragmentManager().findFragmentByTag("CancelFrament");
        // Continuing re-adds the pay dialog; cancelling again and then refusing removes it without
        // closing the pay screen.
        cancel.getView().findViewById(R.id.continuepay).performClick();
        Host.run(300);
        PayDialogFragment again = (PayDialogFragment) pay.getSupportFragmentManager().findFragmentByTag("PayDialogFragment");
        assertTrue(again.isAdded());

        again.getView().findViewById(R.id.cancel).performClick();
        Host.run(300);
        cancel = (PayCancelFragment) pay.getSupportFragmentManager().findFragmentByTag("CancelFrament");
        cancel.getView().findViewById(R.id.refuse).performClick();
        Host.run(300);
        assertNull(pay.getSupportFragmentManager().findFragmentByTag("PayDialogFragment"));
        assertFalse(pay.isFinishing());
    }

    @Test
    public void claimingToHavePaidIsCheckedTenTimesThenRefused() {
        OldpayMainActivity pay = purchase.openPayScreen();
        Purchase.choose(purchase.openPayDialog(), 0);
        // back from WeChat without its answer: the dialog asks, the user says "paid"
        purchase.payScreen.pause().resume();
        Host.run(300);
        assertTrue(Purchase.dialogText().contains("\u662f\u5426\u5df2\u7ecf\u652f\u4ed8\u6210\u529f")); // 是否已经支付成功
        Purchase.clickInDialog("\u662f");                                                         // 是
        // Runs 12000 ms, long enough for every check the test name describes to be made and fail.
        Host.run(12000);

        assertTrue(Purchase.dialogText().contains("\u786e\u8ba4\u652f\u4ed8\u7ed3\u679c\u5931\u8d25")); // 确认支付结果失败
        assertNull(order().granted);
        assertFalse(pay.isFinishing());
    }

    /** In the open book choice, the first book (三年级上册). */
    private static void chooseFirstBook(OldpayMainActivity pay) {
        // Reads the book-choice dialog opened by the select-class row.
        View choice = ShadowDialog.getLatestDialog().getWindow().getDecorView();
        GridView grid = (GridView) choice.findViewById(R.id.gridview);
        grid.performItemClick(grid.getChildAt(0), 0, 0);
        choice.findViewById(R.id.btn_sure).performClick();
    }

    /** The one order the test made. */
    private Payments.Order order() {
        // Fails the test unless exactly one order was made, then returns it.
        assertEquals(1, server.store().payments.orders().size());
        return server.store().payments.orders().get(0);
    }
}
