package com.quatevio.xiaoxin.session.activity;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;

import com.quatevio.xiaoxin.R;
import com.netease.nim.uikit.common.activity.UI;

/**
 * 发送已读回执消息: takes the text of a team message that asks for read receipts and returns it
 * under extra_content.
 */
public class SendAckMsgActivity extends UI {
    private static final String EXTRA_ID = "EXTRA_ID";
    public static final String EXTRA_CONTENT = "extra_content";

    /**
     * context is cast to Activity, so callers must pass one. The result comes back to that
     * Activity under requestCode.
     */
    public static void startActivity(Context context, String tid, int requestCode) {
        Intent intent = new Intent(context, SendAckMsgActivity.class);
        intent.putExtra(EXTRA_ID, tid);
        ((Activity) context).startActivityForResult(intent, requestCode);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.send_ack_msg_activity);
        final EditText input = findView(R.id.send_ack_msg_input);
        findView(R.id.send_ack_msg_send).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                String content = input.getText().toString();
                // Blank or whitespace-only text is ignored and the page stays open.
                if (TextUtils.isEmpty(content.trim())) {
                    return;
                }
                // The text is returned untrimmed; the trim is only used for the emptiness check.
                setResult(RESULT_OK, new Intent().putExtra(EXTRA_CONTENT, content));
                finish();
            }
        });
    }
}
