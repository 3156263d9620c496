/*
 * Holds precompiled patterns and boolean checks for user input such as nicknames, passwords,
 * accounts, phone numbers, codes and amounts. The checks use matches(), so the whole string must
 * fit the pattern, and most of them first reject strings that StringUtil.isEmpty flags.
 */
package com.quatevio.xiaoxin.commonlibrary.utils;

import java.util.regex.Pattern;

public class RexUtils {

  /**
   * Accepts 1 to 12 characters, each from printable ASCII, the CJK range 4e00-9fa5, or the listed
   * punctuation set.
   */
  public static final Pattern nicknamePattern = Pattern.compile("[\\x21-\\x7E\\u4e00-\\u9fa5\uff0c \u3002\uff1f\uff01\uff1a\u3001@\u2026\u2026\u201c\u201d\uff1b\u2018\u2019\uff5e.-\uff08\uff09\u300a\u300b\u3008\u3009\u3014\u3015*&\uff3b\uff3d\u3010\u3011\u2014\u2014\u00b7\uff40#\uffe5%\u02c7\u2022+=\uff5b\u3003\u00a8\uff0e\uff5c\u3003\u2016\u3005\u300c\u300d\u300e\u300f\u3016\u3017\u2236\uff07\uff02\uff0f\uff0a\uff06\uff3c\uff03\uff04\uff05\ufe3f\uff3f\uff0b\uff0d\uff1d\uff1c]{1,12}");
  /**
   * Uses the same kind of set without the CJK range, at a length of 6 to 20.
   */
  public static final Pattern passwordPattern = Pattern.compile("[\\x21-\\x7E\uff0c\u3002\uff1f\uff01\uff1a\u3001@\u2026\u2026\u201c\u201d\uff1b\u2018\u2019\uff5e.-\uff08\uff09\u300a\u300b\u3008\u3009\u3014\u3015*&\uff3b\uff3d\u3010\u3011\u2014\u2014\u00b7\uff40#\uffe5%\u02c7\u2022+=\uff5b\u3003\u00a8\uff0e\uff5c\u3003\u2016\u3005\u300c\u300d\u300e\u300f\u3016\u3017\u2236\uff07\uff02\uff0f\uff0a\uff06\uff3c\uff03\uff04\uff05\ufe3f\uff3f\uff0b\uff0d\uff1d\uff1c]{6,20}");
  /**
   * Exactly 11 digits, the first being 1; for example "13800000000" passes and "23800000000" does
   * not.
   */
  public static final Pattern phonePattern = Pattern.compile("^[1][0-9]{10}$");
  public static final Pattern codePattern = Pattern.compile("^[0-9]{4}$");
  /**
   * This pattern has no quantifier, so with matches() it accepts a string of exactly one
   * character.
   */
  public static final Pattern chinesePattern = Pattern.compile("[\\u4e00-\\u9fa5]");
  /**
   * A letter followed by 5 to 19 letters, digits, '_' or '#', giving 6 to 20 characters in all;
   * "a12345" passes and "1abcde" fails.
   */
  public static final Pattern accountPattern = Pattern.compile("^[a-zA-Z][0-9a-zA-Z_#]{5,19}$");
  /**
   * Up to 6 digits, an optional dot and up to 2 more digits; "12.5" matches as "12", ".", "5".
   */
  public static final Pattern decimalPattern = Pattern.compile("^[0-9]{1,6}\\.?[0-9]{0,2}$");
  /**
   * One to three digits, each from 1 to 5; "125" matches and "6" does not.
   */
  public static final Pattern levelPattern = Pattern.compile("^[1-5]{1,3}$");


  /**
   * Rejects strings that StringUtil.isEmpty flags and anything longer than 12 characters; it
   * checks length only, not content.
   */
  public static boolean isValidLength(String str) {
    if (StringUtil.isEmpty(str)) {
      return false;
    }

    if (str.length() > 12) {
      return false;
    }

    return true;
  }

  /**
   * 金额输入校验
   */
  public static boolean isDecimal(String text) {
    if (StringUtil.isEmpty(text)) {
      return false;
    }
    return decimalPattern.matcher(text).matches();
  }

  public static boolean matchesNickname(String str) {
    return nicknamePattern.matcher(str).matches();
  }

  public static boolean isValidNickname(String str) {
    if (StringUtil.isEmpty(str)) {
      return false;
    }

    // The pattern check comes after the empty check; the length limit of 12 is also enforced by
    // the pattern's {1,12}.
    if (!matchesNickname(str)) {
      return false;
    }

    if (str.length() > 12) {
      return false;
    }

    return true;
  }

  public static boolean isValidPassword(String str) {
    if (StringUtil.isEmpty(str)) {
      return false;
    }

    return passwordPattern.matcher(str).matches();
  }


  public static boolean isValidAccount(String account) {
    if (StringUtil.isEmpty(account)) {
      return false;
    }

    return accountPattern.matcher(account).matches();
  }

  public static boolean isValidPhone(String phone) {
    if (StringUtil.isEmpty(phone)) {
      return false;
    }

    return phonePattern.matcher(phone).matches();
  }

  /**
   * Accepts exactly four digits, such as "0421".
   */
  public static boolean isValidCode(String phone) {
    if (StringUtil.isEmpty(phone)) {
      return false;
    }
    return codePattern.matcher(phone).matches();
  }

}
