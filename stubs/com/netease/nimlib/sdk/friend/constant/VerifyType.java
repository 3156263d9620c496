// Stands in for the NIM SDK's com.netease.nimlib.sdk.friend.constant.VerifyType (direct adding and
// sending a request, which reaches the other account as a system message).
package com.netease.nimlib.sdk.friend.constant;

public enum VerifyType {
    DIRECT_ADD, VERIFY_REQUEST
}
