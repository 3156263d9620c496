/*
 * Input-panel action that, on click, builds a tip message for the current account and session
 * type, fills it with fixed test text, switches push off through a custom message config, and
 * sends it.
 */
package com.quatevio.xiaoxin.session.action;

import com.quatevio.xiaoxin.R;
import com.netease.nim.uikit.business.session.actions.BaseAction;
import com.netease.nimlib.sdk.msg.MessageBuilder;
import com.netease.nimlib.sdk.msg.model.CustomMessageConfig;
import com.netease.nimlib.sdk.msg.model.IMMessage;

public class TipAction extends BaseAction {
    public TipAction() {
        super(R.drawable.message_plus_tip_selector, R.string.input_panel_tip);


    }

    @Override
    public void onClick() {
        IMMessage message = MessageBuilder.createTipMessage(getAccount(),getSessionType());
        message.setContent("一条Tip测试消息");
        CustomMessageConfig config = new CustomMessageConfig();
        config.enablePush = false;
        message.setConfig(config);
        sendMessage(message);

    }
}
