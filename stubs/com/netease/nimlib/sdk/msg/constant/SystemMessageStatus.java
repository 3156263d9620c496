// Stands in for the NIM SDK's com.netease.nimlib.sdk.msg.constant.SystemMessageStatus.
package com.netease.nimlib.sdk.msg.constant;

public enum SystemMessageStatus {
    /**
     * Three statuses here; the SDK's enum also has ignored and expired.
     */
    init, passed, declined
}
