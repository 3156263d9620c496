// Stand-in for NIM UIKit's SessionCustomization (the UIKit fork is not served): what the app adds
// to a kind of chat screen; here the actions of its "more" input panel and the head tap's action.
package com.netease.nim.uikit.api.model.session;

import com.netease.nim.uikit.business.session.actions.AbsHeadPortraitAction;
import com.netease.nim.uikit.business.session.actions.BaseAction;

import java.io.Serializable;
import java.util.ArrayList;

public class SessionCustomization implements Serializable {
    public ArrayList<BaseAction> actions;
    /** Team chats: what a tap on a member's head offers. */
    public AbsHeadPortraitAction headPortraitAction;
}
