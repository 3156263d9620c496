/*
 * Adds a chat-panel action that sends a file. A click opens FileBrowserActivity for a result. The
 * chosen path comes back under "EXTRA_DATA_PATH" and is wrapped into a file message for the
 * current session.
 */
package com.quatevio.xiaoxin.session.action;

import android.content.Intent;

import com.quatevio.xiaoxin.R;
import com.quatevio.xiaoxin.file.browser.FileBrowserActivity;
import com.netease.nim.uikit.business.session.actions.BaseAction;
import com.netease.nimlib.sdk.msg.MessageBuilder;

import java.io.File;

/**
 * 文件发送action
 */
public class FileAction extends BaseAction {


    public FileAction() {
        super(R.drawable.message_plus_file_normal_selector, R.string.file);
    }

    private void chooseFile() {
        FileBrowserActivity.startActivityForResult(getActivity(), makeRequestCode(3));
    }

    @Override
    public void onClick() {
        chooseFile();
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        if (requestCode == 3) {
            String filepath = data.getStringExtra("EXTRA_DATA_PATH");
            File file = new File(filepath);
            // The display name is the path's last segment, so "/sdcard/a/b.pdf" is sent as
            // "b.pdf".
            sendMessage(MessageBuilder.createFileMessage(getAccount(), getSessionType(), file, file.getName()));
        }
    }
}
