package com.velnetor.tools.utils;

import java.math.BigDecimal;
import java.util.regex.Pattern;

/**
 * String checks and money/number formats of the wallet libraries.
 */
public class StringUtil {

    /**
     * True for any non-null text of at least one character, so blank text such as " " also counts
     * as not empty.
     */
    public static boolean isNotEmpty(String text) {
        return text != null && text.length() > 0;
    }

    public static boolean isEmpty(String text) {
        return !isNotEmpty(text);
    }

    /** Not empty and not the text "null" (how absent values travel in the wallet's answers). */
    public static boolean isNotEmptyAndNull(String text) {
        // Trimmed and case-insensitive, so " NULL " also counts as absent, while plain blanks
        // still pass.
        return isNotEmpty(text) && !"null".equalsIgnoreCase(text.trim());
    }

    /** Yuan with two decimals, e.g. "12.50"; "0.00" for an empty or unreadable value. */
    public static String formatMoney(String money) {
        return formatMoney(formatMoneyDouble(money));
    }

    public static String formatMoney(double money) {
        // Rounds half-up to two places and prints without an exponent: 12.5 gives "12.50" and 1e7
        // gives "10000000.00".
        return new BigDecimal(money).setScale(2, BigDecimal.ROUND_HALF_UP).toPlainString();
    }

    public static double formatMoneyDouble(String money) {
        Double value = string2double(money);
        // A null from string2double becomes 0 here instead of reaching the caller.
        return value == null ? 0 : new BigDecimal(value).setScale(2, BigDecimal.ROUND_HALF_UP).doubleValue();
    }

    /** The number in the text, or null when there is none. */
    public static Double string2double(String text) {
        if (isEmpty(text)) {
            return null;
        }
        try {
            // The text is trimmed first, so " 3.5 " reads as 3.5.
            return Double.valueOf(text.trim());
        } catch (NumberFormatException e) {
            return null;
        }
    }

    /**
     * Null text (trim throws), empty, decimal or out-of-int-range text all give 0.
     */
    public static int formatStringInt(String text) {
        try {
            return Integer.parseInt(text.trim());
        } catch (RuntimeException e) {
            return 0;
        }
    }

    public static boolean isNumber(String text) {
        // Only digits are allowed, with no sign, decimal point or spaces, so "-1" and "1.0" are
        // false.
        return isNotEmpty(text) && text.matches("\\d+");
    }

    /** 18-digit ID number (the last may be X) with its check digit, or an old 15-digit one. */
    public static boolean isIDCard(String idNo) {
        if (idNo == null) {
            return false;
        }
        // 15-digit numbers are accepted without any check-digit test.
        if (idNo.matches("\\d{15}")) {
            return true;
        }
        if (!idNo.matches("\\d{17}[\\dXx]")) {
            return false;
        }
        int[] weights = {7, 9, 10, 5, 8, 4, 2, 1, 6, 3, 7, 9, 10, 5, 8, 4, 2};
        int sum = 0;
        for (int i = 0; i < 17; i++) {
            // The weighted sum of the first 17 digits, taken mod 11, picks the expected check
            // character; it is compared upper-cased, so x matches X.
            sum += (idNo.charAt(i) - '0') * weights[i];
        }
        return "10X98765432".charAt(sum % 11) == Character.toUpperCase(idNo.charAt(17));
    }

    public static boolean isMobile(String mobile) {
        // Exactly 11 digits starting with 1, with no country code or separators.
        return mobile != null && Pattern.matches("^1\\d{10}$", mobile);
    }

    /** Bank card number of 12 to 19 digits passing the Luhn check. */
    public static boolean checkBankCard(String cardNo) {
        if (cardNo == null || !cardNo.matches("\\d{12,19}")) {
            return false;
        }
        int sum = 0;
        // n counts from the rightmost digit, so every second digit from the right is doubled; for
        // example 7 doubles to 14 and counts as 5.
        for (int i = cardNo.length() - 1, n = 0; i >= 0; i--, n++) {
            int digit = cardNo.charAt(i) - '0';
            if (n % 2 == 1) {
                digit *= 2;
                if (digit > 9) {
                    digit -= 9;
                }
            }
            sum += digit;
        }
        return sum % 10 == 0;
    }

    public static boolean isSameStr(String first, String second) {
        // A null first string gives false, even when the second is also null.
        return first != null && first.equals(second);
    }

    public static String getAfterFour(String cardNo) {
        if (cardNo == null) {
            return "";
        }
        // Text of four characters or fewer comes back whole.
        return cardNo.length() > 4 ? cardNo.substring(cardNo.length() - 4) : cardNo;
    }

    /** 138****8000 */
    public static String phoneNumReplace(String mobile) {
        // Shorter text is returned unmasked.
        if (mobile == null || mobile.length() < 11) {
            return mobile;
        }
        // Keeps the first 3 characters and everything from index 7, so 13812348000 becomes
        // 138****8000.
        return mobile.substring(0, 3) + "****" + mobile.substring(7);
    }

    /** *三 : the name with its first character hidden. */
    public static String nameReplace(String name) {
        if (isEmpty(name)) {
            return name;
        }
        // A one-character name becomes just "*".
        return "*" + name.substring(1);
    }

    /** 1101**********1234 */
    public static String idCardReplace(String idNo) {
        // Text under 8 characters comes back unmasked, and at exactly 8 characters no star is
        // added.
        if (idNo == null || idNo.length() < 8) {
            return idNo;
        }
        StringBuilder masked = new StringBuilder(idNo.substring(0, 4));
        // An 18-character number shows 4 characters, hides 10 and shows the last 4.
        for (int i = 4; i < idNo.length() - 4; i++) {
            masked.append('*');
        }
        return masked.append(idNo.substring(idNo.length() - 4)).toString();
    }

    /** The ID number showing only its first and last character. */
    public static String replace(String idNo) {
        // Text under 2 characters comes back unmasked, and at exactly 2 characters no star is
        // added.
        if (idNo == null || idNo.length() < 2) {
            return idNo;
        }
        StringBuilder masked = new StringBuilder().append(idNo.charAt(0));
        for (int i = 1; i < idNo.length() - 1; i++) {
            masked.append('*');
        }
        return masked.append(idNo.charAt(idNo.length() - 1)).toString();
    }

    /** A user name shortened to 8 characters with "..." for display in a sentence. */
    public static String getFixUserName(String name) {
        if (name == null) {
            return "";
        }
        // Length is counted in UTF-16 chars; names of 9 or more are cut to 8 plus "...".
        return name.length() > 8 ? name.substring(0, 8) + "..." : name;
    }
}
