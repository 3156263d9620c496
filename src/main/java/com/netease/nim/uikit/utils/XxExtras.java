package com.netease.nim.uikit.utils;

/**
 * Extra names of this module's results.
 */
public class XxExtras {
    /** The team's new owner, returned after a transfer. */
    public static final String CREATOR = "creator";
}
