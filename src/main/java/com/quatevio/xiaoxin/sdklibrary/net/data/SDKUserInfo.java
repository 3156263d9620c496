/*
 * Pairs a NIM user profile with a selection flag that starts false. The flag can be read or
 * written either through the public field or through the accessors, so both paths see the same
 * value.
 */
package com.quatevio.xiaoxin.sdklibrary.net.data;

import com.netease.nimlib.sdk.uinfo.model.NimUserInfo;

public class SDKUserInfo {
    public NimUserInfo userInfo;

    public boolean isChecked = false;

    public SDKUserInfo(NimUserInfo userInfo) {
        this.userInfo = userInfo;
    }

    public NimUserInfo getUserInfo() {
        return userInfo;
    }

    public boolean isChecked() {
        return isChecked;
    }

    public void setChecked(boolean checked) {
        isChecked = checked;
    }

    public void setUserInfo(NimUserInfo userInfo) {
        this.userInfo = userInfo;
    }

}
