// Stand-in for NIM UIKit's UserInfoProvider (the UIKit fork is not served): user records by account.
package com.netease.nim.uikit.api.model.user;

import com.netease.nim.uikit.api.model.SimpleCallback;
import com.netease.nimlib.sdk.NIMClient;
import com.netease.nimlib.sdk.RequestCallback;
import com.netease.nimlib.sdk.RequestCallbackWrapper;
import com.netease.nimlib.sdk.uinfo.UserService;
import com.netease.nimlib.sdk.uinfo.model.NimUserInfo;
import com.netease.nimlib.sdk.uinfo.model.UserInfo;

import java.util.Collections;
import java.util.List;

public class UserInfoProvider {
    public UserInfo getUserInfo(String account) {
        return NIMClient.getService(UserService.class).getUserInfo(account);
    }

    /** Fetches the user from the IM; a user it doesn't know comes back as a failure with null. */
    public void getUserInfoAsync(String account, final SimpleCallback<UserInfo> callback) {
        NIMClient.getService(UserService.class).fetchUserInfo(Collections.singletonList(account))
                .setCallback(new RequestCallback<List<NimUserInfo>>() {
                    @Override
                    public void onSuccess(List<NimUserInfo> users) {
                        callback.onResult(!users.isEmpty(), users.isEmpty() ? null : users.get(0), users.isEmpty() ? 404 : 200);
                    }

                    @Override
                    public void onFailed(int code) {
                        callback.onResult(false, null, code);
                    }

                    @Override
                    public void onException(Throwable exception) {
                        callback.onResult(false, null, 1000);
                    }
                });
    }

    /** Fetches the users from the IM; accounts it doesn't know are left out. */
    public void getUserInfoAsync(List<String> accounts, final SimpleCallback<List<NimUserInfo>> callback) {
        NIMClient.getService(UserService.class).fetchUserInfo(accounts)
                .setCallback(new RequestCallbackWrapper<List<NimUserInfo>>() {
                    @Override
                    public void onResult(int code, List<NimUserInfo> users, Throwable exception) {
                        callback.onResult(code == 200, users, code);
                    }
                });
    }
}
