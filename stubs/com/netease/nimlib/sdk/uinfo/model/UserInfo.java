// Stands in for the NIM SDK's com.netease.nimlib.sdk.uinfo.model.UserInfo.
package com.netease.nimlib.sdk.uinfo.model;

import java.io.Serializable;

public interface UserInfo extends Serializable {
    String getAccount();

    String getName();

    String getAvatar();
}
