/*
 * Checks AppModuleUtils.checkFormatting, which takes a text and an integer rule flag and returns
 * whether the text meets that rule. Each flag is tested with a passing example next to the
 * boundary case that fails it.
 */
package com.king.sysclearning.platform.app.logic;

import org.junit.Test;

import static com.king.sysclearning.platform.app.logic.AppModuleUtils.checkFormatting;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

/**
 * The input format rules of the sign-in pages (checkFormatting's flag).
 */
public class AppModuleUtilsTest {

    @Test
    public void phoneRules() {
        // 0: a typed phone number, 11 digits from 1
        assertTrue(checkFormatting("13800000001", 0));
        // Ten digits fail; the length must be exactly 11.
        assertFalse(checkFormatting("1380000000", 0));
        assertFalse(checkFormatting("23800000001", 0));
        // 1: a stored account prefilled as phone number only with a real number block
        assertTrue(checkFormatting("13800000001", 1));
        // The same 11-digit length fails flag 1 when the number starts with 12, so flag 1 checks
        // the leading digits more strictly.
        assertFalse(checkFormatting("12800000001", 1));
        assertFalse(checkFormatting("xiaoming", 1));
    }

    @Test
    public void passwordRules() {
        // 2: a new password, 6-18 digits and letters ("请设置6-18位数字、字母密码")
        assertTrue(checkFormatting("abc123", 2));
        assertFalse(checkFormatting("abc12", 2));
        assertFalse(checkFormatting("abc123!", 2));
        // 19 characters is one past the 18 limit.
        assertFalse(checkFormatting("abcdefghij123456789", 2));
        // 4: a sign-in password, 6-18 characters without blanks
        assertTrue(checkFormatting("abc12!", 4));
        assertFalse(checkFormatting("abc 123", 4));
        // Five characters, one short of the 6 minimum, fail here as for flag 2.
        assertFalse(checkFormatting("abc12", 4));
    }

    @Test
    public void codeAndAccountRules() {
        // 3: an SMS code of 4-6 digits
        assertTrue(checkFormatting("123456", 3));
        assertFalse(checkFormatting("123", 3));
        assertFalse(checkFormatting("12a456", 3));
        // 5: an account name; 6: an e-mail account
        assertTrue(checkFormatting("xiaoming", 5));
        assertFalse(checkFormatting("xm", 5));
        assertTrue(checkFormatting("xm@example.com", 6));
        assertFalse(checkFormatting("xm@example", 6));
        // no text and unknown rules never pass
        assertFalse(checkFormatting(null, 0));
        // Flag 7 is outside the known rules and returns false even for a valid phone number.
        assertFalse(checkFormatting("13800000001", 7));
    }
}
