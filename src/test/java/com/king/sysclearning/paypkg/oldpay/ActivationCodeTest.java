/*
 * Tests the activation-code dialog of the pay screen opened in activation mode. The server refuses
 * every code, so only the refusal path is reached. Setup resets the static purchase state and
 * signs in with book 3B. openActivation opens the pay screen through Purchase and taps the
 * activation row. type appends one character at a time, so the field's formatting runs after every
 * key, as it would when the user types.
 */
package com.king.sysclearning.paypkg.oldpay;

import android.view.View;
import android.widget.EditText;

import com.king.sysclearning.paypkg.R;
import com.rj.syslearning.host.Host;
import com.zalrino.english.tempay.pay.PayActivationFragment;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

import stub.server.Store;
import stub.server.StubServer;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

/**
 * Youxue's purchase (goToAppPay from "YouXueEnglish") offers an activation code; the activation
 * server is a licence server, and its stand-in refuses every code.
 */
@RunWith(RobolectricTestRunner.class)
public class ActivationCodeTest {

    private StubServer server;

    @Before
    public void startServer() throws Exception {
        // Reset comes before sign-in because reset also clears the chosen book, which sign-in has
        // just set.
        server = StubServer.start().useAsProxy();
        Purchase.reset();
        Purchase.signInWithBook(server.store(), Store.BOOK_PEP_3B);
    }

    @After
    public void stopServer() {
        // Static state would otherwise carry over into the next test in the same sandbox.
        Purchase.reset();
        server.stop();
    }

    @Test
    public void aCodeIsSentAndTheRefusalIsShown() {
        PayActivationFragment code = openActivation();
        type(code, "abc123def");
        // Nine characters are grouped in threes with dashes, and only a full code enables the
        // confirm button.
        assertEquals("abc-123-def", field(code).getText().toString());
        View sure = code.getView().findViewById(R.id.btn_sure);
        assertTrue(sure.isEnabled());
        sure.performClick();
        // Gives the server's refusal time to come back before the toast and dialog are read.
        Host.run(1500);

        assertEquals("\u6fc0\u6d3b\u7801\u65e0\u6548", ShadowToast.getTextOfLatestToast());                  // 激活码无效
        assertEquals("\u63d0\u793a|\u6fc0\u6d3b\u7801\u65e0\u6548\n\u8bf7\u8054\u7cfb\u5ba2\u670d|\u5173\u95ed|", Purchase.dialogText()); // 提示|激活码无效\n请联系客服|关闭|
        assertTrue(code.isAdded());                                         // stays open for another code
        // The refusal grants nothing, so module 1 of 3B stays locked.
        assertFalse(Purchase.hasPermission(Store.BOOK_PEP_3B, "1"));
    }

    @Test
    public void onlyLettersDigitsAndDashesAndOnlyFullCodesConfirm() {
        PayActivationFragment code = openActivation();
        // The '#' is rejected with a toast, and the whole field is emptied, not only the bad
        // character.
        type(code, "ab#");
        assertEquals("\u8bf7\u586b\u5199\u6b63\u786e\u7684\u6fc0\u6d3b\u7801", ShadowToast.getTextOfLatestToast()); // 请填写正确的激活码
        assertEquals("", field(code).getText().toString());

        // Five characters format to "abc-12", short of a full code, so confirm stays disabled.
        type(code, "abc12");
        assertEquals("abc-12", field(code).getText().toString());
        assertFalse(code.getView().findViewById(R.id.btn_sure).isEnabled());

        // Setting the whole text at once is formatted the same way.
        field(code).setText("abc123def");                                   // pasted whole
        assertEquals("abc-123-def", field(code).getText().toString());
        assertTrue(code.getView().findViewById(R.id.btn_sure).isEnabled());
    }

    /** The pay screen in activation mode (no price, the activation row) and its code dialog. */
    private static PayActivationFragment openActivation() {
        // Opened from "YouXueEnglish", the pay screen hides its price content, which the assertion
        // checks.
        OldpayMainActivity pay = Purchase.start("YouXueEnglish", null, null).openPayScreen();
        assertEquals(View.GONE, pay.findViewById(R.id.paycontent).getVisibility());
        pay.findViewById(R.id.prl_yxcontent).performClick();
        Host.run(300);
        // Looked up by tag; null if the activation row's click added no fragment.
        return (PayActivationFragment) pay.getSupportFragmentManager().findFragmentByTag("PayActivationFragment");
    }

    private static EditText field(PayActivationFragment code) {
        return (EditText) code.getView().findViewById(R.id.et_content);
    }

    /** Types key by key, as the user does (the field formats itself after each key). */
    private static void type(PayActivationFragment code, String text) {
        // Appending to the Editable fires the field's text watchers once per character.
        for (char c : text.toCharArray()) {
            field(code).getText().append(c);
        }
    }
}
