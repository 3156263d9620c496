package com.quatevio.xiaoxin.main.viewholder;

import android.view.View;
import android.widget.TextView;

import com.quatevio.xiaoxin.R;
import com.netease.nim.uikit.business.uinfo.UserInfoHelper;
import com.netease.nim.uikit.common.adapter.TViewHolder;
import com.netease.nimlib.sdk.msg.constant.SystemMessageStatus;
import com.netease.nimlib.sdk.msg.constant.SystemMessageType;
import com.netease.nimlib.sdk.msg.model.SystemMessage;

/**
 * A friend-verify request or team invitation: who sent it, what it asks, and agree / reject
 * while it is unanswered (afterwards the answer); a long press offers deleting it.
 */
public class SystemMessageViewHolder extends TViewHolder {

    /**
     * Each callback gets the message this holder showed last.
     */
    public interface SystemMessageListener {
        void onAgree(SystemMessage message);

        void onReject(SystemMessage message);

        void onLongPressed(SystemMessage message);
    }

    private SystemMessage message;
    private TextView fromView;
    private TextView contentView;
    private TextView resultView;
    private View agreeButton;
    private View rejectButton;
    private SystemMessageListener listener;

    public void setListener(SystemMessageListener listener) {
        this.listener = listener;
    }

    @Override
    public int getResId() {
        return R.layout.system_message_item;
    }

    @Override
    public void inflate() {
        fromView = findView(R.id.system_message_from);
        contentView = findView(R.id.system_message_content);
        resultView = findView(R.id.system_message_result);
        agreeButton = findView(R.id.system_message_agree);
        rejectButton = findView(R.id.system_message_reject);
        // Listeners are set once, but read the message field at click time, so a reused holder
        // acts on the item of its latest refresh.
        agreeButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // With no listener set, a tap does nothing.
                if (listener != null) {
                    listener.onAgree(message);
                }
            }
        });
        rejectButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (listener != null) {
                    listener.onReject(message);
                }
            }
        });
        view.setOnLongClickListener(new View.OnLongClickListener() {
            @Override
            public boolean onLongClick(View v) {
                if (listener != null) {
                    listener.onLongPressed(message);
                }
                // Returns true even with no listener, so the long press is always consumed.
                return true;
            }
        });
    }

    @Override
    public void refresh(Object item) {
        message = (SystemMessage) item;
        fromView.setText(UserInfoHelper.getUserDisplayName(message.getFromAccount()));
        // Every type other than AddFriend is shown as a team invitation with the message content
        // filled in.
        contentView.setText(message.getType() == SystemMessageType.AddFriend
                ? context.getString(R.string.system_message_add_friend)
                : context.getString(R.string.system_message_team_invite, message.getContent()));
        // Only the init status counts as unanswered; agree and reject show only then, and the
        // result text only otherwise.
        boolean open = message.getStatus() == SystemMessageStatus.init;
        agreeButton.setVisibility(open ? View.VISIBLE : View.GONE);
        rejectButton.setVisibility(open ? View.VISIBLE : View.GONE);
        resultView.setVisibility(open ? View.GONE : View.VISIBLE);
        // Every status other than passed, not only a rejection, shows the declined text. The text
        // is set even while hidden.
        resultView.setText(message.getStatus() == SystemMessageStatus.passed
                ? R.string.system_message_passed : R.string.system_message_declined);
    }
}
