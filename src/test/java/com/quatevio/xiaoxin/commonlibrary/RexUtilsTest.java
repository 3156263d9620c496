package com.quatevio.xiaoxin.commonlibrary;

import com.quatevio.xiaoxin.commonlibrary.utils.RexUtils;

import org.junit.Test;

import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

/** The input rules the login, registration and red packet screens check before any request. */
public class RexUtilsTest {

    @Test
    public void phoneIsElevenDigitsStartingWithOne() {
        // Eleven digits starting with 1; null is rejected, not thrown on.
        assertTrue(RexUtils.isValidPhone("13800000001"));
        assertFalse(RexUtils.isValidPhone("23800000001"));
        assertFalse(RexUtils.isValidPhone("1380000000"));
        assertFalse(RexUtils.isValidPhone(null));
    }

    @Test
    public void codeIsFourDigits() {
        assertTrue(RexUtils.isValidCode("0427"));
        assertFalse(RexUtils.isValidCode("427"));
        assertFalse(RexUtils.isValidCode("42a7"));
    }

    @Test
    public void passwordIsSixToTwentyVisibleCharacters() {
        // "secret1" has 7 characters; 5 is too short, 21 too long, and a space is refused.
        assertTrue(RexUtils.isValidPassword("secret1"));
        assertFalse(RexUtils.isValidPassword("12345"));
        assertFalse(RexUtils.isValidPassword("with space"));
        assertFalse(RexUtils.isValidPassword("123456789012345678901"));
    }

    @Test
    public void accountStartsWithALetter() {
        assertTrue(RexUtils.isValidAccount("alice_01"));
        assertFalse(RexUtils.isValidAccount("1alice"));
        // "ab" starts with a letter yet is refused, so the rule also has a minimum length.
        assertFalse(RexUtils.isValidAccount("ab"));
    }

    @Test
    public void moneyHasAtMostTwoDecimals() {
        assertTrue(RexUtils.isDecimal("123456.78"));
        // A trailing point is accepted, a leading one is not.
        assertTrue(RexUtils.isDecimal("12."));
        assertFalse(RexUtils.isDecimal(".5"));
        assertFalse(RexUtils.isDecimal("1.234"));
    }
}
