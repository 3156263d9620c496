// Stands in for the NIM SDK's com.netease.nimlib.sdk.friend.constant.VerifyType (direct adding and
// sending a request; answering requests and their system messages are not stood in).
package com.netease.nimlib.sdk.friend.constant;

public enum VerifyType {
    DIRECT_ADD, VERIFY_REQUEST
}
