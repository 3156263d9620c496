// Stands in for the NIM SDK's com.netease.nimlib.sdk.auth.ClientType (kinds of client an account is
// logged in on).
package com.netease.nimlib.sdk.auth;

public final class ClientType {
    public static final int Android = 1;
    public static final int iOS = 2;
    public static final int Windows = 4;
    public static final int Web = 16;
    public static final int REST = 32;
    public static final int MAC = 64;
}
