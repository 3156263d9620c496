/*
 * Pairs an app name with an enabled flag; the boolean constructor fills appName from
 * AppUtil.getAppName().
 */
package com.quatevio.xiaoxin.commonlibrary.factory.data.bean;

import com.quatevio.xiaoxin.commonlibrary.utils.blankj.AppUtil;

public class ViewPositionState {
    /**
     * 应用名
     */
    public String appName;
    /**
     * 是否启用
     */
    public boolean enabled;

    /**
     * Leaves appName null and enabled false.
     */
    public ViewPositionState() {}

    public boolean isEnabled() {
        return enabled;
    }

    public ViewPositionState(boolean enabled) {
        this.appName = AppUtil.getAppName();
        this.enabled = enabled;
    }
}
