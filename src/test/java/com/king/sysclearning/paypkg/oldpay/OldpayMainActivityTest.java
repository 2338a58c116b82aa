/*
 * Checks what the pay screen shows when it is reached through goToAppPay: the combo chosen by
 * type, its price and term, the selected book, the purchase-notes page, choosing another book, and
 * the case with no combos. Each test resets the shared static state, signs a student in with a
 * book, starts the purchase from the main screen, and opens the pay screen through the Purchase
 * helper. The server's store supplies the combos and the course list.
 */
package com.king.sysclearning.paypkg.oldpay;

import android.content.Intent;
import android.view.View;
import android.widget.GridView;
import android.widget.TextView;

import com.king.sysclearning.paypkg.R;
import com.rj.syslearning.host.Host;
import com.zalrino.english.tempay.pay.PayNoticeActivity;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

import stub.server.Store;
import stub.server.StubServer;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

/**
 * The pay screen, reached the way gated content reaches it (goToAppPay → /oldpay/OldpayMainActivity):
 * combo, price and term, the open book from the course list, purchase notes, another book.
 */
@RunWith(RobolectricTestRunner.class)
public class OldpayMainActivityTest {

    private StubServer server;

    @Before
    public void startServer() throws Exception {
        // Reset runs before each test's sign-in, so no book or permission from another test leaks
        // in.
        server = StubServer.start().useAsProxy();
        Purchase.reset();
    }

    @After
    public void stopServer() {
        Purchase.reset();
        server.stop();
    }

    @Test
    public void showsTheSingleBookComboAndTheOpenBook() {
        // Sign-in must come before start, since the pay screen reads the chosen book when it
        // loads.
        Purchase.signInWithBook(server.store(), Store.BOOK_PEP_3B);
        OldpayMainActivity pay = Purchase.start("pointread", "1", "E-Book").openPayScreen();

        // The module name passed to start is shown as the content being bought.
        assertEquals("E-Book", text(pay, R.id.paycontent));
        // the combo of type 0 (19.9, was 30.0), not the other type listed before it
        assertEquals("\uffe519.9", text(pay, R.id.usemoney));
        // The original price is the combo's former price of 30.0, and the amount to pay repeats
        // the 19.9.
        assertEquals("\u539f\u4ef7\uff1a30.0", text(pay, R.id.tv_freeprice));                 // 原价：30.0
        assertEquals("\u4f7f\u7528\u671f\u9650\u4e3a6\u4e2a\u6708\uff0c\u4ec5\u9650\u672c\u518c", text(pay, R.id.usetime)); // 使用期限为6个月，仅限本册
        assertEquals("\u4e09\u5e74\u7ea7\u4e0b\u518c", text(pay, R.id.selected_class));        // 三年级下册
        assertEquals("19.9\u5143", text(pay, R.id.tv_account_money));                          // 19.9元
        // The activation row is hidden when the purchase comes from module content rather than the
        // activation source.
        assertEquals(View.GONE, pay.findViewById(R.id.prl_yxcontent).getVisibility());
    }

    @Test
    public void purchaseNotesOpenTheNotesPage() {
        Purchase.signInWithBook(server.store(), Store.BOOK_PEP_3B);
        OldpayMainActivity pay = Purchase.start("pointread", "1", "E-Book").openPayScreen();
        pay.findViewById(R.id.prl_pay_notice).performClick();

        // Waits up to 2000 ms for the notes activity to start, then checks the URL it was given
        // and the title it shows.
        Intent notice = Host.nextStarted(pay, 2000);
        assertEquals(PayNoticeActivity.class.getName(), notice.getComponent().getClassName());
        assertEquals("http://h5.example/xc/purchasenotes.html", notice.getStringExtra("url"));
        assertEquals("\u8d2d\u4e70\u987b\u77e5", Host.open(PayNoticeActivity.class, notice).getTitle());   // 购买须知
    }

    @Test
    public void anotherBookCanBeChosenAndBoughtBooksAreMarked() {
        Purchase.signInWithBook(server.store(), Store.BOOK_PEP_3B);
        Purchase purchase = Purchase.start("pointread", "1", "E-Book");
        // Loads permissions after start and before the screen opens, so the book choice can mark
        // the book already bought.
        Purchase.loadPermissions();                                          // the student has 3A's module 1
        OldpayMainActivity pay = purchase.openPayScreen();
        pay.findViewById(R.id.prl_to_select_class).performClick();
        Host.run(500);

        View choice = ShadowDialog.getLatestDialog().getWindow().getDecorView();
        // The texts are joined with "|", so the bought mark directly follows the first book only.
        assertEquals("\u4e09\u5e74\u7ea7\u4e0a\u518c|\u5df2\u8d2d\u4e70|\u4e09\u5e74\u7ea7\u4e0b\u518c|\u786e\u5b9a|",
                Purchase.texts(choice));                                     // 三年级上册|已购买|三年级下册|确定|
        GridView grid = (GridView) choice.findViewById(R.id.gridview);
        // Picks the first grid item and confirms; the screen's selected book then changes to it.
        grid.performItemClick(grid.getChildAt(0), 0, 0);
        choice.findViewById(R.id.btn_sure).performClick();
        assertEquals("\u4e09\u5e74\u7ea7\u4e0a\u518c", text(pay, R.id.selected_class));        // 三年级上册
    }

    @Test
    public void withoutCombosTheScreenSaysSoAndCloses() {
        // This book has no combos in the store, so the screen shows a message instead of a price.
        Purchase.signInWithBook(server.store(), Store.BOOK_BSD_3A);
        OldpayMainActivity pay = Purchase.start("pointread", "1", "E-Book").openPayScreen();

        assertTrue(Purchase.dialogText().contains("\u672a\u67e5\u627e\u5230\u652f\u4ed8\u5957\u9910\u4fe1\u606f\uff01")); // 未查找到支付套餐信息！
        // Confirming the message finishes the pay screen.
        Purchase.clickInDialog("\u786e\u5b9a");                                                  // 确定
        assertTrue(pay.isFinishing());
    }

    /**
     * Reads a TextView's text by id on the pay screen.
     */
    private static String text(OldpayMainActivity pay, int id) {
        return ((TextView) pay.findViewById(id)).getText().toString();
    }
}
