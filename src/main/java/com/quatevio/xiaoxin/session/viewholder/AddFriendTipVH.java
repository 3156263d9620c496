/*
 * Renders the notice shown after a friend add, carried as an AddFriendAttachment, choosing its
 * text and look from who sent it and its needAuth flag. isMiddleItem and bindContentView apply the
 * same rule: a sent message, or any message with needAuth "0", gets a plain tip line, while a
 * received message with another needAuth value gets a left-style bubble. The sent-side tip names
 * the peer through getToUser, which reads the local user cache.
 */
package com.quatevio.xiaoxin.session.viewholder;

import android.graphics.Color;
import android.view.View;
import android.widget.TextView;

import com.velnetor.rplib.R;
import com.quatevio.xiaoxin.commonlibrary.immsgattachment.AddFriendAttachment;
import com.netease.nim.uikit.api.NimUIKit;
import com.netease.nim.uikit.business.session.viewholder.MsgViewHolderBase;
import com.netease.nim.uikit.common.ui.recyclerview.adapter.BaseMultiItemFetchLoadAdapter;
import com.netease.nim.uikit.common.util.sys.ScreenUtil;
import com.netease.nim.uikit.impl.NimUIKitImpl;
import com.netease.nimlib.sdk.NIMClient;
import com.netease.nimlib.sdk.uinfo.UserService;
import com.netease.nimlib.sdk.uinfo.model.NimUserInfo;

public class AddFriendTipVH extends MsgViewHolderBase {
    /**
     * addFriendAgree is the bubble-styled line and addTip the plain one; each branch of
     * bindContentView makes exactly one of them visible.
     */
    public TextView addFriendAgree,addTip;
    public AddFriendTipVH(BaseMultiItemFetchLoadAdapter adapter) {
        super(adapter);
    }
    @Override
    public int getContentResId() {
        return R.layout.nim_add_friend_tip_view_holder;
    }

    @Override
    public boolean isMiddleItem() {
        if (message.getAttachment() instanceof AddFriendAttachment){
            AddFriendAttachment attachment = (AddFriendAttachment)message.getAttachment();
            // Centered when needAuth is "0" or the current account sent the message, so only a
            // received message with another needAuth value is not a middle item.
            return attachment.getNeedAuth().equals("0")?true:(message.getFromAccount().equals(NimUIKit.getAccount()));
        }
       return false;
    }

    @Override
    public void inflateContentView() {
        addFriendAgree = (TextView) view.findViewById(R.id.add_friend_agree);
        addTip = (TextView) view.findViewById(R.id.add_tip);
    }

    @Override
    public void bindContentView() {
        // Without an attachment neither view is touched, so a recycled holder keeps whatever the
        // previous bind set.
        if(message.getAttachment() == null)
            return;
        AddFriendAttachment attachment= (AddFriendAttachment)message.getAttachment();
        if(message.getFromAccount().equals(NimUIKit.getAccount())){
            addTip.setVisibility(View.VISIBLE);
            addFriendAgree.setVisibility(View.GONE);
            if(attachment.getNeedAuth().equals("0")){
                // The session id is looked up as an account, so the tip reads "you have added
                // <name>, you can start chatting now".
                addTip.setText(String.format("你已经添加了%s，现在可以开始聊天了",getToUser(message.getSessionId())));
            }else{
                addTip.setText(String.format("你已经添加了%s，现在可以开始聊天了",getToUser(message.getSessionId())));
            }
        }else{  //都是接收者
            if(attachment.getNeedAuth().equals("0")){
                addTip.setVisibility(View.VISIBLE);
                addFriendAgree.setVisibility(View.GONE);
                addTip.setText(String.format("%s刚刚把你添加到通讯录，现在可以开始聊天了",message.getFromNick()));
            }else{
                addFriendAgree.setVisibility(View.VISIBLE);
                addTip.setVisibility(View.GONE);
                addFriendAgree.setTextColor(Color.BLACK);
                addFriendAgree.setBackgroundResource(NimUIKitImpl.getOptions().messageLeftBackground);
                addFriendAgree.setPadding(ScreenUtil.dip2px(15),ScreenUtil.dip2px(8),ScreenUtil.dip2px(10),ScreenUtil.dip2px(8));
                addFriendAgree.setText("我通过了你的好友验证，现在可以开始聊天了");
            }
        }
    }

    /**
     * Reads the locally cached user info for the session account; falls back to the account when
     * it is not cached.
     */
    private String getToUser(String account){
        UserService userService= NIMClient.getService(UserService.class);
        NimUserInfo userInfo= userService.getUserInfo(account);
        return userInfo == null ? account : userInfo.getName();
    }
}
