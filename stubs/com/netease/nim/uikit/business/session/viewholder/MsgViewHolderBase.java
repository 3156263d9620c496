// Stand-in for NIM UIKit's MsgViewHolderBase (the UIKit fork is not served): one row of the chat
// screen's message list. The row (nim_message_item) carries the sender's head (a tap goes to the chat
// screen's onAvatarClicked), the sender's name and a content
// container; a holder inflates its own content layout into the container once, then binds each
// message it is given. Middle items (tips) sit centred without name or bubble; others sit left
// (received) or right (sent) on the bubble of leftBackground()/rightBackground(). A tap on the
// content calls onItemClick(). My team messages that ask for read receipts carry a label whose tap
// goes to the app's session listener.
package com.netease.nim.uikit.business.session.viewholder;

import android.content.Context;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.netease.nim.uikit.R;
import com.netease.nim.uikit.api.NimUIKit;
import com.netease.nim.uikit.api.model.session.SessionEventListener;
import com.netease.nim.uikit.business.session.activity.MessageActivity;
import com.netease.nim.uikit.business.uinfo.UserInfoHelper;
import com.netease.nim.uikit.common.ui.imageview.HeadImageView;
import com.netease.nim.uikit.common.ui.recyclerview.adapter.BaseMultiItemFetchLoadAdapter;
import com.netease.nim.uikit.impl.NimUIKitImpl;
import com.netease.nimlib.sdk.msg.constant.SessionTypeEnum;
import com.netease.nimlib.sdk.msg.model.IMMessage;

public abstract class MsgViewHolderBase {
    protected BaseMultiItemFetchLoadAdapter adapter;
    protected Context context;
    protected View view;
    protected FrameLayout contentContainer;
    protected TextView nameView;
    protected TextView ackView;
    protected HeadImageView headView;
    protected IMMessage message;

    public MsgViewHolderBase(BaseMultiItemFetchLoadAdapter adapter) {
        this.adapter = adapter;
    }

    /** Builds the row: the base item with this holder's content inside. */
    public View createView(ViewGroup parent) {
        context = parent.getContext();
        view = LayoutInflater.from(context).inflate(R.layout.nim_message_item, parent, false);
        view.setTag(this);
        nameView = view.findViewById(R.id.message_item_nickname);
        headView = view.findViewById(R.id.message_item_portrait);
        headView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (context instanceof MessageActivity) {
                    ((MessageActivity) context).onAvatarClicked(message.getFromAccount());
                }
            }
        });
        contentContainer = view.findViewById(R.id.message_item_content);
        ackView = view.findViewById(R.id.message_item_ack);
        ackView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                SessionEventListener listener = NimUIKit.getSessionListener();
                if (listener != null) {
                    listener.onAckMsgClicked(context, message);
                }
            }
        });
        LayoutInflater.from(context).inflate(getContentResId(), contentContainer, true);
        contentContainer.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                onItemClick();
            }
        });
        inflateContentView();
        return view;
    }

    public void bind(IMMessage item) {
        message = item;
        setContent();
        bindContentView();
    }

    protected abstract int getContentResId();

    protected abstract void inflateContentView();

    protected abstract void bindContentView();

    protected void setContent() {
        boolean middle = isMiddleItem();
        LinearLayout row = (LinearLayout) view;
        row.setGravity(middle ? Gravity.CENTER_HORIZONTAL : isReceivedMessage() ? Gravity.START : Gravity.END);
        nameView.setVisibility(middle ? View.GONE : View.VISIBLE);
        headView.setVisibility(middle ? View.GONE : View.VISIBLE);
        headView.loadBuddyAvatar(message.getFromAccount());
        nameView.setText(UserInfoHelper.getUserDisplayName(message.getFromAccount()));
        boolean ack = message.getSessionType() == SessionTypeEnum.Team && message.needMsgAck() && !isReceivedMessage();
        ackView.setVisibility(ack ? View.VISIBLE : View.GONE);
        if (middle) {
            contentContainer.setBackground(null);
        } else {
            contentContainer.setBackgroundResource(isReceivedMessage() ? leftBackground() : rightBackground());
        }
    }

    protected boolean isMiddleItem() {
        return false;
    }

    protected int leftBackground() {
        return NimUIKitImpl.getOptions().messageLeftBackground;
    }

    protected int rightBackground() {
        return NimUIKitImpl.getOptions().messageRightBackground;
    }

    protected void onItemClick() {
    }

    protected boolean isReceivedMessage() {
        return !message.getFromAccount().equals(NimUIKit.getAccount());
    }

    protected <T extends View> T findViewById(int id) {
        return view.findViewById(id);
    }

    public BaseMultiItemFetchLoadAdapter getAdapter() {
        return adapter;
    }
}
