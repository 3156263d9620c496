/*
 * Passes the avatar and nickname from the user info provider to a ReceiveUserInfoUpdater run
 * through ThreadUtil's runMainThread; the updater takes nickName before avatar, the reverse of
 * onCallBack's order.
 */
package com.velnetor.rplib.history;

import com.velnetor.tools.interfaces.IUserInfoListener;
import com.velnetor.tools.utils.ThreadUtil;

public class ReceiveUserInfoListener implements IUserInfoListener {
    public final ReceiveRpHistoryCallBack callBack;

    public ReceiveUserInfoListener(ReceiveRpHistoryCallBack callBack) {
        this.callBack = callBack;
    }

    @Override
    public void onCallBack(final String avatar, final String nickName) {
        ThreadUtil.getInstance().runMainThread(new ReceiveUserInfoUpdater(this, nickName, avatar));
    }
}
