// Stands in for the NIM SDK's com.netease.nimlib.sdk.friend.constant.VerifyType (only direct adding:
// friend requests and their system messages are not stood in).
package com.netease.nimlib.sdk.friend.constant;

public enum VerifyType {
    DIRECT_ADD
}
