package com.velnetor.tools.interfaces;

/**
 * Receives the avatar and nick name for the userId asked about.
 */
public interface IUserInfoListener {
    void onCallBack(String avatar, String nickName);
}
