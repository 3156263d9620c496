// Stands in for the NIM SDK's com.netease.nimlib.sdk.auth.AuthService.
package com.netease.nimlib.sdk.auth;

import com.netease.nimlib.sdk.AbortableFuture;

public interface AuthService {
    /** Any account and token are accepted (sign-in is the app server's job); the result comes async. */
    AbortableFuture<LoginInfo> login(LoginInfo info);

    void logout();

    /** The ClientType of the client that last took over this account. */
    int getKickedClientType();
}
