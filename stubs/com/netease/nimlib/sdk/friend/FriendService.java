// Stands in for the NIM SDK's com.netease.nimlib.sdk.friend.FriendService.
package com.netease.nimlib.sdk.friend;

import com.netease.nimlib.sdk.InvocationFuture;
import com.netease.nimlib.sdk.friend.model.AddFriendData;

import java.util.List;

public interface FriendService {
    List<String> getFriendAccounts();

    boolean isMyFriend(String account);

    /** DIRECT_ADD makes both accounts friends of each other; VERIFY_REQUEST leaves a request for the other. */
    InvocationFuture<Void> addFriend(AddFriendData data);

    /** Answers a friend-verify request to the logged-in account. */
    InvocationFuture<Void> ackAddFriendRequest(String account, boolean agree);

    /** A blacklisted account's messages to me are refused (code 7101). */
    InvocationFuture<Void> addToBlackList(String account);

    InvocationFuture<Void> removeFromBlackList(String account);

    List<String> getBlackList();
}
