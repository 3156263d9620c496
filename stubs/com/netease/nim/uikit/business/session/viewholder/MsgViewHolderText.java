// Stand-in for NIM UIKit's MsgViewHolderText (the UIKit fork is not served): a message shown as
// the text getDisplayText() gives. The chat screen also uses it for messages with no holder of
// their own (their content, else a file's name, else their attachment's JSON).
package com.netease.nim.uikit.business.session.viewholder;

import android.text.TextUtils;
import android.widget.TextView;

import com.netease.nim.uikit.R;
import com.netease.nim.uikit.common.ui.recyclerview.adapter.BaseMultiItemFetchLoadAdapter;
import com.netease.nimlib.sdk.msg.attachment.FileAttachment;

public class MsgViewHolderText extends MsgViewHolderBase {
    protected TextView bodyTextView;

    public MsgViewHolderText(BaseMultiItemFetchLoadAdapter adapter) {
        super(adapter);
    }

    @Override
    protected int getContentResId() {
        return R.layout.nim_message_item_text;
    }

    @Override
    protected void inflateContentView() {
        bodyTextView = findViewById(R.id.nim_message_item_text_body);
    }

    @Override
    protected void bindContentView() {
        bodyTextView.setText(getDisplayText());
    }

    /**
     * The UIKit returns only getContent(); the file-name and JSON fallbacks are this stub's.
     */
    protected String getDisplayText() {
        if (TextUtils.isEmpty(message.getContent()) && message.getAttachment() instanceof FileAttachment) {
            return ((FileAttachment) message.getAttachment()).getDisplayName();
        }
        if (TextUtils.isEmpty(message.getContent()) && message.getAttachment() != null) {
            return message.getAttachment().toJson(false);
        }
        return message.getContent();
    }
}
