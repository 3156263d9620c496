/*
 * Sets the receive-history nickname text and loads the avatar image, reaching the panel's views
 * through listener.callBack.activity.
 */
package com.velnetor.rplib.history;

import com.velnetor.tools.utils.ImageLoadUtil;
import com.velnetor.tools.utils.LogUtil;

public class ReceiveUserInfoUpdater implements Runnable {
    public final ReceiveUserInfoListener listener;
    public final String nickName;
    public final String avatar;

    public ReceiveUserInfoUpdater(ReceiveUserInfoListener listener, String nickName, String avatar) {
        this.listener = listener;
        this.nickName = nickName;
        this.avatar = avatar;
    }

    @Override
    public void run() {
        // Any exception is logged and swallowed; if the image load throws, the nickname set just
        // before it stays.
        try {
            listener.callBack.activity.tvReceiveNickName.setText(nickName);
            ImageLoadUtil.getInstance().loadImage(listener.callBack.activity.ivReceiveAvatar, avatar);
        } catch (Exception e) {
            LogUtil.e(e.toString());
        }
    }
}
