/*
 * Defines integer request and result codes for login authorization, sharing and SDK login, plus
 * the intent category and action strings for login authorization.
 */
package com.quatevio.xiaoxin.commonlibrary.data.constants;

public class SDKConstant {
    /**
     * Each group pairs a request code with its OK and cancel result codes, and the SDK group adds
     * one more cancel code. No value repeats across the groups.
     */
    public static final int LOGIN_AUTH_REQUEST_CODE = 0x1001;
    public static final int LOGIN_AUTH_RESULT_OK_CODE =0x1002;
    public static final int LOGIN_AUTH_RESULT_CANCEL_CODE =0x1003;

    public static final String LOGIN_AUTH_CATEGORY = "com.quatevio.xiaoxin.CATEGORY_LOGIN";
    public static final String LOGIN_AUTH_ACTION = "com.quatevio.xiaoxin.ACTION_LOGIN";

    public static final int SHARE_REQUEST_CODE = 0x2001;
    public static final int SHARE_RESULT_OK_CODE = 0x2002;
    public static final int SHARE_RESULT_CANCEL_CODE = 0x2003;

    public static final int SDK_LOGIN_REQUEST_CODE = 0x1004;
    public static final int SDK_LOGIN_RESULT_OK_CODE =0x1005;
    public static final int SDK_LOGIN_RESULT_CANCEL_CODE =0x1006;
    public static final int SDK_RESULT_CANCEL_CODE =0x1007;
}
