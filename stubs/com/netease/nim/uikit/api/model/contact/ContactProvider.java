// Stand-in for NIM UIKit's ContactProvider (the UIKit fork is not served): the logged-in account's
// friends.
package com.netease.nim.uikit.api.model.contact;

import com.netease.nimlib.sdk.NIMClient;
import com.netease.nimlib.sdk.friend.FriendService;

import java.util.List;

public class ContactProvider {
    public List<String> getUserInfoOfMyFriends() {
        return NIMClient.getService(FriendService.class).getFriendAccounts();
    }
}
