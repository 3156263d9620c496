package com.quatevio.xiaoxin.contact;

import android.content.Context;

import com.quatevio.xiaoxin.session.SessionHelper;
import com.netease.nim.uikit.api.NimUIKit;
import com.netease.nim.uikit.api.model.contact.ContactEventListener;

/**
 * Tapping a friend in the contact list opens the chat with them.
 */
public class ContactHelper {

    /**
     * Call once the UI kit is set up. Any contact row click, with that row's account, opens a
     * one-to-one chat.
     */
    public static void init() {
        NimUIKit.setContactEventListener(new ContactEventListener() {
            @Override
            public void onItemClick(Context context, String account) {
                SessionHelper.startP2PSession(context, account);
            }
        });
    }
}
