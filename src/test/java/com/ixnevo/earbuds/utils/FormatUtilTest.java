package com.ixnevo.earbuds.utils;

import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import org.junit.Test;

/**
 * The sign-in and sign-up pages take an account that is a phone number or an e-mail address
 * (LoginFromBoultModel.checkEmail); anything else is refused with a toast and no code is sent.
 */
public class FormatUtilTest {

    private static boolean accepted(String account) {
        return FormatUtil.checkPhoneNumber(account) || FormatUtil.checkEmail(account);
    }

    @Test
    public void emailAndPhoneAccountsAreAccepted() {
        assertTrue(accepted("user@example.com"));
        assertTrue(accepted("first.last+tag@mail.example.co"));
        assertTrue(accepted("13812345678"));
        // Only a phone number gets the "86" area code in the login request.
        assertFalse(FormatUtil.checkPhoneNumber("user@example.com"));
    }

    @Test
    public void otherAccountsAreRefused() {
        assertFalse(accepted(""));
        assertFalse(accepted("user@example"));
        assertFalse(accepted("user.example.com"));
        assertFalse(accepted("user@@example.com"));
        assertFalse(accepted("1381234567"));
        assertFalse(accepted("23812345678"));
        assertFalse(accepted("1381234567a"));
    }
}
