/*
 * Passes the avatar and nickname from the user info provider to a SendUserInfoUpdater run through
 * ThreadUtil's runMainThread; the updater takes nickName before avatar, the reverse of
 * onCallBack's order.
 */
package com.velnetor.rplib.history;

import com.velnetor.tools.interfaces.IUserInfoListener;
import com.velnetor.tools.utils.ThreadUtil;

public class SendUserInfoListener implements IUserInfoListener {
    public final SendRpHistoryCallBack callBack;

    public SendUserInfoListener(SendRpHistoryCallBack listener) {
        this.callBack = listener;
    }

    @Override
    public void onCallBack(final String avatar, final String nickName) {
        ThreadUtil.getInstance().runMainThread(new SendUserInfoUpdater(this, nickName, avatar));
    }
}
