package com.quatevio.xiaoxin.main.activity;

import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.ListView;

import com.quatevio.xiaoxin.R;
import com.quatevio.xiaoxin.main.adapter.SystemMessageAdapter;
import com.quatevio.xiaoxin.main.viewholder.SystemMessageViewHolder;
import com.netease.nim.uikit.common.activity.UI;
import com.netease.nim.uikit.common.adapter.TAdapterDelegate;
import com.netease.nim.uikit.common.adapter.TViewHolder;
import com.netease.nimlib.sdk.NIMClient;
import com.netease.nimlib.sdk.Observer;
import com.netease.nimlib.sdk.RequestCallback;
import com.netease.nimlib.sdk.InvocationFuture;
import com.netease.nimlib.sdk.friend.FriendService;
import com.netease.nimlib.sdk.msg.SystemMessageObserver;
import com.netease.nimlib.sdk.msg.SystemMessageService;
import com.netease.nimlib.sdk.msg.constant.SystemMessageStatus;
import com.netease.nimlib.sdk.msg.constant.SystemMessageType;
import com.netease.nimlib.sdk.msg.model.SystemMessage;
import com.netease.nimlib.sdk.team.TeamService;

import java.util.ArrayList;
import java.util.List;

/**
 * 验证提醒: the friend-verify requests and team invitations the account received, newest first;
 * each is agreed to, rejected or (long press) deleted.
 */
public class SystemMessageActivity extends UI implements TAdapterDelegate, SystemMessageViewHolder.SystemMessageListener {
    private final List<SystemMessage> items = new ArrayList<>();
    private SystemMessageAdapter adapter;
    private View emptyView;

    /**
     * Any incoming system message reloads the whole list rather than inserting that one message.
     */
    private final Observer<SystemMessage> incomingObserver = new Observer<SystemMessage>() {
        @Override
        public void onEvent(SystemMessage message) {
            load();
        }
    };

    public static void start(Context context) {
        context.startActivity(new Intent(context, SystemMessageActivity.class));
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.system_message_activity);
        emptyView = findView(R.id.system_message_empty);
        adapter = new SystemMessageAdapter(this, items, this, this);
        ((ListView) findView(R.id.system_message_list)).setAdapter(adapter);
        // Pairs with the unregister in onDestroy, which passes the same observer instance.
        NIMClient.getService(SystemMessageObserver.class).observeReceiveSystemMsg(incomingObserver, true);
        load();
    }

    @Override
    protected void onDestroy() {
        NIMClient.getService(SystemMessageObserver.class).observeReceiveSystemMsg(incomingObserver, false);
        super.onDestroy();
    }

    private void load() {
        // Reads from offset 0, at most 100 messages, so anything past those is not shown.
        NIMClient.getService(SystemMessageService.class).querySystemMessages(0, 100)
                .setCallback(new RequestCallback<List<SystemMessage>>() {
                    @Override
                    public void onSuccess(List<SystemMessage> result) {
                        // The list is replaced only on success. A failure leaves the current rows
                        // as they are.
                        items.clear();
                        items.addAll(result);
                        adapter.notifyDataSetChanged();
                        emptyView.setVisibility(items.isEmpty() ? View.VISIBLE : View.GONE);
                    }

                    @Override
                    public void onFailed(int code) {
                    }

                    @Override
                    public void onException(Throwable exception) {
                    }
                });
    }

    @Override
    public int getViewTypeCount() {
        // A single row type whose rows are always enabled.
        return 1;
    }

    @Override
    public Class<? extends TViewHolder> viewHolderAtPosition(int position) {
        return SystemMessageViewHolder.class;
    }

    @Override
    public boolean enabled(int position) {
        return true;
    }

    @Override
    public void onAgree(SystemMessage message) {
        answer(message, true);
    }

    @Override
    public void onReject(SystemMessage message) {
        answer(message, false);
    }

    private void answer(final SystemMessage message, final boolean agree) {
        InvocationFuture<Void> future;
        // Friend requests are answered through the friend service. Any other type is taken as a
        // team invitation, with the target id as the team and the sender as the inviter.
        if (message.getType() == SystemMessageType.AddFriend) {
            future = NIMClient.getService(FriendService.class).ackAddFriendRequest(message.getFromAccount(), agree);
        } else if (agree) {
            future = NIMClient.getService(TeamService.class).acceptInvite(message.getTargetId(), message.getFromAccount());
        } else {
            // Declines with an empty reason.
            future = NIMClient.getService(TeamService.class).declineInvite(message.getTargetId(), message.getFromAccount(), "");
        }
        future.setCallback(new RequestCallback<Void>() {
            @Override
            public void onSuccess(Void param) {
                // The local status changes only after the answer succeeds, and the reload then
                // shows it.
                NIMClient.getService(SystemMessageService.class).setSystemMessageStatus(message.getMessageId(),
                        agree ? SystemMessageStatus.passed : SystemMessageStatus.declined);
                load();
            }

            @Override
            public void onFailed(int code) {
                // Shows the failure code in the toast.
                showToast(getString(R.string.system_message_failed, code));
            }

            @Override
            public void onException(Throwable exception) {
            }
        });
    }

    @Override
    public void onLongPressed(final SystemMessage message) {
        new AlertDialog.Builder(this)
                .setItems(new CharSequence[]{getString(R.string.system_message_delete)}, new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        // The list is reloaded right after the delete call.
                        NIMClient.getService(SystemMessageService.class).deleteSystemMessage(message.getMessageId());
                        load();
                    }
                }).show();
    }
}
