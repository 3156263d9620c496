// Stand-in for NIM UIKit's ModuleProxy (the UIKit fork is not served): what a chat screen offers
// its actions and rows.
package com.netease.nim.uikit.business.session.module;

import com.netease.nimlib.sdk.msg.model.IMMessage;

public interface ModuleProxy {
    /** Sends the message to the screen's session and shows it; false when it was not sent. */
    boolean sendMessage(IMMessage msg);
}
