package com.quatevio.xiaoxin.session.viewholder;

import android.widget.TextView;

import com.netease.nim.uikit.R;
import com.netease.nim.uikit.api.NimUIKit;
import com.netease.nim.uikit.business.session.viewholder.MsgViewHolderBase;
import com.netease.nim.uikit.business.uinfo.UserInfoHelper;
import com.netease.nim.uikit.common.ui.recyclerview.adapter.BaseMultiItemFetchLoadAdapter;
import com.netease.nim.uikit.session.RedPacketOpenedAttachment;

/**
 * The "red packet opened" notice (types 6 and 12) as a tip in the middle of the chat: who took
 * whose packet, and, for the sender, when it is all taken.
 */
public class MsgViewHolderRpOpened extends MsgViewHolderBase {

    private TextView tipView;

    public MsgViewHolderRpOpened(BaseMultiItemFetchLoadAdapter adapter) {
        super(adapter);
    }

    @Override
    protected int getContentResId() {
        return R.layout.nim_message_item_tip;
    }

    @Override
    protected void inflateContentView() {
        tipView = findViewById(R.id.tip_content);
    }

    @Override
    protected boolean isMiddleItem() {
        return true;
    }

    @Override
    protected void bindContentView() {
        // This holder is only registered for opened-notice subtypes, so the cast holds.
        RedPacketOpenedAttachment notice = (RedPacketOpenedAttachment) message.getAttachment();
        String me = NimUIKit.getAccount();
        // The current user's own account is shown as "你", on either side.
        String opener = me.equals(notice.getOpenAccount()) ? "你" : UserInfoHelper.getUserDisplayName(notice.getOpenAccount());
        String sender = me.equals(notice.getSendAccount()) ? "你" : UserInfoHelper.getUserDisplayName(notice.getSendAccount());
        // Example: another user opening yours reads "<name>领取了你的红包".
        String text = opener + "领取了" + sender + "的红包";
        // The "all taken" suffix is added only for the sender's own view, and only once isGetDone
        // is set.
        if (notice.isGetDone() && me.equals(notice.getSendAccount())) {
            text += "，你的红包已被领完";
        }
        tipView.setText(text);
    }
}
