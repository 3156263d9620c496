// Stand-in for NIM UIKit's SessionEventListener (the UIKit fork is not served): what the app does
// when the chat screen's read-receipt label of a message is tapped.
package com.netease.nim.uikit.api.model.session;

import android.content.Context;

import com.netease.nimlib.sdk.msg.model.IMMessage;

public interface SessionEventListener {
    void onAckMsgClicked(Context context, IMMessage message);
}
