package com.velnetor.tools.interfaces;

/** Supplied by the app (JrmfClient.registJrmfUserInfoProvider): a user's avatar and nick name. */
public interface IJrmfUserInfoProvider {
    /**
     * The answer comes through listener, not as a return value.
     */
    void getUserInfo(String userId, IUserInfoListener listener);
}
